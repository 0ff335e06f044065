/*
 * Lets a teacher compose a homework assignment (subject, text, photos, one video, one file, a
 * voice recording) and submit it to the server. Subjects are fetched for the first chosen class
 * and shown as a selectable grid. On submit, local media are uploaded one kind at a time in a
 * fixed order (images, video, file, voice), and each upload result comes back through mHandler,
 * which stores the returned address and starts the next pending upload. When none remain,
 * toAssignHomework sends every collected address with the text and subject. A success message is
 * then delayed two seconds before the screen posts the response as a sticky EventBus event and
 * closes.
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
import com.lcw.library.imagepicker.manager.SelectionManager;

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
import io.dcloud.H52B115D0.homework.model.AssignHomeworkResponseModel;
import io.dcloud.H52B115D0.homework.model.MediaObject;
import io.dcloud.H52B115D0.homework.model.SubjectModel;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.homework.utils.PermissionUtils;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.FileSizeUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 布置作业
 * 功能点：
 * 1、图片选择及展示，删除
 * 2、上传图片到oss服务器
 * 3、上传视频到oss服务器
 * 4、上传文件到oss服务器
 * 5、布置作业
 */
public class AssignHomeWorkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Subject names from the server; stays null until getSubjectData succeeds with a non-empty
     * list, and only then is the subject grid built.
     */
    private List<String> mKemuList;
    PhotoRvAdapter mZhaopianAdapter;
    /**
     * Local paths of the selected photos; the picker result replaces its contents rather than
     * appending, and the adapter reads this same list instance.
     */
    private ArrayList<String> mImageMedias;
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    private static final String IMAGE_TAG = "IMAGE";
    private static final String VIDEO_TAG = "VIDEO";
    GridLayoutManager mImageLayoutManager;

    private static final int REQUEST_SELECT_VIDEOS_CODE = 2;
    /**
     * Local path of the chosen video; toChooseVideo caps the picker at one item, so index 0 is the
     * only entry read when playing.
     */
    private ArrayList<String> mVideoMedias;
    GridLayoutManager mVideoLayoutManager;
    PhotoRvAdapter mShipinAdapter;
    /**
     * Remembered between onClick and the 1234 result so the picker for the same media kind can be
     * reopened.
     */
    private boolean ifChooseImage = true;//是否选择的是图片，true：图片  false：视频

    /**
     * Subject and text of the last submission in flight, compared in toAssignHomework to drop
     * repeated taps; cleared on error so a retry goes through.
     */
    private String mCurrentSubject, mCurrentContent;
    private String selectStudentIds;

    private static final String[] kemuArr = new String[]{"语文", "数学", "英语", "历史", "化学", "地理", "物理", "体育"};

    /**
     * Stays null if no subjects were loaded, which makes submit stop at the select-a-subject
     * prompt.
     */
    private String mChooseSubject;//选中的科目
    /**
     * Server addresses filled in by mHandler as each upload finishes, then sent together by
     * toAssignHomework; reset to null on a failed submit.
     */
    private String mImageUrls;
    private String mVideoUrl;
    /**
     * 录音文件上传，获得相应的录音地址，布置作业的接口需要这个地址
     */
    private String mVoiceUrl;
    private String jxtClassId;
    private File mAudioFile;
    /**
     * Defaults to empty rather than null so the TextUtils.isEmpty checks in onClick and mHandler
     * treat "no file chosen" the same way.
     */
    private String mChooseFilePath = "";
    private String mChooseFileUrl = "";
    LinearLayout mRoot;//根布局，录音操作时需要该布局
    TextView mSubmitTv, mContentCountTv;
    RecyclerView mZhaopianRv, mShipinRv;
    ChooseHeadIconDialog mDialogChoose;
    RecordAudioButton mRecordAudioTv;
    RecyclerView mKemuRv;
    EditText mContentEt;
    TitleBar mTitleBar;
    TextView mFileTv;
    ImageView mVoiceIv;
    KemuRvAdapter mKemuAdapter;
    private String classIds;


    // 布置作业的教师ID
    String mTeacherId;

    @Override
    public int initLayoutId() {
        return R.layout.activity_assign_homework;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Views are looked up before the recyclers and voice recorder are set up, because those
        // setup steps use the fields assigned here.
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.buzhizuoye);
        mRoot = (LinearLayout) findViewById(R.id.assign_homework_root_layout);
        mKemuRv = (RecyclerView) findViewById(R.id.kemu_recycler_view);
        mZhaopianRv = (RecyclerView) findViewById(R.id.zhaopian_recycler_view);
        mShipinRv = (RecyclerView) findViewById(R.id.shipin_recycler_view);
        mFileTv = (TextView) findViewById(R.id.assign_homework_choose_file_tv);
        mFileTv.setOnClickListener(this);
        mVoiceIv = (ImageView) findViewById(R.id.assign_homework_voice_icon);
        mVoiceIv.setOnClickListener(this);
        mRecordAudioTv = (RecordAudioButton) findViewById(R.id.assign_homework_luyin_tv);
        mSubmitTv = (TextView) findViewById(R.id.assign_homework_submit_tv);
        mSubmitTv.setOnClickListener(this);
        mContentEt = (EditText) findViewById(R.id.homework_des_et);
        mContentCountTv = (TextView) findViewById(R.id.assign_homework_des_count_tv);
        // Starts the counter at 0 characters; the TextWatcher in initEvent keeps it in step
        // afterwards.
        mContentCountTv.setText(String.format(getResources().getString(R.string.zuoyeneirongzishuxianzhi), 0));
        initEvent();

        initZhaopianRv();
        initShipinRv();
        // Recording results are delivered to mHandler (case 12561), which stores the audio file
        // and reveals the voice icon.
        initVoice(this, mHandler, mRecordAudioTv, mRoot);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears temporary files when the screen is destroyed, whether or not the homework was
        // submitted.
        FileUtils.removeAllTempFile();
    }

    @Override
    public void initData() {
        // Both extras must be read before getSubjectData, which uses classIds and mTeacherId for
        // its request.
        mTeacherId = getIntent().getStringExtra(Constant.TEACHER_ID);
        classIds = getIntent().getStringExtra(Constant.CHOOSE_CLASS_IDS);
        getSubjectData();

    }

    private void initEvent() {
        mContentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Recomputed from the full text on every change, so pastes and deletions both give
                // the right count.
                mContentCountTv.setText(String.format(getResources().getString(R.string.zuoyeneirongzishuxianzhi), mContentEt.getText().length()));
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    /**
     * 初始化视频Rv
     */
    private void initShipinRv() {
        mVideoMedias = new ArrayList<>();
        // Built with one column; setImageChooseState receives this manager with the list after
        // every change.
        mVideoLayoutManager = new GridLayoutManager(this, 1);
        mShipinRv.setLayoutManager(mVideoLayoutManager);
        mShipinAdapter = new PhotoRvAdapter(this, mVideoMedias, VIDEO_TAG);
        mShipinAdapter.setChooseVideo();
        mShipinAdapter.setListener(this);
        mShipinAdapter.setItemClickListener(new PhotoRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                //点击播放视频
                MediaObject obj = new MediaObject();
                // Always plays the first entry whatever position was tapped, since the list holds
                // at most one video.
                obj.setVideoPath(mVideoMedias.get(0));
                Intent i = new Intent(AssignHomeWorkActivity.this, MoviePlayerActivity.class);
                i.putExtra("MediaObj", obj);
                startActivity(i);
            }

            @Override
            public void onDelMeda(int position) {
                //移除指定位置的item
                mVideoMedias.remove(position);
                // Layout state is updated before notifyDataSetChanged so the grid redraws against
                // the shortened list.
                setImageChooseState(mVideoMedias, mVideoLayoutManager, 4);
                mShipinAdapter.notifyDataSetChanged();
            }
        });
        mShipinRv.setAdapter(mShipinAdapter);

    }

    /**
     * 初始化学科Rv
     */
    private void initKemuRv() {
        // Preselects the first subject, so a teacher who taps none still submits a valid subject.
        mChooseSubject = mKemuList.get(0);
        // Subjects are laid out five per row.
        GridLayoutManager glm = new GridLayoutManager(this, 5);
        mKemuRv.setLayoutManager(glm);
        mKemuAdapter = new KemuRvAdapter(this, mKemuList);
        mKemuAdapter.setItemClickListener(new KemuRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Tapping records the subject name and moves the adapter's highlight, then redraws
                // the whole grid so the previous highlight clears.
                mChooseSubject = mKemuList.get(position);
                mKemuAdapter.setmPosition(position);
                mKemuAdapter.notifyDataSetChanged();
            }
        });
        mKemuRv.setAdapter(mKemuAdapter);

    }

    /**
     * 初始化图片Rv
     */
    private void initZhaopianRv() {
        mImageMedias = new ArrayList<>();
        mImageLayoutManager = new GridLayoutManager(this, 1);
        mZhaopianRv.setLayoutManager(mImageLayoutManager);
        mZhaopianAdapter = new PhotoRvAdapter(this, mImageMedias, IMAGE_TAG);
        mZhaopianAdapter.setListener(this);
        mZhaopianAdapter.setItemClickListener(new PhotoRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Opens the full-screen viewer on the whole photo list, starting at the tapped
                // position.
                ImagePagerActivity.startImagePagerActivity(AssignHomeWorkActivity.this, mImageMedias, position, null);
            }

            @Override
            public void onDelMeda(int position) {
                mImageMedias.remove(position);
                setImageChooseState(mImageMedias, mImageLayoutManager, 4);
                mZhaopianAdapter.notifyDataSetChanged();
            }
        });
        mZhaopianRv.setAdapter(mZhaopianAdapter);

    }

    private void showDialogChoose() {
        if (mDialogChoose == null) {
            mDialogChoose = new ChooseHeadIconDialog(this);
            mDialogChoose.setTitle("选择图片");
            mDialogChoose.setOnPhotoClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialogChoose.dismiss();
                }
            });
            mDialogChoose.setOnCameraClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialogChoose.dismiss();
                }
            });
        }
        mDialogChoose.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview2:

                // Both photo and video adapters use the add button with this id; the view tag set
                // by each adapter (IMAGE_TAG or VIDEO_TAG) tells them apart.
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
                // When getFilePermission returns false the chooser is not opened here;
                // onRequestPermissionsResult opens it after a grant on request code 1236.
                if (PermissionUtils.getFilePermission(this))
                    PermissionUtils.toCheckFile(this);

                break;
            case R.id.assign_homework_submit_tv:
                //未选择科目时提示
                if (TextUtils.isEmpty(mChooseSubject)) {
                    ToasUtil.showShort(R.string.plasexuanzekemu);
                    return;
                }
                // Starts the upload chain at the first kind that has content; mHandler continues
                // from there in the same order, so each kind is uploaded at most once per submit.
                // With nothing to upload it submits directly.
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
            case R.id.assign_homework_voice_icon:
                showOperateVoiceWindow(AssignHomeWorkActivity.this, mVoiceIv, mAudioFile.getAbsolutePath());
                break;
            default:
                break;
        }
    }

    /**
     * 上传 图片
     */
    private void uploadImages() {
        //上传图片
        ossUploadFile(false, true, "imgUrl", mImageMedias, mHandler, 1);
    }

    /**
     * 上传视频
     */
    private void uploadVideos() {
        //上传视频
        ossUploadFile(false, true, "", mVideoMedias, mHandler, 4);
    }


    /**
     * 上传文件
     */
    private void uploadChooseFile() {
        //上传文件
        List<String> fileList = new ArrayList<>();
        fileList.add(mChooseFilePath);
        // The single chosen file is wrapped in a list so it goes through the same upload call;
        // code 2 routes the result to fileWhat.
        ossUploadFile(false, true, "", fileList, mHandler, 2);
    }

    /**
     * 上传 语音
     */
    private void uploadVoiceFile() {
        List<String> voiceList = new ArrayList<>();
        voiceList.add(mAudioFile.getAbsolutePath());
        //上传语音
        ossUploadFile(false, false, "", voiceList, mHandler, 3);
    }

    /**
     * 获取科目数据
     */
    private void getSubjectData() {
        // Without class ids no request is made, so mKemuList stays null and submit stops at the
        // subject prompt.
        if (classIds == null) return;
        String classId = classIds;
        // Subjects are fetched for only the first class when several are selected, e.g. "12,34"
        // queries class "12".
        if(classIds.contains(",")){
            classId=classIds.split(",")[0];
        }
        RetrofitFactory.getInstance()
                .getSubjectData(classId, mTeacherId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SubjectModel>(this) {
                    @Override
                    protected void onHandleSuccess(SubjectModel subjectModel) {
                        // An empty or missing list leaves the subject grid uninitialised instead
                        // of passing an empty list to initKemuRv.
                        if (subjectModel != null && subjectModel.getList() != null && subjectModel.getList().size() > 0) {
                            mKemuList = subjectModel.getList();
                            initKemuRv();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    int testCount = -1;

    /**
     * 布置作业
     */
    private void toAssignHomework() {
        // Blocks a repeated tap while the same subject and text are in flight, e.g. submitting
        // "数学" / "abc" twice sends one request. Changing either value lets a second request
        // through.
        if (TextUtils.equals(mCurrentSubject, mChooseSubject) &&
                TextUtils.equals(mCurrentContent, mContentEt.getText().toString())
                ) {//重复提交数据，不进行数据操作
            return;
        }
        mCurrentSubject = mChooseSubject;
        mCurrentContent = mContentEt.getText().toString();
        showLoadding();
        // classIds is sent whole (all selected classes), unlike the subject lookup, which used
        // only the first id.
        RetrofitFactory.getInstance()
                .toAssignHomework(mTeacherId, mImageUrls, mVideoUrl, mVoiceUrl, mContentEt.getText().toString()
                        , mChooseFileUrl, classIds, mChooseSubject)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AssignHomeworkResponseModel>(this) {
                    @Override
                    protected void onHandleSuccess(AssignHomeworkResponseModel dataList) {
                        Message msg = new Message();
                        msg.obj = dataList;
                        msg.what = assignSuccessWhat;
                        // Success is handed to mHandler with a two-second delay; the loading
                        // dialog stays up until the assignSuccessWhat case hides it.
                        mHandler.sendMessageDelayed(msg, 2 * 1000);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        hideLoadding();
                        // Clearing the last-submitted values and uploaded addresses lets the next
                        // tap run the full upload chain again, since the media lists are still
                        // filled.
                        mCurrentSubject = "";
                        mCurrentContent = "";
                        mImageUrls = null;
                        mVideoUrl = null;
                        mVoiceUrl = null;
                        mChooseFileUrl = "";
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    private void testChoosePhoto(int requestCode) {

        boolean type1 = true, type2 = true;
        testCount++;
        // Each call advances testCount and picks which media kinds the picker shows: counts 1, 4
        // and 6 hide images, 0, 7 and 8 show both, and any other count hides videos.
        switch (testCount) {
            case 0:
            case 7:
            case 8:
                break;
            case 1:
            case 4:
            case 6:
                type1 = false;
                break;
            default:
                type2 = false;
                break;
        }

        ToasUtil.showLong(testCount + "");
        String title="";
        if (!type1 && type2) {
            title = "选择视频";
        } else {
            title = "选择照片";
        }
        SelectionManager.getInstance().removeAll();
        ImagePicker.getInstance()
                .setTitle(title)                      //设置标题
                .onlyShowCamera(false)              //设置是否只显示相机
                .onlyShowCamera(true)                //设置是否只显示相机
                .showCamera(true)                   //设置是否显示相机
                .showImage(type1)                      //设置是否展示图片
                .showVideo(type2)                      //设置是否展示视频
                .setSingleType(true)                //设置图片视频不能同时选择
                .setImageLoader(new GlideLoader())   //设置图片加载器
                .start(this, requestCode);
    }

    private void toChoosePhoto(int requestCode) {

        ImagePicker.getInstance()
                .setTitle("选择照片")                      //设置标题
                .onlyShowCamera(false)              //设置是否只显示相机
                .showCamera(true)                   //设置是否显示相机
                .showImage(true)                      //设置是否展示图片
                .showVideo(false)                      //设置是否展示视频
                .setSingleType(true)                //设置图片视频不能同时选择
                .setMaxCount(12)                    //设置最大选择数目
                .setImagePaths(mImageMedias)        //保存上一次选择图片的状态
                .setImageLoader(new GlideLoader())   //设置图片加载器
                .start(this, requestCode);
    }


    private void toChooseVideo(int requestCode) {
        ImagePicker.getInstance()
                .setTitle("选择视频")                      //设置标题
                .onlyShowCamera(false)              //设置是否只显示相机
                .showCamera(true)                   //设置是否显示相机
                .showImage(false)                      //设置是否展示图片
                .showVideo(true)                      //设置是否展示视频
                .setSingleType(true)                //设置图片视频不能同时选择
                .setMaxCount(1)                    //设置最大选择数目
                .setImagePaths(mVideoMedias)        //保存上一次选择视频的状态
                .setImageLoader(new GlideLoader())   //设置图片加载器
                .start(this, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_IMAGES_CODE://图库选取图片
                if (resultCode == RESULT_OK) {
                    // Each result first resets the picker's shared state so the next launch does
                    // not carry this selection over.
                    resetImagePicker();
                    mImageMedias.clear();
                    mImageMedias.addAll(data.getStringArrayListExtra("selectItems"));
                    // Run on the new list after it is filled, before the layout and adapter are
                    // refreshed.
                    FileUtils.checkImageLegal(mImageMedias);

                    setImageChooseState(mImageMedias, mImageLayoutManager, 4);
                    mZhaopianAdapter.notifyDataSetChanged();

                }
                break;
            case REQUEST_SELECT_VIDEOS_CODE://图库选取视频
                if (resultCode == RESULT_OK) {
                    resetImagePicker();
                    // Only the first returned path is used, matching the limit of one in
                    // toChooseVideo.
                    String videoValue = data.getStringArrayListExtra("selectItems").get(0);
                    long n = FileSizeUtil.getFileSize(videoValue);
                    // The limit is 1024*1024*200 = 209,715,200, matching the 200 MB in the
                    // message; a larger video returns early and leaves the previous choice in
                    // place.
                    if (n > 1024 * 1024 * 200) {
                        ToasUtil.showLong("请上传小于 200MB 的视频");
                        return;
                    }
                    mVideoMedias.clear();
                    mVideoMedias.add(videoValue);
                    setImageChooseState(mVideoMedias, mVideoLayoutManager, 4);
                    mShipinAdapter.notifyDataSetChanged();

                }
                break;


            case 1235://选取文件
                // Reads the first file picked through PickerManager; if nothing was picked, the
                // earlier path and label stay as they were.
                if (PickerManager.getInstance().files.size() > 0) {
                    File file = PickerManager.getInstance().files.get(0).getFile();
                    mChooseFilePath = file.getAbsolutePath();
                    mFileTv.setText(file.getName());
                }
                break;
            case 1234:
                // Reopens the picker for the media kind last requested in onClick, based on
                // ifChooseImage.
                if (ifChooseImage) toChoosePhoto(REQUEST_SELECT_IMAGES_CODE);
                else toChooseVideo(REQUEST_SELECT_VIDEOS_CODE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the length first so an empty grant array, as when a request is interrupted, is
        // not indexed.
        if (requestCode == 1236 && grantResults.length >= 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限已获取
                PermissionUtils.toCheckFile(this);
            }
        }
    }

    final int imageWhat = 1;
    final int fileWhat = 2;
    final int voiceWhat = 3;
    final int videoWhat = 4;
    final int assignSuccessWhat = 5;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the activity, the main thread, and every case below runs on it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            File f;
            switch (msg.what) {
                case imageWhat:
                    // Each upload case stores its address, then starts the first later kind that
                    // still has content, following the order in onClick; the voice case always
                    // ends by submitting.
                    mImageUrls = (String) msg.obj;
                    if (mVideoMedias.size() > 0) //上传作业视频
                        uploadVideos();
                    else if (!TextUtils.isEmpty(mChooseFilePath))
                        uploadChooseFile();
                    else if (mAudioFile != null && mAudioFile.exists())
                        uploadVoiceFile();
                    else
                        toAssignHomework();
                    break;
                case fileWhat:
                    mChooseFileUrl = (String) msg.obj;
                    if (mAudioFile != null && mAudioFile.exists())
                        uploadVoiceFile();
                    else
                        toAssignHomework();
                    break;
                case voiceWhat:
                    mVoiceUrl = (String) msg.obj;
                    toAssignHomework();
                    break;
                case videoWhat:
                    mVideoUrl = (String) msg.obj;
                    if (!TextUtils.isEmpty(mChooseFilePath)) {
                        uploadChooseFile();
                    } else if (mAudioFile != null && mAudioFile.exists()) {
                        uploadVoiceFile();
                    } else
                        toAssignHomework();
                    break;
                case assignSuccessWhat:
                    // Reached only after the delayed success message; the response is posted
                    // sticky so a screen registered later can still receive it.
                    hideLoadding();
                    ToasUtil.showShort(R.string.assign_homework_success);
                    //布置作业成功
                    EventBus.getDefault().postSticky(msg.obj);
                    finish();
                    break;

                case 12561://录音得到的文件路径
                    // The recorded file path arrives as msg.obj; the voice icon is shown only if
                    // the file exists on disk.
                    f = new File(msg.obj.toString());
                    mAudioFile = f;
                    if (BuildConfig.DEBUG_MODEL)
                        ToasUtil.showLong(mAudioFile.getAbsolutePath() + "");
                    if (mAudioFile.exists())
                        mVoiceIv.setVisibility(View.VISIBLE);
                    break;
                case 291://显示提示并关闭加载框
                    // Shows the message text and hides the loading dialog without continuing the
                    // upload chain.
                    ToasUtil.showShort(msg.obj.toString());
                    hideLoadding();
                    break;
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the picker again whenever the screen returns keeps state from another screen's
        // picker out of the next launch.
        resetImagePicker();
    }
}
