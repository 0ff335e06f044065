/*
 * Fills a recommendation feed list with locally built sample models and drives a pull-to-refresh
 * layout over it. initView looks up the refresh layout and RecyclerView, initData builds the first
 * page, and initListener wires pull-down and load-more. Both gestures go through getData, which
 * calls initTestData, so every page is the same eight sample entries. mPageNo decides whether the
 * list is cleared first and which spinner stopRefresh ends.
 */
package io.dcloud.H52B115D0.ui.home.fragment;

import android.support.v7.widget.RecyclerView;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.ui.home.adapter.HomeRecommendAdapter;
import io.dcloud.H52B115D0.ui.home.model.HomeRecommendModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 推荐 Fragment
 */

public class HomeRecommendFragment extends BaseFragment {

    /**
     * Feed entries shared by every page load; page 1 replaces its contents and later pages append
     * to it.
     */
    List<HomeRecommendModel> mList = new ArrayList<>();
    DaisyRefreshLayout mRefreshLayout;
    RecyclerView mDataRv;
    HomeRecommendAdapter mDataAdapter;

    /**
     * 1-based page counter: reset to 1 by pull-down, raised by 1 on each load-more, and read by
     * initTestData and stopRefresh.
     */
    int mPageNo = 1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_home_tab_recommend;
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        mDataRv = mContentView.findViewById(R.id.home_recommend_rv);
    }

    @Override
    public void initData() {
        super.initData();
        // Runs while mPageNo is still 1, so the list is cleared and receives the first eight
        // entries.
        initTestData();
        initRv();
    }

    @Override
    public void initListener() {
        super.initListener();

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reLoadData();
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before loading, so the second page sees mPageNo == 2 and appends
                // instead of clearing.
                mPageNo++;
                getData();
            }
        });
    }

    /**
     * 重新加载数据
     */
    private void reLoadData(){
        // Resetting to 1 makes initTestData clear the list and makes stopRefresh end the pull-down
        // spinner rather than the load-more one.
        mPageNo = 1;
        getData();
    }

    private void getData(){
        initTestData();
    }

    private void stopRefresh(){
        // Page 1 comes from a pull-down and later pages from load-more, so the matching indicator
        // is ended; e.g. after two load-mores mPageNo is 3 and setLoadMore(false) runs.
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        }else{
            mRefreshLayout.setLoadMore(false);
        }
    }

    private void initTestData(){
        // Clearing only on page 1 lets load-more accumulate: page 1 leaves 8 entries, page 3
        // leaves 24.
        if (mPageNo == 1){
            mList.clear();
        }
        List<String> testUrl = new ArrayList<>();
        testUrl.add("https://img.example/raw/master/beimoting.jpg");
        testUrl.add("https://img.example/raw/master/buliangren.jpg");
        testUrl.add("https://img.example/raw/master/chaoshenxueyuan.jpg");
        testUrl.add("https://img.example/raw/master/dilingqu.jpg");
        testUrl.add("https://img.example/raw/master/doupocangqiong.jpg");

        // Type 0 carries text plus three image URLs, type 1 a video URL, and type 2 a single image
        // URL; all three share the same lookers list and counts.
        HomeRecommendModel textModel = new HomeRecommendModel();
        textModel.setType(0);
        // Without a context the content stays unset, but the model is still added.
        if (getContext() != null) {
            textModel.setContent(getContext().getResources().getString(R.string.test_str));
        }
        List<String> imgUrls = new ArrayList<>();
        imgUrls.add("https://img.example/raw/master/beimoting.jpg");
        imgUrls.add("https://img.example/raw/master/buliangren.jpg");
        imgUrls.add("https://img.example/raw/master/chaoshenxueyuan.jpg");
        textModel.setImgUrls(imgUrls);

        textModel.setNewLookers(testUrl);
        textModel.setAnswerNum(1234);
        textModel.setReadNum(321);
        mList.add(textModel);

        HomeRecommendModel videoModel = new HomeRecommendModel();
        videoModel.setType(1);
        if (getContext() != null) {
            videoModel.setContent(getContext().getResources().getString(R.string.test_str));
        }
        videoModel.setVideoUrl("http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4");
        videoModel.setNewLookers(testUrl);
        videoModel.setAnswerNum(1234);
        videoModel.setReadNum(321);
        mList.add(videoModel);

        HomeRecommendModel imgModel = new HomeRecommendModel();
        imgModel.setType(2);
        if (getContext() != null) {
            imgModel.setContent(getContext().getResources().getString(R.string.test_str));
        }
        imgModel.setImgUrl("https://img.example/raw/master/buliangren.jpg");
        imgModel.setNewLookers(testUrl);
        imgModel.setAnswerNum(1234);
        imgModel.setReadNum(321);
        // The same imgModel instance is added three times, and textModel and videoModel twice, so
        // changing one entry changes all its copies in the list.
        mList.add(imgModel);
        mList.add(imgModel);
        mList.add(imgModel);
        mList.add(textModel);
        mList.add(videoModel);

        // Ends the spinner only after the list is filled.
        stopRefresh();

    }


    private void initRv(){
    }

}
