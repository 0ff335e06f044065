/*
 * Lists text candidates as tappable rows and hands the tapped string to the listener set through
 * setOnItemClickListener. The list comes in through the constructor and is never replaced.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

import java.util.List;

public class SpeechRecognitionDataAdapter extends RecyclerView.Adapter<SpeechRecognitionDataAdapter.DataViewHolder> {
    OnItemClickListener mOnItemClickListener;
    private List<String> mList;
    Context mContext;


    public SpeechRecognitionDataAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item layout's root layout params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_speech_recognition_item, null);
        DataViewHolder holder = new DataViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, final int position) {
        holder.nameTv.setText(mList.get(position));
        // The click reads mList at the position from this bind when the tap happens, so it returns
        // whatever string the list holds at that index at that moment.
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Calls size directly, so the list given to the constructor must not be null.
        return mList.size();
    }


    class DataViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        public DataViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.speech_recognition_data_item_tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

   public interface OnItemClickListener {
        void onItemClick(String str);
    }
}
