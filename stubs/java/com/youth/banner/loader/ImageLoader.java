// Stand-in for the banner library's image loader base (com.youth.banner.loader.ImageLoader),
// not served with the support library: the app's loaders fill each page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
