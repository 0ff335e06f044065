/*
 * Shows the already handled records for one camera in a vertical list. initData reads the camera
 * id from the launching intent and requests the records once. A loading indicator stays up while
 * the request runs, and errors are shown as a long toast. A successful response is stored and
 * turned into the list adapter.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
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

public class AiFloodPreventionHandledActivity extends BaseActivity {

    @BindView(R.id.handled_rv)
    RecyclerView handledRv;

    /**
     * Read from the intent extra "camera_id" and passed to the request unchanged.
     */
    private String cameraId;
    TitleBar mTitleBar;
    /**
     * The last successful response. Its record list is the list the adapter displays.
     */
    AiFloodPreventionHandledRecord mRecordModel;
    AiFloodPreventionHandledAdapter mAdapter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_ai_flood_prevention_handled;
    }

    @Override
    public void initView() {
        // Fills handledRv, which initRvAdapter relies on.
        ButterKnife.bind(this);
        // The status bar gets the same color as the title bar background set below.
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
        cameraId = getIntent().getStringExtra("camera_id");
        loadData();
    }

    private void loadData(){
        // Paired with hideLoadding in onHandleComplete.
        showLoadding();
        RetrofitFactory.getInstance().getAiFloodPreventionHandledData(cameraId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AiFloodPreventionHandledRecord>(this) {

                    @Override
                    protected void onHandleSuccess(AiFloodPreventionHandledRecord recordModel) {
                        mRecordModel = recordModel;
                        // A null body or a null list leaves the screen empty and creates no
                        // adapter.
                        if (mRecordModel != null && mRecordModel.getRecordList() != null) {
                            initRvAdapter();
                        }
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

    private void initRvAdapter(){
        // The layout manager and the adapter are created only on the first response that has a
        // list. Later calls only notify the existing adapter.
        if (mAdapter == null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
            handledRv.setLayoutManager(layoutManager);
            mAdapter = new AiFloodPreventionHandledAdapter(this,mRecordModel.getRecordList());
            handledRv.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }
}
