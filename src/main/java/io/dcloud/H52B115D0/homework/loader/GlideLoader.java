/*
 * Implements the image picker library's ImageLoader with two RequestOptions, built once per loader
 * and reused for every request. Thumbnails are centre-cropped with a grey placeholder and a grey
 * error colour; previews fit inside the view with only the error colour. Memory is cleared through
 * the application singleton, so no view is needed.
 */
package io.dcloud.H52B115D0.homework.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;

/**
 * Draws the image picker's pictures and videos with Glide: cropped thumbnails in the grid, the
 * whole picture in the preview.
 */
public class GlideLoader implements ImageLoader {

    private final RequestOptions mThumbOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.gray_bg)
            .error(R.color.gray_bg);

    private final RequestOptions mPreviewOptions = new RequestOptions()
            .fitCenter()
            .error(R.color.gray_bg);

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // Glide.with on the view's context ties the request to that screen's lifecycle.
        Glide.with(imageView.getContext()).load(imagePath).apply(mThumbOptions).into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).apply(mPreviewOptions).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide's clearMemory must run on the main thread.
        Glide.get(YhzxApplication.getInstance()).clearMemory();
    }
}
