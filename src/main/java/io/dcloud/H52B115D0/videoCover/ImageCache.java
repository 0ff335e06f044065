/*
 * Bitmap LRU cache sized in bytes. Each entry it drops spills into a shared map of soft
 * references, so the garbage collector may still keep that bitmap for a later lookup.
 */
package io.dcloud.H52B115D0.videoCover;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Map;

public class ImageCache extends LruCache<String, Bitmap> {

    private Map<String, SoftReference<Bitmap>> cacheMap;

    public ImageCache(Map<String, SoftReference<Bitmap>> cacheMap) {
        // The limit is one eighth of the maximum heap in bytes, matching sizeOf's byte units; for
        // example, a 256 MB heap gives 32 MB.
        super((int) (Runtime.getRuntime().maxMemory() / 8));
        this.cacheMap = cacheMap;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        int byteCount = value.getRowBytes() * value.getHeight();
        return byteCount;
    }

    /**
     * 当内存缓存移除一个对象时，把它以软引用放回cacheMap
     */
    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        if (oldValue != null) {
            SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(oldValue);
            cacheMap.put(key, softReference);
        }
    }

    public Map<String, SoftReference<Bitmap>> getCacheMap() {
        return cacheMap;
    }
}
