/*
 * Shows a teacher the detail of one homework: name, teacher, time, expandable description, an
 * optional video, an attached file, a voice note and a grid of images. initData reads the homework
 * id from the launching Intent and calls loadData. loadData fetches a ParentalHomeworkDetailModel
 * through RetrofitFactory and stores the homework and its record, then setViewHomework and
 * setViewHomeworkRecord fill the views. Two clickable layouts open one of two list activities. A
 * RESULT_OK from the first one reloads the data. Video playback and audio playback come from
 * VideoPlayerBaseActivity.
 */
package io.dcloud.H52B115D0.homework.activity;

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
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.views.ExpandableTextView;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.alnerix.imaging.model.StateHomeworkListItemModel;

/**
 * 老师端 作业详情
 */

public class TeacherHomeworkDetailActivity extends VideoPlayerBaseActivity implements ImageRvAdapter.OnItemClickListener {


    /**
     * Assigned by the matching ViewBinding class when ButterKnife.bind runs; null before that and
     * after unbind.
     */
    TextView correctedHomeworkNameTv;
    TextView correctedHomeworkTeacherTv;
    TextView correctedHomeworkTimeTv;
    ExpandableTextView correctedHomeworkContentTv;
    RecyclerView correctedHomeworkStartRv;
    TextView correctedHomeworkFileTv;
    TextView correctedHomeworkVoiceTv;
    TitleBar mTitleBar;
    /**
     * Set from the "is_from_wx" extra; when true, pressing back also starts HomeActivity.
     */
    private boolean isFromWx=false;

