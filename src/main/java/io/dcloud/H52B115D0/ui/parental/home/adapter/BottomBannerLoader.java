/*
 * Feeds banner images through GlideUtil.loadImageCorner with the value 20; each path object must
 * be a String, because it is cast before loading.
 */
package io.dcloud.H52B115D0.ui.parental.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import io.dcloud.H52B115D0.utils.GlideUtil;

public class BottomBannerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtil.loadImageCorner(context, (String) path, imageView, 20);
    }
}
