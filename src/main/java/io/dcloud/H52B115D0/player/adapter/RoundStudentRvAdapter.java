/*
 * Shows a list of image URL strings as circular images in a RecyclerView, one item per string.
 * Each item view is inflated from one layout, and its holder looks up the image view once. Each
 * bind then loads the URL at that position into that image view through GlideUtil, using the
 * stored Activity.
 */
package io.dcloud.H52B115D0.player.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.views.CircleImageView;

import java.util.List;

public class RoundStudentRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used only for image loading on bind; item inflation uses the parent's context instead.
     */
    private Activity context;
    private List<String> mList;
    /**
     * Starts at 0 and is only read and written through getmPosition and setmPosition.
     */
    private int mPosition = 0;

    public RoundStudentRvAdapter(Activity context, List<String> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false lets the item take its layout params from the
        // RecyclerView without being added to it here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.round_image_rv_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // The cast holds because onCreateViewHolder only creates this class's ViewHolder.
        GlideUtil.loadImage(context, mList.get(i), ((ViewHolder) holder).imageView);
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.round_image_item_iv);


        }
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    private OnItemClickListener itemClickListener;


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        void onClick(List<String> list, int postion);
    }
}
