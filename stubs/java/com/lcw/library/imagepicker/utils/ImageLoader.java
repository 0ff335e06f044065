// Stand-in for lcw ImagePicker (com.lcw.library.imagepicker), not served by any registry: the
// image loader the app hands in (homework.loader.GlideLoader implements it).
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    /** A list thumbnail. */
    void loadImage(ImageView imageView, String imagePath);

    /** The large preview. */
    void loadPreImage(ImageView imageView, String imagePath);

    /** Called when the picker closes. */
    void clearMemoryCache();
}
