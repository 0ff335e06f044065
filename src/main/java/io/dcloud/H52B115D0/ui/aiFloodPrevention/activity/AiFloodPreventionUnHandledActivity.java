/*
 * Lets the user pick unhandled records for one camera from a four-column grid, choose one of three
 * handling types, and submit the picks. Records load once at start and are then reloaded every
 * five seconds by a Timer. Each response is copied into recordList, which is the list the adapter
 * shows. Checking images or the select-all box fills mChooseList and stops polling, so the grid
 * does not change while the user chooses. A successful submit clears the picks and restarts
 * polling. Once any submit has succeeded, leaving by either back path returns RESULT_OK.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.adapter.AiFloodPreventionUnhandledAdapter;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiDefenceCameraRecordModel;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiFloodPreventionUnhandledRecord;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AiFloodPreventionUnHandledActivity extends BaseActivity implements AiFloodPreventionUnhandledAdapter.ImageCheckedListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.choose_handled_rv)
    RecyclerView chooseUnhandledRv;
    @BindView(R.id.choose_handled_cb)
    CheckBox chooseHandledCb;
    @BindView(R.id.choose_handled_type1)
    RadioButton chooseHandledType1;
    @BindView(R.id.choose_handled_type2)
    RadioButton chooseHandledType2;
    @BindView(R.id.choose_handled_type3)
    RadioButton chooseHandledType3;
    @BindView(R.id.handled_sure)
    TextView handledSure;

    /**
     * Records picked for submission. Image checks and select-all add to it, and only a successful
     * submit clears it.
     */
    List<AiDefenceCameraRecordModel> mChooseList;
    /**
     * The list instance handed to the adapter. Reloads clear and refill it in place, so the
     * adapter sees new data without being rebuilt.
     */
    List<AiDefenceCameraRecordModel> recordList;
    private String cameraId;
    /**
     * Handling type sent with the submit, 1 to 3 from the three radio buttons. It stays 1 until
     * another button is checked.
     */
    int chooseType = 1;
    /**
     * Set by the first successful submit and never reset, so closing this screen then reports
     * RESULT_OK.
     */
    boolean isHandled = false;

    TitleBar mTitleBar;

    AiFloodPreventionUnhandledRecord mRecordModel;
    AiFloodPreventionUnhandledAdapter mAdapter;
    /**
     * Null whenever polling is stopped. startTimer uses that to decide whether to start a new
     * timer.
     */
    Timer timer;
    TimerTask timerTask;

    @Override
    public int initLayoutId() {
        return R.layout.activity_ai_flood_prevention_unhandled;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.ai_prevention_titlebar_bg));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.ai_prevention_handle_title);
        mTitleBar.setTitleBarBackground(R.color.ai_prevention_titlebar_bg);
        mTitleBar.setTitleBarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed, so the title back button and the system back key give the
                // caller the same result.
                if (isHandled){
                    onTitleBackPressed();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        cameraId = getIntent().getStringExtra("camera_id");
        mChooseList = new ArrayList<>();
        recordList = new ArrayList<>();
        // Shown once here. Every load's completion calls hideLoadding, including each poll.
        showLoadding();
        loadData();
        // Polling runs on top of the direct load just above.
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    private void stopTimer(){
        if (null != timer){
            // A cancelled Timer cannot be scheduled again, so the reference is dropped and
            // startTimer builds a fresh one.
            timer.cancel();
            timer = null;
        }
        if (null != timerTask){
            timerTask.cancel();
            timerTask = null;
        }
    }
    
    private void startTimer(){
        // This guard stops a second call from starting another timer, for example a submit while
        // polling is still running.
        if (null == timer){
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the Timer's own thread, so the reload is posted to the
                    // UI thread, where the adapter is touched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadData();
                        }
                    });
                }
            };
            // First tick after 1 s, then every 5 s. Together with the load in initData, requests
            // go out at about 0 s, 1 s, 6 s, 11 s and so on.
            timer.scheduleAtFixedRate(timerTask,1000,5000);
        }
    }

    @Override
    public void initListener() {
        // One listener serves the select-all box and all three radio buttons. onCheckedChanged
        // tells them apart by identity.
        chooseHandledCb.setOnCheckedChangeListener(this);
        chooseHandledType1.setOnCheckedChangeListener(this);
        chooseHandledType2.setOnCheckedChangeListener(this);
        chooseHandledType3.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.handled_sure)
    public void onViewClicked() {
        showLoadding();
        // Joins the picked ids with ';' and no trailing separator: ids 4, 7 and 9 give "4;7;9".
        // With nothing picked the string is empty.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i=0;i<mChooseList.size();i++){
            AiDefenceCameraRecordModel model = mChooseList.get(i);
            if (i != mChooseList.size()-1){
                stringBuilder.append(model.getId())
                        .append(";");
            }else{
                stringBuilder.append(model.getId());
            }
        }
        RetrofitFactory.getInstance().handledAiFloodPrevention(cameraId,chooseType,stringBuilder.toString())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object object) {
                        ToastUtil.toastLongMessage("处理完成");
                        isHandled = true;
                        // Clearing the picks and restarting the poll lets later reloads refresh
                        // the grid again.
                        mChooseList.clear();
                        startTimer();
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

    private void loadData(){
        RetrofitFactory.getInstance().getAiFloodPreventionUnhandledData(cameraId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AiFloodPreventionUnhandledRecord>(this) {

                    @Override
                    protected void onHandleSuccess(AiFloodPreventionUnhandledRecord recordModel) {
                        mRecordModel = recordModel;
                        // The list is cleared before the null check, so a response without a list
                        // empties recordList. The adapter is created or notified only when a list
                        // arrives.
                        recordList.clear();
                        if (mRecordModel != null && mRecordModel.getRecordList() != null) {
                            recordList.addAll(mRecordModel.getRecordList());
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
        if (mAdapter == null){
            // Built once, on the first response that has a list. Later responses only notify,
            // because recordList stays the same object.
            GridLayoutManager layoutManager = new GridLayoutManager(this,4);
            chooseUnhandledRv.setLayoutManager(layoutManager);
            mAdapter = new AiFloodPreventionUnhandledAdapter(this,recordList);
            mAdapter.setImageCheckedListener(this);
            chooseUnhandledRv.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImageChecked(boolean isChecked,AiDefenceCameraRecordModel model) {
        if (isChecked){
            // contains keeps one record from being added twice. The timer is stopped only when the
            // selection actually changes.
            if(!mChooseList.contains(model)){
                mChooseList.add(model);
                stopTimer();
            }
        }else{
            if (mChooseList.contains(model)){
                mChooseList.remove(model);
                stopTimer();
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check, never an uncheck, changes chooseType.
        if (isChecked){
            if (buttonView == chooseHandledType1){
                chooseType = 1;
            }else if (buttonView == chooseHandledType2){
                chooseType = 2;
            }else if (buttonView == chooseHandledType3){
                chooseType = 3;
            }
        }
        // "select all" is ignored until records have been loaded
        if (buttonView == chooseHandledCb && mRecordModel != null && mRecordModel.getRecordList() != null){
            for (AiDefenceCameraRecordModel model:mRecordModel.getRecordList()){
                model.setChecked(isChecked);
            }
            if (isChecked){
                // removeAll before addAll keeps select-all from adding a second copy of records
                // already picked one by one.
                mChooseList.removeAll(mRecordModel.getRecordList());
                mChooseList.addAll(mRecordModel.getRecordList());
            }else{
                mChooseList.removeAll(mRecordModel.getRecordList());
            }
            stopTimer();
            // mAdapter is non-null here: mRecordModel holds a list only after onHandleSuccess has
            // called initRvAdapter.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // After at least one successful submit, back goes through onTitleBackPressed so the caller
        // gets RESULT_OK.
        if (isHandled){
            onTitleBackPressed();
        }else{
            super.onBackPressed();
        }
    }

    private void onTitleBackPressed(){
        // RESULT_OK tells the caller that at least one submit succeeded on this screen.
        setResult(RESULT_OK);
        finish();
    }
}
