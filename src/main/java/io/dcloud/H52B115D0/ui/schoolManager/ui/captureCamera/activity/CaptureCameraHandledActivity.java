/*
 * Shows the list of handled capture records for one camera. initData takes the camera id from the
 * launching intent and calls loadData. loadData shows a loading indicator and requests the records
 * through RetrofitFactory. On success it stores the response and builds a vertical list adapter
 * over its record list. Error messages are shown as a long toast, and the indicator is hidden in
 * the completion callback.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.adapter.AiFloodPreventionHandledAdapter;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiFloodPreventionHandledRecord;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

/**
 * 已处置 抓拍列表
 */
public class CaptureCameraHandledActivity extends BaseActivity {
    /**
     * Filled when ButterKnife.bind runs in initView, through
     * CaptureCameraHandledActivity_ViewBinding. It must be bound before initRvAdapter touches it.
     */
    RecyclerView handledRv;
    TitleBar mTitleBar;
    AiFloodPreventionHandledAdapter mAdapter;
    AiFloodPreventionHandledRecord mRecordModel;
    private String cameraId;

    @Override
    public int initLayoutId() {
        return R.layout.activity_ai_flood_prevention_handled;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.ai_prevention_titlebar_bg));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.ai_prevention_handled_title);
        mTitleBar.setTitleBarBackground(R.color.ai_prevention_titlebar_bg);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Read from the "camera_id" extra. If the intent lacks it this is null, and it is passed
        // on to the request unchanged.
        cameraId = getIntent().getStringExtra("camera_id");
        loadData();
    }

    private void loadData() {
        showLoadding();
        RetrofitFactory.getInstance().getCaptureCameraHandledData(cameraId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AiFloodPreventionHandledRecord>(this) {
                    @Override
                    protected void onHandleSuccess(AiFloodPreventionHandledRecord mRecordModel) {
                        // The response is saved on the activity because initRvAdapter reads the
                        // record list from this field, not from a parameter.
                        CaptureCameraHandledActivity.this.mRecordModel = mRecordModel;
                        // A null response or a null record list stops here, so no adapter is
                        // created and the list stays empty.
                        if (mRecordModel == null || mRecordModel.getRecordList() == null)
                            return;
                        initRvAdapter();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    private void initRvAdapter() {
        // The first successful load creates the layout manager and the adapter over the record
        // list. Later calls only ask the existing adapter to redraw.
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            handledRv.setLayoutManager(layoutManager);

            mAdapter = new AiFloodPreventionHandledAdapter(this, mRecordModel.getRecordList());
            handledRv.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
