/*
 * Binds a list of face-camera records to RecyclerView rows, each showing the record's creation
 * time, an in/out marker and a "look" button. onCreateViewHolder inflates the row layout and
 * MyViewHolder looks up its three text views. onBindViewHolder fills them from the record at that
 * position. A tap on "look" goes, with that row's record, to the listener given through
 * setFaceRecordItemLookClickListener.
 */
package io.dcloud.H52B115D0.ui.facerecordlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.facerecordlist.model.SimpleNewFaceCameraRecord;

import java.util.List;

public class FaceRecordListItemAdapter extends RecyclerView.Adapter<FaceRecordListItemAdapter.MyViewHolder> {


    /**
     * Used for the layout inflater and for resolving the marker colors.
     */
    Context mContext;
    /**
     * Read on every bind and count, so the caller's list is what the rows show; a null list yields
     * zero rows.
     */
    List<SimpleNewFaceCameraRecord> mList;

    public FaceRecordListItemAdapter(Context mContext, List<SimpleNewFaceCameraRecord> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.face_record_list_item_layout, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SimpleNewFaceCameraRecord model = mList.get(position);
        holder.timeTv.setText(model.getCreateTime());
        // Only the exact lowercase strings "in" and "out" get a label and color; null or empty
        // clears the label.
        if (!TextUtils.isEmpty(model.getCameraInOrOut())) {
            if (model.getCameraInOrOut().equals("in")) {
                holder.inOrOutTv.setText("进");
                holder.inOrOutTv.setTextColor(mContext.getResources().getColor(R.color.common_titlebar_bg));
            } else if (model.getCameraInOrOut().equals("out")) {
                holder.inOrOutTv.setText("出");
                holder.inOrOutTv.setTextColor(mContext.getResources().getColor(R.color.read_dot_bg));
            }
        } else {
            holder.inOrOutTv.setText("");
        }
        // A fresh click listener is set on every bind, so a recycled row reports the record it now
        // shows. The listener field is read at click time, so one set after binding still receives
        // clicks.
        holder.lookTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFaceRecordItemLookClickListener != null) {
                    mFaceRecordItemLookClickListener.onLookClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView timeTv;
        TextView inOrOutTv;
        TextView lookTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            inOrOutTv = (TextView) itemView.findViewById(R.id.in_or_out_tv);
            lookTv = (TextView) itemView.findViewById(R.id.look_tv);
        }
    }

    /**
     * Null until the setter is called; until then taps on "look" are ignored.
     */
    private FaceRecordItemLookClickListener mFaceRecordItemLookClickListener;

    public void setFaceRecordItemLookClickListener(FaceRecordItemLookClickListener faceRecordItemLookClickListener) {
        mFaceRecordItemLookClickListener = faceRecordItemLookClickListener;
    }

    public interface FaceRecordItemLookClickListener {
        void onLookClick(SimpleNewFaceCameraRecord model);
    }

}
