/*
 * Lists video courses and picks one layout for the whole list from its size. Exactly one item gets
 * the one-video row with a seek bar; any other count gets the compact row with time and
 * description. Each bind passes the item's title and url to the embedded player, loads a cover
 * from the url and fills in the text. Taps on the root go to the OnVideoCourseItemClickListener if
 * one is set. The isLiveBack flag from the constructor and the optional SchoolTvModel from
 * setLiveTvModel change only the time and count text of the multi-video row.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.home.util.HomeRecommendImageSizeUtil;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.VideoCourseModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;
import io.dcloud.H52B115D0.videoCover.VideoCoverLoader;
import io.dcloud.H52B115D0.views.CircleImageView;

import java.util.List;

public class ParentalClassVideoCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    List<VideoCourseModel> mList;
    /**
     * This stays null until setLiveTvModel is called; when it is set and isLiveBack is true, its
     * live start time replaces each item's create time.
     */
    SchoolTvModel mSchoolTvModel;
    private boolean isLiveBack = false;

    //当只有一个数据的时候显示当前项
    private static final int TYPE_ONE_VIDEO = 1;
    //当有多个数据时显示更多
    private static final int TYPE_MORE_VIDEO = 2;


    /**
     * This constructor leaves isLiveBack false, so rows show the plain course time and viewer
     * label.
     */
    public ParentalClassVideoCourseAdapter(Context mContext, List<VideoCourseModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public ParentalClassVideoCourseAdapter(Context mContext, List<VideoCourseModel> mList, boolean isLiveBack) {
        this.mContext = mContext;
        this.mList = mList;
        this.isLiveBack = isLiveBack;
    }

    public void setLiveTvModel(SchoolTvModel schoolTvModel) {
        mSchoolTvModel = schoolTvModel;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the list size, not the position. For a list of size 1, position 0
        // gets TYPE_ONE_VIDEO; for size 3, all three rows get TYPE_MORE_VIDEO. Moving between one
        // item and more needs a full rebind before rows switch layouts.
        if (mList != null && mList.size() == 1) {
            return TYPE_ONE_VIDEO;
        } else {
            return TYPE_MORE_VIDEO;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_MORE_VIDEO gets the one-video layout.
        if (viewType == TYPE_MORE_VIDEO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.parental_class_item_video_course, parent, false);
            VideoCourseViewHolder holder = new VideoCourseViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.parental_class_item_one_video_course, parent, false);
            OneVideoCourseViewHolder holder = new OneVideoCourseViewHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoCourseModel model = mList.get(position);
        // The holder's class, not the view type, chooses the fill method, which depends on
        // onCreateViewHolder pairing each layout with its holder class.
        if (holder instanceof VideoCourseViewHolder) {
            showMoreVideoHolder((VideoCourseViewHolder) holder, model);
        } else {
            showOneVideoHolder((OneVideoCourseViewHolder) holder, model);
        }
    }

    private void showOneVideoHolder(OneVideoCourseViewHolder holder, final VideoCourseModel model) {
        holder.mPlayerView.setPlayData(model.getTitle(), model.getUrl());
        holder.mPlayerView.showCustomControler();
        // Only the one-video row turns on the custom seek bar; the multi-video row shows just the
        // custom controls.
        holder.mPlayerView.showCustomSeekbar();
        // The cover goes into the player's background image and is keyed by the video url, so rows
        // with the same url load the same cover.
        VideoCoverLoader.loadVideoCover(mContext, holder.mPlayerView.getBackgroundIv(), model.getUrl());

        holder.parentalClassVideoCourseItemTitleTv.setText(model.getTitle());
        holder.parentalClassVideoCourseItemTeacherNameTv.setText(String.format(mContext.getResources().getString(R.string.parental_class_teacher), model.getHost()));
        // Appending "" turns the int into text, so this row shows a bare number with no label,
        // unlike the multi-video row.
        holder.parentalClassVideoCourseItemPlayCountTv.setText(model.getClicknum() + "");

        holder.parentalClassVideoCourseItemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so one set after binding still works,
                // and with none set the tap is ignored.
                if (mOnVideoCourseItemClickListener != null)
                    mOnVideoCourseItemClickListener.onVideoCourseItemClick(model);
            }
        });
    }

    private void showMoreVideoHolder(VideoCourseViewHolder holder, final VideoCourseModel model) {
        holder.mPlayerView.setPlayData(model.getTitle(), model.getUrl());
        holder.mPlayerView.showCustomControler();
        VideoCoverLoader.loadVideoCover(mContext, holder.mPlayerView.getBackgroundIv(), model.getUrl());

        holder.parentalClassVideoCourseItemTitleTv.setText(model.getTitle());

        // Example: with isLiveBack true and a SchoolTvModel set, every row shows that model's live
        // start time; without the model, each row shows its own create time. With isLiveBack
        // false, the parental_class_time format is used for every row.
        if (isLiveBack) {
            // Both format strings must have exactly one placeholder, which takes the chosen time
            // value.
            holder.parentalClassVideoCourseItemTimeTv.setText(String.format(mContext.getResources().getString(R.string.school_live_time), mSchoolTvModel != null ? mSchoolTvModel.getLiveStartTime() : model.getCreateTime()));
            holder.parentalClassVideoCourseItemPlayCountTv.setText("直播当天观看人数：" + model.getClicknum());
        } else {
            holder.parentalClassVideoCourseItemTimeTv.setText(String.format(mContext.getResources().getString(R.string.parental_class_time), model.getCreateTime()));
            holder.parentalClassVideoCourseItemPlayCountTv.setText("观看人数：" + model.getClicknum());
        }

        // Description and teacher name are set the same way whether or not isLiveBack is true.
        holder.parentalClassVideoCourseItemContentTv.setText(model.getDes());
        holder.parentalClassVideoCourseItemTeacherNameTv.setText(String.format(mContext.getResources().getString(R.string.parental_class_teacher), model.getHost()));

        holder.parentalClassVideoCourseItemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnVideoCourseItemClickListener != null)
                    mOnVideoCourseItemClickListener.onVideoCourseItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must not be null here, even though getItemViewType checks for null.
        return mList.size();
    }

    OnVideoCourseItemClickListener mOnVideoCourseItemClickListener;

    public void setOnVideoCourseItemClickListener(OnVideoCourseItemClickListener listener) {
        mOnVideoCourseItemClickListener = listener;
    }

    public interface OnVideoCourseItemClickListener {
        void onVideoCourseItemClick(VideoCourseModel model);
    }

    class OneVideoCourseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parental_class_video_course_item_video_player)
        XftVideoPlayerNew mPlayerView;
        @BindView(R.id.parental_class_video_course_item_title_tv)
        TextView parentalClassVideoCourseItemTitleTv;
        @BindView(R.id.video_course_teacher_logo)
        CircleImageView videoCourseTeacherLogo;
        @BindView(R.id.parental_class_video_course_item_teacher_name_tv)
        TextView parentalClassVideoCourseItemTeacherNameTv;
        @BindView(R.id.parental_class_video_course_item_play_count_tv)
        TextView parentalClassVideoCourseItemPlayCountTv;
        @BindView(R.id.parental_class_video_course_item_root_view)
        LinearLayout parentalClassVideoCourseItemRootView;

        public OneVideoCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The size array is used as width at index 0 and height at index 1. The size is
            // applied once when the holder is created, so every bind reuses it.
            int[] videoSize = HomeRecommendImageSizeUtil.getVideoSize();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(videoSize[0], videoSize[1]);
            mPlayerView.setLayoutParams(layoutParams);
        }
    }

    class VideoCourseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parental_class_video_course_item_video_player)
        XftVideoPlayerNew mPlayerView;
        @BindView(R.id.parental_class_video_course_item_title_tv)
        TextView parentalClassVideoCourseItemTitleTv;
        @BindView(R.id.parental_class_video_course_item_time_tv)
        TextView parentalClassVideoCourseItemTimeTv;
        @BindView(R.id.parental_class_video_course_item_content_tv)
        TextView parentalClassVideoCourseItemContentTv;
        @BindView(R.id.parental_class_video_course_item_teacher_name_tv)
        TextView parentalClassVideoCourseItemTeacherNameTv;
        @BindView(R.id.parental_class_video_course_item_play_count_tv)
        TextView parentalClassVideoCourseItemPlayCountTv;
        @BindView(R.id.parental_class_video_course_item_root_view)
        LinearLayout parentalClassVideoCourseItemRootView;

        /**
         * Unlike the one-video holder, this one keeps the player size from its XML layout.
         */
        public VideoCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
