/*
 * Shows search results in a RecyclerView and picks one of three row layouts for each entry from
 * the entry's numeric type. getItemViewType maps model types 0, 1 and 2 to the multi-image, video
 * and single-image view types, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder switches on the same model type again, so the two switches must stay in step or
 * a holder gets cast to the wrong class. Single-image rows are filled with title, image and
 * counts, and their taps go to the listener set through setOnHomeRecommendItemClickListener.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.home.model.HomeSearchModel;
import io.dcloud.H52B115D0.ui.home.util.HomeRecommendImageSizeUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.views.PileAvertView;

import java.util.List;

/**
 * Holds the caller's list by reference, so edits to that list show up only after the owner
 * notifies the adapter.
 */
public class SearchRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    List<HomeSearchModel.ListBean> mList;
    /**
     * These view-type ids are not the model's type codes: model type 1 (video) becomes 3 and model
     * type 2 (one image) becomes 2, so the two sets must not be swapped.
     */
    private static final int ITEM_VIEW_TYPE_MORE_IMG = 1;
    public static final int ITEM_VIEW_TYPE_ONE_IMG = 2;
    private static final int ITEM_VIEW_TYPE_VIDEO = 3;
    private OnHomeRecommendItemClickListener mOnHomeRecommendItemClickListener;


    public SearchRvAdapter(Context context, List<HomeSearchModel.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // A model type outside 0 to 2 matches no case and keeps the multi-image default, so type 5
        // gets ITEM_VIEW_TYPE_MORE_IMG.
        int type = mList.get(position).getType();
        int viewType = ITEM_VIEW_TYPE_MORE_IMG;
        switch (type) {
            case 0:
                viewType = ITEM_VIEW_TYPE_MORE_IMG;
                break;
            case 1:
                viewType = ITEM_VIEW_TYPE_VIDEO;//视频
                break;
            case 2:
                viewType = ITEM_VIEW_TYPE_ONE_IMG;//一张图片
                break;
        }

        return viewType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // A view type outside the three constants would leave holder null, but getItemViewType
        // only returns these three.
        switch (viewType) {
            case ITEM_VIEW_TYPE_MORE_IMG:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_more_img, null);
                holder = new MoreImgViewHolder(view);
                break;
            case ITEM_VIEW_TYPE_ONE_IMG:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_one_img, null);
                holder = new OneImgViewHolder(view);
                break;
            case ITEM_VIEW_TYPE_VIDEO:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_video, null);
                holder = new VideoViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeSearchModel.ListBean model = mList.get(position);
        int type = model.getType();
        // Binding switches on the model type rather than the holder class. Type 2 reaches
        // setOneImgData with a OneImgViewHolder only because getItemViewType mapped 2 to
        // ITEM_VIEW_TYPE_ONE_IMG.
        switch (type) {
            case 0:
                setMoreImgData(model, holder);
                break;
            case 1:
                setVideoData(model, holder);
                break;
            case 2:
                setOneImgData(model, holder);
                break;
        }
    }

    private void setMoreImgData(HomeSearchModel.ListBean model, final RecyclerView.ViewHolder holder) {
    }

    private void setOneImgData(final HomeSearchModel.ListBean model, RecyclerView.ViewHolder holder) {
        if (model != null) {

            // The row was inflated with no parent, so its XML root layout params are dropped. Each
            // bind sets full width and wrap-content height on the root.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            OneImgViewHolder viewHolder = (OneImgViewHolder) holder;
            viewHolder.mRootView.setLayoutParams(layoutParams);
            viewHolder.mContentTv.setText(model.getTitle());
            GlideUtil.loadImage(mContext, model.getImg(), viewHolder.mImageIv);
            // setCommonBelowLayout writes mAnswerNumTv again on the next line, so this star count
            // does not stay on screen.
            viewHolder.mAnswerNumTv.setText(String.format(mContext.getResources().getString(R.string.comment_num), model.getStarts()));
            setCommonBelowLayout(model, viewHolder.mLookerHeadImgRv, viewHolder.mAnswerNumTv, viewHolder.mReadNumTv);

            // The click handler is replaced on every bind and holds this bind's model, so a
            // recycled row reports the entry it now shows. It does nothing while no listener is
            // set.
            viewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnHomeRecommendItemClickListener != null) {
                        mOnHomeRecommendItemClickListener.onHomeRecommendItemClick(model);
                    }
                }
            });


        }
    }


    private void setVideoData(HomeSearchModel.ListBean model, RecyclerView.ViewHolder holder) {
    }

    /**
     * Hides the pile of avatars. It fills the read view from the star_num format with getZan and
     * the answer view from the answer_num format with getClickRate.
     */
    private void setCommonBelowLayout(HomeSearchModel.ListBean bean, PileAvertView pileView, TextView answerTv, TextView reeadTv) {
        pileView.setVisibility(View.GONE);
        reeadTv.setText(String.format(mContext.getResources().getString(R.string.star_num), bean.getZan()));
        answerTv.setText(String.format(mContext.getResources().getString(R.string.answer_num), bean.getClickRate()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mList != null ? mList.size() : 0;
    }


    /**
     * Looks up the multi-image row views by id. The answer, read and avatar-pile ids are the same
     * ones the other two row layouts use.
     */
    class MoreImgViewHolder extends RecyclerView.ViewHolder {
        TextView mContentTv;
        RecyclerView mImageRv;
        PileAvertView mLookerHeadImgRv;
        TextView mAnswerNumTv;
        TextView mReadNumTv;


        public MoreImgViewHolder(View view) {
            super(view);
            mContentTv = view.findViewById(R.id.home_recommend_item_more_img_content_tv);
            mImageRv = view.findViewById(R.id.home_recommend_item_more_img_rv);
            mLookerHeadImgRv = view.findViewById(R.id.home_recommend_item_last_looker_pv);
            mAnswerNumTv = view.findViewById(R.id.home_recommend_item_answer_tv);
            mReadNumTv = view.findViewById(R.id.home_recommend_item_read_tv);
        }


    }

    class OneImgViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mRootView;
        TextView mContentTv;
        ImageView mImageIv;
        PileAvertView mLookerHeadImgRv;
        TextView mAnswerNumTv;
        TextView mReadNumTv;

        public OneImgViewHolder(View view) {
            super(view);
            mRootView = view.findViewById(R.id.home_recommend_item_one_img_root_view);
            mContentTv = view.findViewById(R.id.home_recommend_item_one_img_content_tv);
            mImageIv = view.findViewById(R.id.home_recommend_item_one_img_iv);
            mLookerHeadImgRv = view.findViewById(R.id.home_recommend_item_last_looker_pv);
            mAnswerNumTv = view.findViewById(R.id.home_recommend_item_answer_tv);
            mReadNumTv = view.findViewById(R.id.home_recommend_item_read_tv);
            // The image size is fixed once, when the holder is created, as width imageSize[0] by
            // height imageSize[1]. LinearLayout params are used here, which suits an image whose
            // parent is a LinearLayout.
            int[] imageSize = HomeRecommendImageSizeUtil.getImageSize();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize[0], imageSize[1]);
            mImageIv.setLayoutParams(layoutParams);
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView mContentTv;
        XftVideoPlayerNew mPlayerView;
        PileAvertView mPileView;
        TextView mAnswerNumTv;
        TextView mReadNumTv;

        public VideoViewHolder(View view) {
            super(view);
            mContentTv = view.findViewById(R.id.home_recommend_item_video_content_tv);
            mPlayerView = view.findViewById(R.id.home_recommend_item_video_player);
            mPileView = view.findViewById(R.id.home_recommend_item_last_looker_pv);
            mAnswerNumTv = view.findViewById(R.id.home_recommend_item_answer_tv);
            mReadNumTv = view.findViewById(R.id.home_recommend_item_read_tv);
        }
    }

    /**
     * The listener is read when a click happens, so setting it after rows are bound still takes
     * effect.
     */
    public void setOnHomeRecommendItemClickListener(OnHomeRecommendItemClickListener onHomeRecommendItemClickListener) {
        mOnHomeRecommendItemClickListener = onHomeRecommendItemClickListener;
    }

    public interface OnHomeRecommendItemClickListener {
        void onHomeRecommendItemClick(HomeSearchModel.ListBean model);
    }
}
