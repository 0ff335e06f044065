/*
 * Shows one homework assignment beside the submission made for it and the teacher's marking,
 * filling three image grids, two video players, voice buttons and an attachment link. initData
 * reads the launch extras: a HomeworkListItem fills the assignment half through setViewHomework, a
 * StateHomeworkListItemModel fills the submission half through setViewHomeworkRecord, and a
 * homework id starts loadData, whose response sets both models and baseModel and then calls the
 * same two methods. Image taps go to onClick, which opens a pager over the tapped list. A click on
 * the dashang view reaches onViewClicked, and DashangUtil reports its progress through
 * startDashang and endDashang, which show and hide the loading state.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.liteav.demo.play.SuperPlayerModel;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.adapter.ImageRvAdapter;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.HomeworkListItem;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkDetailModel;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.utils.DashangUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.videoCover.VideoCoverLoader;
import io.dcloud.H52B115D0.views.ExpandableTextView;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.List;
import java.util.Map;

import me.alnerix.imaging.model.StateHomeworkListItemModel;

public class CorrectedHomeworkActivity extends VideoPlayerBaseActivity implements ImageRvAdapter.OnItemClickListener, DashangUtil.DashangCallback {
    /**
     * Intent extra key; initData shows correctedDashangTv only when this extra is true and hides
     * it otherwise.
     */
    public static final String IS_SHOW_DASHANG = "is_show_dashang";
    /**
     * The view fields below are assigned from layout ids by CorrectedHomeworkActivity_ViewBinding
     * and set back to null by its unbind.
     */
    TextView correctedHomeworkNameTv;
    TextView correctedHomeworkTeacherTv;
    TextView correctedHomeworkTimeTv;
    ExpandableTextView correctedHomeworkContentTv;
    RecyclerView correctedHomeworkStartRv;
    TextView correctedHomeworkFileTv;
    TextView correctedHomeworkVoiceTv;
    TextView correctedHomeworkJiazhangTv;
    TextView correctedHomeworkJiazhangSubmitTimeTv;
    RecyclerView mSubmitRv;
    XftVideoPlayerNew parentalVideoPlayer;
    TextView parentalVoiceTv;
    TextView correctedDashangTv;
    TextView correctedHomeworkPingyuTv;
    RecyclerView mCorrectRv;
    TitleBar mTitleBar;
    /**
     * Each adapter is created only when its image list is non-empty, so any of them may stay null.
     */
    ImageRvAdapter mStartRvAdapter, mSubmitRvAdapter, mCorrectRvAdapter;
    /**
     * The submission record, taken from the corrected_model extra or from the loaded detail;
     * setViewHomeworkRecord, initSubmitRv and initCorrectRv all read it, so it must be set before
     * they run.
     */
    StateHomeworkListItemModel mHomeworkModel;
    /**
     * Assignment data read by setViewHomework, initStartRv and onAutoPlayClick; it also holds the
     * resolved file URL that the file click handler reads later.
     */
    HomeworkListItem homeworkListItemModel;
    /**
     * Created on the first onViewClicked and reused after that.
     */
    DashangUtil mDashangUril;
    /**
     * Set only by a successful loadData; onViewClicked returns early while it is null, and
     * setViewHomeworkRecord reads it when the not-corrected extra is true.
     */
    ParentalHomeworkDetailModel baseModel;
    private boolean isFromWx = false;//标志从WX跳转

    @Override
    public int initLayoutId() {
        return R.layout.activity_corrected_homework;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.corrected_title);
        // mVideoPlayer is the inherited player field; the activity registers itself as its view
        // callback.
        mVideoPlayer = findViewById(R.id.corrected_homework_video_player);
        mVideoPlayer.setPlayerViewCallback(this);
        mVideoPlayer.getControllerWindow().showSelfControl();
    }

    @Override
    public void initData() {
        // The three model extras are checked independently, so more than one can apply; when a
        // homework id is present, loadData later overwrites both models and redraws both halves.
        isFromWx = getIntent().getBooleanExtra("is_from_wx", false);
        boolean isShowDashang = getIntent().getBooleanExtra(IS_SHOW_DASHANG, false);
        if (isShowDashang) {
            correctedDashangTv.setVisibility(View.VISIBLE);
        } else {
            correctedDashangTv.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra(Constant.HOMEWORK_MODEL)) {
            homeworkListItemModel = (HomeworkListItem) getIntent().getSerializableExtra(Constant.HOMEWORK_MODEL);
            setViewHomework();
        }
        if (getIntent().hasExtra("corrected_model")) {
            mHomeworkModel = (StateHomeworkListItemModel) getIntent().getSerializableExtra("corrected_model");
            setViewHomeworkRecord();
        }
        if (getIntent().hasExtra(Constant.HOMEWORK_ID)) {
            String homeworkId = getIntent().getStringExtra(Constant.HOMEWORK_ID);
            showLoadding();
            loadData(homeworkId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Launches that came via WX also start HomeActivity on back, and the event still goes to
        // super so the usual back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromWx) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadData(String homeworkId) {
        // The observer replaces both models from a single response and redraws both halves; a null
        // model leaves the screen unchanged. The loading that initData shows is hidden in
        // onHandleComplete.
        RetrofitFactory.getInstance().getStudentHomeworkDetail(homeworkId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ParentalHomeworkDetailModel>(this) {
                    @Override
                    protected void onHandleSuccess(ParentalHomeworkDetailModel model) {
                        if (model != null) {
                            baseModel = model;
                            mHomeworkModel = baseModel.getJxtHomeworkRecord();
                            homeworkListItemModel = baseModel.getJxtHomework();
                            setViewHomework();
                            setViewHomeworkRecord();
                        }
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    @Override
    public void onAutoPlayClick() {
        Map<String, String> videoMap = homeworkListItemModel.paseVideoUrl(homeworkListItemModel.getVideoUrl());
        SuperPlayerModel model = new SuperPlayerModel();
        // Each pass overwrites title and url, so with several entries the model keeps the key the
        // map yields last; an empty map leaves the new model's fields unset.
        for (String str : videoMap.keySet()) {
            model.title = str;
            String videoUrl = videoMap.get(str);
            model.url = videoUrl;
        }
        mVideoPlayer.playWithModel(model);
    }
/***************************************************************老师布置作业*****************************************************************/

    /**
     * contenttv，语音，视频，原图，文件
     */
    @SuppressLint("StringFormatMatches")
    private void setViewHomework() {
        correctedHomeworkNameTv.setText(homeworkListItemModel.getParseName());
        //内容过长收起
        int datashangWidth = getWindowManager().getDefaultDisplay().getWidth()
                - ScreenUtil.dp2px(this, 60);
        //防止没设置先 赋值给他一个屏幕宽度
        correctedHomeworkContentTv.initWidth(datashangWidth);
        // The collapse width set just above is the screen width minus 60dp; for example, 1080px at
        // density 3 gives 1080 - 180 = 900px.
        correctedHomeworkContentTv.setHasAnimation(false);
        correctedHomeworkContentTv.setCloseInNewLine(true);
        //展开的文字颜色
        correctedHomeworkContentTv.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
        //折叠的文字颜色
        correctedHomeworkContentTv.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
        // The model's isExpand flag decides whether the text starts open or collapsed.
        correctedHomeworkContentTv.setOriginalText(homeworkListItemModel.getContent(), homeworkListItemModel.isExpand());

        //视频
        Map<String, String> videoMap = homeworkListItemModel.paseVideoUrl(homeworkListItemModel.getVideoUrl());
        // paseVideoUrl gives name-to-URL entries, and the player is shown only when there is at
        // least one.
        if (videoMap.size() > 0) {
            mVideoPlayer.setVisibility(View.VISIBLE);
            String videoUrl = "";
            String videoTitle = "";
            // This keeps the first entry whose URL is non-empty: the loop breaks once videoUrl has
            // text, so an empty first URL is replaced by the next entry's.
            for (String str : videoMap.keySet()) {
                if (!TextUtils.isEmpty(videoUrl))
                    break;
                videoUrl = videoMap.get(str);
                videoTitle = str;
            }
            // The cover and the play data use the same chosen URL, and the self control is shown
            // again after the new data is set.
            showVideoBackground(videoUrl);
            mVideoPlayer.setPlayData(videoTitle, videoUrl);
            mVideoPlayer.getControllerWindow().showSelfControl();
        } else {
            mVideoPlayer.setVisibility(View.GONE);
        }
        //文件
        Map<String, String> fileMap = homeworkListItemModel.paseVideoUrl(homeworkListItemModel.getFile());
        if (fileMap.size() > 0) {
            // With several files, both the label and the stored URL end as the last entry
            // iterated, so a click opens the file whose name is shown.
            for (String str : fileMap.keySet()) {
                correctedHomeworkFileTv.setText(str);
                homeworkListItemModel.setFilePathUrl(fileMap.get(str));
            }
            correctedHomeworkFileTv.setVisibility(View.VISIBLE);
            correctedHomeworkFileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read from the model at click time, not from the loop.
                    openNetFile(CorrectedHomeworkActivity.this, homeworkListItemModel.getFilePathUrl());
                }
            });
        } else {
            // Clears any earlier URL so the model matches the hidden link.
            homeworkListItemModel.setFilePathUrl("");
            correctedHomeworkFileTv.setVisibility(View.GONE);
        }

        //语音
        if (TextUtils.isEmpty(homeworkListItemModel.getVoice())) {
            correctedHomeworkVoiceTv.setVisibility(View.GONE);
        } else {
            correctedHomeworkVoiceTv.setVisibility(View.VISIBLE);
            correctedHomeworkVoiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playRecordAudio(homeworkListItemModel.getVoice());
                }
            });
        }
        //原图
        initStartRv();
    }

    /**
     * =======================家长完成作业====================================================================================
     */

    @SuppressLint("StringFormatMatches")
    private void setViewHomeworkRecord() {
        // The time label formats the record's create time with homework_assign_time.
        correctedHomeworkTimeTv.setText(String.format(getResources().getString(R.string.homework_assign_time), mHomeworkModel.getCreateTime()));
        // With the not-corrected extra, the name comes from the assignment's teacher in baseModel,
        // falling back to the manager string when the assignment or teacher is missing; otherwise
        // it is the record's teacher name. baseModel is set only by loadData.
        if (getIntent().getBooleanExtra(Constant.HOMEWORK_NOT_CORRECT, false)) {
            //未批改作業，显示老师名字
            if (baseModel.getJxtHomework() != null && baseModel.getJxtHomework().getTeacher() != null)
                correctedHomeworkTeacherTv.setText(String.format(getResources().getString(R.string.mou_teacher), baseModel.getJxtHomework().getTeacher().getTeacherName()));
            else
                correctedHomeworkTeacherTv.setText(getResources().getString(R.string.manager));
        } else {
            //批改作業，显示批改的老师名字
            correctedHomeworkTeacherTv.setText(String.format(getResources().getString(R.string.mou_teacher), mHomeworkModel.getTeacherName()));
        }
        correctedHomeworkJiazhangTv.setText(String.format(getResources().getString(R.string.mou_parental), mHomeworkModel.getStudentName()));
        correctedHomeworkJiazhangSubmitTimeTv.setText(String.format(getResources().getString(R.string.tijiaoyushijian), mHomeworkModel.getUpdateTime()));
        //评语
        correctedHomeworkPingyuTv.setText(mHomeworkModel.getTeacherMsg());

        //家长提交作业的图片、视频
        initSubmitRv();
        //老师批改图片
        initCorrectRv();
    }

    private void initStartRv() {
        // Builds a three-column grid of the assignment images; a null or empty list leaves the
        // grid without an adapter.
        List<String> imgList = homeworkListItemModel.parseImgs(homeworkListItemModel.getImgs());
        if (imgList != null && imgList.size() > 0) {
            mStartRvAdapter = new ImageRvAdapter(this, imgList);
            mStartRvAdapter.setItemClickListener(this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            correctedHomeworkStartRv.setLayoutManager(gridLayoutManager);
            correctedHomeworkStartRv.setAdapter(mStartRvAdapter);
        }
    }

    //老师批改的图片
    private void initCorrectRv() {
        // Same grid pattern, over the teacher's marking images.
        List<String> imgList = mHomeworkModel.parseImgs(mHomeworkModel.getTeacherImgs());
        if (imgList != null && imgList.size() > 0) {
            mCorrectRvAdapter = new ImageRvAdapter(this, imgList);
            mCorrectRvAdapter.setItemClickListener(this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            mCorrectRv.setLayoutManager(gridLayoutManager);
            mCorrectRv.setAdapter(mCorrectRvAdapter);
        }
    }

    //家长提交作业图片或视频
    private void initSubmitRv() {
        // Same grid pattern, over the submitted images.
        List<String> imgList = mHomeworkModel.parseImgs(mHomeworkModel.getImgUrls());
        if (imgList != null && imgList.size() > 0) {
            mSubmitRvAdapter = new ImageRvAdapter(this, imgList);
            mSubmitRvAdapter.setItemClickListener(this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            mSubmitRv.setLayoutManager(gridLayoutManager);
            mSubmitRv.setAdapter(mSubmitRvAdapter);
        }
        //视频
        Map<String, String> sumitMap = mHomeworkModel.paseVideoUrl(mHomeworkModel.getStudentVideo());
        if (sumitMap.size() > 0) {
            // Every entry rewrites the same player, so the video iterated last is the one set up,
            // and its cover is loaded from that same URL.
            for (String str : sumitMap.keySet()) {
                parentalVideoPlayer.setPlayData(str, sumitMap.get(str));
                VideoCoverLoader.loadVideoCover(this, parentalVideoPlayer.getBackgroundIv(), sumitMap.get(str));
                parentalVideoPlayer.showCustomControler();
            }
            parentalVideoPlayer.setVisibility(View.VISIBLE);
        } else {
            // With no video, the field on the model is cleared and the player is hidden.
            mHomeworkModel.setStudentVideo("");
            parentalVideoPlayer.setVisibility(View.GONE);
        }

        //语音
        if (TextUtils.isEmpty(mHomeworkModel.getStudentVoice())) {
            parentalVoiceTv.setVisibility(View.GONE);
        } else {
            // The click reads the voice at tap time from the current record.
            parentalVoiceTv.setVisibility(View.VISIBLE);
            parentalVoiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playRecordAudio(mHomeworkModel.getStudentVoice());
                }
            });
        }
    }


    @Override
    public void onClick(List<String> imgList, int index) {
        // All three adapters share this listener, so the pager opens on whichever list was tapped,
        // starting at the tapped index.
        ImagePagerActivity.startImagePagerActivity(this, imgList, index, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        // Reached through the binding's debounced click on correctedDashangTv. The helper is built
        // and given this callback on the first click even when baseModel is null, but the dialog
        // opens only after loadData has stored a model, using its record id and student id.
        if (mDashangUril == null) {
            mDashangUril = new DashangUtil(this);
            mDashangUril.setDashangCallback(this);
        }
        if (baseModel == null) {
            return;
        }
        mDashangUril.showDatashangDialog(baseModel.getJxtHomeworkRecordId(), baseModel.getJxtStudentId());
    }

    @Override
    public void startDashang() {
        // DashangUtil calls this pair around its work, and they map onto the loading indicator.
        showLoadding();
    }

    @Override
    public void endDashang() {
        hideLoadding();
    }

    @Override
    public void initListener() {

    }
}
