/*
 * Lists, page by page, who has watched a video, with pull-to-refresh and load-more.
 * onActivityCreated reads the VideoModel from the arguments, requests page one and wires the two
 * listeners. Each request goes through loadData, whose observer appends results to
 * historyModelList, builds or refreshes the adapter through initHistoryRv, and stops the matching
 * indicator through stopRefresh. pageNo is the state that every callback shares: 1 means a
 * refresh, and a larger value means a load-more.
 */
package io.dcloud.H52B115D0.player.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.adapter.VideoHistoryRvAdapter;
import io.dcloud.H52B115D0.player.model.VideoLookBaseModel;
import io.dcloud.H52B115D0.player.model.VideoLookHistoryModel;
import io.dcloud.H52B115D0.player.model.VideoModel;
import io.dcloud.H52B115D0.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailSelectFragment extends VideoDetailBaseFragment {

    DaisyRefreshLayout mRefreshLayout;
    RecyclerView videoDetailLookHistoryRv;
    VideoModel mVideoModel;
    VideoModel.VideoSeriesBean mCurrentSeries;
    /**
     * Page of the latest request. A value of 1 means the list is being rebuilt, and larger values
     * mean rows are appended.
     */
    int pageNo = 1;
    /**
     * Cleared and appended in place. The adapter receives this same list object when it is first
     * created.
     */
    List<VideoLookHistoryModel> historyModelList = new ArrayList<>();
    VideoHistoryRvAdapter rvAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout attributes on the layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.video_detail_series, null);
        mRefreshLayout = (DaisyRefreshLayout) view.findViewById(R.id.video_look_history_refresh_layout);
        videoDetailLookHistoryRv = (RecyclerView) view.findViewById(R.id.video_detail_series);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mVideoModel = (VideoModel) getArguments().getSerializable(Constant.VIDEO_MODEL);
        mCurrentSeries = (VideoModel.VideoSeriesBean) getArguments().getSerializable(Constant.PLAY_HISTORY_VIDEO_MODEL);
        // loadData reads mVideoModel.getVideo().getId(), so the arguments must carry a model with
        // a video or this call throws.
        loadData();
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page one, so the success handler clears the list before it
                // adds rows.
                pageNo = 1;
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances before the request; it steps back if that page fails,
                // but not if it comes back empty.
                pageNo++;
                loadData();
            }
        });
    }

    private void loadData() {
        RetrofitFactory.getInstance()
                .getVideoDetailLookedHistory(pageNo, mVideoModel.getVideo().getId())
                .compose(RxSchedulers.<VideoLookBaseModel>compose())
                .subscribe(new BaseObserver<VideoLookBaseModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(VideoLookBaseModel videoLookBaseModel) {
                        // A missing or empty result leaves the list untouched, so a refresh that
                        // finds nothing keeps showing the old rows.
                        if (videoLookBaseModel != null && videoLookBaseModel.getPage() != null && videoLookBaseModel.getPage().getResult() != null && videoLookBaseModel.getPage().getResult().size() > 0) {
                            // Example: with pages 1 and 2 shown, a pull-to-refresh sets pageNo to
                            // 1, and the list is cleared and refilled with page one only.
                            if (pageNo == 1) {
                                historyModelList.clear();
                            }
                            historyModelList.addAll(videoLookBaseModel.getPage().getResult());
                            initHistoryRv();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // Only load-more failures are undone. A failed refresh keeps the old list
                        // and pageNo stays at 1.
                        if (pageNo > 1) {
                            mRefreshLayout.setLoadMore(false);
                            pageNo--;
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // stopRefresh chooses the indicator from pageNo, so pageNo must still hold
                        // the value of this request when this runs.
                        stopRefresh();
                    }
                });
    }

    private void stopRefresh() {
        if (pageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
    }

    private void initHistoryRv() {
        // The adapter and layout manager are built on the first non-empty result. Later results
        // only notify the adapter that the shared list changed.
        if (rvAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            videoDetailLookHistoryRv.setLayoutManager(layoutManager);
            rvAdapter = new VideoHistoryRvAdapter(getContext(), historyModelList);
            videoDetailLookHistoryRv.setAdapter(rvAdapter);
        } else {
            rvAdapter.notifyDataSetChanged();
        }
    }
}
