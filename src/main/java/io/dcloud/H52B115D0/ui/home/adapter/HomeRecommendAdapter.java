/*
 * Shows a home recommendation feed in a RecyclerView, picking one of three row layouts from each
 * item's recommend type: "survey" gets a three-column image grid, "article" a single image and
 * "video" a player. Each bind fills the title and media, then starts an asynchronous request for
 * reader avatars and read count; video rows also start a request for the playback URL. Recycled
 * rows may get a response meant for an earlier item, so each request stores its model as a view
 * tag and ignores the result unless the tag still points to that model. Clicks go to a single
 * listener set from outside, and the TTS flag controls whether the voice broadcast button shows on
 * every row.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.home.model.HomeDataLookerModel;
import io.dcloud.H52B115D0.ui.home.model.HomeRecommendModelNew;
import io.dcloud.H52B115D0.ui.home.model.HomeVideoModel;
import io.dcloud.H52B115D0.ui.home.util.HomeRecommendImageSizeUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.views.PileAvertView;

import java.util.List;

/**
 * Adapter whose three view types are chosen from the string recommend type; getItemViewType and
 * onBindViewHolder switch on the same strings, so they must stay in step.
 */
public class HomeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_MORE_IMG=1;
    public static final int ITEM_VIEW_TYPE_ONE_IMG=2;
    private static final int ITEM_VIEW_TYPE_VIDEO=3;
    /**
     * The caller's list is held by reference, not copied, so the caller must call a notify method
     * after changing it.
     */
    List<HomeRecommendModelNew.ListBean> mList;
    Context mContext;
    private OnHomeRecommendItemClickListener mOnHomeRecommendItemClickListener;

    /**
     * Starts true, so voice buttons show until setTtsSuccess(false) is called.
     */
    private boolean ttsInitSuccess=true;
    public HomeRecommendAdapter(Context context,List<HomeRecommendModelNew.ListBean> list){
        mContext=context;
        mList=list;
    }

    /**
     * 设置tts是否初始化成功
     * @param ifSuccess
     */
    public void setTtsSuccess(boolean ifSuccess){
        // notifyDataSetChanged rebinds every visible row, and getNewLookData then shows or hides
        // each voice button from the new flag.
        ttsInitSuccess=ifSuccess;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at 1, the three-image type, so any recommend type other than the three cases gets
        // that layout; onBindViewHolder matches no case for it and leaves the row unfilled.
        int itemViewType=1;
        switch (mList.get(position).getRecommeType()){
            case "survey":
                itemViewType=ITEM_VIEW_TYPE_MORE_IMG;
                break;
            case "video":
                itemViewType=ITEM_VIEW_TYPE_VIDEO;
                break;
            case "article":
                itemViewType=ITEM_VIEW_TYPE_ONE_IMG;
                break;
                default:
                    break;
        }

        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        // Stays null only for a view type outside 1 to 3, which getItemViewType does not return.
        RecyclerView.ViewHolder viewHolder=null;
        switch (itemViewType){
            case ITEM_VIEW_TYPE_MORE_IMG:
                // Inflating with a null parent drops the root layout params from the XML, which is
                // why each set*Data method sets MATCH_PARENT width and WRAP_CONTENT height on the
                // root view when binding.
                View moreImgView= LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_more_img,null);
                viewHolder=new MoreImgViewHolder(moreImgView);
                break;
            case ITEM_VIEW_TYPE_ONE_IMG:
                View moreImgView2= LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_one_img,null);
                viewHolder=new OneImgViewHolder(moreImgView2);
                break;
            case ITEM_VIEW_TYPE_VIDEO:
                View videoView= LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_video,null);
                viewHolder=new VideoViewHolder(videoView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Binding goes by the model's recommend type rather than the holder's class; the casts
        // inside the set*Data methods rely on getItemViewType having mapped the same string to the
        // matching holder.
        HomeRecommendModelNew.ListBean model=mList.get(i);
        switch (model.getRecommeType()){
            case "survey":
                setMoreImgData(model, viewHolder);
                break;
            case "video":
                setVideoData(model, viewHolder);
                break;
            case "article":
                setOneImgData(model,viewHolder);
                break;
                default:
                    break;
        }
    }

    /**
     * 设置三张图片的问答数据
     * @param model
     * @param viewHolder
     */
    private void setMoreImgData(final HomeRecommendModelNew.ListBean model,RecyclerView.ViewHolder viewHolder){
        // Each bind creates a new three-span grid layout manager and a new image adapter, so a
        // recycled row never keeps the images of the item it showed before.
        if (model != null) {
            ViewGroup.LayoutParams itemParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            MoreImgViewHolder holder=(MoreImgViewHolder)viewHolder;
            holder.mRootView.setLayoutParams(itemParams);
            holder.mContentTv.setText(model.getTitle());
            GridLayoutManager layoutManager=new GridLayoutManager(mContext,3);
            holder.mImageRv.setLayoutManager(layoutManager);
            // Casts mContext to Activity, so this adapter must be built with an Activity context
            // when survey items are present. The image list comes from parseImgs applied to the
            // item's imgs value.
            HomeMoreImageRvAdapter mAdapter = new HomeMoreImageRvAdapter((Activity) mContext, model.parseImgs(model.getImgs()));
            holder.mImageRv.setAdapter(mAdapter);
            // The answer count view is hidden here, but getNewLookData still attaches its comment
            // click listener.
            holder.mAnswerNumTv.setVisibility(View.GONE);
            //获取浏览数据
            getNewLookData(model,holder.mLookerHeadImgRv,holder.mAnswerNumTv,holder.mReadNumTv,holder.mVoiceBroadcastTv);
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnHomeRecommendItemClickListener!=null){
                        mOnHomeRecommendItemClickListener.onHomeRecommendItemClick(model);
                    }
                }
            });
        }
    }

    /**
     * Article rows: the image click and the row click are handled separately, going to
     * onHomeRecommendItemImageClick and onHomeRecommendItemClick respectively.
     */
    private void setOneImgData(final HomeRecommendModelNew.ListBean model,final RecyclerView.ViewHolder viewHolder){
        if(model!=null){
            ViewGroup.LayoutParams itemParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            OneImgViewHolder holder=(OneImgViewHolder)viewHolder;
            holder.mRootView.setLayoutParams(itemParams);
            holder.mContentTv.setText(model.getTitle());
            // Loads the item's single image into the ImageView whose size was fixed when the
            // holder was created.
            GlideUtil.loadImage(mContext,model.getImg(),holder.mImageIv);
            holder.mImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnHomeRecommendItemClickListener!=null){
                        mOnHomeRecommendItemClickListener.onHomeRecommendItemImageClick(model);
                    }
                }
            });
            holder.mAnswerNumTv.setVisibility(View.GONE);
            //获取浏览数据
            getNewLookData(model,holder.mLookerHeadImgRv,holder.mAnswerNumTv,holder.mReadNumTv,holder.mVoiceBroadcastTv);
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnHomeRecommendItemClickListener!=null){
                        mOnHomeRecommendItemClickListener.onHomeRecommendItemClick(model);
                    }
                }
            });

        }
    }
    /**
     * 设置带有视频的问答 数据
     * @param model
     * @param viewHolder
     */
    private void setVideoData(final HomeRecommendModelNew.ListBean model,RecyclerView.ViewHolder viewHolder){
        // Video rows give the row click to the title text rather than to the root view, so taps on
        // the player reach the player.
        if (model != null) {
            ViewGroup.LayoutParams itemParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            VideoViewHolder holder=(VideoViewHolder)viewHolder;
            holder.mRootView.setLayoutParams(itemParams);
            holder.mContentTv.setText(model.getTitle());
            holder.mContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnHomeRecommendItemClickListener.onHomeRecommendItemClick(model);
                }
            });
            // The cover image is loaded into the player's background view before the URL request
            // completes, so the row has a preview while it waits.
            GlideUtil.loadImage(mContext,model.getImg(),holder.mPlayerView.getBackgroundIv());
            //获取视频Url
            getvideoUrl(model,holder.mPlayerView);
            holder.mAnswerNumTv.setVisibility(View.GONE);
            //获取浏览数据
            getNewLookData(model, holder.mPileView, holder.mAnswerNumTv, holder.mReadNumTv,holder.mVoiceBroadcastTv);
        }
    }

    /**
     * 获取视频Url
     * @param model
     * @param playerView
     */
    private void getvideoUrl(final HomeRecommendModelNew.ListBean model, final XftVideoPlayerNew playerView) {
        // Tags the player with this model before the request; if the holder is rebound while the
        // request is pending, the tag is replaced and the older response is dropped in
        // onHandleSuccess.
        playerView.setTag(R.id.home_recommend_item_video_player, model);
        RetrofitFactory.getInstance().getHomeVideoData(model.getId())
                .compose(RxSchedulers.<HomeVideoModel>compose())
                .subscribe(new BaseObserver<HomeVideoModel>(mContext) {
                    @Override
                    protected void onHandleSuccess(HomeVideoModel homeVideoModel) {
                        // Compares references, not ids. For example, row A asks for item 10's URL,
                        // scrolls away and is rebound to item 22; when item 10's reply arrives the
                        // tag is item 22, so the method returns and item 22's player is left
                        // unchanged.
                        if (playerView.getTag(R.id.home_recommend_item_video_player) != model) {
                            return;
                        }
                        // Only a non-empty URL reaches the player; otherwise the player keeps its
                        // cover image and no custom controls are shown.
                        if (homeVideoModel != null && !TextUtils.isEmpty(homeVideoModel.getUrl())) {
                            playerView.setPlayData("", homeVideoModel.getUrl());
                            playerView.showCustomControler();
                        }
                    }
                });
    }


    /**
     * 获取带有浏览头像的问答数据
     * @param model
     * @param picPileView
     * @param answerNumTv
     * @param readNumTv
     * @param voiceBroadcastLayout
     */
    private void getNewLookData(final HomeRecommendModelNew.ListBean model, final PileAvertView picPileView, final TextView answerNumTv, final TextView readNumTv, TextView voiceBroadcastLayout) {
        //survey类型按article请求浏览数据
        String chooseType=model.getRecommeType().equals("survey")?"article":model.getRecommeType();
        // Same stale-reply guard as the video URL request, with the read count TextView holding
        // the model under the read count view id.
        readNumTv.setTag(R.id.home_recommend_item_read_tv, model);
        // The request uses the related id, not the item id that getvideoUrl uses. Survey rows
        // request with type "article", while "video" and "article" are sent unchanged.
        RetrofitFactory.getInstance().getHomeDataLookerData(chooseType,model.getRelatedId())
                .compose(RxSchedulers.<HomeDataLookerModel>compose())
                .subscribe(new BaseObserver<HomeDataLookerModel>(mContext) {
                    @Override
                    protected void onHandleSuccess(HomeDataLookerModel modelNew) {
                        // Results for a model the row no longer shows are ignored, so a late reply
                        // cannot write another item's read count or avatars into a recycled row.
                        if(modelNew!=null && readNumTv.getTag(R.id.home_recommend_item_read_tv)==model){
                            setCommonBelowLayout(modelNew,picPileView,answerNumTv,readNumTv);
                        }
                    }
                });

        //点击回答
        answerNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHomeRecommendItemClickListener != null) {
                    mOnHomeRecommendItemClickListener.onHomeRecommendItemCommentClick(model);
                }
            }
        });
        //根据tts是否初始化成功来判断是否显示语音播报按钮
        if(ttsInitSuccess){
            voiceBroadcastLayout.setVisibility(View.VISIBLE);
            voiceBroadcastLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnHomeRecommendItemClickListener.onHomeVoiceBroadcastClick(model);
                }
            });
        }else{
            voiceBroadcastLayout.setVisibility(View.GONE);
        }

    }
    /**
     * 浏览量和头像显示
     * @param lookerModel
     * @param picPileView
     * @param answerNumTv
     * @param readNumTv
     */
    private void setCommonBelowLayout(HomeDataLookerModel lookerModel, PileAvertView picPileView, TextView answerNumTv, TextView readNumTv) {
        // When the avatar list is null, the pile view is not touched; the read count is still
        // written.
        if(lookerModel!=null){
            if(lookerModel.getHeadImgs()!=null){
                picPileView.setAvertImages(lookerModel.getHeadImgs());
            }
            // Inserts the read count into the read_num string resource through String.format, so
            // that resource's format specifier must match the type getReadNum returns.
            readNumTv.setText(String.format(mContext.getResources().getString(R.string.read_num),lookerModel.getReadNum()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the other methods are not called with positions into it.
        return mList!=null?mList.size():0;
    }

    /**
     * 三张图片的问答ViewHolder
     */
    class MoreImgViewHolder extends RecyclerView.ViewHolder{
        /**
         * Views of the three-image row; the avatar pile, answer, read count and voice button ids
         * are the same across all three layouts.
         */
        LinearLayout mRootView;
        TextView mContentTv;
        RecyclerView mImageRv;
        PileAvertView mLookerHeadImgRv;
        TextView mAnswerNumTv;
        TextView mReadNumTv;
        TextView mVoiceBroadcastTv;
        public MoreImgViewHolder(View itemView) {
            super(itemView);
            mRootView=(LinearLayout)itemView.findViewById(R.id.home_recommend_item_more_img_rootView);
            mContentTv=(TextView)itemView.findViewById(R.id.home_recommend_item_more_img_content_tv);
            mImageRv=(RecyclerView)itemView.findViewById(R.id.home_recommend_item_more_img_rv);
            mLookerHeadImgRv=(PileAvertView)itemView.findViewById(R.id.home_recommend_item_last_looker_pv);
            mAnswerNumTv=(TextView)itemView.findViewById(R.id.home_recommend_item_answer_tv);
            mReadNumTv=(TextView)itemView.findViewById(R.id.home_recommend_item_read_tv);
            mVoiceBroadcastTv=(TextView)itemView.findViewById(R.id.voice_broadcast_tv);

            // Shown here as a default; getNewLookData sets the visibility that applies on each
            // bind.
            mVoiceBroadcastTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for the single-image article row.
     */
    class OneImgViewHolder extends RecyclerView.ViewHolder{
        LinearLayout mRootView;
        TextView mContentTv;
        ImageView mImageIv;
        PileAvertView mLookerHeadImgRv;
        TextView mAnswerNumTv;
        TextView mReadNumTv;
        TextView mVoiceBroadcastTv;
        public OneImgViewHolder(View itemView) {
            super(itemView);
            mRootView=(LinearLayout)itemView.findViewById(R.id.home_recommend_item_one_img_root_view);
            mContentTv=(TextView)itemView.findViewById(R.id.home_recommend_item_one_img_content_tv);
            mImageIv=(ImageView) itemView.findViewById(R.id.home_recommend_item_one_img_iv);
            mLookerHeadImgRv=(PileAvertView)itemView.findViewById(R.id.home_recommend_item_last_looker_pv);
            mAnswerNumTv=(TextView)itemView.findViewById(R.id.home_recommend_item_answer_tv);
            mReadNumTv=(TextView)itemView.findViewById(R.id.home_recommend_item_read_tv);
            mVoiceBroadcastTv=(TextView)itemView.findViewById(R.id.voice_broadcast_tv);

            mVoiceBroadcastTv.setVisibility(View.VISIBLE);

            // The util returns width at index 0 and height at index 1. The size is applied once
            // here because a holder keeps its views across rebinds, so the binding code does not
            // repeat it.
            int[] imageSize=HomeRecommendImageSizeUtil.getImageSize();
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(imageSize[0],imageSize[1]);
            mImageIv.setLayoutParams(params);

        }
    }

    /**
     * 带有视频的问答ViewHolder
     */
    class VideoViewHolder extends RecyclerView.ViewHolder{
        /**
         * Holder for the video row; the player view's id also serves as the tag key for its
         * pending URL request.
         */
        LinearLayout mRootView;
        TextView mContentTv;
        XftVideoPlayerNew mPlayerView;
        PileAvertView mPileView;
        TextView mAnswerNumTv;
        TextView mReadNumTv;
        TextView mVoiceBroadcastTv;
        public VideoViewHolder(View itemView) {
            super(itemView);
            mRootView=(LinearLayout)itemView.findViewById(R.id.home_recommend_item_video_rootView);
            mContentTv=(TextView)itemView.findViewById(R.id.home_recommend_item_video_content_tv);
            mPlayerView=(XftVideoPlayerNew)itemView.findViewById(R.id.home_recommend_item_video_player);
            mPileView=(PileAvertView)itemView.findViewById(R.id.home_recommend_item_last_looker_pv);
            mAnswerNumTv=(TextView)itemView.findViewById(R.id.home_recommend_item_answer_tv);
            mReadNumTv=(TextView)itemView.findViewById(R.id.home_recommend_item_read_tv);
            mVoiceBroadcastTv=(TextView)itemView.findViewById(R.id.voice_broadcast_tv);
            mVoiceBroadcastTv.setVisibility(View.VISIBLE);

            // Like the article image, the player size comes from the util as width then height and
            // is set once when the holder is created.
            int[] videoSize=HomeRecommendImageSizeUtil.getVideoSize();
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(videoSize[0],videoSize[1]);
            mPlayerView.setLayoutParams(params);
        }
    }

    /**
     * Callbacks for the row, comment, image and voice broadcast clicks. Each one receives the
     * bound item, and the listener may stay null, as the checked call sites allow.
     */
    public interface OnHomeRecommendItemClickListener {
        /**
         * 普通点击
         * @param model
         */
        void onHomeRecommendItemClick(HomeRecommendModelNew.ListBean model);

        /**
         * 评论点击
         * @param model
         */
        void onHomeRecommendItemCommentClick(HomeRecommendModelNew.ListBean model);

        /**
         * 图片点击
         * @param model
         */
        void onHomeRecommendItemImageClick(HomeRecommendModelNew.ListBean model);
        /**
         * 语音播报点击
         * @param model
         */
        void onHomeVoiceBroadcastClick(HomeRecommendModelNew.ListBean model);
    }

    public void setOnHomeRecommendItemClickListener(OnHomeRecommendItemClickListener onHomeRecommendItemClickListener) {
        // Can be set at any time, since each click listener reads this field when the click
        // happens rather than when the row is bound.
        mOnHomeRecommendItemClickListener = onHomeRecommendItemClickListener;

    }

}
