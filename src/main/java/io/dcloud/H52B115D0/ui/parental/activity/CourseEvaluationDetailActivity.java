/*
 * Shows one course evaluation: course or creation time, teacher, title, expandable content, a
 * video, an attached file, a voice clip and an image grid. The evaluation comes either directly
 * from the intent or from a network fetch by the id of a JxtCourse's last evaluation. Both paths
 * store it in baseModel and render it through setViewHomework. A reward dialog opened from the
 * bound trigger view uses the teacher id from baseModel and the intent's studentId. Its start and
 * end callbacks show and hide the loading indicator.
 */
package io.dcloud.H52B115D0.ui.parental.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.liteav.demo.play.SuperPlayerModel;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.homework.adapter.ImageRvAdapter;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.parental.model.CourseEvaluationDetailBaseModel;
import io.dcloud.H52B115D0.ui.parental.model.JxtCourse;
import io.dcloud.H52B115D0.ui.parental.model.JxtStudentCourseEvaluation;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.utils.DashangUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.views.ExpandableTextView;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CourseEvaluationDetailActivity extends VideoPlayerBaseActivity implements
        ImageRvAdapter.OnItemClickListener, DashangUtil.DashangCallback {

    /**
     * The correctedHomework fields and correctedDashangTv are filled by
     * CourseEvaluationDetailActivity_ViewBinding when ButterKnife.bind runs; mTitleBar is built by
     * hand in initView.
     */
    TitleBar mTitleBar;
    TextView correctedHomeworkNameTv;
    TextView correctedHomeworkTeacherTv;
    TextView correctedHomeworkTimeTv;
    TextView correctedHomeworkTitleTv;
    ExpandableTextView correctedHomeworkContentTv;
    RecyclerView correctedHomeworkStartRv;
    TextView correctedHomeworkFileTv;
    TextView correctedHomeworkVoiceTv;

    /**
     * Read from the intent in initData; when empty, the reward trigger is hidden, and the value is
     * passed to the reward dialog.
     */
    private String studentId;
    TextView correctedDashangTv;
    DashangUtil mDashangUril;

    private ImageRvAdapter mStartRvAdapter;

    public static final String IS_SHOW_DASHANG = "is_show_dashang";

    @Override
    public void initView() {
        // Fills the bound view fields, which initData and setViewHomework dereference without null
        // checks.
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.evaluation_detail_title);
        /** 设置视频播放*/
        mVideoPlayer = (XftVideoPlayerNew) findViewById(R.id.course_evaluation_video_player);
        // The player reports back to this activity, which is how onAutoPlayClick gets called.
        mVideoPlayer.setPlayerViewCallback(CourseEvaluationDetailActivity.this);
        mVideoPlayer.getControllerWindow().showSelfControl();
    }

    @Override
    public void initData() {
        /** 设置查看详情*/
        studentId = getIntent().getStringExtra(Constant.STUDENT_ID);
        // Without a student id the reward dialog would have no student to send, so its trigger
        // view is hidden.
        if (TextUtils.isEmpty(studentId)) {
            correctedDashangTv.setVisibility(View.GONE);
        }
        // Two sources can each trigger a render. A course with a last evaluation starts an
        // asynchronous fetch by id, while a passed evaluation renders at once. If both extras are
        // present, the fetched result later replaces baseModel and renders again.
        if (getIntent().hasExtra(Constant.JXT_COURSE)) {
            mJxtCourse = (JxtCourse) getIntent().getSerializableExtra(Constant.JXT_COURSE);
            // A course without a last evaluation loads nothing, and the views keep their layout
            // defaults.
            if (mJxtCourse != null && mJxtCourse.getLastEvaluation() != null) {
                courseEvaluationId = mJxtCourse.getLastEvaluation().getId();
                loadData();
            }
        }

        if (getIntent().hasExtra(Constant.JXT_COURSE_EVALUATION)) {
            baseModel = (JxtStudentCourseEvaluation) getIntent().getSerializableExtra(Constant.JXT_COURSE_EVALUATION);
            if (baseModel != null) {
                setViewHomework();
            }
        }
    }

    ImageRvAdapter mCorrectRvAdapter;
    ImageRvAdapter mSubmitRvAdapter;
    /**
     * When non-null, the header shows the course name and start/end time; otherwise it shows the
     * evaluation's creation time.
     */
    JxtCourse mJxtCourse;
    String courseEvaluationId;
    JxtStudentCourseEvaluation baseModel;

    /**
     * Shows the loading indicator, requests the detail for courseEvaluationId and hides the
     * indicator in onHandleComplete. The field courseEvaluationId must be set before this call.
     */
    private void loadData() {
        showLoadding();
        RetrofitFactory.getInstance()
                .getCourseEvaluationDetail(courseEvaluationId)
                .compose(RxSchedulers.<CourseEvaluationDetailBaseModel>compose())
                .subscribe(new BaseObserver<CourseEvaluationDetailBaseModel>(this) {
                    @Override
                    protected void onHandleSuccess(CourseEvaluationDetailBaseModel baseModel) {
                        if (baseModel != null) {
                            // The parameter shadows the field of the same name, so the outer
                            // instance is named explicitly. A null response leaves the earlier
                            // value in place.
                            CourseEvaluationDetailActivity.this.baseModel = baseModel.getCourseEvaluation();
                        }
                        // Checks the field rather than the response, so an evaluation already
                        // taken from the intent is re-rendered when the response holds none.
                        if (CourseEvaluationDetailActivity.this.baseModel != null) {
                            setViewHomework();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });

    }

    @Override
    public void initListener() {

    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_course_evaluation_detail;
    }

    /**
     * Each map entry overwrites title and url, so the last key in iteration order wins.
     * setViewHomework instead keeps the first entry with a non-empty url, so with several entries
     * the two can differ.
     */
    @Override
    public void onAutoPlayClick() {
        Map<String, String> videoMap = baseModel.paseVideoUrl(baseModel.getVideoUrl());
        SuperPlayerModel model = new SuperPlayerModel();
        //设置播放的标题，用于显示
        //设置播放的地址
        for (String keys : videoMap.keySet()) {
            model.title = keys;
            model.url = videoMap.get(keys);//视频地址
        }
        mVideoPlayer.playWithModel(model);
    }

    private void setViewHomework() {
        if (mJxtCourse != null) {
            correctedHomeworkNameTv.setText(mJxtCourse.getName());
            correctedHomeworkTimeTv.setText(String.format(getResources().getString(R.string.course_start_end_time)
                    , mJxtCourse.getStartTime(), mJxtCourse.getEndTime()));
        } else {
            correctedHomeworkNameTv.setVisibility(View.GONE);
            correctedHomeworkTimeTv.setText(String.format(getResources().getString(R.string.evaluation_time),
                    baseModel.getCreateTime()));
        }
        // The teacher label is the name followed by the literal suffix 老师.
        correctedHomeworkTeacherTv.setText(baseModel.getTeacherName() + "老师");

        // Available width is the screen width minus ScreenUtil.dp2px(this, 60), given to the
        // expandable text before its content is set.
        int textWidth = getWindowManager().getDefaultDisplay().getWidth() - ScreenUtil.dp2px(this, 60);
        correctedHomeworkContentTv.initWidth(textWidth);
        correctedHomeworkContentTv.setHasAnimation(false);
        correctedHomeworkContentTv.setCloseInNewLine(true);
        correctedHomeworkContentTv.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
        correctedHomeworkContentTv.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
        // The model's expand flag decides whether the text starts opened or collapsed.
        correctedHomeworkContentTv.setOriginalText(baseModel.getContent(), baseModel.isExpand());
        correctedHomeworkTitleTv.setText(baseModel.getTitle());

        Map<String, String> videoMap = baseModel.paseVideoUrl(baseModel.getVideoUrl());
        // An empty map hides the player entirely.
        if (videoMap.size() > 0) {
            mVideoPlayer.setVisibility(View.VISIBLE);

            String videoUrl = "";
            String videoId = "";
            // The loop stops once videoUrl is non-empty, so it keeps the first entry with a
            // non-empty url. For example, the entries {a→"", b→"u"} yield id b and url u; if every
            // url is empty, the last entry is kept.
            for (String keys : videoMap.keySet()) {
                if (!TextUtils.isEmpty(videoUrl)) {
                    break;
                }
                videoUrl = videoMap.get(keys);
                videoId = keys;
            }
            showVideoBackground(videoUrl);
            mVideoPlayer.setPlayData(videoId, videoUrl);
            mVideoPlayer.getControllerWindow().showSelfControl();
        } else {
            mVideoPlayer.setVisibility(View.GONE);
        }
        // The file field goes through the same parser as the video, giving a map of display name
        // to url.
        Map<String, String> fileMap = baseModel.paseVideoUrl(baseModel.getFile());

        if (fileMap.size() > 0) {
            for (String keys : fileMap.keySet()) {
                /**不管多少个只得到最后一个*/
                correctedHomeworkFileTv.setText(keys);
                // The url is stored on the model so that the click listener reads it at click time
                // rather than capturing it now.
                baseModel.setFilePathUrl(fileMap.get(keys));
            }
            correctedHomeworkFileTv.setVisibility(View.VISIBLE);
            correctedHomeworkFileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNetFile(CourseEvaluationDetailActivity.this, baseModel.getFilePathUrl());
                }
            });
        } else {
            // Cleared so that no stale path from an earlier render remains on the model.
            baseModel.setFilePathUrl("");
            correctedHomeworkFileTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(baseModel.getVoice())) {
            correctedHomeworkVoiceTv.setVisibility(View.GONE);
        } else {
            correctedHomeworkVoiceTv.setVisibility(View.VISIBLE);
            correctedHomeworkVoiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playRecordAudio(baseModel.getVoice());
                }
            });
        }

        // Runs last, after baseModel is final for this render.
        initStartRv();

    }

    /**
     * Builds a three-column grid of the parsed image urls. When there are none, no adapter is
     * attached and the RecyclerView stays empty.
     */
    private void initStartRv() {
        List<String> imgs = baseModel.parseImgs(baseModel.getImgs());
        if (imgs != null && imgs.size() > 0) {
            // A new adapter is created on every render, so a second call replaces the earlier
            // grid.
            mStartRvAdapter = new ImageRvAdapter(this, imgs);
            mStartRvAdapter.setItemClickListener(this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            correctedHomeworkStartRv.setLayoutManager(gridLayoutManager);
            correctedHomeworkStartRv.setAdapter(mStartRvAdapter);
        }
    }

    @Override
    public void onClick(List<String> images, int pos) {
        // Opens the pager on the full image list at the tapped position.
        ImagePagerActivity.startImagePagerActivity(this, images, pos, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Wired as the bound trigger view's click handler. It does nothing until an evaluation is
     * present, and it creates the DashangUtil once and reuses it on later clicks.
     */
    public void onViewClicked() {
        if (baseModel == null) {
            return;
        }
        if (mDashangUril == null) {
            mDashangUril = new DashangUtil(this);
            mDashangUril.setDashangCallback(this);
        }
        //show dashang dialog
        mDashangUril.showKetaiDaShangDialog(baseModel.getTeacherId(), studentId);
    }

    @Override
    public void startDashang() {
        showLoadding();
    }

    @Override
    public void endDashang() {
        hideLoadding();
    }
}
