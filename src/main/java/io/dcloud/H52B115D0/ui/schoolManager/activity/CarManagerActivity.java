/*
 * Shows a school's license plate records with total and remaining plate counts, and switches
 * between a paged full list and a paged keyword search. initData reads the school id from the
 * intent, then requests the counts and the first page of the full list. Results build up in
 * mBaseList or mSearchList, and initRv shows whichever list applies, or the empty text. Pull to
 * refresh and load more reset or advance mPageNo or mSearchPageNo according to isSearch. The
 * request callbacks move the page back on failure and stop the refresh or load-more indicator.
 * Clearing the search returns to mBaseList without a new request.
 */
package io.dcloud.H52B115D0.ui.schoolManager.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.CarManagerListAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.model.CarManagerListModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.LicensePlateTrafficRecord;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolInformationBase;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌管理
 */
public class CarManagerActivity extends BaseActivity {

    TextView totalPlateTv;

    TextView remainPlateTv;

    EditText searchEt;

    TextView searchTv;

    TextView searchEmptyTv;

    RecyclerView dataRv;

    DaisyRefreshLayout mRefreshLayout;

    /**
     * Pages of the full list built up in order; page 1 replaces the contents and later pages
     * append.
     */
    private List<LicensePlateTrafficRecord> mBaseList;
    /**
     * Pages of the current search, reset on page 1 in the same way.
     */
    private List<LicensePlateTrafficRecord> mSearchList;

    CarManagerListAdapter mAdapter;
    String mSchoolId;
    /**
     * Last submitted keyword. A tap with the same text is ignored, so it starts empty and is
     * emptied again when the search is cleared.
     */
    String mSearchContent = "";

    /**
     * One 1-based page counter per mode, so entering and leaving search does not disturb the full
     * list's position.
     */
    private int mPageNo = 1, mSearchPageNo = 1;

    /**
     * Chooses which counter and list refresh, load more and stopRefresh act on.
     */
    private boolean isSearch = false;

    ImageView searchDeleteIv;
    TitleBar mTitleBar;

