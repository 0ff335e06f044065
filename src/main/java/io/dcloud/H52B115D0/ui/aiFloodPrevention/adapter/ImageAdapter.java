/*
 * Shows a list of image URLs as pages in a ViewPager. Each page is a zoomable PhotoView loaded
 * through Glide, with a centred progress spinner that hides once loading succeeds or fails. The
 * host sets the URL list, and optionally a placeholder size, before paging starts. It can also
 * register a listener for the capture-video row, which a page shows only when the constructor flag
 * is true. Each page view is also its own page key, so adding, matching and removing a page all
 * use the same object.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.activity.AiFloodImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageAdapter extends PagerAdapter {


    /**
     * Starts as an empty list, and setDatas never stores null, so getCount and datas.get(position)
     * work before any data arrives.
     */
    private List<String> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ImageView smallImageView = null;
    /**
     * Width and height in pixels for the small centred image added to each page; when null, no
     * small image is added.
     */
    private AiFloodImagePagerActivity.ImageSize imageSize;
    private boolean ifShowVideo;//是否显示捕捉视频区域
    /**
     * While this is null, taps on the view and share texts do nothing.
     */
    private OnCaptureVideoClickListener mOnCaptureVideoClickListener;//捕捉视频区域点击

    public ImageAdapter(Context context, boolean ifShowVideo) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.ifShowVideo = ifShowVideo;
    }

    /**
     * A null list is ignored and the previous list is kept. The given list is stored by reference
     * rather than copied, and the pager is not notified here, so the caller must trigger any
     * refresh.
     */
    public void setDatas(List<String> datas) {
        if (datas != null) {
            this.datas = datas;
        }
    }

    public void setImageSize(AiFloodImagePagerActivity.ImageSize imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so a pager with no data shows no pages.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    /**
     * Nothing is saved, and nothing is restored, so pages are rebuilt from datas after a state
     * restore.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // The container is passed only for layout parameters and the view is not attached here; it
        // is added explicitly at index 0 once its children are set up.
        View imageLayout = inflater.inflate(R.layout.item_pager_image_ai, view, false);
        if (imageLayout != null) {
            RelativeLayout captureVideoLayout = imageLayout.findViewById(R.id.capture_video_layout);
            TextView lookCaptureVideoTv = imageLayout.findViewById(R.id.look_capture_video_tv);
            TextView shareCaptureVideoTv = imageLayout.findViewById(R.id.share_capture_video_tv);
            // The flag comes from the constructor, so every page shows the capture row, or every
            // page hides it.
            if (ifShowVideo) {
                captureVideoLayout.setVisibility(View.VISIBLE);
                lookCaptureVideoTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnCaptureVideoClickListener != null) {
                            // The final position is captured when the page is built, so the
                            // callback reports the index this page was created for.
                            mOnCaptureVideoClickListener.onCaptureVideoClick(1, position);
                        }
                    }
                });

                shareCaptureVideoTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnCaptureVideoClickListener != null) {
                            mOnCaptureVideoClickListener.onCaptureVideoClick(2, position);
                        }
                    }
                });
            } else {
                captureVideoLayout.setVisibility(View.GONE);
            }
            final PhotoView imageView = imageLayout.findViewById(R.id.image);
            // Lets the user pinch-zoom up to ten times the fitted size.
            imageView.setMaximumScale(10);
            // 占位小图
            if (imageSize != null) {
                // A new ImageView is created for each page and assigned to the shared field, which
                // therefore refers only to the most recently built page's view.
                smallImageView = new ImageView(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
                layoutParams.gravity = Gravity.CENTER;
                smallImageView.setLayoutParams(layoutParams);
                smallImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((RelativeLayout) imageLayout).addView(smallImageView);
            }

            // The spinner is added after the image views, so it draws on top of them until the
            // listener hides it.
            final ProgressBar loading = new ProgressBar(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            loading.setLayoutParams(layoutParams);
            ((RelativeLayout) imageLayout).addView(loading);

            // 加载图片
            String uri = datas.get(position);
            // The placeholder shows while loading and the error drawable shows on failure.
            // DiskCacheStrategy.ALL caches both the source and the decoded image, so returning to
            // a page avoids a second download.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_launcher_foreground)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Both callbacks return false, so Glide still puts the loaded or error drawable into
            // the PhotoView; the callbacks only hide the spinner.
            RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    loading.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    loading.setVisibility(View.GONE);
                    return false;
                }
            };
            // thumbnail(0.1f) first shows a copy at a tenth of the size, and
            // override(SIZE_ORIGINAL) then decodes at full resolution so zooming stays sharp. For
            // a 4000x3000 image, about 400x300 appears first, then 4000x3000.
            Glide.with(context).load(uri)
                    .apply(options)
                    .thumbnail(0.1f)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .listener(listener)
                    .into(imageView);
            view.addView(imageLayout, 0);
        }
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    public void setOnCaptureVideoClickListener(OnCaptureVideoClickListener mOnCaptureVideoClickListener) {
        this.mOnCaptureVideoClickListener = mOnCaptureVideoClickListener;
    }

    /**
     * 捕捉视频点击接口
     */
    public interface OnCaptureVideoClickListener {
        void onCaptureVideoClick(int type, int position);//1:点击了查看视频 2：点击分享视频
    }
}
