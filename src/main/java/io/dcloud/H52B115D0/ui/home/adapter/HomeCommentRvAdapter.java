/*
 * Lists the comments of a single moments record, one TextView per comment, reading each row
 * straight from the record's comment list. The record and its position in the outer feed are fixed
 * at construction and passed back with every click, so the listener knows which post the comment
 * belongs to without a lookup. Taps go to onCommentClick and long presses to onCommentLongClick.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.model.HomeSchoolCircleModel;
import io.dcloud.H52B115D0.util.StringUtil;

/**
 * 家校圈一条动态下的评论列表：每行“评论人：内容”；点一行回复，长按一行（删除自己的评论）交给监听
 */
public class HomeCommentRvAdapter extends RecyclerView.Adapter<HomeCommentRvAdapter.CommentViewHolder> {
    private Context mContext;
    private HomeSchoolCircleModel.MomentsRecord mRecord;
    /**
     * Position of the record in the outer feed, not of a comment; both listener methods receive
     * this value.
     */
    private int mPosition;
    private HomeCommentClickListener mHomeCommentClickListener;

    public HomeCommentRvAdapter(Context context, HomeSchoolCircleModel.MomentsRecord record, int position) {
        mContext = context;
        mRecord = record;
        mPosition = position;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        final HomeSchoolCircleModel.MomentsComments comment = mRecord.getCommentList().get(position);
        // Name and content are HTML-escaped before being wrapped in the colored font tag, so a
        // name like <b>x</b> shows literally instead of being parsed. For example, name Li and
        // content ok show "Li：" in blue followed by "ok".
        holder.commentTv.setText(Html.fromHtml("<font color='#00a8ff'>" + TextUtils.htmlEncode(StringUtil.checkEmpty(comment.getName()))
                + "：</font>" + TextUtils.htmlEncode(StringUtil.checkEmpty(comment.getContent()))));
        holder.commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHomeCommentClickListener != null) {
                    mHomeCommentClickListener.onCommentClick(mRecord, comment, mPosition);
                }
            }
        });
        holder.commentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mHomeCommentClickListener != null) {
                    mHomeCommentClickListener.onCommentLongClick(mRecord, comment, mPosition);
                }
                // Returning true consumes the long press, so a plain click does not also fire
                // after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when either the record or its comment list is null.
        return mRecord == null || mRecord.getCommentList() == null ? 0 : mRecord.getCommentList().size();
    }

    public void setHomeCommentClickListener(HomeCommentClickListener listener) {
        mHomeCommentClickListener = listener;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView commentTv;

        CommentViewHolder(View itemView) {
            super(itemView);
            commentTv = (TextView) itemView.findViewById(R.id.home_comment_item_tv);
        }
    }

    public interface HomeCommentClickListener {
        void onCommentClick(HomeSchoolCircleModel.MomentsRecord recordModel, HomeSchoolCircleModel.MomentsComments commentsModel, int position);

        void onCommentLongClick(HomeSchoolCircleModel.MomentsRecord recordModel, HomeSchoolCircleModel.MomentsComments commentsModel, int position);
    }
}
