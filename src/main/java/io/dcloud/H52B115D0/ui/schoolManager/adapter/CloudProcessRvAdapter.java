/*
 * Shows feedback entries as rows whose lower part depends on status. A processed entry shows the
 * chosen mode, remark and done time; any other entry shows a three-column grid of process modes
 * and a confirm button. Mode choices made in that grid come back through onProcessModeItemClick
 * and are stored on the feedback object, so they are passed again when the row is rebound. Image
 * taps from the attached image grid and confirm taps go to the single OnItemClickListener set by
 * setItemClickListener.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.adapter.ImageRvAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.model.FeedbackProcessMode;
import io.dcloud.H52B115D0.ui.schoolManager.model.JxtFeedback;
import io.dcloud.H52B115D0.util.ToasUtil;

import java.util.List;

public class CloudProcessRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageRvAdapter.OnItemClickListener, ProcessModelRvAdapter.OnProcessModeItemClickListener {
    private Activity context;
    private List<JxtFeedback> mList;
    /**
     * Shared by every row's mode grid; the same list is handed to each ProcessModelRvAdapter.
     */
    private List<FeedbackProcessMode> mProcessModelList;
    private OnItemClickListener itemClickListener;
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public CloudProcessRvAdapter(Activity context, List<FeedbackProcessMode> processModeList) {
        this.context = context;
        this.mProcessModelList = processModeList;
    }

    /**
     * A position above 0 refreshes only that row, while 0 or any negative value redraws all rows.
     * So setList(list, 2) rebinds row 2, and setList(list, 0) rebinds everything.
     */
    public void setList(List<JxtFeedback> list,int updatePosition) {
        this.mList = list;
        if (updatePosition >0){

            notifyItemChanged(updatePosition);
        }else {

            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(List<String> mBigImages, int position) {
        if (itemClickListener != null) {
            itemClickListener.onImagesClick(mBigImages, position);
        }
    }

    @Override
    public void onProcessModeItemClick(FeedbackProcessMode model, int parentPosition, int mode) {
        mList.get(parentPosition).setFeedbackProcessMode(model);
        mList.get(parentPosition).setProcessModeClickPosition(mode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_process_list_item, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final JxtFeedback bean = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.titleTv.setText(bean.getTitle());
        // getStatus must be non-null since equals is called on it. Only the value 3 counts as
        // processed; every other value takes the pending branch.
        if (bean.getStatus().equals("3")) {
            //已处理
            viewHolder.stateTv.setText(context.getResources().getString(R.string.cloud_processed));
            viewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.dashangxianhua));
            viewHolder.stateTv.setBackgroundResource(R.drawable.cloud_processed_bg);
            // Each branch sets the visibility of both sections and the button, since a reused
            // holder may arrive showing the other state.
            viewHolder.processedModeLayout.setVisibility(View.VISIBLE);
            viewHolder.processModeLayout.setVisibility(View.GONE);
            viewHolder.makeSureProcessTv.setVisibility(View.GONE);
            viewHolder.processedModeTv.setText(bean.getProcessMode());
            viewHolder.processedRemarkTv.setText(bean.getRemark());
            viewHolder.processedTimeTv.setText(String.format(context.getResources().getString(R.string.process_time), bean.getDoneTime()));
        } else {
            //未处理
            viewHolder.stateTv.setText(context.getResources().getString(R.string.cloud_unprocess));
            viewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.common_titlebar_bg));
            viewHolder.stateTv.setBackgroundResource(R.drawable.cloud_unprocess_bg);
            viewHolder.processedModeLayout.setVisibility(View.GONE);
            viewHolder.processModeLayout.setVisibility(View.VISIBLE);
            viewHolder.makeSureProcessTv.setVisibility(View.VISIBLE);
            // With no modes available the grid is hidden, while the confirm button still shows.
            if (mProcessModelList != null && mProcessModelList.size() > 0) {
                viewHolder.processModeRv.setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                viewHolder.processModeRv.setLayoutManager(layoutManager);
                // A new child adapter is built on each bind and receives this row's position and
                // the choice index stored on its feedback.
                ProcessModelRvAdapter processModelRvAdapter = new ProcessModelRvAdapter(context, mProcessModelList, position, bean.getProcessModeClickPosition());
                // Registering this adapter routes mode taps back to onProcessModeItemClick.
                processModelRvAdapter.setOnProcessModeItemClickListener(this);
                viewHolder.processModeRv.setAdapter(processModelRvAdapter);
            } else {
                viewHolder.processModeRv.setVisibility(View.GONE);
            }

            // Only pending rows get a confirm listener. Processed rows hide the button, so a
            // listener left from an earlier bind cannot be tapped.
            viewHolder.makeSureProcessTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean,position);
                    }
                }
            });

        }
        viewHolder.nameTv.setText(bean.getName());
        viewHolder.classTv.setText(bean.getSystemClassName());
        viewHolder.contentTv.setText(bean.getContent());
        viewHolder.feedbackTimeTv.setText(String.format(context.getResources().getString(
                R.string.feedback_time), bean.getCreateTime()));
        // Tapping the time repeats the same formatted text in a long toast.
        viewHolder.feedbackTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToasUtil.showLong(String.format(context.getResources().getString(
                        R.string.feedback_time), bean.getCreateTime()));
            }
        });

        // Null or empty image lists hide the grid so a reused holder does not keep another row's
        // images.
        List<String> imgs = bean.parseImgs(bean.getImgs());
        if (imgs != null && imgs.size() > 0) {
            viewHolder.feedbackImgRv.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            viewHolder.feedbackImgRv.setLayoutManager(layoutManager);
            ImageRvAdapter rvAdapter = new ImageRvAdapter(context, imgs);
            // This adapter is the image listener, so taps arrive in onClick above.
            rvAdapter.setItemClickListener(this);
            viewHolder.feedbackImgRv.setAdapter(rvAdapter);
        } else {
            viewHolder.feedbackImgRv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.state_tv)
        TextView stateTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.class_tv)
        TextView classTv;
        @BindView(R.id.feedback_time_tv)
        TextView feedbackTimeTv;
        @BindView(R.id.feedback_img_rv)
        RecyclerView feedbackImgRv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.content_layout)
        LinearLayout contentLayout;
        @BindView(R.id.process_mode_tv)
        TextView processModeTv;
        @BindView(R.id.make_sure_process_tv)
        TextView makeSureProcessTv;
        @BindView(R.id.process_mode_rv)
        RecyclerView processModeRv;
        @BindView(R.id.process_mode_layout)
        LinearLayout processModeLayout;
        @BindView(R.id.processed_mode_tv)
        TextView processedModeTv;
        @BindView(R.id.processed_remark_tv)
        TextView processedRemarkTv;
        @BindView(R.id.processed_remark_layout)
        LinearLayout processedRemarkLayout;
        @BindView(R.id.processed_time_tv)
        TextView processedTimeTv;
        @BindView(R.id.processed_mode_layout)
        LinearLayout processedModeLayout;
        @BindView(R.id.down_app_student_root_layout)
        LinearLayout downAppStudentRootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives one call per confirm tap with the row's feedback and position, and one per image
     * tap with the row's images and the tapped index.
     */
    public interface OnItemClickListener {
        void onItemClick(JxtFeedback bean,int position);

        void onImagesClick(List<String> mBigImages, int position);
    }
}
