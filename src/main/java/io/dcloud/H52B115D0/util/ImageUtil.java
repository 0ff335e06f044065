package io.dcloud.H52B115D0.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.dcloud.H52B115D0.activity.YhzxApplication;

/**
 * Universal-Image-Loader: loads remote images into views, cached in memory and on disk.
 */
public class ImageUtil {
    private static ImageUtil instance;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static synchronized ImageUtil getInstance() {
        if (instance == null) {
            instance = new ImageUtil();
        }
        return instance;
    }

    private ImageUtil() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(
                    ImageLoaderConfiguration.createDefault(YhzxApplication.getInstance()));
        }
    }

    /** Loads url into imageView; the listener hears the outcome (with the bitmap on success). */
    public void displayImageWithListener(ImageView imageView, String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }
}