    @Override
    public void initView() {
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.car_manager_title);
        totalPlateTv = (TextView) findViewById(R.id.total_plate_count_tv);
        remainPlateTv = (TextView) findViewById(R.id.remain_plate_count_tv);
        searchEt = (EditText) findViewById(R.id.car_manager_search_et);
        searchTv = (TextView) findViewById(R.id.car_manager_search_tv);
        searchEmptyTv = (TextView) findViewById(R.id.search_data_empty_tv);
        dataRv = (RecyclerView) findViewById(R.id.car_manager_list_rv);
        mRefreshLayout = (DaisyRefreshLayout) findViewById(R.id.refresh_layout);
        searchDeleteIv = (ImageView) findViewById(R.id.car_manager_search_delete_iv);
    }

    @Override
    public void initData() {
        mSchoolId = getIntent().getStringExtra(Constant.SCHOOL_ID);
        mBaseList = new ArrayList<>();
        mSearchList = new ArrayList<>();
        showLoadding();
        // Both requests go out together; loadData's completion, through stopRefresh, hides the
        // loading view shown above.
        loadPlateData();
        loadData();
    }

    /**
     * 加载车牌数量
     */
    private void loadPlateData() {
        RetrofitFactory.getInstance()
                .getSchoolParkingData(mSchoolId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SchoolInformationBase>(this) {
                    @Override
                    protected void onHandleSuccess(SchoolInformationBase schoolInformationBase) {
                        if (schoolInformationBase != null) {
                            if (schoolInformationBase.getSchoolInformation() != null) {
                                // The counts come from information3 and information4 of the school
                                // information; a null body or null school information leaves both
                                // views unchanged.
                                totalPlateTv.setText("" + schoolInformationBase.getSchoolInformation().getInformation3());
                                remainPlateTv.setText("" + schoolInformationBase.getSchoolInformation().getInformation4());
                            }
                        }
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

    private void loadData() {
        RetrofitFactory.getInstance()
                .getCarManagerList(mPageNo, mSchoolId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CarManagerListModel>(this) {
                    @Override
                    protected void onHandleSuccess(CarManagerListModel carManagerListModel) {
                        if (carManagerListModel != null) {
                            // Page 1 means a first load or a refresh, so old rows are dropped. For
                            // example, after pages 1 and 2 were loaded, a refresh sets mPageNo to
                            // 1 and this clear removes the page 2 rows.
                            if (mPageNo == 1) {
                                mBaseList.clear();
                            }
                            if (carManagerListModel.getList() != null) {
                                if (carManagerListModel.getList().size() > 0) {
                                    mBaseList.addAll(carManagerListModel.getList());
                                }
                            }
                        }
                        // Runs even for a null body, so the current mBaseList is shown again.
                        initRv(mBaseList);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // A failed load-more moves the counter back so the next attempt asks for
                        // the same page. For example, load more from page 2 sets mPageNo to 3, and
                        // a failure returns it to 2.
                        if (mPageNo > 1) {
                            mPageNo--;
                            mRefreshLayout.setLoadMore(false);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        stopRefresh();
                    }
                });
    }

    /**
     * 停止加载
     */
    private void stopRefresh() {
        hideLoadding();
        // Which indicator to stop depends on the active mode's page when the request completes:
        // page 1 came from a refresh, higher pages from load more.
        int pageNo = isSearch ? mSearchPageNo : mPageNo;
        if (pageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
    }

    /**
     * 状态变化
     */
    private void onDataStateChange() {
        // Hides both the list and the empty text while a new search loads, until initRv decides
        // which to show.
        dataRv.setVisibility(View.GONE);
        searchEmptyTv.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchContent = searchEt.getText().toString();
                if (TextUtils.isEmpty(searchContent)) {
                    ToasUtil.showLong(getResources().getString(R.string.input_search_content));
                    return;
                }
                // Repeating the current search does nothing; a new keyword restarts search paging
                // at page 1.
                if (TextUtils.equals(searchContent, mSearchContent)) {
                    return;
                }
                mSearchContent = searchContent;
                isSearch = true;
                mSearchPageNo = 1;
                onDataStateChange();
                showLoadding();
                getSearchData(mSearchContent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isSearch) {
                    mSearchPageNo = 1;
                    getSearchData(mSearchContent);
                    // In search mode a refresh also reloads the plate counts; the full-list
                    // refresh does not.
                    loadPlateData();
                } else {
                    mPageNo = 1;
                    loadData();
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isSearch) {
                    // The counter moves before the request is sent, and the request's error
                    // handler moves it back.
                    mSearchPageNo++;
                    getSearchData(mSearchContent);
                } else {
                    mPageNo++;
                    loadData();
                }
            }
        });

        searchDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEt.setText("");
                isSearch = false;
                mSearchContent = "";
                searchDeleteIv.setVisibility(View.INVISIBLE);
                // Shows the cached full list at once. mSearchList and mSearchPageNo keep their
                // values until the next search sets page 1, and emptying mSearchContent lets the
                // same keyword be searched again.
                initRv(mBaseList);
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the clear icon; only the clear click hides it again.
                if (!TextUtils.isEmpty(searchEt.getText().toString())) {
                    searchDeleteIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 查询数据
     */
    private void getSearchData(String searchContent) {
        // Captures the page this request asked for, because mSearchPageNo can change before the
        // response arrives.
        final int pageNo = mSearchPageNo;
        RetrofitFactory.getInstance()
                .getSearchCarManagerList(mSearchPageNo, mSchoolId, searchContent)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CarManagerListModel>(this) {
                    @Override
                    protected void onHandleSuccess(CarManagerListModel carManagerListModel) {
                        if (carManagerListModel != null) {
                            // Uses the current counter, not the captured page, to decide whether
                            // to clear.
                            if (mSearchPageNo == 1) {
                                mSearchList.clear();
                            }
                            if (carManagerListModel.getList() != null) {
                                if (carManagerListModel.getList().size() > 0) {
                                    mSearchList.addAll(carManagerListModel.getList());
                                }
                            }
                        }
                        // Results that arrive after the search was cleared are stored but not
                        // shown.
                        if (isSearch) {
                            initRv(mSearchList);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // Moves back only if no later load-more has changed the counter since this
                        // request. For example, a failure for page 3 while mSearchPageNo is still
                        // 3 sets it to 2.
                        if (pageNo > 1 && mSearchPageNo == pageNo) {
                            mSearchPageNo--;
                            mRefreshLayout.setLoadMore(false);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                        // Uses the captured page, unlike stopRefresh, so the indicator stopped
                        // matches the request that finished.
                        if (pageNo == 1) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            mRefreshLayout.setLoadMore(false);
                        }
                    }
                });
    }

    /**
     * An empty list shows the empty text in place of the list. The adapter and vertical layout
     * manager are created on the first non-empty list and then reused, and setList swaps in the
     * rows of whichever list is passed.
     */
    private void initRv(List<LicensePlateTrafficRecord> list) {
        if (list.size() == 0) {
            dataRv.setVisibility(View.GONE);
            searchEmptyTv.setVisibility(View.VISIBLE);
        } else {
            searchEmptyTv.setVisibility(View.GONE);
            dataRv.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                mAdapter = new CarManagerListAdapter(this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
                dataRv.setLayoutManager(linearLayoutManager);
                dataRv.setAdapter(mAdapter);
            }
            mAdapter.setList(list);
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_car_manager;
    }
}
