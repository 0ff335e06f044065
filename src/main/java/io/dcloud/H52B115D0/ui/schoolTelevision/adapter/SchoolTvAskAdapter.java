/*
 * Shows one survey question as a RecyclerView. Position 0 is a header holding the question's
 * title, and positions 1..n map to its options at list index position-1. Each option is a
 * CheckBox: checking it updates the option's checked flag and text colour. When the question is
 * not multiple-choice, the adapter also unchecks the previously checked row and clears every other
 * option's flag. Changes are reported through an optional OnAskCheckedListener.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.QuestionModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvQuestionModel;

import java.util.List;

public class SchoolTvAskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private Context mContext;
    private List<QuestionModel> mList;
    SchoolTvQuestionModel mModel;
    /**
     * Holder of the checked row in single-choice mode. It is set at bind time and on each check
     * change, so the next selection can uncheck it.
     */
    private RecyclerView.ViewHolder mCheckedHolder;
    private OnAskCheckedListener mOnAskCheckedListener;

    /**
     * A null model leaves mList null, so getItemCount reports only the header row.
     */
    public SchoolTvAskAdapter(Context context, SchoolTvQuestionModel model) {
        mContext = context;
        mModel = model;
        if (mModel != null){
            mList = mModel.getQuestionList();
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_HEADER){
            View view = LayoutInflater.from(mContext).inflate(R.layout.school_tv_ask_title,parent,false);
            return new HeadViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.school_tv_ask_item,parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == TYPE_HEADER){
            HeadViewHolder headerHolder = (HeadViewHolder) holder;
            headerHolder.titleTv.setText(mModel.getTitle());
        }else {
            // Subtracts one because position 0 is the header.
            final QuestionModel model = mList.get(position - 1);
            final MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.ask_content_cb.setText(model.getContent());
            // The listener is cleared before setChecked restores the saved state. Otherwise
            // restoring a recycled row would fire the previous option's callback and change that
            // option's model.
            myHolder.ask_content_cb.setOnCheckedChangeListener(null);
            myHolder.ask_content_cb.setChecked(model.isChecked());
            myHolder.ask_content_cb.setTextColor(mContext.getResources().getColor(model.isChecked() ? R.color.ai_prevention_titlebar_bg : R.color.school_tv_ask_tv));
            if (model.isChecked() && !mModel.isMoreChoose()){
                mCheckedHolder = holder;
            }
            myHolder.ask_content_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        myHolder.ask_content_cb.setTextColor(mContext.getResources().getColor(R.color.ai_prevention_titlebar_bg));
                    }else {
                        myHolder.ask_content_cb.setTextColor(mContext.getResources().getColor(R.color.school_tv_ask_tv));
                    }
                    model.setChecked(isChecked);
                    // The earlier row is unchecked only if it is a different holder, is still
                    // bound to an option row (adapter position above 0) and its option is still
                    // checked. Unchecking it runs that row's own listener, which clears its flag.
                    if (!mModel.isMoreChoose()){
                        //单选
                        if (mCheckedHolder != null && mCheckedHolder != holder
                                && mCheckedHolder.getAdapterPosition() > 0
                                && mList.get(mCheckedHolder.getAdapterPosition() - 1).isChecked()){
                            ((MyViewHolder)mCheckedHolder).ask_content_cb.setChecked(false);
                        }
                        mCheckedHolder = holder;
                        // Clears every other option's flag and sets this one to isChecked, which
                        // also covers options whose rows are off screen. Example: with options A,
                        // B and C and A checked, checking C leaves A false, B false and C true.
                        for (QuestionModel isCheckedModel:mList){
                            if (!isCheckedModel.getCode().equals(model.getCode())){
                                isCheckedModel.setChecked(false);
                            }else {
                                isCheckedModel.setChecked(isChecked);
                            }
                        }

                    }
                    if (mOnAskCheckedListener != null){
                        mOnAskCheckedListener.onAskChecked(isChecked, mModel,((MyViewHolder)holder).ask_content_cb,model);
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Adds one row for the header; a null list still yields the header alone.
        return mList == null ? 1 : (1 + mList.size());
    }

    public void setOnAskCheckedListener(OnAskCheckedListener checkedListener){
        mOnAskCheckedListener = checkedListener;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox ask_content_cb;

        public MyViewHolder(View itemView) {
            super(itemView);
            ask_content_cb = itemView.findViewById(R.id.ask_content_cb);
        }
    }

    /**
     * Called after the option flags have been updated, so reading the question's options inside
     * the callback sees the new state.
     */
    public interface OnAskCheckedListener{
        void onAskChecked(boolean isChecked,SchoolTvQuestionModel questionModel, View childView,QuestionModel model);
    }

    class HeadViewHolder extends  RecyclerView.ViewHolder {

        public TextView titleTv;

        public HeadViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.schooltv_ask_title);
        }
    }
}
