package io.dcloud.H52B115D0.videoCover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Shows a video's first frame as the background of its cover view: from memory, else from the
 * local cache (and back into memory), else grabbed from the video itself by NetCacheUtils, which
 * then fills both caches.
 */
public class VideoCoverLoader {

    public static void loadVideoCover(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap bitmap = MemoryCacheUtils.getInstance().getBitmapFromMemory(url);
        if (bitmap == null) {
            bitmap = LocalCacheUtils.getInstance().getBitmapFromLocal(url);
            if (bitmap != null) {
                MemoryCacheUtils.getInstance().setBitmapToMemory(url, bitmap);
            }
        }
        if (bitmap != null) {
            imageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        } else {
            NetCacheUtils.getInstance().getBitmapFromNet(context, imageView, url);
        }
    }
}
