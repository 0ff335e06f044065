/*
 * Shows a teacher the students on one homework who have not handed it in, loaded from the server
 * by homework id. initView binds the views, splits today's year into four single-digit labels with
 * month and day beside them, and sets the student count to zero. initData reads the homework id
 * from the launching intent, shows a loading indicator and starts loadData. On a non-empty result,
 * the callback updates the count and end-time labels, stores the list and builds the RecyclerView
 * through initRv. The loading indicator is hidden in the completion callback.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.adapter.UnAssignRvAdapter;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.StateHomeworkListModel;
import io.dcloud.H52B115D0.homework.utils.Utils;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.List;

import me.alnerix.imaging.model.StateHomeworkListItemModel;

/**
 * 老师端查看作业，未交作业页面
 */
public class UnHandHomeWorkActivity extends BaseActivity {
    //通用标题栏
    TitleBar mTitleBar;
    //recyclervie
    RecyclerView mDataRv;
    //年
    TextView mYear1Tv;
    TextView mYear2Tv;
    TextView mYear3Tv;
    TextView mYear4Tv;
    //月
    TextView mMonthTv;
    //日
    TextView mDayTv;
    //学生数量
    TextView mStuCountTv;
    UnAssignRvAdapter mDataAdapter;
    //作业释放时间
    TextView mEndTimeTv;

    String mHomeworkId;
    /**
     * Set only after a successful, non-empty load; initRv reads it, so it must be assigned before
     * initRv runs.
     */
    List<StateHomeworkListItemModel> mUnAssignList;

    @Override
    public void initView() {
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.weijiaozuoyeliebiao);
        mDataRv = findViewById(R.id.unassign_data_recycler_view);
        mYear1Tv = findViewById(R.id.unassign_time_y1_tv);
        mYear2Tv = findViewById(R.id.unassign_time_y2_tv);
        mYear3Tv = findViewById(R.id.unassign_time_y3_tv);
        mYear4Tv = findViewById(R.id.unassign_time_y4_tv);
        mMonthTv = findViewById(R.id.unassign_time_m_tv);
        mDayTv = findViewById(R.id.unassign_time_d_tv);
        mStuCountTv = findViewById(R.id.unassign_count_tv);
        mEndTimeTv = findViewById(R.id.homework_end_time_tv);
        //获取当前日期，显示到条目上
        String[] currentDate = Utils.getCurrentDateArr();
        // Each of the four year labels gets one character, so a four-digit year shows one digit
        // per label; a year string shorter than four characters throws
        // StringIndexOutOfBoundsException here.
        mYear1Tv.setText(currentDate[0].substring(0, 1));
        mYear2Tv.setText(currentDate[0].substring(1, 2));
        mYear3Tv.setText(currentDate[0].substring(2, 3));
        mYear4Tv.setText(currentDate[0].substring(3, 4));
        mMonthTv.setText(currentDate[1]);
        mDayTv.setText(currentDate[2]);
        // The count stays at zero unless a load returns at least one student.
        mStuCountTv.setText(String.format(getResources().getString(R.string.unassign_count), 0));

    }


    @Override
    public void initData() {
        // Without the extra nothing is requested, no loading indicator appears and the list stays
        // empty.
        if (getIntent().hasExtra(Constant.HOMEWORK_ID)) {
            mHomeworkId = getIntent().getStringExtra(Constant.HOMEWORK_ID);
            showLoadding();
            loadData();
        }
    }

    private void loadData() {
        // The homework id and the fixed argument "1" go to the request; RxSchedulers.compose is
        // applied before subscribing.
        RetrofitFactory.getInstance().teacherLookHomeworkList(
                mHomeworkId, "1")
                .compose(RxSchedulers.<StateHomeworkListModel>compose())
                .subscribe(new BaseObserver<StateHomeworkListModel>(this) {
                    @Override
                    protected void onHandleSuccess(StateHomeworkListModel stateHomeworkListModel) {
                        if (stateHomeworkListModel != null) {
                            // Logs 0 when the list is null, so the log line itself cannot throw.
                            ELog.d("teacher list :" + (stateHomeworkListModel.getList() == null ? 0 : stateHomeworkListModel.getList().size()));
                            // A null or empty list leaves the zero count, the default end-time
                            // text and no adapter on the RecyclerView.
                            if (stateHomeworkListModel.getList() != null && stateHomeworkListModel.getList().size() > 0) {
                                mStuCountTv.setText(String.format(getResources().getString(R.string.unassign_count), stateHomeworkListModel.getList().size()));
                                // The end-time label is taken only from the first item's
                                // createTime, e.g. the format fills it with that one string; an
                                // empty value leaves the label unchanged.
                                if (!TextUtils.isEmpty(stateHomeworkListModel.getList().get(0).getCreateTime())) {
                                    mEndTimeTv.setText(String.format(getResources().getString(R.string.homework_end_time),
                                            stateHomeworkListModel.getList().get(0).getCreateTime()));
                                }
                                mUnAssignList = stateHomeworkListModel.getList();
                                initRv();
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
                        // Pairs with showLoadding in initData; hiding it in the completion
                        // callback rather than in onHandleSuccess covers the empty-result path as
                        // well.
                        hideLoadding();
                    }
                });
    }

    /**
     * Creates a new layout manager and adapter on every call, replacing any earlier adapter on
     * mDataRv.
     */
    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mDataRv.setLayoutManager(layoutManager);
        mDataAdapter = new UnAssignRvAdapter(this, mUnAssignList);
        mDataAdapter.setItemClickListener(new UnAssignRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
            }
        });
        mDataRv.setAdapter(mDataAdapter);
    }


    @Override
    public int initLayoutId() {
        return R.layout.activity_unassign_homework;
    }

    @Override
    public void initListener() {

    }
}
