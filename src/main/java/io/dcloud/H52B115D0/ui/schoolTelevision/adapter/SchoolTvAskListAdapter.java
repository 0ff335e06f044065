/*
 * Lists a user's questions to a school broadcast. Each row shows an avatar and name, three
 * category labels, the question with its time and, when present, the answer with its time. The
 * category labels come from SchoolTvQuestionDemo lookups on the q1..q3 codes. Question and answer
 * bodies go through initLiveDescTv, which sets up a collapsible two-line ExpandableTextView. Every
 * row uses the same stored avatar and the constructor's user name.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.JxtCampusTvQuestion;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvQuestionDemo;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.views.CircleImageView;
import io.dcloud.H52B115D0.views.ExpandableTextView;

import java.util.List;

public class SchoolTvAskListAdapter extends RecyclerView.Adapter<SchoolTvAskListAdapter.MyViewHolder> {
    /**
     * An Activity is required rather than a plain Context, because initLiveDescTv reads the window
     * manager's display width.
     */
    Activity mContext;
    List<JxtCampusTvQuestion> mList;
    String mUserName;


    public SchoolTvAskListAdapter(Activity context, List<JxtCampusTvQuestion> list,String username) {
        mContext = context;
        mList = list;
        mUserName = username;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.school_tv_ask_list_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        JxtCampusTvQuestion model = mList.get(position);
        // Loads the image only when a stored avatar URL exists; otherwise the image view is not
        // touched.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getUserImg())) {
            GlideUtil.loadImage(mContext, SharedPreferencesUtil.getUserImg(), holder.ask_item_user_logo_iv);
        }
        holder.user_name_tv.setText(mUserName);
        holder.gradeTv.setText(SchoolTvQuestionDemo.gradeBaseCodeGetType(model.getQ1()));
        holder.parentalTypeTv.setText(SchoolTvQuestionDemo.parentalBaseCodeGetType(model.getQ2()));
        holder.childTypeTv.setText(SchoolTvQuestionDemo.childTypeBaseCodeGetType(model.getQ3()));
        initLiveDescTv(holder.questionTv, model.getQuestion());
        // The string resource is a format string, and the creation time fills its placeholder.
        holder.askTimeTv.setText(String.format(mContext.getResources().getString(R.string.school_tv_ask_time), model.getCreateTime()));
        // Rows without an answer hide the whole answer block. Because holders are recycled, the
        // else branch must make it visible again.
        if (TextUtils.isEmpty(model.getAnswer())) {
            holder.askAnswerLayout.setVisibility(View.GONE);
        } else {
            holder.askAnswerLayout.setVisibility(View.VISIBLE);
            initLiveDescTv(holder.answerTv, model.getAnswer());
            holder.answerTimeTv.setText(String.format(mContext.getResources().getString(R.string.school_tv_answer_time), model.getUpdateTime()));
        }

    }

    private void initLiveDescTv(ExpandableTextView textView, String text) {
        // Initialises the view with half the display width in pixels, for example 540 on a screen
        // 1080 pixels wide.
        textView.initWidth(mContext.getWindowManager().getDefaultDisplay().getWidth() / 2);
        textView.setHasAnimation(false);
        // Collapsed text shows at most two lines, and both the open and close suffixes use the
        // accent colour.
        textView.setMaxLines(2);
        textView.setCloseInNewLine(true);
        textView.setOpenSuffixColor(mContext.getResources().getColor(R.color.colorAccent));
        textView.setCloseSuffixColor(mContext.getResources().getColor(R.color.colorAccent));
        textView.setOriginalText(text, false);
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ask_item_user_logo_iv;
        TextView user_name_tv;
        TextView gradeTv;
        TextView parentalTypeTv;
        TextView childTypeTv;
        ExpandableTextView questionTv;
        TextView askTimeTv;
        ExpandableTextView answerTv;
        TextView answerTimeTv;
        LinearLayout askAnswerLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
