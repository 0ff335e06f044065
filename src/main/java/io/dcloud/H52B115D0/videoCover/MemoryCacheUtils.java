/*
 * Process-wide in-memory bitmap cache keyed by URL, in two tiers: a strong LRU tier, with a
 * soft-reference tier behind it that ImageCache fills whenever an entry is removed. Reads check
 * the LRU first, then the soft map, and a soft hit is promoted back into the LRU. Writes go only
 * to the LRU.
 */
package io.dcloud.H52B115D0.videoCover;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class MemoryCacheUtils {

    private static MemoryCacheUtils mInstance;
    private ImageCache mImageCache;

    private MemoryCacheUtils() {
        //HashMap非线程安全，ConcurrentHashMap线程安全，效率低
        Map<String, SoftReference<Bitmap>> mCacheMap = new HashMap<String, SoftReference<Bitmap>>();
        mImageCache = new ImageCache(mCacheMap);
    }

    /**
     * Double-checked lazy singleton; the first caller creates the shared cache.
     */
    public static MemoryCacheUtils getInstance() {
        if (mInstance == null) {
            synchronized (MemoryCacheUtils.class) {
                if (mInstance == null) {
                    mInstance = new MemoryCacheUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 1、获取内存中的图片
     *
     * @param url 以url为key,bitmap为value保存的
     */
    public Bitmap getBitmapFromMemory(String url) {
        //强引用中获得
        Bitmap bitmap = mImageCache.get(url);
        if (bitmap == null) {
            //软引用中获取
            SoftReference<Bitmap> bitmapSoftReference = mImageCache.getCacheMap().get(url);
            if (bitmapSoftReference == null) {
                return null;
            } else {
                bitmap = bitmapSoftReference.get();
                //防止bitmap在内存中丢失回收，在强引用中重新加入，注意不能再使用强GC了
                if (bitmap != null) {
                    mImageCache.put(url, bitmap);
                }
                return bitmap;
            }
        } else {
            return bitmap;
        }
    }

    /**
     * 2、缓存到内存
     */
    public void setBitmapToMemory(String url, Bitmap bitmap) {
        mImageCache.put(url, bitmap);
    }
}
