/*
 * Shows the capture camera home screen as a grid of named counters. initData takes the school id
 * from the intent, calls loadData and then testData. testData builds five items with fixed names
 * and counts and hands them to initRvAdapter, which sets up a three-column grid and registers this
 * activity as the click listener. Tapping the item named 重点布防 opens CaptureCameraListActivity with
 * the same school id. Other items do nothing.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.adapter.CaptureCameraHomeRvAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.model.CaptureCameraHomeItemModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 抓拍首页
 */
public class CaptureCameraHomeActivity extends BaseActivity implements CaptureCameraHomeRvAdapter.ItemClickListener {
    /**
     * Bound to capture_camera_home_rv by CaptureCameraHomeActivity_ViewBinding, despite the
     * field's name.
     */
    RecyclerView handledRv;
    TitleBar mTitleBar;
    CaptureCameraHomeRvAdapter mAdapter;
    private String schoolId;
    /**
     * The adapter is built over this same list object, so the grid shows whatever items it holds.
     */
    private List<CaptureCameraHomeItemModel> mList;

    @Override
    public int initLayoutId() {
        return R.layout.activity_capture_camera_home;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.ai_prevention_titlebar_bg));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.capture_camera_home_title);
        mTitleBar.setTitleBarBackground(R.color.transparent);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Kept so it can be forwarded unchanged when an item opens the camera list.
        schoolId = getIntent().getStringExtra(Constant.SCHOOL_ID);
        loadData();
        testData();
    }

    /**
     * The items are added in display order, and each count is set directly on its model.
     */
    private void testData() {
        mList = new ArrayList<>();
        CaptureCameraHomeItemModel zhongdianbufang = new CaptureCameraHomeItemModel();
        zhongdianbufang.setCount(21);
        zhongdianbufang.setName("重点布防");
        mList.add(zhongdianbufang);

        CaptureCameraHomeItemModel weichuzhi = new CaptureCameraHomeItemModel();
        weichuzhi.setCount(1);
        weichuzhi.setName("未处置");
        mList.add(weichuzhi);

        CaptureCameraHomeItemModel yichuzhi = new CaptureCameraHomeItemModel();
        yichuzhi.setCount(1);
        yichuzhi.setName("已处警");
        mList.add(yichuzhi);

        CaptureCameraHomeItemModel ruliankuxuesheng = new CaptureCameraHomeItemModel();
        ruliankuxuesheng.setCount(1);
        ruliankuxuesheng.setName("入人脸库学生");
        mList.add(ruliankuxuesheng);

        CaptureCameraHomeItemModel lianfangzenren = new CaptureCameraHomeItemModel();
        lianfangzenren.setCount(1);
        lianfangzenren.setName("联防责任人");
        mList.add(lianfangzenren);

        initRvAdapter();
    }

    private void loadData() {
    }

    private void initRvAdapter() {
        if (mAdapter == null) {

            // Three columns: the five items fill one row of three and a second row of two.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            handledRv.setLayoutManager(gridLayoutManager);

            mAdapter = new CaptureCameraHomeRvAdapter(this, mList);
            handledRv.setAdapter(mAdapter);
            // Registered after the adapter is created, so item clicks come back to onItemClick.
            mAdapter.setItemClickListener(this);

        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(CaptureCameraHomeItemModel bean) {
        // The item is matched by its display name, so renaming that label in testData would stop
        // this branch from firing.
        if (bean.getName().equals("重点布防")) {
            Intent intent = new Intent(this, CaptureCameraListActivity.class);
            intent.putExtra(Constant.SCHOOL_ID, schoolId);
            startActivity(intent);
        }
    }
}
