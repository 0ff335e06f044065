/*
 * Shows question-and-answer rows, numbered by position, each with a tappable header that expands
 * or collapses its answer and an optional voice button. The expanded state is read from and
 * written to each AskAnswerModel, so it survives view recycling. The voice button's visibility
 * follows ttsInitSuccess, which setTtsSuccess changes before redrawing every row. Voice taps go to
 * the registered OnAskAnswerItemClickListener, if there is one.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.AskAnswerModel;

import java.util.List;

public class ParentalClassAskAnswerAdapter extends RecyclerView.Adapter<ParentalClassAskAnswerAdapter.AskAnswerViewHolder> {

    Context mContext;
    /**
     * The caller's list is kept as given, so changes to it appear only after the adapter is
     * notified.
     */
    List<AskAnswerModel> mList;

    //tts 初始化成功 才去显示语音播放按钮
    private boolean ttsInitSuccess = true;

    public ParentalClassAskAnswerAdapter(Context mContext, List<AskAnswerModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * notifyDataSetChanged makes rows already on screen bind again and pick up the new voice
     * button visibility.
     */
    public void setTtsSuccess(boolean success) {
        ttsInitSuccess = success;
        notifyDataSetChanged();
    }

    @Override
    public AskAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.parental_class_item_ask_answer, parent, false);
        AskAnswerViewHolder holder = new AskAnswerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AskAnswerViewHolder holder, int position) {
        final AskAnswerModel model = mList.get(position);
        // Labels are 1-based: position 0 shows "Q1" and position 4 shows "Q5".
        holder.askAnswerLayoutLeftTipTv.setText("Q" + (position + 1));
        holder.askAnswerTitleTv.setText(model.getTitle());
        holder.askAnswerContentTv.setText(model.getMsg());
        // This must run on every bind, because a recycled holder may still show the arrow and
        // answer of the row it held before.
        showAnswer(holder, model.isShowMsg());

        // The expanded state lives on the model, not the holder. The click flips it and shows the
        // arrow and answer for the new state.
        holder.parentalClassAskAnswerItemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                model.setShowMsg(!model.isShowMsg());
                showAnswer(holder, model.isShowMsg());
            }
        });

        // ttsInitSuccess starts as true, so the button stays visible until setTtsSuccess(false) is
        // called.
        if (ttsInitSuccess)
            holder.askAnswerVoiceTv.setVisibility(View.VISIBLE);
        else
            holder.askAnswerVoiceTv.setVisibility(View.GONE);
        holder.askAnswerVoiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so one set after binding still
                // receives taps, and with none set the tap does nothing.
                if (mOnAskAnswerItemClickListener != null) {
                    mOnAskAnswerItemClickListener.onVoiceClick(model);
                }
            }
        });
    }

    /** Up arrow and the answer shown when expanded; down arrow and the answer hidden otherwise. */
    private void showAnswer(AskAnswerViewHolder holder, boolean expanded) {
        holder.askAnswerRightArrowIv.setImageResource(expanded ? R.mipmap.parental_class_up_arrow_icon : R.mipmap.parental_class_down_arrow_icon);
        holder.askAnswerContentTv.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // mList must not be null, because its size is read directly.
        return mList.size();
    }

    OnAskAnswerItemClickListener mOnAskAnswerItemClickListener;

    public void setOnAskAnswerItemClickListener(OnAskAnswerItemClickListener listener) {
        mOnAskAnswerItemClickListener = listener;
    }

    public interface OnAskAnswerItemClickListener {
        void onVoiceClick(AskAnswerModel model);
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class, so their ids must
     * exist in parental_class_item_ask_answer.
     */
    class AskAnswerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ask_answer_layout_left_tip_tv)
        TextView askAnswerLayoutLeftTipTv;
        @BindView(R.id.ask_answer_title_tv)
        TextView askAnswerTitleTv;
        @BindView(R.id.ask_answer_voice_tv)
        TextView askAnswerVoiceTv;
        @BindView(R.id.ask_answer_right_arrow_iv)
        ImageView askAnswerRightArrowIv;
        @BindView(R.id.ask_answer_content_tv)
        TextView askAnswerContentTv;
        @BindView(R.id.parental_class_ask_answer_item_root_view)
        LinearLayout parentalClassAskAnswerItemRootView;

        public AskAnswerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
