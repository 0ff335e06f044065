// Stands in for the Tencent IM UI kit's GlideEngine (the kit is not served): image loading through
// the served Glide, with the default head while loading or on failure.
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.R;

public class GlideEngine {
    private static RequestOptions options() {
        return new RequestOptions().placeholder(R.drawable.default_head).error(R.drawable.default_head);
    }

    public static void loadImage(ImageView imageView, Uri uri) {
        Glide.with(imageView.getContext()).load(uri).apply(options()).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener) {
        Glide.with(imageView.getContext()).load(url).apply(options()).listener(listener).into(imageView);
    }

    /** radius in pixels. */
    public static void loadCornerImage(ImageView imageView, String url, RequestListener<Drawable> listener, float radius) {
        RequestOptions corner = options().transforms(new CenterCrop(), new RoundedCorners(Math.max(1, (int) radius)));
        Glide.with(imageView.getContext()).load(url).apply(corner).listener(listener).into(imageView);
    }
}
