/*
 * Shows a list of strings in a RecyclerView, one TextView row per item from comment_model_item,
 * and passes a tapped row's string to an optional listener. The caller builds it with a context
 * and the list, then may set the listener at any time.
 */
package me.alnerix.imaging.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.alnerix.imaging.R;

public class CommentModelAdapter extends RecyclerView.Adapter<CommentModelAdapter.CommentViewHolder> {

    Context mContext;

    List<String> mList;

    /**
     * Null until setOnCommentClickListener is called; taps do nothing while it is null.
     */
    OnCommentClickListener mOnCommentClickListener;

    public CommentModelAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches rows itself; the parent still
        // supplies layout params.
        View view = mInflater.inflate(R.layout.comment_model_item, parent,
                false);
        CommentViewHolder holder = new CommentViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {
        holder.nameTv.setText(mList.get(position));
        // Each bind sets a new listener, replacing the one from the row's earlier position.
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCommentClickListener != null) {
                    // The string is read from the list at tap time, using the position captured at
                    // bind.
                    mOnCommentClickListener.onCommentItemClick(mList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        public CommentViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView
                    .findViewById(R.id.comment_model_tv);
        }

    }

    /**
     * Passing null turns tap forwarding off.
     */
    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        mOnCommentClickListener = onCommentClickListener;
    }


    public interface OnCommentClickListener {
        void onCommentItemClick(String item);
    }
}