    @Override
    public int initLayoutId() {
        return R.layout.activity_teacher_homework_detail;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Binds the annotated view fields before any of them are used; the title bar and the video
        // player are looked up directly instead.
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.homework_detail_title);
        mVideoPlayer = (XftVideoPlayerNew) findViewById(R.id.corrected_homework_video_player);
        mVideoPlayer.setPlayerViewCallback(this);
        mVideoPlayer.getControllerWindow().showSelfControl();

    }

    @Override
    public void initData() {
        // Without a homework id extra nothing is loaded, and the views keep their layout defaults.
        isFromWx=getIntent().getBooleanExtra("is_from_wx",false);
        if (getIntent().hasExtra(Constant.HOMEWORK_ID)) {
            homeworkId = getIntent().getStringExtra(Constant.HOMEWORK_ID);
            showLoadding();
            loadData();
        }
    }
    @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key still goes on to the superclass after HomeActivity is started, so the usual
        // back handling follows.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(isFromWx){
                Intent intent=new Intent(TeacherHomeworkDetailActivity.this,HomeActivity.class);
                startActivity(intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Filled by loadData's success callback and read by the setView methods, so these stay null
     * until the first successful response.
     */
    HomeworkListItem homeworkListItemModel;
    ParentalHomeworkDetailModel baseModel;
    StateHomeworkListItemModel mHomeworkModel;
    /**
     * Read from the Intent in initData and passed on to both list activities.
     */
    String homeworkId;

    private void loadData() {


        RetrofitFactory.getInstance()
                .getStudentHomeworkDetail(homeworkId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ParentalHomeworkDetailModel>(this) {
                    @Override
                    protected void onHandleSuccess(ParentalHomeworkDetailModel baseModel) {
                        // A null body is ignored, so the fields and views keep whatever an earlier
                        // load set.
                        if (baseModel != null) {
                            TeacherHomeworkDetailActivity.this.baseModel = baseModel;
                            // Both models are stored before the setView methods run, since those
                            // methods read the fields rather than taking parameters.
                            mHomeworkModel=baseModel.getJxtHomeworkRecord();
                            homeworkListItemModel = baseModel.getJxtHomework();
                            setViewHomework();
                            setViewHomeworkRecord();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // Hides the indicator that was shown before loadData was called.
                        hideLoadding();
                    }
                });
    }

    @Override
    public void onAutoPlayClick() {
        // Each pass overwrites title and url, so the model ends up holding the map's last entry;
        // an empty map plays a model this loop never filled.
        Map<String,String> videoMaps = homeworkListItemModel.paseVideoUrl(homeworkListItemModel.getVideoUrl());

        SuperPlayerModel model = new SuperPlayerModel();
        Iterator<String> iterator = videoMaps.keySet().iterator();
        while (iterator.hasNext()) {
            String title = iterator.next();
            String videoUrl = videoMaps.get(title);
            model.title = title;
            model.url = videoUrl;
        }
        mVideoPlayer.playWithModel(model);
    }

    private void setViewHomework() {
        correctedHomeworkNameTv.setText(homeworkListItemModel.getParseName());
        // Width available to the description is the screen width less ScreenUtil.dp2px(this, 60);
        // for example, if that returns 180 on a 1080px-wide screen, the text gets 900px.
        int maxWidth = getWindowManager().getDefaultDisplay().getWidth() - ScreenUtil.dp2px(this, 60);
        correctedHomeworkContentTv.initWidth(maxWidth);// 设置最大宽度
        correctedHomeworkContentTv.setHasAnimation(false);// 是否开启动画
        correctedHomeworkContentTv.setCloseInNewLine(true);// 关闭时显示在新的一行
        correctedHomeworkContentTv.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
        correctedHomeworkContentTv.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
        correctedHomeworkContentTv.setOriginalText(homeworkListItemModel.getContent(), homeworkListItemModel.isExpand());

        // The video field is parsed into name-to-url pairs. The loop stops at the first entry with
        // a non-empty url, or ends on the last entry if none has one. That pair feeds both the
        // background and the player.
        Map<String,String> videoMaps = homeworkListItemModel.paseVideoUrl(homeworkListItemModel.getVideoUrl());
        if (videoMaps.size()>0) {
            mVideoPlayer.setVisibility(View.VISIBLE);
            String title = "";
            String videoUrl = "";
            Iterator<String> iterator = videoMaps.keySet().iterator();
            while (iterator.hasNext()) {
                title = iterator.next();
                videoUrl = videoMaps.get(title);
                if (!TextUtils.isEmpty(videoUrl)) {
                    break;
                }
            }
            showVideoBackground(videoUrl);
            mVideoPlayer.setPlayData(title, videoUrl);
            mVideoPlayer.getControllerWindow().showSelfControl();
        }else{
            mVideoPlayer.setVisibility(View.GONE);
        }

        // The file field goes through the same parser as the video; with several entries, the last
        // name and url win, because each pass overwrites the text and the stored path.
        Map<String,String> fileMaps = homeworkListItemModel.paseVideoUrl(homeworkListItemModel.getFile());
        if(fileMaps.size()>0){
            Iterator<String> iterator = fileMaps.keySet().iterator();
            while (iterator.hasNext()) {
                String fileName = iterator.next();
                String fileUrl = fileMaps.get(fileName);
                correctedHomeworkFileTv.setText(fileName);
                homeworkListItemModel.setFilePathUrl(fileUrl);
            }
            correctedHomeworkFileTv.setVisibility(View.VISIBLE);
            correctedHomeworkFileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored path when tapped, so it follows the value set by the latest
                    // load.
                    openNetFile(TeacherHomeworkDetailActivity.this, homeworkListItemModel.getFilePathUrl());
                }
            });

        }else{
            homeworkListItemModel.setFilePathUrl("");
            correctedHomeworkFileTv.setVisibility(View.GONE);
        }

        // The voice view is shown only for a non-empty voice value, which playRecordAudio receives
        // unchanged when the view is tapped.
        if (TextUtils.isEmpty(homeworkListItemModel.getVoice())){
            correctedHomeworkVoiceTv.setVisibility(View.GONE);
        }else{
            correctedHomeworkVoiceTv.setVisibility(View.VISIBLE);
            correctedHomeworkVoiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playRecordAudio(homeworkListItemModel.getVoice());

                }
            });
        }
        initStartRv();
    }

    private void setViewHomeworkRecord() {
        // The time comes from the homework record, not the homework, and is filled into the
        // homework_assign_time format string.
        correctedHomeworkTimeTv .setText(String.format(getResources().getString(R.string.homework_assign_time), mHomeworkModel.getCreateTime()));
        // With the HOMEWORK_NOT_CORRECT extra true, a missing teacher falls back to the manager
        // string; otherwise, with no teacher, the teacher text is left untouched.
        if(getIntent().getBooleanExtra(Constant.HOMEWORK_NOT_CORRECT,false)){
            if(this.homeworkListItemModel != null && this.homeworkListItemModel.getTeacher() != null){
                correctedHomeworkTeacherTv.setText(String.format(getResources().getString(R.string.mou_teacher), this.homeworkListItemModel.getTeacher().getTeacherName()));
            }else{
                correctedHomeworkTeacherTv.setText(getResources().getString(R.string.manager));
            }
        }else{
            if(this.homeworkListItemModel != null && this.homeworkListItemModel.getTeacher() != null){
                correctedHomeworkTeacherTv.setText(String.format(getResources().getString(R.string.mou_teacher), this.homeworkListItemModel.getTeacher().getTeacherName()));
            }
        }


    }


    private void initStartRv() {
        List<String> imgList = homeworkListItemModel.parseImgs(homeworkListItemModel.getImgs());
        // With no images, neither an adapter nor a layout manager is set, so the list keeps
        // whatever it already had.
        if (imgList != null && imgList.size() > 0) {
            mStartRvAdapter = new ImageRvAdapter(this, imgList);
            mStartRvAdapter.setItemClickListener(this);
            // Three columns, so seven images fill rows of 3, 3 and 1.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            correctedHomeworkStartRv.setLayoutManager(layoutManager);
            correctedHomeworkStartRv.setAdapter(mStartRvAdapter);
        }


    }

    ImageRvAdapter mStartRvAdapter;

    @Override
    public void onClick(List<String> datas, int position) {
        // Opens the image pager at the tapped position over the adapter's full list.
        ImagePagerActivity.startImagePagerActivity(this, datas, position, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Called by the binding's listeners for the two layouts; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yitijiao_layout:
                Intent intent = new Intent(this, CorrectedListActivity.class);
                // The first layout passes homework_states "2", the id and the homework model, and
                // waits for a result under START_EDIT_IMAGE.
                intent.putExtra("homework_states", "2");
                intent.putExtra(Constant.HOMEWORK_ID, homeworkId);
                intent.putExtra(Constant.HOMEWORK_MODEL, homeworkListItemModel);
                startActivityForResult(intent,START_EDIT_IMAGE);
                break;
            case R.id.weitijiao_layout:
                // The second layout passes only the id and expects no result.
                Intent intent1 = new Intent(this, UnHandHomeWorkActivity.class);
                intent1.putExtra(Constant.HOMEWORK_ID, homeworkId);
                startActivity(intent1);
                break;
        }
    }
    /**
     * Request code of the first list activity; its result is the only one that triggers a reload.
     */
    private final static int START_EDIT_IMAGE=120;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with START_EDIT_IMAGE reloads; every other result or code is
        // ignored.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case START_EDIT_IMAGE:
                    showLoadding();
                    loadData();
                    break;
                default:
                    break;
            }
        }

    }
}
