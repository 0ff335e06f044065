/*
 * Binds each URL string in the given list to one ImageView through GlideUtil, and forwards taps
 * with the list and position to an optional listener. The adapter keeps the caller's list itself,
 * not a copy, so changes to it appear only after the caller notifies the adapter.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.utils.GlideUtil;

/**
 * A grid of image thumbnails (homework, submissions, corrections). A tap hands the whole list and
 * the tapped position to the listener, which opens the pager.
 */
public class ImageRvAdapter extends RecyclerView.Adapter<ImageRvAdapter.ImageViewHolder> {

    public interface OnItemClickListener {
        void onClick(List<String> list, int pos);
    }

    private final Context mContext;
    private final List<String> mList;
    /**
     * Optional, and it may be set after binding, because the click handler reads it on every tap.
     */
    private OnItemClickListener mListener;

    public ImageRvAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.image_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        GlideUtil.loadImage(mContext, mList.get(position), holder.imageView);
        // The handler is set again on each bind, so a recycled view reports the position it was
        // last bound to.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes mList itself, so the listener receives the adapter's live list, not a
                    // snapshot.
                    mListener.onClick(mList, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no items instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_rv_item_iv);
        }
    }
}
