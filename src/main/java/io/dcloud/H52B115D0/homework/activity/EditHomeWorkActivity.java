/*
 * Lets a user edit an existing homework item and send the changes. initData reads the item from
 * the launching intent, and setHomeworkData fills the views from it. The isNet flags and
 * mNetImages record which server attachments are still kept. The user can add local images, one
 * video, one file and a voice recording. Submitting runs a chain of uploads through mHandler in a
 * fixed order (images, video, file, voice), each step starting the next pending one.
 * toAssignHomework then sends the edit request; on success the activity posts a sticky
 * CorrectHomeworkSuccess event and closes.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcw.library.imagepicker.ImagePicker;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.ChooseHeadIconDialog;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.filepicker.PickerManager;
import io.dcloud.H52B115D0.homework.adapter.KemuRvAdapter;
import io.dcloud.H52B115D0.homework.adapter.PhotoRvAdapter;
import io.dcloud.H52B115D0.homework.audiorecord.RecordAudioButton;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.loader.GlideLoader;
import io.dcloud.H52B115D0.homework.model.HomeworkListItem;
import io.dcloud.H52B115D0.homework.model.MediaObject;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.homework.utils.PermissionUtils;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.FileSizeUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.videoCover.VideoCoverLoader;
import io.dcloud.H52B115D0.views.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.alnerix.imaging.model.CorrectHomeworkSuccess;

import org.greenrobot.eventbus.EventBus;

public class EditHomeWorkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Remembers whether the last tapped add tile was for images or video, so a
     * REQUEST_SELECT_CHOOSE_CODE result reopens the same picker.
     */
    private boolean ifChooseImage = true;
    private static final String IMAGE_TAG = "IMAGE";
    private static final String VIDEO_TAG = "VIDEO";

    TitleBar mTitleBar;
    LinearLayout mRoot;
    RecyclerView mZhaopianRv;
    RecyclerView mShipinRv;
    TextView mFileTv;
    RecordAudioButton mRecordAudioTv;
    ImageView mVoiceIv;
    TextView mSubmitTv;
    XftVideoPlayerNew mVideoPlayer;
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
    private static final int REQUEST_SELECT_VIDEOS_CODE = 0x02;
    /**
     * Local video picked in this session. It holds at most one path, since the picker allows one
     * and the result handler clears the list before adding. A non-empty list makes the submit
     * chain upload it.
     */
    private ArrayList<String> mVideoMedias;
    /**
     * JSON array text built by setAllImages and sent as the image field. It stays empty when no
     * images remain.
     */
    private String mImageUrls = "";
    GridLayoutManager mImageLayoutManager;
    GridLayoutManager mVideoLayoutManager;
    PhotoRvAdapter mZhaopianAdapter;
    PhotoRvAdapter mShipinAdapter;
    /**
     * What the photo grid shows: kept server images first, then local picks. After uploadImages it
     * holds the kept server images followed by the uploaded URLs.
     */
    private ArrayList<String> mAllImages = new ArrayList<>();
    /**
     * Server images the user has not deleted. Their count lowers the number of new images the
     * picker allows.
     */
    private ArrayList<String> mNetImages = new ArrayList<>();

    EditText mContentEt;
    TextView mContentCountTv;

    private List<String> mKemuList;
    ChooseHeadIconDialog mDialogChoose;
    TextView edit_homework_kemu_tv;
    private String mChooseSubject;
    KemuRvAdapter mKemuAdapter;

    private static final int REQUEST_SELECT_CHOOSE_CODE = 1234;
    /**
     * Local path of a file picked in this session. A non-empty value adds the file upload step to
     * the chain.
     */
    private String mChooseFilePath = "";
    /**
     * Filled either by the file upload result or, when isNetFile is true, by the model's original
     * file string.
     */
    private String mChooseFileUrl = "";
    private File mAudioFile;
    TextView edit_homework_delete_video_tv;
    private String mVoiceUrl;
    private String mVideoUrl;
    private String mCurrentContent;
    /**
     * Local image paths picked in this session. A non-empty list makes image upload the first step
     * of the submit chain.
     */
    private ArrayList<String> mImageMedias = new ArrayList<>();


    /**
     * Each flag being true means the matching server attachment is kept, so toAssignHomework sends
     * the model's original string for it. Each is cleared when the user deletes that attachment or
     * picks a local replacement.
     */
    boolean isNetVoice = false;
    boolean isNetFile = false;
    boolean isNetVideo = false;
    boolean isNetImage = false;
    HomeworkListItem mHomeworkModel;

    /**
     * Binds the views and listeners. It has to run before initData, because setHomeworkData writes
     * into these views.
     */
    @Override
    public void initView() {
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.xiugaizuoye);
        mRoot = findViewById(R.id.assign_homework_root_layout);
        mZhaopianRv = findViewById(R.id.zhaopian_recycler_view);
        mShipinRv = findViewById(R.id.shipin_recycler_view);
        edit_homework_delete_video_tv = findViewById(R.id.edit_homework_delete_video_tv);
        mVideoPlayer = findViewById(R.id.homework_list_item_videoplayer);
        edit_homework_kemu_tv = findViewById(R.id.edit_homework_kemu_tv);
        mFileTv = findViewById(R.id.assign_homework_choose_file_tv);
        mFileTv.setOnClickListener(this);
        edit_homework_delete_video_tv.setOnClickListener(this);
        mVoiceIv = findViewById(R.id.assign_homework_voice_icon);
        mVoiceIv.setOnClickListener(this);
        mRecordAudioTv = findViewById(R.id.assign_homework_luyin_tv);
        mSubmitTv = findViewById(R.id.assign_homework_submit_tv);
        mSubmitTv.setOnClickListener(this);
        mContentEt = findViewById(R.id.homework_des_et);
        mContentCountTv = findViewById(R.id.assign_homework_des_count_tv);
        // The count label starts at zero, and the text watcher keeps it current.
        mContentCountTv.setText(String.format(getResources().getString(R.string.zuoyeneirongzishuxianzhi), 0));
        initEvent();
        initShipinRv();
        // Hooks the record button to mHandler; a finished recording arrives there as what 12561.
        initVoice(this, mHandler, mRecordAudioTv, mRoot);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Local temporary files made during editing are removed when the activity is destroyed.
        FileUtils.removeAllTempFile();
    }

    @Override
    public void initData() {
        // Without a model there is nothing to edit, so the activity shows a toast and finishes
        // before any view is filled.
        mHomeworkModel = (HomeworkListItem) getIntent().getSerializableExtra(Constant.HOMEWORK_MODEL);
        if (mHomeworkModel==null){
            ToasUtil.showLong("作业获取失败，请重试");
            finish();
            return;
        }
        setHomeworkData();
    }

    //设置作业内容
    private void setHomeworkData() {
        edit_homework_kemu_tv.setText(mHomeworkModel.getSubject());
        if (!TextUtils.isEmpty(mHomeworkModel.getContent())){
            mContentEt.setText(mHomeworkModel.getContent());
        }
        // Only the flag and the icon are set here; the voice string itself is read from the model
        // at submit time.
        if (!TextUtils.isEmpty(mHomeworkModel.getVoice())){
            isNetVoice = true;
           mVoiceIv.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mHomeworkModel.getFile())){
            // paseVideoUrl gives display name to URL pairs. The loop keeps the last pair, showing
            // its name as the label and storing its URL as the file path URL.
            Map<String,String> mapFile = mHomeworkModel.paseVideoUrl(mHomeworkModel.getFile());
            if (mapFile.size()>0){
                isNetFile = true;
                for (String key : mapFile.keySet()) {
                    mFileTv.setText(key);
                    mHomeworkModel.setFilePathUrl(mapFile.get(key));
                }
            }else{
              // With an empty map the file URL is blanked and isNetFile stays false, so no server
              // file is sent back.
              mHomeworkModel.setFilePathUrl("");
            }

        }
        //视频
        if (!TextUtils.isEmpty(mHomeworkModel.getVideoUrl())) {
            // Same name to URL parsing as for the file. The name and URL go to the player, and the
            // cover image is loaded from the URL.
            Map<String, String> mapVideo = mHomeworkModel.paseVideoUrl(mHomeworkModel.getVideoUrl());
            if (mapVideo.size() > 0) {
                for (String key : mapVideo.keySet()) {
                    mHomeworkModel.setVideoPathUrl(mapVideo.get(key));
                    mVideoPlayer.setPlayData(key, mHomeworkModel.getVideoPathUrl());
                    VideoCoverLoader.loadVideoCover(this,mVideoPlayer.getBackgroundIv(),mHomeworkModel.getVideoPathUrl());
                    mVideoPlayer.showCustomControler();
                }
                // A parsed video shows the player and sets isNetVideo; a missing or empty video
                // shows the picker list instead.
                hideVideoPlayer(false);
            }else{
                hideVideoPlayer(true);
            }
        }else{
            hideVideoPlayer(true);
        }
        //图片
        if (!TextUtils.isEmpty(mHomeworkModel.getImgs())){
            // A non-null, non-empty image list is copied into both mNetImages and mAllImages, so
            // the grid starts with the server images.
            if (mHomeworkModel.parseImgs(mHomeworkModel.getImgs())!=null){
                if ( mHomeworkModel.parseImgs(mHomeworkModel.getImgs()).size()>0){
                    isNetImage = true;
                    mNetImages.addAll(mHomeworkModel.parseImgs(mHomeworkModel.getImgs()));
                    mAllImages.addAll(mNetImages);
                }
            }

        }

        // The photo adapter is created only here, after mAllImages is filled and isNetImage is
        // known, because the span count depends on it. onActivityResult relies on this adapter
        // existing.
        initZhaopianRv();
    }

    /**
     * true drops the server video: the delete button and player are hidden, the picker list is
     * shown, and isNetVideo becomes false, so no video string is sent unless a new one is
     * uploaded. false does the reverse and keeps the server video.
     */
    private void hideVideoPlayer(boolean isHide) {
        isNetVideo = !isHide;
        if (isHide){
            edit_homework_delete_video_tv.setVisibility(View.GONE);
            mVideoPlayer.setVisibility(View.GONE);
            mShipinRv.setVisibility(View.VISIBLE);
        }else{
            edit_homework_delete_video_tv.setVisibility(View.VISIBLE);
            mVideoPlayer.setVisibility(View.VISIBLE);
            mShipinRv.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the editor's current length; for example, 37 characters fills the format
                // string with 37.
                mContentCountTv.setText(String.format(getResources().getString(R.string.zuoyeneirongzishuxianzhi), mContentEt.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initShipinRv() {
        mVideoMedias = new ArrayList<>();
        mVideoLayoutManager = new GridLayoutManager(this, 1);
        mShipinRv.setLayoutManager(mVideoLayoutManager);
        // The adapter gets mVideoMedias; every change to that list below is followed by
        // notifyDataSetChanged.
        mShipinAdapter = new PhotoRvAdapter(this, mVideoMedias, VIDEO_TAG);
        mShipinAdapter.setChooseVideo();
        mShipinAdapter.setListener(this);
        mShipinAdapter.setItemClickListener(new PhotoRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                MediaObject mediaObject = new MediaObject();
                // Any tap plays the first path, because the list holds at most one video.
                mediaObject.setVideoPath(mVideoMedias.get(0));
                Intent intent = new Intent(EditHomeWorkActivity.this, MoviePlayerActivity.class);
                intent.putExtra("MediaObj", mediaObject);
                startActivity(intent);
            }
            @Override
            public void onDelMeda(int position) {
                mVideoMedias.remove(position);
                // After removing the video, the list and its grid manager go to
                // setImageChooseState with 4, then the grid is refreshed.
                setImageChooseState(mVideoMedias, mVideoLayoutManager, 4);
                mShipinAdapter.notifyDataSetChanged();
            }
        });
        //设置adapter
        mShipinRv.setAdapter(mShipinAdapter);
    }

    private void initZhaopianRv() {
        // Four columns when server images exist, otherwise one.
        mImageLayoutManager = new GridLayoutManager(this, isNetImage?4:1);
        mZhaopianRv.setLayoutManager(mImageLayoutManager);
        mZhaopianAdapter = new PhotoRvAdapter(this, mAllImages, IMAGE_TAG);
        mZhaopianAdapter.setListener(this);
        mZhaopianAdapter.setItemClickListener(new PhotoRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Opens the full list, server and local images together, at the tapped position.
                ImagePagerActivity.startImagePagerActivity(EditHomeWorkActivity.this, mAllImages, position, null);
            }
            @Override
            public void onDelMeda(int position) {
                // Removal works by value. The path is removed from mNetImages if it is there,
                // otherwise from mImageMedias, and then its first match is removed from
                // mAllImages. Deleting server image "a" therefore shrinks mNetImages and raises
                // the picker limit by one.
                String delName = mAllImages.get(position);
                if (!mNetImages.remove(delName)){
                    mImageMedias.remove(delName);
                }
                mAllImages.remove(delName);
                mZhaopianAdapter.notifyDataSetChanged();
            }
        });
        //设置adapter
        mZhaopianRv.setAdapter(mZhaopianAdapter);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assign_homework_submit_tv:
                // Starts the first pending upload in the order images, video, file, voice. Each
                // upload result handled in mHandler starts the next pending step in that same
                // order, and the last step is toAssignHomework. With nothing new to upload, the
                // edit request is sent at once.
                if (mImageMedias.size() > 0) {
                    uploadImages();
                } else if (mVideoMedias.size() > 0) {
                    uploadVideos();
                } else if (!TextUtils.isEmpty(mChooseFilePath)) {
                    uploadChooseFile();
                } else if (mAudioFile != null && mAudioFile.exists()) {
                    uploadVoiceFile();
                } else {
                    toAssignHomework();
                }
                break;
            case R.id.imageview2:
                // The tag on the tapped add tile decides: IMAGE_TAG opens the photo picker, and
                // any other tag opens the video picker.
                if (v.getTag().equals(IMAGE_TAG)) {
                    ifChooseImage = true;
                } else {
                    ifChooseImage = false;
                }
                if (ifChooseImage) {
                    toChoosePhoto(REQUEST_SELECT_IMAGES_CODE);
                } else {
                    toChooseVideo(REQUEST_SELECT_VIDEOS_CODE);
                }

                break;
            case R.id.assign_homework_choose_file_tv:
                // The file chooser opens here only when getFilePermission returns true.
                if (PermissionUtils.getFilePermission(this)) {
                    PermissionUtils.toCheckFile(this);
                }
                break;
            case R.id.assign_homework_voice_icon:
                // A kept server voice plays the model's voice string; otherwise the local
                // recording path is played.
                if (isNetVoice){
                    showOperateVoiceWindow(this, mVoiceIv,mHomeworkModel.getVoice());
                }else{
                    showOperateVoiceWindow(this, mVoiceIv,mAudioFile.getAbsolutePath());
                }
                break;
            case R.id.edit_homework_delete_video_tv:
                // Drops the server video by hiding the player and clearing isNetVideo.
                hideVideoPlayer(true);
                break;
        }
    }

    @Override
    public void onDeleteNetVoice() {
        // After the base handling, the flag is cleared so toAssignHomework stops sending the
        // model's voice. mVoiceUrl then gets a value only from a new recording upload.
        super.onDeleteNetVoice();
        if (BuildConfig.DEBUG_MODEL)
            ToasUtil.showLong("删除网络录音");
        isNetVoice = false;
    }

    //上传图片
    private void uploadImages() {
        // mAllImages is reset to the server images before upload. setAllImages then appends the
        // returned URLs, so the list ends up as server images plus new URLs, with no local paths
        // sent.
        mAllImages.clear();
        mAllImages.addAll(mNetImages);
        // The upload reports back through mHandler with what 1, which is handled as imageWhat.
        ossUploadFile(false, false, "imgUrl", mImageMedias, mHandler, 1);
    }

    //上传视频
    private void uploadVideos() {
        // Reported back as what 4 (videoWhat).
        ossUploadFile(false, true, "", mVideoMedias, mHandler, 4);
    }

    //上传选择文件
    private void uploadChooseFile() {
        List<String> filePath = new ArrayList<>();
        // The single chosen file is wrapped in a list for the upload call, reported back as what 2
        // (fileWhat).
        filePath.add(mChooseFilePath);
        ossUploadFile(false, true, "", filePath, mHandler, 2);
    }

    //上传语音文件
    private void uploadVoiceFile() {
        List<String> voicePath = new ArrayList<>();
        // The recording path is reported back as what 3 (voiceWhat).
        voicePath.add(mAudioFile.getAbsolutePath());
        ossUploadFile(false, false, "", voicePath, mHandler, 3);
    }

    //拼接所有图片路径
    private void setAllImages(String netStr) {
        // Splits the returned text on ";" and skips empty pieces, so "" adds nothing. With
        // mAllImages [a] and netStr "b;c;" the list becomes [a, b, c].
        String[] netS = netStr.split(";");
        for (int i = 0; i < netS.length; i++) {
            if (!TextUtils.isEmpty(netS[i])) {
                mAllImages.add(netS[i]);
            }
        }
        // Writes "[" before the first item, "," between items and "]" after the last. [a] gives
        // [{"imgUrl":"a"}], and an empty list gives an empty string rather than "[]".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mAllImages.size(); i++) {
            String pathItem = mAllImages.get(i);
            if (i == 0) {
                builder.append("[");
            }
            builder.append("{\"imgUrl\":\"" + pathItem + "\"}");
            if (mAllImages.size() > 1) {
                if (i == mAllImages.size() - 1) {
                    builder.append("]");
                } else {
                    builder.append(",");
                }
            } else {
                builder.append("]");
            }
        }
        mImageUrls = builder.toString();
    }

    //上传图片成功返回后回调到这个方法,所有文件及网络文件路径
    private void toAssignHomework() {
        //解决没有拍照片的问题
        if (mImageMedias.size()==0){
            setAllImages("");
        }
        // Kept server attachments send the model's original strings. For example, a kept file
        // sends the model's raw file string, not the parsed URL.
        if (isNetVoice){
            mVoiceUrl = mHomeworkModel.getVoice();
        }
        if (isNetFile){
            mChooseFileUrl = mHomeworkModel.getFile();
        }
        if (isNetVideo){
            mVideoUrl = mHomeworkModel.getVideoUrl();
        }
        // The text is read at send time, so edits made during the uploads are included.
        mCurrentContent = mContentEt.getText().toString();
        showLoadding();
        RetrofitFactory.getInstance()
                .toEditHomework(
                        mHomeworkModel.getId(),
                        mImageUrls,
                        mVideoUrl,
                        mVoiceUrl,
                        mCurrentContent,
                        mChooseFileUrl)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object obj) {
                        // The loading view stays up; message 5 is posted after 2000 ms, and the
                        // handler then finishes the activity.
                        Message message = new Message();
                        message.obj = obj;
                        message.what = 5;
                        mHandler.sendMessageDelayed(message, 2000);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        hideLoadding();
                        ToasUtil.showLong("作业编辑失败：" + msg);
                        // Hides loading, shows the error, and clears the video and voice URLs;
                        // other fields keep their values.
                        mVideoUrl = null;
                        mVoiceUrl = null;
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });

    }


    //选照片
    private void toChoosePhoto(int requestCode) {
        ImagePicker.getInstance()
                .setTitle("选择照片")//设置标题
                .onlyShowCamera(false)//设置是否只显示相机
                .showCamera(true)//设置是否显示相机
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(getNetImgCount())//设置最大选择图片数目
                .setImagePaths(mImageMedias)//保存上一次选择图片的状态，如果不需要可以忽略
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(this, requestCode);//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }

    private int getNetImgCount() {
      // The picker limit is 12 minus the kept server images; for example, 5 server images leave
      // room for 7.
      return 12-mNetImages.size();
    }

    //选视频
    private void toChooseVideo(int requestCode) {
        ImagePicker.getInstance()
                .setTitle("选择视频")//设置标题
                .onlyShowCamera(false)//设置是否只显示相机
                .showCamera(true)//设置是否显示相机
                .showImage(false)//设置是否展示图片
                .showVideo(true)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(1)//设置最大选择图片数目
                .setImagePaths(mVideoMedias)//保存上一次选择图片的状态，如果不需要可以忽略
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(this, requestCode);//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }

    //图片、视频改变后的监听
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_IMAGES_CODE:
                if (resultCode == RESULT_OK) {
                    // Previous local picks are removed from the grid list before the new selection
                    // is added. This keeps mAllImages free of repeats, since the picker was
                    // started with mImageMedias as its prior selection.
                    resetImagePicker();
                    mAllImages.removeAll(mImageMedias);
                    mImageMedias.clear();
                    ArrayList<String> pathList = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
                    mImageMedias.addAll(pathList);
                    // New picks are appended after the server images, keeping server images first
                    // in the grid.
                    mAllImages.addAll(mImageMedias);
                    FileUtils.checkImageLegal(mImageMedias);
                    setImageChooseState(mImageMedias, mImageLayoutManager, 4);
                    mZhaopianAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_SELECT_VIDEOS_CODE:
                if (resultCode == RESULT_OK) {
                    resetImagePicker();
                    ArrayList<String> pathVideoList = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
                    // 200MB
                    if (FileSizeUtil.getFileSize(pathVideoList.get(0)) > 209715200L) {
                        ToasUtil.showLong("请上传小于 200MB 的视频");
                    } else {
                        mVideoMedias.clear();
                        mVideoMedias.add(pathVideoList.get(0));
                        setImageChooseState(mVideoMedias, mVideoLayoutManager, 4);
                        mShipinAdapter.notifyDataSetChanged();
                        // A newly picked video replaces the server one at submit; its upload
                        // result then sets mVideoUrl.
                        isNetVideo = false;
                    }
                }
                break;
            case REQUEST_SELECT_CHOOSE_CODE:
                // Reopens the picker chosen by ifChooseImage without checking resultCode.
                if (ifChooseImage) {
                    toChoosePhoto(REQUEST_SELECT_IMAGES_CODE);
                } else {
                    toChooseVideo(REQUEST_SELECT_VIDEOS_CODE);
                }
                break;
            case 1235:
                // Takes the first file held by PickerManager without checking resultCode.
                // isNetFile is cleared so the uploaded file replaces the server file.
                if (PickerManager.getInstance().files.size() > 0) {
                    File file = PickerManager.getInstance().files.get(0).getFile();
                    mChooseFilePath = file.getAbsolutePath();
                    mFileTv.setText(file.getName());
                    isNetFile = false;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1236:
                // Only the first grant result is checked; a grant opens the file chooser.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.toCheckFile(this);
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The image picker is reset on every resume as well as after each picker result.
        resetImagePicker();
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_edit_homework;
    }

    @Override
    public void initListener() {

    }

    /**
     * These codes match the numbers passed to ossUploadFile by the upload methods. 5 is posted by
     * toAssignHomework on success.
     */
    private final int imageWhat = 1;
    private final int fileWhat = 2;
    private final int voiceWhat = 3;
    private final int videoWhat = 4;
    private final int eidtSuccessWhat = 5;
    private final int deleteSuccessWhat = 6;
    /**
     * Created without a Looper, so it binds to the thread that builds the activity, the main
     * thread, and its cases can update views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // recording finished, obj is the audio file path
                case 12561:
                    // obj carries the recording's path.
                    mAudioFile = new File(msg.obj.toString());
                    if (mAudioFile.exists()) {
                        // A new recording replaces the server voice, so the icon now plays the
                        // local file.
                        isNetVoice = false;
                        if (BuildConfig.DEBUG_MODEL)
                            ToasUtil.showLong(isNetVoice + ".." + mAudioFile.getAbsolutePath());
                        mVoiceIv.setVisibility(View.VISIBLE);
                    }
                    break;
                // upload failed, obj is the error message
                case 291:
                    // Ends the chain: loading is hidden, and no later upload or edit request is
                    // started.
                    ToasUtil.showShort(msg.obj.toString());
                    hideLoadding();
                    break;
                case imageWhat:
                    // obj holds the ";"-separated uploaded image URLs. They are merged into the
                    // image JSON, then the next pending step runs in the order video, file, voice,
                    // edit request.
                    setAllImages((String) msg.obj);
                    if (mVideoMedias.size() > 0) {
                        uploadVideos();
                    } else if (!TextUtils.isEmpty(mChooseFilePath)) {
                        uploadChooseFile();
                    } else if (mAudioFile != null && mAudioFile.exists()) {
                        uploadVoiceFile();
                    } else {
                        toAssignHomework();
                    }
                    break;
                case fileWhat:
                    // The file URL is stored, then the voice upload or the edit request follows.
                    mChooseFileUrl = (String) msg.obj;
                    if (mAudioFile != null && mAudioFile.exists()) {
                        uploadVoiceFile();
                    } else {
                        toAssignHomework();
                    }
                    break;
                case voiceWhat:
                    // Voice is the last upload, so the edit request is always sent next.
                    mVoiceUrl = (String) msg.obj;
                    toAssignHomework();
                    break;
                case videoWhat:
                    // The video URL is stored, then the chain continues with file, voice, or the
                    // edit request.
                    mVideoUrl = (String) msg.obj;
                    if (!TextUtils.isEmpty(mChooseFilePath)) {
                        uploadChooseFile();
                    } else if (mAudioFile != null && mAudioFile.exists()) {
                        uploadVoiceFile();
                    } else {
                        toAssignHomework();
                    }
                    break;
                case eidtSuccessWhat:
                    hideLoadding();
                    ToasUtil.showShort(R.string.eidt_homework_success);
                    // Posted sticky, so a subscriber that registers after this activity closes
                    // still receives it.
                    EventBus.getDefault().postSticky(new CorrectHomeworkSuccess());
                    finish();
                    break;
                case deleteSuccessWhat:
                    // Same ending as an edit success, but with the delete message.
                    hideLoadding();
                    ToasUtil.showShort(R.string.delete_homework_success);
                    EventBus.getDefault().postSticky(new CorrectHomeworkSuccess());
                    finish();
                    break;
            }
        }
    };


}
