/*
 * Searches home content by keyword and lists the results with pull-to-refresh and load-more
 * paging. The search button and pull-to-refresh both restart at page 1, while load-more raises
 * mPageNo before requesting. getData rejects empty input, hides the keyboard and sends the text
 * with the current page. Page 1 results replace mList, later pages are appended, and initRv either
 * creates the adapter or redraws it. When a request is rejected or fails, mPageNo steps back so
 * the next load-more asks for the same page again. Tapping a result with a URL opens it in
 * CommonH5Activity.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.home.adapter.SearchRvAdapter;
import io.dcloud.H52B115D0.ui.home.model.HomeSearchModel;
import io.dcloud.H52B115D0.util.ToasUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索
 */
public class HomeSearchActivity extends BaseActivity implements SearchRvAdapter.OnHomeRecommendItemClickListener {
    ImageView searchBackIv;
    EditText searchEt;
    TextView homeSearchToSearchTv;
    RecyclerView searchDataRv;
    DaisyRefreshLayout mRefreshLayout;
    /**
     * 1-based page sent with each request; its value also tells stopRefresh which indicator to
     * end.
     */
    int mPageNo = 1;
    SearchRvAdapter mDataAdapter;
    InputMethodManager manager;
    List<HomeSearchModel.ListBean> mList = new ArrayList<>();
    HomeSearchModel mSearchModel;

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    public void initListener() {
        /**
         * 设置刷新时动作，触发刷新时执行方法
         */
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            /**
             * 刷新时执行的操作
             */
            @Override
            public void onRefresh() {
                reLoadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            /**
             * 加载更多
             */
            @Override
            public void onLoadMore() {
                // The page is raised before the request; getData lowers it again if the input is
                // empty or the request fails.
                mPageNo++;
                getData(false);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_search_to_search_tv:
                // 新的搜索从第一页开始
                mPageNo = 1;
                // true shows the loading dialog; the refresh gestures pass false because their own
                // indicators show progress.
                getData(true);
                break;
            case R.id.search_back_iv:
                finish();
                break;
        }
    }

    /**
     * 从第一页重新加载数据
     */
    private void reLoadData() {
        mPageNo = 1;
        getData(false);

    }

    private void getData(boolean isShowProgress) {
        String searchValueStr = searchEt.getText().toString();
        // Empty text shows the hint as a toast and sends nothing.
        if (TextUtils.isEmpty(searchValueStr)) {
            ToasUtil.showLong(getResources().getString(R.string.home_top_search_hint));
            // stopRefresh runs before the step back, so it still ends the load-more indicator of
            // the page that was tried.
            stopRefresh();
            if (mPageNo > 1) {
                mPageNo--;
            }
            return;
        }
        // The input method service is looked up once and kept.
        if (manager == null) {
            manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (manager != null) {
            manager.hideSoftInputFromWindow(searchEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        /**
         * 显示加载弹窗
         */
        if (isShowProgress) {
            showLoadding();
        }
        RetrofitFactory.getInstance().getSearchData(searchValueStr,mPageNo).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomeSearchModel>(this) {
                    @Override
                    protected void onHandleSuccess(HomeSearchModel searchModel) {
                        if (searchModel != null) {
                            mSearchModel = searchModel;
                            // Page 1 replaces old results and later pages are appended; example:
                            // page 1 with 10 items, then page 2 with 10, gives 20 rows.
                            if (mPageNo == 1) {
                                mList.clear();
                            }
                            // A null or empty page adds nothing, but the list is still redrawn.
                            if (mSearchModel.getList() != null && mSearchModel.getList().size() > 0) {
                                mList.addAll(mSearchModel.getList());
                            }
                            initRv();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // The failed page: stop its indicator, then step back to it.
                        stopRefresh();
                        if (mPageNo > 1) {
                            mPageNo--;
                        }
                    }

                    /**
                     * 加载完成后隐藏加载弹窗并停止刷新
                     */
                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        stopRefresh();
                    }
                });
    }

    /**
     * 取消刷新和加载更多的UI
     */
    private void stopRefresh() {
        // The page number picks the indicator to end: pull-to-refresh on page 1, load-more after
        // it.
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
        hideLoadding();
    }

    /**
     * 加载RecyclerView
     */
    private void initRv() {
        // The first successful response creates the adapter on mList, the layout manager and the
        // click listener; later ones only redraw.
        if (mDataAdapter == null) {
            mDataAdapter = new SearchRvAdapter(this, mList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            searchDataRv.setLayoutManager(linearLayoutManager);
            searchDataRv.setAdapter(mDataAdapter);
            mDataAdapter.setOnHomeRecommendItemClickListener(this);
        } else {
            mDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHomeRecommendItemClick(HomeSearchModel.ListBean recomListBean) {
        // Results without a URL are ignored.
        if (recomListBean != null && !TextUtils.isEmpty(recomListBean.getUrl())) {
            Intent recomIntent = new Intent(this, CommonH5Activity.class);
            // The URL is passed under the jumpUrl extra key.
            recomIntent.putExtra("jumpUrl", recomListBean.getUrl());
            startActivity(recomIntent);
        }
    }
}
