/*
 * Pages through a list of image locations, creating for each page a new ImageView that Glide fills
 * from the list entry and removing that view when the pager discards the page. The ImageView
 * itself is returned as the page key, which is why isViewFromObject compares by identity. Tapping
 * a page reports its location to the optional listener.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class OnlineCorrectImagePageAdapter extends PagerAdapter {

    Context mContext;
    OnItemClickListener mOnItemClickListener;

    List<String> mList;

    public OnlineCorrectImagePageAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(mContext).load(mList.get(position)).into(imageView);
        container.addView(imageView);

        //      点击图片事件处理
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The type argument is always an empty string here; only the path varies with
                    // the page.
                    mOnItemClickListener.onImageClick("", mList.get(position));
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instantiateItem added, since that view was the returned key
        // object.
        container.removeView((View) object);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onImageClick(String type, String path);
    }
}
