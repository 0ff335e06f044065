/*
 * Shows a school's capture-camera list. initData reads the school id from the launching intent and
 * calls loadData, which fetches a camera summary over Retrofit/RxJava with a loading indicator
 * shown until the request completes. On success, the face and live counts fill two text views and
 * the page's total count fills the formatted header. The page's result list then becomes mList,
 * which initRvAdapter binds to a vertical RecyclerView on first use and only refreshes afterwards.
 * Tapping a row reaches onItemClick through the adapter's ItemClickListener and opens the detail
 * screen for that camera's id.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.adapter.CaptureCameraListRvAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.model.CaptureCameraHomeBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.model.CaptureCameraListItemModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CaptureCameraListActivity extends BaseActivity implements CaptureCameraListRvAdapter.ItemClickListener {

    @BindView(R.id.capture_camera_list_rv)
    RecyclerView handledRv;
    @BindView(R.id.capture_camera_list_count_tv)
    TextView totalCountTv;

    /**
     * Replaced as a whole by each successful response's page result; a null or empty result leaves
     * the adapter untouched.
     */
    private List<CaptureCameraListItemModel> mList;
    CaptureCameraListRvAdapter mAdapter;
    TitleBar mTitleBar;
    /**
     * Read from the intent under Constant.SCHOOL_ID; getStringExtra gives null if the launcher did
     * not supply it.
     */
    private String schoolId;

    @BindView(R.id.list_face_recongotion_count_tv)
    TextView list_face_recongotion_count_tv;
    @BindView(R.id.list_face_capture_count_tv)
    TextView list_face_capture_count_tv;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.ai_prevention_titlebar_bg));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.capture_camera_list_title);
        mTitleBar.setTitleBarBackground(R.color.ai_prevention_titlebar_bg);
    }

    @Override
    public void initData() {
        schoolId = getIntent().getStringExtra(Constant.SCHOOL_ID);
        loadData();


        if (BuildConfig.DEBUG_MODEL) {
        }
    }

    /**
     * Builds one fixed item and binds it through initRvAdapter without making the network request.
     */
    private void testData() {
        mList = new ArrayList<>();
        CaptureCameraListItemModel model = new CaptureCameraListItemModel();
        model.setName("uid");
        model.setId("12258721723190820210111161947899");
        model.setSchoolId("91894526475817620180915162115229");
        model.setFaceCameraId("08288740037411920210111162003430");
        mList.add(model);
        initRvAdapter();
    }

    private void loadData() {
        if (BuildConfig.DEBUG_MODEL) {
        }
        showLoadding();
        RetrofitFactory.getInstance().getCaptureCameraHomeData("phone/AiProject/schoolCameraList.ajax")
                .compose(RxSchedulers.<CaptureCameraHomeBaseModel>compose())
                .subscribe(new BaseObserver<CaptureCameraHomeBaseModel>(this) {
                    @Override
                    protected void onHandleSuccess(CaptureCameraHomeBaseModel mModel) {
                        // A null model or a null page skips the matching updates, so counts from
                        // an earlier load stay on screen.
                        if (mModel != null) {
                            // Prefixing with an empty string makes the argument a String, so
                            // setText takes its text overload whatever type the getter returns.
                            list_face_recongotion_count_tv.setText("" + mModel.getFaceNum());
                            list_face_capture_count_tv.setText("" + mModel.getLiveNum());
                            if (mModel.getPage() != null) {
                                // The total count is put into the capture_camera_list_count format
                                // string as text, e.g. a total of 12 becomes "12" inside the
                                // header.
                                totalCountTv.setText(String.format(getResources().getString(R.string.capture_camera_list_count), "" + mModel.getPage().getTotalCount()));
                                mList = mModel.getPage().getResult();
                                // A null or empty result neither creates nor refreshes the
                                // adapter, so rows from a previous load stay visible.
                                if (mList != null && mList.size() > 0) {
                                    initRvAdapter();
                                }
                            }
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
                        // Hides the loader that was shown before the request started.
                        hideLoadding();
                    }
                });
    }


    /**
     * Creates the layout manager and the adapter, and registers this activity as click listener,
     * only once; later calls just notify the existing adapter.
     */
    private void initRvAdapter() {
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(CaptureCameraListActivity.this, LinearLayoutManager.VERTICAL, false);
            handledRv.setLayoutManager(layoutManager);
            mAdapter = new CaptureCameraListRvAdapter(CaptureCameraListActivity.this, mList);
            handledRv.setAdapter(mAdapter);
            mAdapter.setItemClickListener(this);

        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(CaptureCameraListItemModel model) {
        // Passes only the clicked item's id to the detail screen's start helper.
        CaptureCameraDetailActivity.startDetailActivity(CaptureCameraListActivity.this, model.getId());
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_capture_camera_list;
    }

    @Override
    public void initListener() {

    }

}
