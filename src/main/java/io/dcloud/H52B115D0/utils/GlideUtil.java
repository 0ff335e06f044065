/*
 * Static helpers that load a URL into an ImageView with Glide as a bitmap, each with its own
 * scaling or corner treatment. Every loader first calls isActivityDestroy and returns without
 * loading when the context is a finishing or destroyed Activity, since Glide rejects loads for a
 * destroyed Activity. Most of them fall back to the launcher icon on failure.
 * loadRoundImageForDefault uses the caller's drawable instead, and loadImage2 sets no fallback.
 */
package io.dcloud.H52B115D0.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.dcloud.H52B115D0.R;

public class GlideUtil {

    /**
     * 加载图片  居中裁剪
     *
     * @param ctx
     * @param url 图片地址
     * @param img 图片附载控件
     */
    public static void loadImage(Context ctx, String url, ImageView img) {

        if (isActivityDestroy(ctx)){
            return;
        }

        // centerCrop fills the whole view and crops whatever overflows.
        RequestOptions options = new RequestOptions()
                .centerCrop();

        //加载图片
        Glide.with(ctx)
                .asBitmap()
                .apply(options)
                .load(url)
                .error(R.mipmap.ic_launcher)
                .into(img);
    }

    /**
     * 加载图片    圆角圆形  带本地默认图
     *
     * @param ctx
     * @param url 图片地址
     * @param img 图片附载控件
     */
    public static void loadRoundImageForDefault(Context ctx, String url, ImageView img, int defaultImg) {

        if (isActivityDestroy(ctx)){
            return;
        }

        RequestOptions options = new RequestOptions();
        // Only the 50-pixel rounded-corner transform applies, with no crop. defaultImg shows while
        // loading and again on failure.
        options = RequestOptions.bitmapTransform(new RoundedCorners(50));
        //加载图片
        Glide.with(ctx)
                .asBitmap()
                .apply(options)
                .load(url)
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(img);
    }


    /**
     * 加载图片 默认
     *
     * @param ctx
     * @param url 图片地址
     * @param img 图片附载控件
     */
    public static void loadImageDefault(Context ctx, String url, ImageView img) {

        if (isActivityDestroy(ctx)){
            return;
        }

        // No transform or placeholder is set; only the error icon is configured.
        Glide.with(ctx)
                .asBitmap()
                .load(url)
                .error(R.mipmap.ic_launcher)
                .into(img);
    }

    /**
     * 加载图片    圆角  默认
     *
     * @param ctx
     * @param url 图片地址
     * @param img 图片附载控件
     */
    public static void loadImageRound(Context ctx, String url, ImageView img) {

        if (isActivityDestroy(ctx)){
            return;
        }

        RequestOptions options = new RequestOptions();
        // The corner radius is a fixed 20 pixels, applied without a crop.
        options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        //加载图片
        Glide.with(ctx)
                .asBitmap()
                .apply(options)
                .load(url)
                .error(R.mipmap.ic_launcher)
                .into(img);
    }

    /**
     * 加载原图片
     *
     * @param ctx
     * @param url 图片地址
     * @param img 图片附载控件
     */
    public static void loadOriginalImage(Context ctx, String url, ImageView img) {
        if (isActivityDestroy(ctx)){
            return;
        }

        // centerInside shrinks large images to fit inside the view but never enlarges small ones,
        // so the whole image stays visible.
        RequestOptions options = new RequestOptions()
                .centerInside();

        //加载图片
        Glide.with(ctx)
                .asBitmap()
                .apply(options)
                .load(url)
                .error(R.mipmap.ic_launcher)
                .into(img);
    }

    /**
     * 加载图片 菜单图标：按控件大小完整显示，不裁剪，失败时不显示默认图
     */
    public static void loadImage2(Context ctx, String url, ImageView img) {
        if (isActivityDestroy(ctx)) {
            return;
        }
        // fitCenter scales the image to fit the view while keeping its aspect ratio. No
        // placeholder or error image is set.
        Glide.with(ctx)
                .asBitmap()
                .apply(new RequestOptions().fitCenter())
                .load(url)
                .into(img);
    }

    /**
     * 加载图片 居中裁剪并带指定半径（像素）的圆角
     */
    public static void loadImageCorner(Context ctx, String url, ImageView img, int radius) {
        if (isActivityDestroy(ctx)) {
            return;
        }
        // CenterCrop runs before RoundedCorners, so the radius rounds the corners of the cropped
        // image that fills the view.
        Glide.with(ctx)
                .asBitmap()
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .load(url)
                .error(R.mipmap.ic_launcher)
                .into(img);
    }

    /**
     * Glide是否停止，防止高版本Glide处理停止活动的异常
     * @param context
     * @return
     */
    public static boolean isActivityDestroy(Context context) {
        // Only Activity contexts are checked; an application or service context always passes.
        // isDestroyed is consulted only when SDK_INT is above JELLY_BEAN_MR1, so on older
        // platforms isFinishing alone decides.
        if (context instanceof Activity){
            if (context == null
                    || ((Activity) context).isFinishing()
                    || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed())) {
                return true;
            }
        }
        return false;
    }
}
