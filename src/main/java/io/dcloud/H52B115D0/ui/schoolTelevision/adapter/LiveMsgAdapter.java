/*
 * Renders a list of SchoolTvMsgModel chat messages in a RecyclerView, one row per model, all rows
 * using the same layout. onBindViewHolder switches each row between two visual modes by setting
 * visibilities. Host messages show the presenter views with "name：message" as plain text. Other
 * messages show a class label and a body built as HTML with a coloured name. The list is kept by
 * reference, so callers that change it must notify the adapter themselves.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvMsgModel;

import java.util.List;

public class LiveMsgAdapter extends RecyclerView.Adapter<LiveMsgAdapter.MyViewHolder> {
    private Context mContext;
    private List<SchoolTvMsgModel> mList;


    /**
     * Stores the caller's list itself rather than a copy; a null list gives zero rows through
     * getItemCount.
     */
    public LiveMsgAdapter(Context context, List<SchoolTvMsgModel> list) {
        mContext = context;
        mList = list;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.school_tv_msg_show_item,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SchoolTvMsgModel messageModel = mList.get(position);
        // Each branch sets every visibility that differs between the two modes. This matters
        // because a recycled holder may last have shown the other mode.
        if (messageModel.isHost()){
            holder.presenter_tv.setVisibility(View.VISIBLE);
            holder.presenter_identity_tv.setVisibility(View.VISIBLE);
            holder.presenter_identity_tv.setText(messageModel.getPeopleName() + "："+messageModel.getMsg());
            holder.vertical_line.setVisibility(View.GONE);
            holder.msg_right_layout.setVisibility(View.GONE);
        }else{
            holder.presenter_tv.setVisibility(View.GONE);
            holder.presenter_identity_tv.setVisibility(View.GONE);
            holder.vertical_line.setVisibility(View.VISIBLE);
            holder.msg_right_layout.setVisibility(View.VISIBLE);
            // Falls back to a fixed label when the class name is null, empty, or the literal text
            // "null".
            String classStr = TextUtils.isEmpty(messageModel.getClassName()) || messageModel.getClassName().equals("null") ? "老师" : messageModel.getClassName() ;
                    holder.class_tv.setText(classStr);
            // Name and message are HTML-escaped before being wrapped, so characters like < or & in
            // user text show literally instead of being parsed as markup. String.valueOf turns a
            // null field into the text "null". Only the name and its full-width colon take the
            // font colour.
            String text = "<font color='#00a8ff'>"+TextUtils.htmlEncode(String.valueOf(messageModel.getPeopleName()))+"：</font>"+TextUtils.htmlEncode(String.valueOf(messageModel.getMsg()));
                    holder.msg_body_tv.setText(Html.fromHtml(text));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView presenter_tv;
        public TextView presenter_identity_tv;
        public View vertical_line;
        public LinearLayout msg_right_layout;
        public TextView class_tv;
        public TextView msg_body_tv;
        public MyViewHolder(View itemView) {
            super(itemView);
            presenter_tv = itemView.findViewById(R.id.presenter_tv);
            presenter_identity_tv = itemView.findViewById(R.id.presenter_identity_tv);
            vertical_line = itemView.findViewById(R.id.vertical_line);
            msg_right_layout = itemView.findViewById(R.id.msg_right_layout);
            class_tv = itemView.findViewById(R.id.class_tv);
            msg_body_tv = itemView.findViewById(R.id.msg_body_tv);
        }
    }
}
