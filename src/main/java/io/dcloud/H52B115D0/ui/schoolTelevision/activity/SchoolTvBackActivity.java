/*
 * Lists the recorded videos of one school broadcast and opens a player for a video when it is
 * tapped. initData reads the broadcast and student id from the intent, then requests the replay
 * list by broadcast id. A non-empty result hides the empty-state text and builds the list adapter;
 * an empty result or an error shows the empty-state text instead. A tap on an item starts
 * HomeworkPlayerDetailActivity with the video id, the student id and the stored user id.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.HomeworkPlayerDetailActivity;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.ui.parental.parentalClass.adapter.ParentalClassVideoCourseAdapter;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.VideoCourseModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvBackModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.List;

/**
 * 描述：学校直播回看
 */

public class SchoolTvBackActivity extends VideoPlayerBaseActivity implements ParentalClassVideoCourseAdapter.OnVideoCourseItemClickListener {
    TitleBar mTitleBar;
    RecyclerView mHomeworkRv;
    TextView school_tv_back_empty_tv;
    /**
     * The empty-string default is replaced in initData by the intent extra, which is null if the
     * extra was not sent.
     */
    private String studentId = "";
    ParentalClassVideoCourseAdapter videoCourseAdapter;
    /**
     * Set from the response before the adapter is created; the adapter is built around this list.
     */
    List<VideoCourseModel> videoCourseList;
    private SchoolTvModel tvModel;
    @Override
    public void initView() {
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.school_television_back);
        mHomeworkRv = (RecyclerView) findViewById(R.id.school_tv_back_rv);
        school_tv_back_empty_tv = (TextView) findViewById(R.id.school_tv_back_empty_tv);
    }

    @Override
    public void initData() {
        tvModel = (SchoolTvModel) getIntent().getSerializableExtra("school_tv_model");
        studentId = getIntent().getStringExtra(Constant.STUDENT_ID);
        loadVideoCourseData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_school_tv_back;
    }

    /**
     * 获取视频课程
     */
    private void loadVideoCourseData() {
        showLoadding();
        // The broadcast's id selects which replay list the server returns.
        RetrofitFactory.getInstance().getSchoolTvBack(tvModel.getId()).
                compose(RxSchedulers.<SchoolTvBackModel>compose()).
                subscribe(new BaseObserver<SchoolTvBackModel>(this) {
                    @Override
                    protected void onHandleSuccess(SchoolTvBackModel model) {
                        // A null model, a null list and an empty list all lead to the same
                        // empty-state display.
                        if (model != null && model.getList() != null && model.getList().size() > 0) {
                            school_tv_back_empty_tv.setVisibility(View.GONE);
                            videoCourseList = model.getList();
                            initVideoCourseRv();
                        } else {
                            // The empty text is shown, while any list already on screen is left as
                            // it is.
                            school_tv_back_empty_tv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        // On error the message is shown as a toast and the empty-state text is
                        // displayed.
                        school_tv_back_empty_tv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // Hides the loading indicator shown before the request.
                        hideLoadding();
                    }
                });
    }

    /**
     * 加载课程列表
     */
    private void initVideoCourseRv() {
        // On the first result this sets the layout manager and adapter; any later call only
        // refreshes the adapter.
        if (videoCourseAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                    (this, LinearLayoutManager.VERTICAL, false);
            mHomeworkRv.setLayoutManager(linearLayoutManager);
            videoCourseAdapter = new ParentalClassVideoCourseAdapter(this, videoCourseList, true);
            // The adapter receives this broadcast in addition to the video list.
            videoCourseAdapter.setLiveTvModel(tvModel);
            mHomeworkRv.setAdapter(videoCourseAdapter);
            // Item taps come back to onVideoCourseItemClick below.
            videoCourseAdapter.setOnVideoCourseItemClickListener(this);
        } else {
            videoCourseAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onVideoCourseItemClick(VideoCourseModel video) {
        Intent detailIntent = new Intent(this, HomeworkPlayerDetailActivity.class);
        detailIntent.putExtra(Constant.VIDEO_ID, video.getId());
        detailIntent.putExtra(Constant.STUDENT_ID, studentId);
        // The member id comes from the user id stored in shared preferences, not from the intent.
        detailIntent.putExtra(Constant.MEMBER_ID, SharedPreferencesUtil.getUserId());
        startActivity(detailIntent);
    }
}
