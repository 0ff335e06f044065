/*
 * Shows a video's description page: title, like state, play count, recent viewers' head images, an
 * expandable description and a horizontal picker of series entries. The video and the play-history
 * entry come from the fragment arguments. The current entry is kept in step with other EventBus
 * subscribers, and switching it starts playback in the host activity. Play-state events start and
 * stop a timer from the base class, which writes the watched time into a label through a handler;
 * the ended state moves on to the next entry. Watch data is submitted with the current entry's
 * sort number.
 */
package io.dcloud.H52B115D0.player.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.VideoPlayTimeBaseFragment;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.HomeworkPlayerDetailActivity;
import io.dcloud.H52B115D0.player.adapter.VideoSeriesRvAdapter;
import io.dcloud.H52B115D0.player.model.PlayTimeModel;
import io.dcloud.H52B115D0.player.model.VideoModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.views.ExpandableTextView;
import io.dcloud.H52B115D0.views.PileAvertView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailDescFragment extends VideoPlayTimeBaseFragment implements VideoSeriesRvAdapter.OnItemClickListener {

    @BindView(R.id.video_detail_desc_tv)
    ExpandableTextView videoDetailDescTv;
    @BindView(R.id.video_detail_desc_series_rv)
    RecyclerView videoDetailDescSeriesRv;
    @BindView(R.id.video_detail_desc_series_tv)
    TextView videoDetailDescSeriesTv;
    @BindView(R.id.video_detail_look_time_tv)
    TextView videoDetailLookTimeTv;
    @BindView(R.id.video_detail_desc_name_tv)
    TextView videoDetailDescNameTv;
    @BindView(R.id.video_detail_play_count_tv)
    TextView videoDetailPlayCountTv;
    @BindView(R.id.video_detail_like_tv)
    TextView videoDetailLikeTv;
    @BindView(R.id.video_detail_looked_img_rv)
    PileAvertView videoDetailLookedImgRv;


    VideoModel mVideoModel;

    /**
     * Receives messages from the timer started with startTimer and formats msg.obj into the
     * look-time string. Nothing is drawn while the bound label is null.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (videoDetailLookTimeTv != null) {
                videoDetailLookTimeTv.setText(String.format(getResources().getString(R.string.video_detail_look_time), msg.obj));

            }
        }
    };
    /**
     * Set from the video's zan value when the page is built; inside this fragment it only ever
     * changes from false to true.
     */
    boolean isLike;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mVideoModel = (VideoModel) getArguments().getSerializable(Constant.VIDEO_MODEL);
        // This may be null; initSeriesRv then falls back to the first series entry.
        mCurrentSeries = (VideoModel.VideoSeriesBean) getArguments().getSerializable(Constant.PLAY_HISTORY_VIDEO_MODEL);

        // Without a video model no view is filled and the picker is never built, so mCurrentSeries
        // keeps the value read from the arguments.
        if (mVideoModel != null) {

            initview();
            initSelfListener();

        }


    }

    private void initview() {

        videoDetailDescNameTv.getPaint().setFakeBoldText(true);
        if (mVideoModel.getVideo() != null) {
            videoDetailDescNameTv.setText(mVideoModel.getVideo().getTitle());
            // The like flag is true only when the zan value is exactly the string "1".
            isLike = mVideoModel.getVideo().getIsZan().equals("1");
            setLikeState();
            // A play count of 0 or less leaves the label's layout text unchanged.
            if (mVideoModel.getVideo().getClicknum() > 0) {
                videoDetailPlayCountTv.setText(String.format(getResources().getString(R.string.play_count), mVideoModel.getVideo().getClicknum()));

            }
            if (mVideoModel.getLastMemberHeadImg() != null && mVideoModel.getLastMemberHeadImg().size() > 0) {
                videoDetailLookedImgRv.setAvertImages(mVideoModel.getLastMemberHeadImg());

            }
            // The description text is given the screen width minus 20 dp, converted to pixels.
            int width = getActivity().getWindowManager().getDefaultDisplay().getWidth() - ScreenUtil.dp2px(getContext(), 20);
            videoDetailDescTv.initWidth(width);
            videoDetailDescTv.setHasAnimation(false);
            videoDetailDescTv.setCloseInNewLine(true);
            videoDetailDescTv.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
            videoDetailDescTv.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
            videoDetailDescTv.setOriginalText(mVideoModel.getVideo().getDes(), false);
            // The series count and picker appear only when there is at least one entry, which also
            // keeps get(0) in initSeriesRv from running on an empty list.
            if (mVideoModel.getVideoSeries() != null && mVideoModel.getVideoSeries().size() > 0) {
                videoDetailDescSeriesTv.setText(String.format(getResources().getString(R.string.xuanji_total), mVideoModel.getVideoSeries().size()));

                initSeriesRv();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the watch timer while the fragment is paused.
        stopTimer();
    }

    private void initSeriesRv() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        videoDetailDescSeriesRv.setLayoutManager(layoutManager);
        // The history entry is matched by id and replaced with the list's own object, because the
        // adapter reads the checked flag from list objects and onSeriesItemClick compares by
        // reference. If no id matches, the history object stays current and no list item is
        // highlighted.
        if (mCurrentSeries != null) {
            for (VideoModel.VideoSeriesBean seriesBean : mVideoModel.getVideoSeries()) {
                if (seriesBean.getId().equals(mCurrentSeries.getId())) {
                    mCurrentSeries = seriesBean;
                    break;
                }
            }
        } else {
            mCurrentSeries = mVideoModel.getVideoSeries().get(0);

        }
        mCurrentSeries.setChecked(true);
        rvAdapter = new VideoSeriesRvAdapter(getContext(), mVideoModel.getVideoSeries());
        rvAdapter.setOnItemClickListener(this);
        videoDetailDescSeriesRv.setAdapter(rvAdapter);

    }

    VideoModel.VideoSeriesBean mCurrentSeries;

    VideoSeriesRvAdapter rvAdapter;

    /**
     * Ignores taps made before the picker exists and taps on the object already current. Otherwise
     * it moves the selection, asks the host activity to play the new entry and posts that entry on
     * EventBus.
     */
    @Override
    public void onSeriesItemClick(VideoModel.VideoSeriesBean seriesBean) {
        if (mCurrentSeries == null || mCurrentSeries == seriesBean) {
            return;
        }
        resetAdapter(seriesBean);
        chooseSeriesToPlay(mCurrentSeries);
        EventBus.getDefault().post(mCurrentSeries);


    }

    private void chooseSeriesToPlay(VideoModel.VideoSeriesBean mCurrentSeries) {

        ((HomeworkPlayerDetailActivity)getActivity()).playChooseSeries(mCurrentSeries);
    }

    /**
     * The old entry is unchecked before the new one is taken, so only the new entry stays checked;
     * the whole list is then redrawn.
     */
    private void resetAdapter(VideoModel.VideoSeriesBean seriesBean) {
        mCurrentSeries.setChecked(false);
        mCurrentSeries = seriesBean;
        mCurrentSeries.setChecked(true);
        rvAdapter.notifyDataSetChanged();

    }

    /**
     * Follows series changes posted on EventBus; an entry with the current id changes nothing, so
     * a post of the entry already selected causes no redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoModel.VideoSeriesBean mcurrentSeries) {

        if (!mCurrentSeries.getId().equals(mcurrentSeries.getId())) {
            resetAdapter(mcurrentSeries);

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayTimeModel playTimeModel) {


        // State 1 starts the timer, 2 stops it, and 4 stops it and plays on; any other state is
        // ignored.
        switch (playTimeModel.getPlayState()) {
            case 1:
                startTimer(timeHandler);
                break;
            case 2:

                stopTimer();
                break;
            case 4:
                ELog.d("end");
                stopTimer();
                autoPlayNext();
                break;
        }

    }

    // Moves on to the series entry after the current one, if there is one
    private void autoPlayNext() {
        // Stays -1 when the current entry's id is not in the list, so nothing plays next.
        int index = -1;

        for (int i = 0; i < mVideoModel.getVideoSeries().size(); i++) {
            if (mVideoModel.getVideoSeries().get(i).getId().equals(mCurrentSeries.getId())) {
                index = i + 1;
                break;
            }
        }
        // After the last entry the index equals the size: with 5 entries and the current one at i
        // = 4, index is 5, the bound check fails and nothing more plays.
        if (index >= 0 && index < mVideoModel.getVideoSeries().size()) {
            resetAdapter(mVideoModel.getVideoSeries().get(index));
            chooseSeriesToPlay(mCurrentSeries);
            EventBus.getDefault().post(mCurrentSeries);


        }
    }

    @OnClick(R.id.video_detail_like_tv)
    public void onViewClicked() {

        // Liking is one-way: once liked, further taps are ignored, so the request is sent only
        // from the unliked state.
        if (isLike) {
            return;
        }

        isLike = !isLike;
        setLikeState();
        putLikeStateToNet();
    }

    private void setLikeState() {
        Drawable drawable;
        if (isLike) {
            drawable = getResources().getDrawable(R.mipmap.video_like_full);
            videoDetailLikeTv.setText(getResources().getString(R.string.video_liked));
            videoDetailLikeTv.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
        } else {
            drawable = getResources().getDrawable(R.mipmap.video_like_empty);
            videoDetailLikeTv.setText(getResources().getString(R.string.video_like));
            videoDetailLikeTv.setTextColor(getResources().getColor(R.color.assing_homework_content_color));
        }
        // Compound drawables need explicit bounds; the drawable's minimum size is used, and it is
        // placed above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        videoDetailLikeTv.setCompoundDrawables(null, drawable, null, null);
    }

    private void putLikeStateToNet() {

        // Sends the video id and the host activity's member id; the success, error and completion
        // handlers add nothing beyond BaseObserver's own handling.
        RetrofitFactory.getInstance().putLikeState(mVideoModel.getVideo().getId(), ((HomeworkPlayerDetailActivity)getActivity()).getMemberId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object description) {

                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }
                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.video_detail_desc;
    }

    private void initSelfListener() {

    }

    /**
     * Sends nothing unless mCurrentSeries is set, since its sort number is submitted. It is set
     * from the play history or the first series entry when the picker is built.
     */
    @Override
    public void submitLookState() {
        if (mCurrentSeries == null) {
            return;
        }
        // Sends the checked video id, mLookedTime divided by 1000, the current entry's sort number
        // and the total play time, all as strings.
        RetrofitFactory.getInstance().submitLookState(mVideoModel.getCheckVideoId(),
                mLookedTime / 1000 + "", mCurrentSeries.getSortNo() + "", getTotalPlayTime() + "")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object description) {

                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }
}
