/*
 * RecyclerView adapter that draws one row per nearby user from the list the activity passes in.
 * Each bind loads the avatar, writes the name with the identity in a highlight color, shows the
 * distance as a whole number, and sends row clicks to the registered listener.
 */
package com.tencent.qcloud.tim.demo.contact;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.demo.contact.model.NearbyPersonModel;

import io.dcloud.H52B115D0.R;

import java.util.List;

public class NearbyPersonListAdapter extends RecyclerView.Adapter<NearbyPersonListAdapter.CorrectedViewHolder> {

    Context mContext;
    /**
     * The caller's list itself is kept, so changes the caller makes show up after the next notify.
     */
    List<NearbyPersonModel.PageBean.ResultBean> mNearbyList;

    public NearbyPersonListAdapter(Context context){
        mContext = context;
    }

    /**
     * Redraws every row, since no item-level change information is given.
     */
    public void setNearbyList(List<NearbyPersonModel.PageBean.ResultBean> list){
        mNearbyList = list;
        notifyDataSetChanged();
    }

    @Override
    public CorrectedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.nearby_person_list_item, viewGroup, false);
        return new CorrectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CorrectedViewHolder viewHolder, int position) {
        final NearbyPersonModel.PageBean.ResultBean model = mNearbyList.get(position);
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(mContext)
                .asBitmap()
                .apply(requestOptions)
                .load(model.getImg())
                .into(viewHolder.iconIv);
        viewHolder.iconIv.setVisibility(View.VISIBLE);
        String name = model.getName();
        String postName = model.getIdentity();
        // An empty identity shows the plain name with no coloring.
        if (TextUtils.isEmpty(postName)){
            viewHolder.nameTv.setText(name);
        }else {
            StringBuilder sb = new StringBuilder();
            sb.append(name).append(" ").append(postName);
            // Color the identity part that follows the name
            SpannableString styledText = new SpannableString(sb.toString());
            // The span runs from the end of the name to the end, so for name "Li" and identity "T"
            // it colors " T" at positions 2 to 4.
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc446")), name.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.nameTv.setText(styledText);
        }
        double distance = model.getDistance();
        // The cast drops the fraction, so 123.9 shows as "123米".
        viewHolder.distanceTv.setText((int)distance + "米");
        // The listener is set again on every bind, so a recycled row reports the model it shows
        // now, not an earlier one.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onUserItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNearbyList.size();
    }

    /**
     * The fields are filled by the generated binding that ButterKnife.bind finds for this class.
     */
    class CorrectedViewHolder extends RecyclerView.ViewHolder{
        LinearLayout rootLayout;
        ImageView iconIv;
        TextView nameTv;
        TextView distanceTv;

        public CorrectedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null until the activity registers itself; row clicks are ignored while it is null.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onUserItemClick(NearbyPersonModel.PageBean.ResultBean model);
    }
}
