/*
 * Shows one homework assignment fetched by id and lets the user attach reply images, at most one
 * video and a recorded voice clip, then submits them. initData starts the detail request; its
 * success fills the views through setView and keeps the model that holds the record id submission
 * needs. Submission runs as a chain through mHandler: the images are uploaded first, that result
 * triggers the video upload when a video was chosen, then the voice upload when a recording file
 * exists, and the last step calls submitHomework with the collected URLs. The pickers write into
 * mImageMedias and mVideoMedias through onActivityResult, and the two reply adapters redraw from
 * those same lists.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.manager.SelectionManager;
import com.tencent.liteav.demo.play.SuperPlayerModel;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.adapter.ImageRvAdapter;
import io.dcloud.H52B115D0.homework.adapter.PhotoRvAdapter;
import io.dcloud.H52B115D0.homework.audiorecord.RecordAudioButton;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.loader.GlideLoader;
import io.dcloud.H52B115D0.homework.model.HomeworkListItem;
import io.dcloud.H52B115D0.homework.model.MediaObject;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkDetailModel;
import io.dcloud.H52B115D0.homework.model.StudentSubmitHomeworkSuccessModel;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.FileSizeUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.views.ExpandableTextView;
import io.dcloud.H52B115D0.views.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener both for the assignment's own image grid, through ImageRvAdapter, and
 * for views inside the two reply adapters, through View.OnClickListener.
 */
