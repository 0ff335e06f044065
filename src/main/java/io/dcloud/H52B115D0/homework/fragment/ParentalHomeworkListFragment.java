/*
 * Shows one tab of a parent's homework list: it reads the class, student and state from its
 * arguments, fetches pages of homework from the server through RetrofitFactory, and fills a
 * RecyclerView. Pull-to-refresh and a submit-success event set mPageNo back to 1 and refetch,
 * while load-more moves it up one page while it is below the model's page size. mHomeworkListData
 * is given to the adapter when the adapter is first built; later responses change that list and
 * call notifyDataSetChanged. Adapter clicks lead to correction, submission, file, audio, image or
 * video handling. A host activity that implements FragmentGetDataInterface receives total counts
 * and video players.
 */
package io.dcloud.H52B115D0.homework.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.homework.activity.CorrectedHomeworkActivity;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.homework.activity.SubmitHomeworkActivity;
import io.dcloud.H52B115D0.homework.adapter.ParentalHomeWorkListRvAdapter;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkListItem;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkModel;
import io.dcloud.H52B115D0.homework.model.StudentSubmitHomeworkSuccessModel;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家长端作业列表界面
 *
 */
public class ParentalHomeworkListFragment  extends BaseFragment implements ParentalHomeWorkListRvAdapter.OnClickListener {

    /**
     * Argument keys: initData reads the class, student and state values under these keys, and the
     * state value selects which homework state this tab requests.
     */
    public static final String JXT_CLASS_ID = "jxtClassId";
    public static final String JXT_STUDENT_ID = "jxtStudentId";
    public static final String TAB_STATE = "state";
    public static final String TAB_TAG = "tag";

    DaisyRefreshLayout mRefreshLayout;
    RecyclerView mHomeworkRv;

    /**
     * Rows shown by the adapter: a page-1 response clears it first, and any later page is
     * appended.
     */
    List<ParentalHomeworkListItem> mHomeworkListData = new ArrayList<>();
    // 翻页
    int mPageNo = 1;

    // 班级id
    String jxtClassId;
    // 学生id
    String jxtStudentId;
    // 作业状态
    String state;

    ParentalHomeWorkListRvAdapter mDataAdapter;
    /**
     * Last non-null response. It stays null until the first one arrives, and while it is null
     * load-more only stops its indicator.
     */
    ParentalHomeworkModel homeworkModel;

