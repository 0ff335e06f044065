package io.dcloud.H52B115D0.ui.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.utils.GlideUtil;

import java.util.List;

/**
 * 首页推荐（旧版）多图条目的图片列表：点一张图从这张起大图浏览全部图片
 */
public class HomeMoreImageRvAdapter extends RecyclerView.Adapter<HomeMoreImageRvAdapter.ImageViewHolder> {
    private Activity mActivity;
    private List<String> mList;

    public HomeMoreImageRvAdapter(Activity activity, List<String> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_home_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        GlideUtil.loadImage(mActivity, mList.get(position), holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePagerActivity.startImagePagerActivity(mActivity, mList, position, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.home_image_item_iv);
        }
    }
}
