/*
 * Lets a user select unhandled capture records for one camera and submit them with a chosen
 * handling type. initData takes the camera id from the intent, and loadData fetches the records
 * into recordList, which a four-column grid adapter shows. The adapter reports per-image checks
 * through onImageChecked into mChooseList, while the select-all checkbox marks every record and
 * syncs mChooseList in onCheckedChanged. The confirm button joins the selected ids and sends them
 * with chooseType, then sets isHandled, clears the selection and reloads. Once isHandled is true,
 * both the title-bar back and the system back finish with RESULT_OK.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity;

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

public class CaptureCameraUnHandledActivity extends BaseActivity implements AiFloodPreventionUnhandledAdapter.ImageCheckedListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.choose_handled_cb)
    CheckBox chooseHandledCb;
    @BindView(R.id.choose_unhandled_rv)
    RecyclerView chooseUnhandledRv;
    @BindView(R.id.choose_handled_type1)
    RadioButton chooseHandledType1;
    @BindView(R.id.choose_handled_type2)
    RadioButton chooseHandledType2;
    @BindView(R.id.choose_handled_type3)
    RadioButton chooseHandledType3;
    @BindView(R.id.handled_sure)
    TextView handledSure;
    TitleBar mTitleBar;
    AiFloodPreventionUnhandledAdapter mAdapter;

    /**
     * Read from the "camera_id" intent extra and sent with both the load request and the handle
     * request.
     */
    private String cameraId;
    /**
     * Latest response; onCheckedChanged walks its record list when select-all changes.
     */
    AiFloodPreventionUnhandledRecord mRecordModel;
    /**
     * Cleared and refilled in place and never reassigned, so the reference given to the adapter
     * stays the same list.
     */
    List<AiDefenceCameraRecordModel> recordList;
    /**
     * Records the user has selected; onImageChecked's contains check and the removeAll before
     * addAll in select-all keep each record in it at most once.
     */
    List<AiDefenceCameraRecordModel> mChooseList;
    /**
     * Handling type sent with the request: 1, 2 or 3 for the three radio buttons, and 1 before any
     * of them is checked.
     */
    int chooseType = 1;
    /**
     * Becomes true after any successful submission and is never reset, which switches both back
     * paths to returning RESULT_OK.
     */
    boolean isHandled = false;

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
                // Back from the title bar follows the same rule as onBackPressed: a result is set
                // only after a submission.
                if (isHandled) {
                    onTitleBackPressed();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public void initData() {
        cameraId = getIntent().getStringExtra("camera_id");
        // Both lists must exist before loadData's callback and the check listeners touch them.
        mChooseList = new ArrayList<>();
        recordList = new ArrayList<>();
        loadData();
    }


    @Override
    public void initListener() {
        chooseHandledCb.setOnCheckedChangeListener(this);
        chooseHandledType1.setOnCheckedChangeListener(this);
        chooseHandledType2.setOnCheckedChangeListener(this);
        chooseHandledType3.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.handled_sure)
    public void onViewClicked() {
        showLoadding();
        // Selected record ids joined with ';'
        StringBuilder stringBuilder = new StringBuilder();
        // The last id gets no trailing separator, e.g. ids a, b and c give "a;b;c".
        for (int i = 0; i < mChooseList.size(); i++) {
            AiDefenceCameraRecordModel model = mChooseList.get(i);
            if (i != mChooseList.size() - 1) {
                stringBuilder.append(model.getId());
                stringBuilder.append(";");
            } else {
                stringBuilder.append(model.getId());
            }
        }

        RetrofitFactory.getInstance().handledCaptureCamera(cameraId, chooseType, stringBuilder.toString()).compose(RxSchedulers.<Object>compose()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onHandleSuccess(Object o) {
                ToastUtil.toastLongMessage("处理完成");
                // Set before reloading, so leaving the screen reports RESULT_OK even if the reload
                // then fails.
                isHandled = true;
                // The selection is cleared before reloading, so ids from the submitted batch are
                // not sent again with the next submission.
                mChooseList.clear();
                loadData();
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

    private void loadData() {
        showLoadding();
        RetrofitFactory.getInstance().getCaptureCameraUnhandledData(cameraId).compose(RxSchedulers.<AiFloodPreventionUnhandledRecord>compose())
                .subscribe(new BaseObserver<AiFloodPreventionUnhandledRecord>(this) {
                    @Override
                    protected void onHandleSuccess(AiFloodPreventionUnhandledRecord model) {
                        // Stored even when null; select-all in onCheckedChanged then does nothing
                        // until a response with a record list arrives.
                        mRecordModel = model;
                        // This is cleared before the null checks, so a null response empties the
                        // backing list. The adapter is notified after every response.
                        recordList.clear();
                        if (model != null) {
                            if (model.getRecordList() != null){
                                recordList.addAll(model.getRecordList());
                            }
                        }
                        // Called after every response, so the first one creates the grid adapter
                        // even when no records came back.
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

    /**
     * The first call sets a four-column GridLayoutManager, builds the adapter over recordList and
     * registers this activity for image checks; later calls only notify the adapter.
     */
    private void initRvAdapter() {
        if (mAdapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(CaptureCameraUnHandledActivity.this, 4);
            chooseUnhandledRv.setLayoutManager(layoutManager);
            mAdapter = new AiFloodPreventionUnhandledAdapter(CaptureCameraUnHandledActivity.this, recordList);
            mAdapter.setImageCheckedListener(this);
            chooseUnhandledRv.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImageChecked(boolean isChecked, AiDefenceCameraRecordModel model) {
        // Checking adds the record once and unchecking removes it; contains and remove match by
        // the model's equals.
        if (isChecked) {
            if (!mChooseList.contains(model)) {
                mChooseList.add(model);
            }
        } else {
            if (mChooseList.contains(model)) {
                mChooseList.remove(model);
            }
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_ai_flood_prevention_unhandled;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only a button that became checked sets chooseType, so unchecking events leave the type
        // alone and the last checked radio button wins.
        if (isChecked) {
            if (button == chooseHandledType1) {
                chooseType = 1;
            } else if (button == chooseHandledType2) {
                chooseType = 2;
            } else if (button == chooseHandledType3) {
                chooseType = 3;
            }
        }
        // The select-all checkbox reaches this block in both states; it sets each record's checked
        // flag to match and then redraws the grid.
        if (button == chooseHandledCb && mRecordModel != null && mRecordModel.getRecordList() != null) {
            for (AiDefenceCameraRecordModel model : mRecordModel.getRecordList()) {
                model.setChecked(isChecked);
            }
            if (isChecked) {
                // removeAll before addAll keeps each record in the list once, e.g. with two of
                // five records already chosen the list ends with five entries, not seven.
                mChooseList.removeAll(mRecordModel.getRecordList());
                mChooseList.addAll(mRecordModel.getRecordList());
            } else {
                // Unchecking select-all drops every record of the current response, including
                // those chosen one by one.
                mChooseList.removeAll(mRecordModel.getRecordList());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        if (isHandled) {
            onTitleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reports RESULT_OK to the caller and finishes; both back paths reach this only after a
     * successful submission.
     */
    private void onTitleBackPressed() {
        setResult(RESULT_OK);
        CaptureCameraUnHandledActivity.this.finish();
    }
}