public class SubmitHomeworkActivity extends VideoPlayerBaseActivity implements ImageRvAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Upper limit on picked reply images, passed to the photo picker; divided by 3 it gives the 4
     * that each list passes to setImageChooseState.
     */
    public static final int MAX_HOMEWORK_COUNT = 12;

    LinearLayout mRoot;
    TitleBar mTitleBar;
    TextView submitHomeworkNameTv;
    TextView submitHomeworkTeacherTv;
    TextView submitHomeworkTimeTv;
    ExpandableTextView submitHomeworkDescTv;
    RecyclerView submitHomeworkListImgRv;
    TextView homeworkListItemBuzhibanjiTv;
    TextView submitHomeworkVoiceTv;
    RecyclerView submitHomeworkReplyImgRv;
    TextView submitHomeworkSubmitTv;

    RecordAudioButton submitHomeworkStudentVoiceTv;
    TextView submitHomeworkFileTv;

    /**
     * Made visible once a recorded file exists; onStudentVoiceClick anchors the voice window on
     * it.
     */
    ImageView submitHomeworkVoiceIv;

    RecyclerView submitHomeworkReplyVideoRv;
    String jxtStudentId;
    /**
     * Result of the image upload. It is kept in a field because the video and voice steps run
     * after it, and submitHomework only needs it at the end of the chain.
     */
    String imgUrls;
    GridLayoutManager gridLayoutManager;
    GridLayoutManager mVideoLayoutManager;
    /**
     * Local paths of the chosen reply images. The whole list is replaced on each picker result,
     * and the same list object is shared with homeworkReplyListAdapter, so every edit is followed
     * by notifyDataSetChanged.
     */
    private ArrayList<String> mImageMedias;
    /**
     * Local path of the chosen reply video. It holds at most one entry, because the picker allows
     * one and the result handler clears the list before adding.
     */
    private ArrayList<String> mVideoMedias;
    PhotoRvAdapter homeworkReplyListAdapter;
    PhotoRvAdapter homeworkReplyVideoListAdapter;
    ImageRvAdapter homeworkListAdapter;
    HomeworkListItem mJxtHomeworkBean;
    /**
     * Recorded voice file, set by the handler's 12561 case; it stays null until a recording
     * arrives.
     */
    private File mAudioFile;

    String homeworkId;
    /**
     * Detail response. submitHomework reads the record id from it, so a submission needs a
     * successful loadData first.
     */
    ParentalHomeworkDetailModel homeworkDetailModel;
    @Override
    public int initLayoutId() {
        return R.layout.activity_submit_homework;
    }

    @Override
    public void initView() {
        // Butter Knife fills the bound view fields before the lines below use mRoot and
        // submitHomeworkStudentVoiceTv.
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.submit_homework_title);
        mVideoPlayer = (XftVideoPlayerNew) findViewById(R.id.submit_homework_video_player);
        // Registers this activity for player callbacks such as onAutoPlayClick.
        mVideoPlayer.setPlayerViewCallback(this);
        mVideoPlayer.getControllerWindow().showSelfControl();
        // Hands mHandler to the voice recorder set-up; the handler's 12561 case then receives the
        // recorded file path.
        initVoice(this, mHandler, submitHomeworkStudentVoiceTv, mRoot);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks FileUtils to remove its temporary files once the screen is destroyed.
        FileUtils.removeAllTempFile();
    }

    @Override
    public void initData() {
        // Defaults to false when the extra is missing; the value changes what the back key does.
        isFromWx = getIntent().getBooleanExtra("is_from_wx", false);
        homeworkId = getIntent().getStringExtra(Constant.HOMEWORK_ID);
        // loadData only starts the request. initZhaopianRv and initShipinRv then create
        // mImageMedias and mVideoMedias, which the picker, upload and submit code all rely on.
        loadData();
        initZhaopianRv();
        initShipinRv();
    }

    private boolean isFromWx = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a back press when the screen was opened with is_from_wx, HomeActivity is started
        // first, and the super call still runs the default back handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromWx) {
                startActivity(new Intent(this, HomeActivity.class));
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAutoPlayClick() {
        // Each map entry is a title-to-URL pair. The loop overwrites the model on every pass, so
        // with several entries the one visited last plays, and with none the model has no URL. The
        // bean must already be loaded.
        Map<String, String> map = mJxtHomeworkBean.paseVideoUrl(mJxtHomeworkBean.getVideoUrl());
        SuperPlayerModel model1 = new SuperPlayerModel(); // 根据 url 播放
        for (String keyName : map.keySet()) {
            model1.title = keyName;
            model1.url = map.get(keyName);
        }
        mVideoPlayer.playWithModel(model1);
    }


    @Override
    public void initListener() {
    }


    private void setView() {
        // Does nothing until loadData has stored a non-null homework bean.
        if (mJxtHomeworkBean != null) {
            submitHomeworkNameTv.setText(mJxtHomeworkBean.getParseName());
            // Shows the R.string.manager text when there is no teacher or the teacher's name is
            // empty.
            if (mJxtHomeworkBean.getTeacher() != null && !TextUtils.isEmpty(mJxtHomeworkBean.getTeacher().getTeacherName())) {
                submitHomeworkTeacherTv.setText(mJxtHomeworkBean.getTeacher().getTeacherName());
            } else {
                submitHomeworkTeacherTv.setText(getResources().getString(R.string.manager));
            }
            submitHomeworkTimeTv.setText(String.format(getResources().getString(R.string.homework_assign_time), mJxtHomeworkBean.getCreateTime()));
            WindowManager wm = getWindowManager();
            // Text width for the expandable description: the display width in pixels less
            // ScreenUtil.dp2px(this, 20).
            int width = wm.getDefaultDisplay().getWidth() - ScreenUtil.dp2px(this, 20);
            submitHomeworkDescTv.initWidth(width);
            submitHomeworkDescTv.setHasAnimation(false);
            submitHomeworkDescTv.setCloseInNewLine(true);
            submitHomeworkDescTv.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
            submitHomeworkDescTv.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
            submitHomeworkDescTv.setOriginalText(mJxtHomeworkBean.getContent(), mJxtHomeworkBean.isExpand());
            if (!TextUtils.isEmpty(mJxtHomeworkBean.getImgs())) {
                List<String> mImgUrls = mJxtHomeworkBean.parseImgs(mJxtHomeworkBean.getImgs());
                // initRv, which makes the assignment's image grid visible, runs only when parsing
                // yields at least one URL.
                if (mImgUrls != null && mImgUrls.size() > 0) {
                    initRv(mImgUrls);
                }
            }

            if (TextUtils.isEmpty(mJxtHomeworkBean.getVoice())) {
                submitHomeworkVoiceTv.setVisibility(View.GONE);
            } else {
                submitHomeworkVoiceTv.setVisibility(View.VISIBLE);
                submitHomeworkVoiceTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playRecordAudio(mJxtHomeworkBean.getVoice());
                    }
                });
            }

            if (!TextUtils.isEmpty(mJxtHomeworkBean.getVideoUrl())) {
                // Same title-to-URL parsing as onAutoPlayClick, and the value visited last becomes
                // the video path. An empty string is stored whenever there is nothing to play, and
                // the player is hidden.
                Map<String, String> map = mJxtHomeworkBean.paseVideoUrl(mJxtHomeworkBean.getVideoUrl());
                if (map.size() > 0) {
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    for (String keyName : map.keySet()) {
                        mJxtHomeworkBean.setVideoPathUrl(map.get(keyName));
                    }

                } else {
                    mVideoPlayer.setVisibility(View.GONE);
                    mJxtHomeworkBean.setVideoPathUrl("");
                }
            } else {
                mVideoPlayer.setVisibility(View.GONE);
                mJxtHomeworkBean.setVideoPathUrl("");
            }

            if (!TextUtils.isEmpty(mJxtHomeworkBean.getFile())) {
                // The attachment reuses paseVideoUrl: each key becomes the label text and its
                // value becomes the download path, so with several entries the one visited last
                // sets both.
                Map<String, String> map = mJxtHomeworkBean.paseVideoUrl(mJxtHomeworkBean.getFile());
                if (map.size() > 0) {
                    for (String keyName : map.keySet()) {
                        submitHomeworkFileTv.setText(keyName);
                        mJxtHomeworkBean.setFilePathUrl(map.get(keyName));
                    }
                    submitHomeworkFileTv.setVisibility(View.VISIBLE);
                    submitHomeworkFileTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the path at click time, so it uses whatever the loop above
                            // stored.
                            openNetFile(SubmitHomeworkActivity.this, mJxtHomeworkBean.getFilePathUrl());
                        }
                    });
                } else {
                    mJxtHomeworkBean.setFilePathUrl("");
                    submitHomeworkFileTv.setVisibility(View.GONE);
                }
            } else {
                mJxtHomeworkBean.setFilePathUrl("");
                submitHomeworkFileTv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fetches the homework detail by homeworkId. A null body and an error both show the
     * load-failure toast and close the screen, because without the detail model there is no record
     * id to submit against. On completion the loading indicator is hidden.
     */
    private void loadData() {
        RetrofitFactory.getInstance().
                getStudentHomeworkDetail(homeworkId).
                compose(RxSchedulers.compose()).
                subscribe(new BaseObserver<ParentalHomeworkDetailModel>(this) {
                    @Override
                    protected void onHandleSuccess(ParentalHomeworkDetailModel baseModel) {
                        if (baseModel != null) {
                            homeworkDetailModel = baseModel;
                            mJxtHomeworkBean = homeworkDetailModel.getJxtHomework();
                            setView();
                        } else {
                            ToasUtil.showShort(getResources().getString(R.string.load_info_fail));
                            finish();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showShort(getResources().getString(R.string.load_info_fail));
                        finish();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * Shows the assignment's own images in a 4-column grid; taps go to onClick(List, int).
     */
    private void initRv(List<String> list) {
        submitHomeworkListImgRv.setVisibility(View.VISIBLE);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        submitHomeworkListImgRv.setLayoutManager(manager);
        homeworkListAdapter = new ImageRvAdapter(this, list);
        homeworkListAdapter.setItemClickListener(this);
        submitHomeworkListImgRv.setAdapter(homeworkListAdapter);
    }


    @Override
    public void onClick(List<String> dataList, int position) {
        // Opens the image pager on the tapped position within the full list.
        ImagePagerActivity.startImagePagerActivity(this, dataList, position, null);
    }

    /**
     * Message codes for the three upload steps. Each upload gets mHandler and one of these codes,
     * and the handler reads the resulting URL text from msg.obj.
     */
    final int mImageWhat = 1;
    final int videoWhat = 2;
    final int mVoiceWhat = 3;
    /**
     * Runs the submission as a sequence: the image result, then an optional video, then an
     * optional voice clip, then submitHomework. Each case chooses the next step from what the user
     * attached.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case mImageWhat:
                    // Example: with one image and a recording but no video, the chain goes from
                    // uploadImages to mImageWhat, straight to uploadVoiceFile, then to mVoiceWhat
                    // and submitHomework with both URLs. mVideoUrl stays null from onViewClicked.
                    imgUrls = (String) msg.obj;
                    //先图后视频
                    if (mVideoMedias.size() > 0) {
                        uploadVideos();
                    } else {
                        if (mAudioFile != null && mAudioFile.exists())
                            uploadVoiceFile();
                        else
                            submitHomework(imgUrls, mVoiceUrl);
                    }
                    break;
                case videoWhat:
                    mVideoUrl = (String) msg.obj;
                    // The voice step runs only when a recording file exists on disk; otherwise
                    // mVoiceUrl is still null when submitHomework runs.
                    if (mAudioFile != null && mAudioFile.exists())
                        uploadVoiceFile();
                    else
                        submitHomework(imgUrls, mVoiceUrl);
                    break;
                case mVoiceWhat:
                    mVoiceUrl = (String) msg.obj;
                    submitHomework(imgUrls, mVoiceUrl);
                    break;
                // recorded voice file is ready
                case 12561:
                    // Keeps the recording path, and shows the playback icon only when the file
                    // really exists.
                    mAudioFile = new File(msg.obj.toString());
                    if (mAudioFile.exists()) {
                        submitHomeworkVoiceIv.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Sets up the reply image list in a one-column grid. When an item is deleted,
     * setImageChooseState receives 12 / 3 = 4 and the adapter is refreshed.
     */
    private void initZhaopianRv() {
        mImageMedias = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(this, 1);
        submitHomeworkReplyImgRv.setLayoutManager(gridLayoutManager);
        homeworkReplyListAdapter = new PhotoRvAdapter(this, mImageMedias, IMAGE_TAG);
        homeworkReplyListAdapter.setListener(this);
        homeworkReplyListAdapter.setItemClickListener(new PhotoRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Previews the local reply images, starting at the tapped one.
                ImagePagerActivity.startImagePagerActivity(SubmitHomeworkActivity.this, mImageMedias, position, null);
            }

            @Override
            public void onDelMeda(int position) {
                // Removes the entry from the list the adapter draws from, so the layout state and
                // the adapter are refreshed right after.
                mImageMedias.remove(position);
                setImageChooseState(mImageMedias, gridLayoutManager, MAX_HOMEWORK_COUNT / 3);
                homeworkReplyListAdapter.notifyDataSetChanged();
            }
        });
        submitHomeworkReplyImgRv.setAdapter(homeworkReplyListAdapter);

    }

    /**
     * Same set-up for the single reply video; setChooseVideo is called on this adapter only.
     */
    private void initShipinRv() {
        mVideoMedias = new ArrayList<>();
        mVideoLayoutManager = new GridLayoutManager(this, 1);
        submitHomeworkReplyVideoRv.setLayoutManager(mVideoLayoutManager);

        homeworkReplyVideoListAdapter = new PhotoRvAdapter(this, mVideoMedias, VIDEO_TAG);
        homeworkReplyVideoListAdapter.setChooseVideo();
        homeworkReplyVideoListAdapter.setListener(this);
        homeworkReplyVideoListAdapter.setItemClickListener(new PhotoRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                MediaObject mediaObject = new MediaObject();
                // The list holds at most one video, so entry 0 is the one shown. It is wrapped in
                // a MediaObject extra for MoviePlayerActivity.
                mediaObject.setVideoPath(mVideoMedias.get(0));
                Intent intent = new Intent(SubmitHomeworkActivity.this, MoviePlayerActivity.class);
                intent.putExtra("MediaObj",mediaObject);
                startActivity(intent);
            }

            @Override
            public void onDelMeda(int position) {
                mVideoMedias.remove(position);
                setImageChooseState(mVideoMedias, mVideoLayoutManager, MAX_HOMEWORK_COUNT / 3);
                homeworkReplyVideoListAdapter.notifyDataSetChanged();
            }
        });
        submitHomeworkReplyVideoRv.setAdapter(homeworkReplyVideoListAdapter);

    }

    /**
     * Refuses with a toast when no reply image is chosen, because the chain always starts with the
     * image upload. The video and voice URLs are cleared so values from an earlier attempt are not
     * sent with this one.
     */
    public void onViewClicked() {
        if (mImageMedias.size() == 0) {
            ToasUtil.showLong(R.string.plase_choose_imgs);
            return;
        }

        mVideoUrl = null;
        mVoiceUrl = null;
        uploadImages();
    }


    private String mVoiceUrl;
    private String mVideoUrl;

    /**
     * Opens the voice window for the recorded file, anchored on submitHomeworkVoiceIv; mAudioFile
     * must already have been set by a recording.
     */
    public void onStudentVoiceClick() {
        showOperateVoiceWindow(this, submitHomeworkVoiceIv, mAudioFile.getAbsolutePath());
    }

    private void uploadImages() {
        // Uploads all chosen images; the handler's mImageWhat case continues the chain.
        ossUploadFile(false, false, "", mImageMedias, mHandler, mImageWhat);
    }

    private void uploadVideos() {
        // Differs from uploadImages only in its second flag and its reply code, videoWhat.
        ossUploadFile(false, true, "", mVideoMedias, mHandler, videoWhat);
    }

    private void uploadVoiceFile() {
        // Wraps the single recording path in a list because ossUploadFile takes a list of paths.
        List<String> list = new ArrayList<>();
        list.add(mAudioFile.getAbsolutePath());
        ossUploadFile(false, false, "", list, mHandler, mVoiceWhat);
    }

    /**
     * Final step of the chain. mVideoUrl is read from the field instead of being passed in, so it
     * is null when no video was uploaded. On success it shows a toast, posts
     * StudentSubmitHomeworkSuccessModel on the default EventBus and closes the screen. On error it
     * shows the message and stays open, so the user can submit again.
     */
    private void submitHomework(String imageUrls, String voiceUrl) {
        showLoadding();
        RetrofitFactory.getInstance().
                parentalSubmitHomework(
                        imageUrls,
                        mVideoUrl,
                        voiceUrl,
                        homeworkDetailModel.getJxtHomeworkRecordId()).
                compose(RxSchedulers.compose()).
                subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object baseModel) {
                        ELog.v(baseModel + "");
                        ToasUtil.showShort(R.string.submit_homework_success);
                        EventBus.getDefault().post(new StudentSubmitHomeworkSuccessModel());
                        finish();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showShort(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * Remembers which picker was last requested, so the 1234 result can reopen the same one.
     */
    private boolean ifChooseImage = true;


    @Override
    public void onClick(View v) {
        // The reply adapters are built with IMAGE_TAG or VIDEO_TAG and with this activity as their
        // listener. The tag on the clicked imageview2 decides which picker opens.
        switch (v.getId()) {
            case R.id.imageview2:
                if (v.getTag().equals(IMAGE_TAG))
                    ifChooseImage = true;
                else
                    ifChooseImage = false;
                if (ifChooseImage) {
                    toChoosePhoto(REQUEST_SELECT_IMAGES_CODE);
                } else {
                    toChooseVideo(REQUEST_SELECT_VIDEOS_CODE);
                }
                break;
        }


    }

    private void toChoosePhoto(int requestCode) {
         // The image picker allows up to 12 images, leaves out videos and preselects the current
         // mImageMedias.
         ImagePicker.getInstance()
                .setTitle("选择照片")
                .onlyShowCamera(false)
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(MAX_HOMEWORK_COUNT)
                .setImagePaths(mImageMedias)
                .setImageLoader(new GlideLoader())
                .start(this, requestCode);
    }

    private void toChooseVideo(int code){
        // The video picker shows videos only, allows one at most and preselects from mVideoMedias.
        ImagePicker.getInstance()
                .setTitle("选择视频")
                .onlyShowCamera(false)
                .showCamera(true)
                .showImage(false)
                .showVideo(true)
                .setSingleType(true)
                .setMaxCount(1)
                .setImagePaths(mVideoMedias)
                .setImageLoader(new GlideLoader())
                .start(this, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_VIDEOS_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    resetImagePicker();
                    // The picker returns its choices under the selectItems extra, and only the
                    // first video is used.
                    ArrayList<String> videoPaths = data.getStringArrayListExtra("selectItems");
                    String videoPath = videoPaths.get(0);
                    long fileSize = FileSizeUtil.getFileSize(videoPath);
                    // The limit is 200 * 1024 * 1024 = 209,715,200 bytes. The list is not yet
                    // cleared at this point, so an oversized pick keeps the previous selection.
                    if (fileSize > 200 * 1024 * 1024) {//大于 200MB
                        ToasUtil.showLong("请上传小于 200MB 的视频");
                        return;
                    }
                    mVideoMedias.clear();
                    mVideoMedias.add(videoPath);
                    setImageChooseState(mVideoMedias, mVideoLayoutManager, MAX_HOMEWORK_COUNT / 3);
                    homeworkReplyVideoListAdapter.notifyDataSetChanged();
                }
                break;

            case REQUEST_SELECT_IMAGES_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Get selected images .
                    resetImagePicker();
                    mImageMedias.clear();
                    // The new selection replaces the old list completely, and
                    // FileUtils.checkImageLegal is applied to it before the redraw.
                    mImageMedias.addAll(data.getStringArrayListExtra("selectItems"));
                    FileUtils.checkImageLegal(mImageMedias);
                    setImageChooseState(mImageMedias, gridLayoutManager, MAX_HOMEWORK_COUNT / 3);
                    homeworkReplyListAdapter.notifyDataSetChanged();
                }
                break;
            // Reopens the picker last chosen in onClick, whatever the result code is.
            case 1234:
                if (ifChooseImage) {
                    toChoosePhoto(REQUEST_SELECT_IMAGES_CODE);
                } else {
                    toChooseVideo(REQUEST_SELECT_VIDEOS_CODE);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the preselected paths and the selection held by the shared ImagePicker and
        // SelectionManager instances each time the screen resumes, so no selection carries over
        // between the image picker and the video picker.
        ImagePicker.getInstance().setImagePaths(new ArrayList<>());
        SelectionManager.getInstance().removeAll();
    }

    /**
     * Request codes and adapter tags. The tags are compared with the clicked view's tag in
     * onClick(View).
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
    private static final String IMAGE_TAG = "IMAGE";
    private static final int REQUEST_SELECT_VIDEOS_CODE = 0x02;
    private static final String VIDEO_TAG = "VIDEO";

}