    /**
     * Set in onAttach only when the host context implements the interface, so every call through
     * it checks for null first.
     */
    FragmentGetDataInterface mFragmentGetDataInterface;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_parental_homework_list;
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        mHomeworkRv = mContentView.findViewById(R.id.parental_homework_list_rv);
    }

    /**
     * Lets the host learn each tab's total count, keyed by the tab's state string, and receive
     * video players shown in list rows.
     */
    public interface FragmentGetDataInterface {
        void onFragmentGetData(String myState, int totalCount);

        void onVideoPlayerShow(XftVideoPlayerNew xvpn);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof FragmentGetDataInterface){
            mFragmentGetDataInterface = (ParentalHomeworkListFragment.FragmentGetDataInterface)context;
        }
    }

    /**
     * Removes this fragment from the default EventBus so submit events stop reaching it once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload and the later adapter refresh run where views
     * may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(StudentSubmitHomeworkSuccessModel model){
        // After a homework is submitted, reload from page 1 so the list shows the
        // new state.
        mPageNo = 1;
        reLoadData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the next response clear the list and end the refresh indicator
                // rather than load-more.
                mPageNo = 1;
                reLoadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // getPageSize() acts as the page limit here. Once mPageNo reaches it, load-more
                // only stops the indicator.
                if(homeworkModel != null && mPageNo < homeworkModel.getPageSize()){
                    // Example: with mPageNo 2 and getPageSize() 3, page 3 is requested; the next
                    // load-more finds 3 < 3 false and only stops the indicator.
                    mPageNo++;
                    reLoadData();
                }else{
                    mRefreshLayout.setLoadMore(false);
                }
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // Requires the arguments bundle to be set before initData runs; the three strings are sent
        // unchanged with every request.
        state = getArguments().getString(TAB_STATE);
        jxtClassId = getArguments().getString(JXT_CLASS_ID);
        jxtStudentId = getArguments().getString(JXT_STUDENT_ID);
        // The loading view shown here is hidden in onHandleComplete after the first request ends.
        showLoadding();
        reLoadData();
    }

    /**
     * Requests page mPageNo for the stored class, student and state, and merges the response into
     * mHomeworkListData on success.
     */
    private void reLoadData() {
        RetrofitFactory.getInstance().getStudentHomeworkList(jxtClassId, jxtStudentId, state, mPageNo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ParentalHomeworkModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(ParentalHomeworkModel dataModel) {
                        // A null payload leaves the list, homeworkModel and the adapter untouched.
                        if(dataModel != null){
                            homeworkModel = dataModel;
                            // Without permission the list is not changed and the host gets no
                            // count.
                            if(homeworkModel.isPower()){
                                if(mFragmentGetDataInterface != null){
                                    mFragmentGetDataInterface.onFragmentGetData(state, homeworkModel.getTotalCount());
                                }
                                // Clears the list only for page 1, so a refresh replaces the rows
                                // instead of adding a second copy.
                                if(mPageNo == 1) {
                                    mHomeworkListData.clear();
                                }
                                ELog.d("teacher list :" + (dataModel.getList() == null ? 0 : dataModel.getList().size()));
                                if(dataModel.getList() != null && dataModel.getList().size() > 0){
                                    mHomeworkListData.addAll(homeworkModel.getList());
                                }
                                // Builds the adapter on the first response and otherwise only
                                // notifies it, so an empty page 1 still shows an empty list.
                                initRv();
                            }else{
                                // Only the state "1" tab reacts to missing permission. With no URL
                                // it shows a toast and closes the host activity, otherwise it
                                // opens the returned URL in CommonH5Activity.
                                if(TextUtils.equals(state, "1")){
                                    if(TextUtils.isEmpty(dataModel.getUrl())){
                                        ToasUtil.showLong(R.string.school_not_open_jiaofei);
                                        getActivity().finish();
                                    }else {
                                        ToasUtil.showLong(R.string.parental_not_power_to_pay_page);
                                        Intent intent = new Intent(getActivity(), CommonH5Activity.class);
                                        intent.putExtra("jumpUrl", dataModel.getUrl());
                                        startActivity(intent);
                                    }
                                }
                            }

                        }
                    }

                    // Error handling is left entirely to BaseObserver.
                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        // Ends whichever indicator matches the current page and hides the loading
                        // view.
                        super.onHandleComplete();
                        stopRefresh();
                        hideLoadding();
                    }
                });
    }

    /**
     * Page 1 comes from initData, pull-to-refresh or the submit event, so it ends the refresh
     * indicator; any higher page came from load-more.
     */
    private void stopRefresh(){
        if(mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        }else{
            mRefreshLayout.setLoadMore(false);
        }
    }

    /**
     * Sets a vertical LinearLayoutManager and this fragment as click listener once; the state
     * string passed to the adapter is the tab state when it is first built.
     */
    private void initRv() {
        if(mDataAdapter == null){
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mHomeworkRv.setLayoutManager(manager);
            mDataAdapter = new ParentalHomeWorkListRvAdapter(getActivity(), mHomeworkListData, state);
            mDataAdapter.setOnClickListener(this);
            mHomeworkRv.setAdapter(mDataAdapter);
        }else{
            // 如果有数据则更新
            mDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The state parameter hides the tab-state field here: it is the click kind sent by the
     * adapter, and values other than 0 to 3 do nothing.
     */
    @Override
    public void onHomeworkStateClick(int state, String homeworkId, ParentalHomeworkListItem item) {
        switch (state){
            case 0:
                // Expects the item's record to be non-null. A non-empty teacher update time opens
                // the corrected view with is_show_dashang set.
                if(!TextUtils.isEmpty(item.getJxtHomeworkRecord().getTeacherUpdateTime())){ // 作业批改显示查看评语选项
                    Intent intent = new Intent(getActivity(), CorrectedHomeworkActivity.class);
                    intent.putExtra("jxtStudentId", jxtStudentId);
                    intent.putExtra(Constant.HOMEWORK_ID, homeworkId);
                    intent.putExtra("is_show_dashang", true);
                    startActivity(intent);
                }else  if(item.getJxtHomeworkRecord().getStatus().equals("2")){

                    Intent intent = new Intent(getActivity(), CorrectedHomeworkActivity.class);
                    intent.putExtra("jxtStudentId", jxtStudentId);
                    intent.putExtra(Constant.HOMEWORK_ID, homeworkId);
                    intent.putExtra(Constant.HOMEWORK_NOT_CORRECT, true);
                    startActivity(intent);

                }else {
                    // Any other record opens the submission screen for this student and homework.
                    Intent submitIntent = new Intent(getActivity(), SubmitHomeworkActivity.class);
                    submitIntent.putExtra("jxtStudentId", jxtStudentId);
                    submitIntent.putExtra(Constant.HOMEWORK_ID, homeworkId);
                    startActivity(submitIntent);
                }
                break;
            // Kinds 1 and 2 both pass homeworkId to openNetFile, and the cast requires the host to
            // be a BaseActivity.
            case 1:
            case 2:
                ((BaseActivity) getActivity()).openNetFile(getActivity(), homeworkId);
                break;
            case 3:
                ((BaseActivity)getActivity()).playRecordAudio(homeworkId);
                break;
        }
    }

    @Override
    public void onHomeworkImagesClick(List<String> images, int position) {
        // Opens the full-screen image pager at the tapped index.
        ImagePagerActivity.startImagePagerActivity(getActivity(), images, position, null);
    }

    /**
     * Passes the player to the host, if any; with no listener the player is not passed on.
     */
    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew xvpn) {
        if(mFragmentGetDataInterface != null){
            mFragmentGetDataInterface.onVideoPlayerShow(xvpn);
        }
    }
}
