/*
 * Shows one tab of a paged list of feedback records for the state and school id passed in the
 * fragment arguments. initData reads those arguments and makes the first reLoadData call.
 * Pull-to-refresh resets mPageNo to 1, and load-more increments it. On success, page 1 replaces
 * mHomeworkListData and later pages append to it, then initRv pushes the list to the adapter. A
 * host that implements FragmentGetDataInterface receives each response's total count, and a
 * ProcessFeedbackSuccessModel event on EventBus forces a reload from page 1.
 */
package io.dcloud.H52B115D0.ui.schoolManager.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.schoolManager.activity.CloudProcessOperateActivity;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.CloudProcessRvAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.model.CloudProcessBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.JxtFeedback;
import io.dcloud.H52B115D0.ui.schoolManager.model.ProcessFeedbackSuccessModel;
import io.dcloud.H52B115D0.util.ELog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudProcessListFragment extends BaseFragment implements CloudProcessRvAdapter.OnItemClickListener {
    public static final String TAB_TAG = "tag";
    /**
     * Argument keys read in initData, which dereferences getArguments() directly, so the fragment
     * needs an arguments bundle before initData runs.
     */
    public static final String TAB_STATE = "state";
    public static final String JXT_SCHOOL_ID = "jxtSchoolId";
    DaisyRefreshLayout mRefreshLayout;
    RecyclerView mHomeworkRv;
    CloudProcessRvAdapter mDataAdapter;
    CloudProcessBaseModel mBaseModel;
    /**
     * Accumulates rows across pages; this same instance is what initRv hands to the adapter.
     */
    List<JxtFeedback> mHomeworkListData = new ArrayList<>();
    /**
     * 1-based page of the latest request; it decides whether a success replaces or appends, and
     * which indicator stopRefresh ends.
     */
    int mPageNo = 1;
    String state;
    String jxtSchoolId;
    private JxtFeedback clickJxtFeedback;
    private int mClickPosition = 0;
    /**
     * Stays null unless the host context implements the interface, in which case count callbacks
     * are skipped.
     */
    FragmentGetDataInterface mFragmentGetDataInterface;

    /**
     * Called after each successful load with this tab's state and the server's total count.
     */
    public interface FragmentGetDataInterface {
        void onFragmentGetData(String state, int totalCount);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_cloud_process_list;
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        mHomeworkRv = mContentView.findViewById(R.id.cloud_process_list_rv);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentGetDataInterface) {
            mFragmentGetDataInterface = (FragmentGetDataInterface) context;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                reLoadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageNo++;
                reLoadData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        state = getArguments().getString(TAB_STATE);
        jxtSchoolId = getArguments().getString(JXT_SCHOOL_ID);
        // The loading view shown here is hidden by stopRefresh when the request completes.
        showLoadding();
        reLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProcessFeedbackSuccessModel msg) {
        // This always reloads from page 1, so the list is replaced.
        mPageNo = 1;
        reLoadData();
    }

    private void reLoadData() {
        RetrofitFactory.getInstance().getCloudProcessList(mPageNo, state, jxtSchoolId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CloudProcessBaseModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(CloudProcessBaseModel mBaseModel) {
                        // A null body changes nothing, but onHandleComplete still ends the
                        // indicators.
                        if (mBaseModel != null) {
                            CloudProcessListFragment.this.mBaseModel = mBaseModel;
                            if (mFragmentGetDataInterface != null) {
                                mFragmentGetDataInterface.onFragmentGetData(state, CloudProcessListFragment.this.mBaseModel.getTotalCount());
                            }
                            // Example: page 1 returns 10 rows, so the list holds 10; load-more
                            // requests page 2, and 10 more rows make 20.
                            if (mPageNo == 1) {
                                mHomeworkListData.clear();
                            }
                            ELog.d("teacher list :" + (mBaseModel.getList() == null ? 0 : mBaseModel.getList().size()));
                            if (mBaseModel.getList() != null && mBaseModel.getList().size() > 0) {
                                mHomeworkListData.addAll(mBaseModel.getList());
                            }
                            initRv();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // A failed later page is rolled back so the next load-more asks for the
                        // same page again; for example, a failed page 3 sets mPageNo to 2, and the
                        // next swipe requests 3. A failed page 1 keeps the old rows.
                        if (mPageNo > 1) {
                            // The load-more indicator is ended here because, after the decrement,
                            // stopRefresh may take the page-1 branch, which ends only the refresh
                            // indicator.
                            mRefreshLayout.setLoadMore(false);
                            mPageNo--;
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        stopRefresh();
                    }
                });
    }

    private void stopRefresh() {
        hideLoadding();
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
    }

    private void initRv() {
        // The adapter is built once, on the first success, with that response's process mode list;
        // later responses do not update the mode list.
        if (mDataAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mHomeworkRv.setLayoutManager(layoutManager);
            mDataAdapter = new CloudProcessRvAdapter(getActivity(), mBaseModel.getProcessModeList());
            mDataAdapter.setItemClickListener(this);
            mHomeworkRv.setAdapter(mDataAdapter);
        }
        // The same list instance is passed every time. A reload replaces the whole list (a handled
        // request leaves it), so every row is redrawn rather than only the last clicked one.
        mDataAdapter.setList(mHomeworkListData, -1);
    }


    @Override
    public void onItemClick(JxtFeedback jxtFeedback, int clickPosition) {
        clickJxtFeedback = jxtFeedback;
        // Records the tapped row and position, then opens the operate screen with the row under
        // the extra key "feedback_model".
        mClickPosition = clickPosition;
        Intent intent = new Intent(getActivity(), CloudProcessOperateActivity.class);
        intent.putExtra("feedback_model", clickJxtFeedback);
        startActivity(intent);
    }

    @Override
    public void onImagesClick(List<String> list, int position) {
        // Opens the image pager at the tapped index of the row's image list.
        ImagePagerActivity.startImagePagerActivity(getActivity(), list, position, null);
    }
}
