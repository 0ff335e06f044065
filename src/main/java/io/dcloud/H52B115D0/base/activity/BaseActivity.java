/*
 * Base activity that runs a fixed startup sequence for subclasses and gives them shared helpers.
 * The helpers cover image and video compression, file upload over a multipart HTTP client,
 * Retrofit and an OSS client, voice recording and playback, image picking, and group chat. Upload
 * helpers answer asynchronously by posting a Message with the caller's `what` to the caller's
 * Handler, carrying a URL string, a JSON string or an updated model. Upload progress from
 * callbacks reaches one lazily created UploadDialog, either through runOnUiThread or through
 * mBaseHandler's FILE_UPLOAD_PROGRESS message. mBaseHandler also hides loadingDialog when its
 * 20-second timeout fires.
 */
package io.dcloud.H52B115D0.base.activity;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.manager.SelectionManager;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.AudioRecordManager;
import com.lqr.audio.IAudioPlayListener;
import com.lqr.audio.IAudioRecordListener;
import com.squareup.okhttp.Headers;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zhy.autolayout.AutoLayoutActivity;
import com.prilavia.videoslimmer.VideoSlimmer;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.model.ActivityResultModel;
import io.dcloud.H52B115D0.homework.audiorecord.RecordAudioButton;
import io.dcloud.H52B115D0.homework.audiorecord.RecordVoicePopWindow;
import io.dcloud.H52B115D0.homework.http.FileUploadHttpResult;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserverFileUpload;
import io.dcloud.H52B115D0.homework.http.progress.ProgressRequestBody;
import io.dcloud.H52B115D0.homework.http.progress.UploadCallbacks;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.loader.GlideLoader;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.http.RequestParams;
import io.dcloud.H52B115D0.json.FileUpLoadImagsObject;
import io.dcloud.H52B115D0.oss.Config;
import io.dcloud.H52B115D0.oss.OSSUtil;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ImGroup;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.FileDownLoadUtil;
import io.dcloud.H52B115D0.util.LoadingUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.HookUtils;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.utils.TimeUtil;
import io.dcloud.H52B115D0.widget.UploadDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.model.CorrectedHomeworkEventModel;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AutoLayoutActivity{

    public static final String TAG = "BaseActivity";
    /**
     * Static reference reassigned in onCreate, so it points at the most recently created
     * BaseActivity.
     */
    public  static Activity mCurrentActivity;
    public static final String WEB_URL = "jumpUrl";
    private static final int REQUEST_PERMISSION = 0;
    Dialog loadingDialog;
    /**
     * mBaseHandler message code for the loading-dialog timeout that showLoadding schedules.
     */
    private final static int SHOW_LOADING_TIME = 1;
    /**
     * mBaseHandler message code whose obj is a "title + PROGRESS_SPLIT + percent" string built by
     * the OSS progress callbacks.
     */
    private static final int FILE_UPLOAD_PROGRESS = 2;//文件上传
    /**
     * Separator between the title and the percentage in FILE_UPLOAD_PROGRESS payloads.
     * handleMessage passes it to String.split as a regex, which works literally because it holds
     * only letters and underscores.
     */
    private static final String PROGRESS_SPLIT = "XFT_proGREss_Split";
    /**
     * Default column count for image grids; setImageChooseState takes a parameter of the same name
     * that shadows this field.
     */
    public static final int GridSpanCount = 4; //GridView显示图片的个数
    /**
     * `what` that initVoice's recorder listener sends to the caller's Handler, with the recorded
     * file path as obj.
     */
    public static final int OPERATE_VOICE_SUCCESS = 0X3111;//录音
    /**
     * Passed to AudioRecordManager.setMaxVoiceDuration in initVoice.
     */
    private static final int MAX_VOICE_TIME = 120; //最大录音时间 120s
    private static final String AUDIO_DIR_NAME = "community_audio";//语音目录
    /**
     * uploadImage with this type forwards the server's URL string unchanged.
     */
    public static final int SPLIT_FENHAO_TYPE = 0X124;// 返回的图片分割方式型分号
    /**
     * uploadImage with this type splits the server's URL string on ";" and wraps each piece as
     * {"imgUrl":"..."} inside square brackets.
     */
    public static final int SPLIT_JSON_TYPE = 0X125;//返回的图片分割方式型JSON
    /**
     * `what` that UploadFileCallback.onApiFailed sends, with the API error message as obj.
     */
    public static final int ERROR_CODE = 0X123;
    /**
     * Save directory for recordings, read once at construction and applied in initVoice.
     */
    String voiceSaveDir = FileUtils.getVoicePath();
    // 录音弹框
    private RecordVoicePopWindow mRecordVoicePopWindow;
    //录音的操作，删除或试听
    PopupWindow operateVoicePopup;
    /**
     * Content view of operateVoicePopup; it is inflated once and reused, and its click listeners
     * are rebound on every showOperateVoiceWindow call.
     */
    View rootView; //语音操作的popupView

    /**
     * 初始化布局
     *
     * @return 布局ID
     */
    public abstract int initLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * Called in onCreate after initView and before initListener.
     */
    public abstract void initData();

    public abstract void initListener();

    /**
     * Requests every listed permission in a single dialog under REQUEST_PERMISSION; the last entry
     * is a permission-group string, not a single permission.
     */
    public void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CALL_PHONE,
                "android.permission-group.CALL_LOG"}, REQUEST_PERMISSION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only debug builds install the MAC-address hook.
        if (BuildConfig.DEBUG_MODEL) {
            HookUtils.hookMacAddress("Z-Activity", this);
        }
        // Set before the subclass hooks run, so code inside initView/initData already sees this
        // activity as current.
        mCurrentActivity = this;
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.common_titlebar_bg));
        setTheme(R.style.CommonActivityStyle);
        // The subclass layout must be in place before initView, which is where subclasses look up
        // their views.
        setContentView(initLayoutId());
        // Creates loadingDialog before any subclass hook runs, so hideLoadding's null check passes
        // from here on.
        initLoadding();
        initView();
        initData();
        initListener();
    }

    /**
     * Rebroadcasts every activity result on the EventBus as an ActivityResultModel, so any
     * subscriber can react to results meant for this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().post(new ActivityResultModel(requestCode, resultCode, data));
    }

    /**
     * Placeholder dialog that is never shown here; showLoadding and showLoadingNoTime replace it
     * with LoadingUtil's dialog.
     */
    private void initLoadding() {
        loadingDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        loadingDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * One dialog shared by every upload and compression step; it is created lazily on the UI
     * thread and only its title and progress change between steps.
     */
    UploadDialog mUploadDialog;

    /**
     * Safe to call from any thread because the work is posted to the UI thread. It does nothing
     * once the activity is destroyed. Repeated calls update the same dialog, so sequential steps
     * such as compress then upload just retitle it.
     */
    final void showUploadProgressDialog(final String title, final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GlideUtil.isActivityDestroy(BaseActivity.this)) {
                    return;
                }
                if (mUploadDialog == null) {
                    mUploadDialog = new UploadDialog(BaseActivity.this);
                }
                mUploadDialog.setUploadTitle(title);
                mUploadDialog.setUploadProgress(progress);
                if (!mUploadDialog.isShowing()) {
                    mUploadDialog.show();
                }
            }
        });
    }

    /**
     * Posted to the UI thread like the show call, so a hide issued after a pending show runs after
     * it.
     */
    final void hideUploadProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadDialog != null && mUploadDialog.isShowing()) {
                    mUploadDialog.dismiss();
                }
            }
        });

    }


    /**
     * Shows LoadingUtil's dialog and arms a 20 000 ms timeout. If hideLoadding has not run by
     * then, mBaseHandler closes the dialog and toasts a load failure.
     */
    public void showLoadding() {
        loadingDialog = LoadingUtil.showDefaultProgressBar(this);
        mBaseHandler.sendEmptyMessageDelayed(SHOW_LOADING_TIME, 20 * 1000);
    }

    /**
     * No timeout is armed, so the dialog stays until hideLoadding is called.
     */
    public void showLoadingNoTime() {
        loadingDialog = LoadingUtil.showDefaultProgressBar(this);
    }

    /**
     * Same as the no-argument version but with a message; it posts to the UI thread, so background
     * callers may use it.
     */
    public void showLoadingNoTime(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog = LoadingUtil.showDefaultProgressBar(BaseActivity.this, msg);
            }
        });
    }

    public void hideLoadding() {
        if (loadingDialog != null) {
            // Cancels a pending timeout first, so an old timer cannot close a loading dialog shown
            // later.
            mBaseHandler.removeMessages(SHOW_LOADING_TIME);
            LoadingUtil.closeProgressBar();
        }
    }

    /**
     * Picks the grid width from how many images are chosen. An empty list gives 1 column, so the
     * add button fills the row. Two images with a count of 4 gives 4 columns.
     */
    public void setImageChooseState(List<String> mImagePathList, GridLayoutManager layoutManager, int GridSpanCount) {
        if (mImagePathList.size() > 0) {//存在一张图片，添加按钮GridView列表展开GridSpanCount张图
            layoutManager.setSpanCount(GridSpanCount);
        } else {
            layoutManager.setSpanCount(1);//不存在图片，添加按钮GridView列表只展开1张图
        }
    }

    /**
     * 下载文件
     *
     * @param path 文件的路径
     */
    public void openNetFile(Context context, String path) {
        FileDownLoadUtil fileDownLoadUtil = new FileDownLoadUtil(context);
        fileDownLoadUtil.startDownload(path);//下载
    }

    /**
     * 压缩图片
     */
    public void compressImages(final int splitType, final List<String> files, Handler handler, final int handlerWhat) {
        // Compresses every path with Luban, then uploads the results in one batch through
        // uploadImage. The dialog starts at 0%. With an empty list nothing is launched and the
        // handler gets no message.
        showUploadProgressDialog(getResources().getString(R.string.img_compress), 0);
        final List<File> compressFiles = new ArrayList<>();
        // Each file starts its own asynchronous compression; the results meet in compressFiles.
        for (String file : files) {
            Luban.with(this).load(file).ignoreBy(100).setTargetDir(FileUtils.getCompressImagePath()).filter(new
                    CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // Returning false keeps a path out of compression: empty paths and any path
                    // ending in .gif, checked case-insensitively.
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                }
            }).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Prefixes the source file name with a hash of its full path, so two sources
                    // with the same name from different folders get separate output files.
                    return Integer.toHexString(filePath.hashCode()) + "_" + FileUtils.getFileName(filePath);
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // Results arrive in completion order, which need not match the order of the
                    // input list.
                    compressFiles.add(file);
                    // Percent done is compressed count × 100 / total, e.g. 3 of 4 files gives 75.
                    showUploadProgressDialog(getResources().getString(R.string.img_compress), compressFiles.size
                            () * 100 / files.size());
                    // Upload starts only when every file has compressed. After an onError the
                    // count never reaches the total, so no upload and no handler message follow.
                    if (compressFiles.size() == files.size()) {
                        uploadImage(splitType, compressFiles, handler, handlerWhat);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToasUtil.showLong(getResources().getString(R.string.image_upload_faile));
                    hideLoadding();
                    hideUploadProgressDialog();
                }
            }).launch();
        }
    }


    /**
     * 上传图片，弹出上传框
     *
     * @param splitType 返回地址的分割方式
     */
    private void uploadImage(final int splitType, final List<File> files, final Handler mHandler, final int handlerWhat) {
        // Sends all compressed files in one multipart POST. The dialog title is formatted with
        // file number 1 at 0%.
        showUploadProgressDialog(String.format(getResources().getString(R.string
                        .img_upload),
                1), 0
        );
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.add("memberId", "123456");
        mRequestParams.add("fileDis", "jxt");
        HttpClient.postFileWithParams(Constant.kBase_url + "/back/fileUploadImgs.html", mRequestParams, files,
                new HttpClient.WtmHttpResultCallback<FileUpLoadImagsObject>() {
                    @Override
                    public void onSuccessTrue(int statusCode, Headers headers, FileUpLoadImagsObject t) {
                        StringBuilder urlStr = new StringBuilder();
                        // Any splitType other than the two constants leaves urlStr empty, and the
                        // handler then receives "".
                        switch (splitType) {
                            case SPLIT_FENHAO_TYPE:
                                urlStr.append(t.getUrls());
                                break;
                            case SPLIT_JSON_TYPE:
                                // In the JSON branch each element is followed by a comma before
                                // the closing bracket is appended.
                                String[] split = t.getUrls().split(";");
                                urlStr.append("[");
                                for (int i = 0; i < split.length; i++) {
                                    urlStr.append("{\"imgUrl\":\"" + split[i] + "\"},");
                                }
                                urlStr.append("]");
                                break;
                        }
                        // The dialog is hidden before the result is posted; the compressed copies
                        // are deleted after the message is sent.
                        hideUploadProgressDialog();
                        Message mMessage = new Message();
                        mMessage.what = handlerWhat;
                        mMessage.obj = urlStr.toString();
                        mHandler.sendMessage(mMessage);
                        FileUtils.removeFilePath(FileUtils.getCompressImagePath());
                    }

                    @Override
                    public void onSuccessFalse(int statusCode, Headers headers, String msg, FileUpLoadImagsObject t) {
                        ToasUtil.showLong(getResources().getString(R.string.image_upload_faile));
                        hideLoadding();
                        hideUploadProgressDialog();
                    }

                    @Override
                    public void onUploadProgress(final int position, long writeSize, long totalSize, boolean
                            interceptSuccess, final int progress) {
                        // Log output only; the dialog is driven by the progress argument below.
                        ELog.e("上传第" + position + "1个文件，" + (writeSize - totalSize) * 100 / writeSize + "%");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Overall percent is (position × 100 + progress) / file count. For
                                // 3 files with the second file (position 1) at 50%, that is (100 +
                                // 50) / 3 = 50, and the title shows file 2.
                                showUploadProgressDialog(String.format(getResources()
                                                .getString(R
                                                        .string.img_upload),
                                        position + 1), (position * 100 + progress)
                                                / files.size()
                                );
                            }
                        });
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Completion counter shared by the three batch OSS methods. Each resets it at the start, so
     * only one such batch should run per activity at a time.
     */
    int uploadCount = 0;

    /**
     * 阿里云oss文件上传
     */
    public void ossUploadFile(boolean isUploadOriginFileName, final boolean isParseName, final String originFileName, final List<String> filePaths, final Handler mHandler, final int handlerWhat) {


        // Collects the result string and also serves as the lock for the success callbacks of this
        // batch.
        final StringBuilder mImageUrls = new StringBuilder();
        uploadCount = 0;
        for (String filePath : filePaths) {
            // Without the original name, the object key is the current time string, then a random
            // 8-digit number, then the extension with its dot. (random × 9 + 1) × 10^7 truncates
            // to a value from 10000000 to 99999999.
            final String fileName = isUploadOriginFileName ? FileUtils.getFileName(filePath) : TimeUtil
                    .getAllDataCurrentTime() + String.valueOf((int) ((Math.random() * 9 + 1) * 10000000)) + FileUtils.getExtensionNameHasPoint
                    (filePath);
            OSSUtil.getInstance().uploadFile(fileName, filePath, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                    Message message = new Message();
                    message.what = FILE_UPLOAD_PROGRESS;
                    // Progress goes through mBaseHandler so the dialog update runs on the
                    // handler's looper. Percent is current × 100 / total, e.g. 512 of 2048 bytes
                    // gives 25.
                    message.obj = "正在上传" + fileName + PROGRESS_SPLIT + (int) ((currentSize * 100) / totalSize);
                    mBaseHandler.sendMessage(message);
                }
            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Success callbacks for different files may overlap, so the counter update and
                    // the appends are done under one lock.
                    synchronized (mImageUrls) {
                    uploadCount++;
                    // With isParseName each file becomes {"name":"url"}. The objects are wrapped
                    // in [ ] with commas when there are several files or an originFileName is
                    // given; one file with no originFileName yields a bare object. When
                    // originFileName is set, every entry uses it as the key.
                    if (isParseName) {
                        if (filePaths.size() > 1 || !TextUtils.isEmpty(originFileName)) {
                            if (uploadCount == 1) {
                                mImageUrls.append("[");
                            }
                        }
                        mImageUrls.append("{\"" + (TextUtils.isEmpty(originFileName) ? fileName : originFileName) +
                                "\":\"" + Config.OSS_FILE_PATH + fileName + "\"}");
                        // The closing bracket is added by whichever upload finishes last; earlier
                        // finishers add a comma. Entries therefore follow completion order.
                        if (filePaths.size() > 1) {
                            if (uploadCount == filePaths.size()) { //上传数量全部完成
                                mImageUrls.append("]");
                            } else {
                                mImageUrls.append(",");
                            }
                        } else if (!TextUtils.isEmpty(originFileName)) {//只有一个文件
                            mImageUrls.append("]");
                        }
                    } else {
                        // Plain mode joins URLs with ";" after every upload except the last to
                        // finish, e.g. three files give "u1;u2;u3".
                        mImageUrls.append((Config.OSS_FILE_PATH + fileName));
                        if (filePaths.size() > 1 && uploadCount < filePaths.size()) {
                            mImageUrls.append(";");
                        }
                    }
                    ELog.e(TAG, "oss Upload file : fileSize:" + filePaths.size() + " uploadCount:" + uploadCount + "" +
                            " result:" + mImageUrls.toString());
                    // The result is posted only once every file has succeeded; a failed file keeps
                    // the count below the total.
                    if (uploadCount == filePaths.size()) {//上传数量全部完成
                        hideUploadProgressDialog();
                        Message mMessage = new Message();
                        mMessage.what = handlerWhat;
                        mMessage.obj = mImageUrls.toString();
                        mHandler.sendMessage(mMessage);
                    }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException
                        serviceException) {
                    // Every failed file posts its own message with an empty-string obj under
                    // handlerWhat, which is how callers detect failure.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToasUtil.showLong("上传服务授权失败，请联系管理员");
                        }
                    });

                    hideUploadProgressDialog();
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    Message mMessage = new Message();
                    mMessage.what = handlerWhat;
                    mMessage.obj = "";
                    mHandler.sendMessage(mMessage);
                }
            });
        }

    }

    //inForder：在用户目录下
    public void ossUploadFileInUserInForder(final List<String> filePaths, final Handler mHandler, final int handlerWhat) {


        // Follows ossUploadFile's plain branch: keys are always time-plus-random names and the
        // result is ";"-joined URLs, posted once all files succeed. Its log line also records each
        // object key.
        final StringBuilder mImageUrls = new StringBuilder();
        uploadCount = 0;
        for (String filePath : filePaths) {
            final String fileName = TimeUtil
                    .getAllDataCurrentTime() + String.valueOf((int) ((Math.random() * 9 + 1) * 10000000)) + FileUtils.getExtensionNameHasPoint
                    (filePath);
            OSSUtil.getInstance().uploadFile(fileName, filePath, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                    Message message = new Message();
                    message.what = FILE_UPLOAD_PROGRESS;
                    message.obj = "正在上传" + fileName + PROGRESS_SPLIT + (int) ((currentSize * 100) / totalSize);
                    mBaseHandler.sendMessage(message);
                }
            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    synchronized (mImageUrls) {
                    uploadCount++;
                    mImageUrls.append((Config.OSS_FILE_PATH + fileName));
                    if (filePaths.size() > 1 && uploadCount < filePaths.size()) {
                        mImageUrls.append(";");
                    }
                    ELog.e(TAG, "oss Upload file : fileSize:" + filePaths.size() + " uploadCount:" + uploadCount + "" +
                            " result:" + mImageUrls.toString() + "。。request:" + request.getObjectKey());
                    if (uploadCount == filePaths.size()) {//上传数量全部完成
                        hideUploadProgressDialog();
                        Message mMessage = new Message();
                        mMessage.what = handlerWhat;
                        mMessage.obj = mImageUrls.toString();
                        mHandler.sendMessage(mMessage);
                    }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException
                        serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToasUtil.showLong("上传服务授权失败，请联系管理员");
                        }
                    });

                    hideUploadProgressDialog();
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    Message mMessage = new Message();
                    mMessage.what = handlerWhat;
                    mMessage.obj = "";
                    mHandler.sendMessage(mMessage);
                }
            });
        }

    }


    //人脸识别记录上传
    public void ossUploadFileForFaceRecognotion(final boolean isParseName, final String pathFileName, final List<String>
            filePaths, final Handler mHandler, final int handlerWhat) {


        final StringBuilder mImageUrls = new StringBuilder();
        uploadCount = 0;
        for (String filePath : filePaths) {
            // The object key is the local file name, so two paths ending in the same name map to
            // the same key.
            final String fileName = FileUtils.getFileName(filePath);
            // Uses the OSS client's face-recognition upload. Result URLs are built from a fixed
            // base in this method, not from Config.OSS_FILE_PATH.
            OSSUtil.getInstance().uploadFileForFaceRecognotion(fileName, filePath, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                    Message message = new Message();
                    message.what = FILE_UPLOAD_PROGRESS;
                    message.obj = "正在上传" + fileName + PROGRESS_SPLIT + (int) ((currentSize * 100) / totalSize);
                    mBaseHandler.sendMessage(message);
                }
            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    synchronized (mImageUrls) {
                    uploadCount++;
                    if (isParseName) {
                        if (filePaths.size() > 1 || !TextUtils.isEmpty(pathFileName)) {
                            if (uploadCount == 1) {
                                mImageUrls.append("[");
                            }
                        }
                        // pathFileName plays the role that originFileName has in ossUploadFile:
                        // when set it becomes every key and forces the array brackets.
                        mImageUrls.append("{\"" + (TextUtils.isEmpty(pathFileName) ? fileName : pathFileName)+ "\":\"" 
                                + "https://fileoss.example/faceCameraRecord/" + fileName + "\"}");
                        if (filePaths.size() > 1) {
                            if (uploadCount == filePaths.size()) { //上传数量全部完成
                                mImageUrls.append("]");
                            } else {
                                mImageUrls.append(",");
                            }
                        } else if (!TextUtils.isEmpty(pathFileName)) {//只有一个文件
                            mImageUrls.append("]");
                        }
                    }else{
                        mImageUrls.append(("https://fileoss.example/faceCameraRecord/"+fileName));
                        if (filePaths.size() > 1 && uploadCount < filePaths.size()) {
                            mImageUrls.append(";");
                        }
                    }
                    ELog.e(TAG, "oss Upload file : fileSize:" + filePaths.size() + " uploadCount:" + uploadCount + "" +
                            " result:" + mImageUrls.toString());
                    if (uploadCount == filePaths.size()) {//上传数量全部完成
                        hideUploadProgressDialog();
                        Message mMessage = new Message();
                        mMessage.what = handlerWhat;
                        mMessage.obj = mImageUrls.toString();
                        mHandler.sendMessage(mMessage);
                    }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException
                        serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToasUtil.showLong("上传服务授权失败，请联系管理员");
                        }
                    });

                    hideUploadProgressDialog();
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    Message mMessage = new Message();
                    mMessage.what = handlerWhat;
                    mMessage.obj = "";
                    mHandler.sendMessage(mMessage);
                }
            });
        }

    }
    
    
    
    
    
    /**
     * 压缩视频，全部压缩完成后逐个上传（压缩失败则上传原文件）
     *
     * @param videoFilePaths：       压缩视频列表
     */
    public void compressVideos(final boolean isUploadOriginFileName, final List<String> videoFilePaths, Handler mHandler, final int handlerWhat) {
        // Compresses each video with VideoSlimmer using fixed parameters, then uploads each one
        // separately through retrofitUploadFile. The handler therefore receives one message per
        // video, not one combined result. isUploadOriginFileName is passed on as
        // retrofitUploadFile's isParseName.
        final List<String> fileSuccess = new ArrayList<>();
        for (final String url : videoFilePaths) {
            // The output goes into the compressed-video directory under the source's file name.
            final String compressVideoPath = FileUtils.getCompressVideoPath() + "/" + FileUtils.getFileName(url);
            VideoSlimmer.convertVideo(url, compressVideoPath, 200, 360,
                    2160000, new VideoSlimmer.ProgressListener() {
                        @Override
                        public void onStart() {
                            showUploadProgressDialog(getResources().getString(R.string.video_compress), 0);
                        }

                        @Override
                        public void onFinish(boolean result) {
                            // A failed conversion falls back to uploading the original file, so
                            // every video still counts toward the total.
                            if (result) {
                                fileSuccess.add(compressVideoPath);
                            } else {
                                fileSuccess.add(url);
                            }
                            // Uploads start only after the last conversion finishes, in completion
                            // order.
                            if (fileSuccess.size() == videoFilePaths.size()) {
                                for (String file : fileSuccess) {
                                    retrofitUploadFile(isUploadOriginFileName, file, mHandler, handlerWhat);
                                }
                            }
                        }

                        @Override
                        public void onProgress(float percent) {
                            showUploadProgressDialog(getResources().getString(R.string.video_compress), (int) percent);

                        }
                    });
        }

    }

    /**
     * Passes straight through to retrofitUploadFile with the same flag as isParseName.
     */
    public void updateFile(boolean isParseName, String path, Handler mHandler, final int handlerWhat) {
        retrofitUploadFile(isParseName, path, mHandler, handlerWhat);
    }

    /**
     * Uploads one file as multipart part "file_data2" together with two fixed form fields.
     * Progress flows from ProgressRequestBody to the dialog. On success obj is the bare URL, or
     * {"fileName":"url"} when isParseName is set. On error only a toast is shown and the handler
     * gets no message.
     */
    public void retrofitUploadFile(final boolean isParseName, final String path, Handler mHandler, final int
            handlerWhat) {
        showUploadProgressDialog(String.format(getResources().getString(R.string
                        .file_upload),
                FileUtils.getFileName(path)), 0
        );
        final File file = new File(path);
        // Progress callbacks may come from the upload thread, hence the runOnUiThread hop before
        // updating the dialog.
        ProgressRequestBody fileBody = new ProgressRequestBody(file, "multipart/form-data", new UploadCallbacks() {
            @Override
            public void onProgressUpdate(final int percentage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUploadProgressDialog(String.format(getResources()
                                        .getString(R
                                                .string.file_upload),
                                FileUtils.getFileName(path)), percentage);
                    }
                });
            }

            @Override
            public void onError() {
                // 网络连接错误
                ToasUtil.showLong(getResources().getString(R.string.file_upload_faile));
            }

            @Override
            public void onFinish() {
                // do nothing
            }
        });
        // 创建 MultipartBody.Part

        MultipartBody.Part body = MultipartBody.Part.createFormData("file_data2", file.getName(), fileBody);
        // 创建 RequestBody，用于封装 请求RequestBody
        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("memberId", "123456")
                .addFormDataPart("fileDis", "jxt")
                .addPart(body) //传入文件
                .build();
        // 最后，创建需要使用整个上传RequestBody的call对象
        RetrofitFactory.getInstance().newUploadFile(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserverFileUpload(this) {
                    @Override
                    protected void onHandleSuccess(FileUploadHttpResult result) {
                        ELog.d("str :" + result.toString());
                        StringBuilder mImageUrls = new StringBuilder();
                        if (isParseName) {
                            // The key is the local file name, which for compressVideos output
                            // matches the source video's name.
                            mImageUrls.append("{\"" + file.getName() + "\":\"" + result.getRequestUrl() + "\"}");
                        } else {
                            mImageUrls.append(result.getRequestUrl());
                        }
                        hideUploadProgressDialog();
                        Message mMessage = new Message();
                        mMessage.what = handlerWhat;
                        mMessage.obj = mImageUrls.toString();
                        mHandler.sendMessage(mMessage);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(getResources().getString(R.string.file_upload_faile) + ".." + msg);
                        hideUploadProgressDialog();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // Runs on completion after either handler, so any loading dialog opened by
                        // the caller is closed too.
                        hideLoadding();
                    }
                });
    }


    /**
     * 压缩纠正后的作业图片
     */
    public void uploadCorrectHomework(final CorrectedHomeworkEventModel model, final Handler mHandler, final int
            handlerWhat) {
        // Compresses the one homework image with Luban and posts the model, now pointing at the
        // compressed file, under handlerWhat. On error it toasts with the student's name, hides
        // the loading dialog and posts nothing.
        Luban.with(this).load(model.getHomeworkImgLocalPath()).ignoreBy(100).setTargetDir(FileUtils
                .getCompressImagePath()).filter(new
                CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                // Keeps the bare source name, so compressing a second image with the same name
                // writes to the same output file.
                return FileUtils.getFileName(filePath);
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File f) {
                // Compression swaps the model's local path in place, then hands the model to the
                // caller's handler, which may upload it.
                model.setHomeworkImgLocalPath(f.getAbsolutePath());
                mHandler.sendMessage(mHandler.obtainMessage(handlerWhat, model));
            }

            @Override
            public void onError(Throwable e) {
                ToasUtil.showLong(model.getStudentName() + " 作业压缩失败");
                hideLoadding();
            }
        }).launch();
    }

    //阿里云oss上传
    public void homeworkOssUploadFile(CorrectedHomeworkEventModel model, final Handler mHandler, final int
            handlerWhat) {
        // Uploads the model's local image to OSS under a key of the current milliseconds plus the
        // extension. Progress calls showUploadProgressDialog directly, which posts to the UI
        // thread itself.
        final String filePath = model.getHomeworkImgLocalPath();
        final String fileName = System.currentTimeMillis() + FileUtils.getExtensionNameHasPoint
                (filePath);
        OSSUtil.getInstance().uploadFile(fileName, filePath, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                showUploadProgressDialog("正在上传" + fileName, (int) ((currentSize * 100) / totalSize));
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                hideUploadProgressDialog();
                // The model's local-path field is overwritten with the remote URL before the model
                // is posted, so the caller reads the URL from that same field.
                model.setHomeworkImgLocalPath(Config.OSS_FILE_PATH + fileName);
                Message mMessage = new Message();
                mMessage.what = handlerWhat;
                mMessage.obj = model;
                mHandler.sendMessage(mMessage);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException
                    serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToasUtil.showLong(model.getStudentName() + " 作业上传失败");
                    }
                });

                // On failure no message is posted; the caller only sees the toast.
                hideUploadProgressDialog();
            }
        });
    }

    /**
     * 上传作业图片，这里使用Retrofit,上传方式统一
     */
    public void homeworkRetrofitUploadFile(final CorrectedHomeworkEventModel model, boolean isParseName, final
    String path, Handler mHandler, final int
                                                   handlerWhat) {
        // Retrofit counterpart of homeworkOssUploadFile: the same multipart request as
        // retrofitUploadFile, but on success it writes the returned URL into the model and posts
        // the model.
        showUploadProgressDialog(String.format(getResources().getString(R.string
                        .file_upload),
                FileUtils.getFileName(path)), 0
        );
        final File file = new File(path);
        ProgressRequestBody fileBody = new ProgressRequestBody(file, "multipart/form-data", new UploadCallbacks() {
            @Override
            public void onProgressUpdate(final int percentage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUploadProgressDialog(String.format(getResources()
                                        .getString(R
                                                .string.file_upload),
                                FileUtils.getFileName(path)), percentage);
                    }
                });
            }

            @Override
            public void onError() {
                // 网络连接错误
                ToasUtil.showLong(model.getStudentName() + " 作业上传失败");
            }

            @Override
            public void onFinish() {
                // do nothing
            }
        });
        // 创建 MultipartBody.Part

        MultipartBody.Part body = MultipartBody.Part.createFormData("file_data2", file.getName(), fileBody);
        // 创建 RequestBody，用于封装 请求RequestBody
        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("memberId", "123456")
                .addFormDataPart("fileDis", "jxt")
                .addPart(body) //传入文件
                .build();
        // 最后，创建需要使用整个上传RequestBody的call对象
        RetrofitFactory.getInstance().newUploadFile(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserverFileUpload(this) {
                    @Override
                    protected void onHandleSuccess(FileUploadHttpResult result) {
                        hideUploadProgressDialog();
                        model.setHomeworkImgLocalPath(result.getRequestUrl());
                        Message mMessage = new Message();
                        mMessage.what = handlerWhat;
                        mMessage.obj = model;
                        mHandler.sendMessage(mMessage);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(model.getStudentName() + " 作业上传失败");
                        hideUploadProgressDialog();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }


    /**
     * 显示语料操作（删除、或者试听）
     *
     * @param context
     * @param clickView:视图，用于设置相对位置
     */
    public void showOperateVoiceWindow(Context context, View clickView, final String voicePath) {
        // Shows a play/delete popup beside clickView for voicePath. The popup is created once with
        // the first context passed in and reused afterwards. Calling again while it is showing
        // closes it.
        if (operateVoicePopup == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.voice_click_popup_view, null, false);
            operateVoicePopup = new PopupWindow(rootView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams
                    .WRAP_CONTENT);
            operateVoicePopup.setOutsideTouchable(true);
        }
        // Listeners are rebound on every call so they capture the current voicePath and clickView,
        // not those of the first call.
        rootView.findViewById(R.id.play_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateVoicePopup.dismiss();
                playRecordAudio(voicePath);
            }
        });
        rootView.findViewById(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paths starting with "http" are treated as remote and their deletion is left to
                // the onDeleteNetVoice hook. Other paths are deleted from disk. clickView is
                // hidden in both cases.
                if (voicePath.startsWith("http")) {//来自网络
                    onDeleteNetVoice();
                } else {//来自本地，删除本地
                    File file = new File(voicePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                clickView.setVisibility(View.INVISIBLE);
                operateVoicePopup.dismiss();
            }
        });
        if (operateVoicePopup.isShowing()) {
            operateVoicePopup.dismiss();
        } else {
            int[] location = new int[2];
            clickView.getLocationOnScreen(location);

            // Places the popup one view-width left of and one view-height above clickView's screen
            // position. A view at (300, 800) that is 100 wide and 60 tall puts it at (200, 740).
            operateVoicePopup.showAtLocation(clickView, Gravity.LEFT | Gravity.TOP, location[0] - clickView.getWidth(), location[1] - clickView.getMeasuredHeight());

        }
    }

    /**
     * 子类删除网络录音
     */
    public void onDeleteNetVoice() {
    }

    /**
     * 播放录音文件
     */
    public void playRecordAudio(String voicePath) {
        // Stops any current playback first, so starting a new clip replaces the old one.
        AudioPlayManager.getInstance().stopPlay();
        Uri uri;
        // An "http" prefix selects a parsed remote URI; anything else is treated as a local file
        // path.
        if (voicePath.startsWith("http")) {
            uri = Uri.parse(voicePath);
        } else {
            uri = Uri.fromFile(new File(voicePath));
        }
        ELog.e("LQR", uri.toString());
        AudioPlayManager.getInstance().startPlay(this, uri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri playUri) {//播放开始
            }

            @Override
            public void onStop(Uri playUri) {//播放停止
            }

            @Override
            public void onComplete(Uri playUri) {//播放完成
            }
        });
    }

    /**
     * 录音初始化，录音完成后通过mHandler发送OPERATE_VOICE_SUCCESS及录音文件路径
     *
     * @param context
     * @param mHandler
     */
    public void initVoice(final Context context, final Handler mHandler, final RecordAudioButton
            LongClickRecordTv, final View root) {
        // Configures the shared AudioRecordManager with the save directory and maximum duration.
        // It maps the button's gestures to start, stop, cancel-pending and continue. It also
        // installs a listener that reports finished recordings and drives the tip popup.
        AudioRecordManager.getInstance(this).setAudioSavePath(voiceSaveDir);
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(MAX_VOICE_TIME);
        LongClickRecordTv.setOnVoiceButtonCallBack(new RecordAudioButton.OnVoiceButtonCallBack() {
            @Override
            public void onStartRecord() {
                AudioRecordManager.getInstance(context).startRecord();
            }

            @Override
            public void onStopRecord() {
                AudioRecordManager.getInstance(context).stopRecord();
            }

            @Override
            public void onWillCancelRecord() {
                AudioRecordManager.getInstance(context).willCancelRecord();
            }

            @Override
            public void onContinueRecord() {
                AudioRecordManager.getInstance(context).continueRecord();
            }
        });

        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {
            @Override
            public void onFinish(Uri audioPath, int duration) {
                // A null audioPath posts nothing, so the caller only hears about recordings that
                // produced a file.
                if (audioPath != null) {
                    Message mMessage = new Message();
                    mMessage.what = OPERATE_VOICE_SUCCESS;
                    mMessage.obj = audioPath.getPath();
                    mHandler.sendMessage(mMessage);
                }
            }

            @Override
            public void onStartRecord() {
            }

            @Override
            public void initTipView() {
                // The tip popup is created on the first recording and anchored below root. The
                // other tip callbacks are no-ops until it exists.
                if (mRecordVoicePopWindow == null) {
                    mRecordVoicePopWindow = new RecordVoicePopWindow(context);
                }
                mRecordVoicePopWindow.showAsDropDown(root);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showTimeOutTipView(counter);
                }
            }

            @Override
            public void setRecordingTipView() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showRecordingTipView();
                }
            }

            @Override
            public void setAudioShortTipView() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showRecordTooShortTipView();
                }
            }

            @Override
            public void setCancelTipView() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showCancelTipView();
                }
            }

            @Override
            public void destroyTipView() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.dismiss();
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.updateCurrentVolume(db);
                }
            }
        });
    }


    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity. It handles both the loading timeout and the OSS progress messages.
     */
    Handler mBaseHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case SHOW_LOADING_TIME:
                    // Acts only if the dialog is still showing; if hideLoadding already ran, the
                    // message was removed or finds nothing to close.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        hideLoadding(); //超时自动隐藏loggingDialog
                        ToasUtil.showLong(BaseActivity.this.getResources().getString(R.string.load_data_faile));
                    }
                    break;
                case FILE_UPLOAD_PROGRESS:
                    String messageStr = (String) message.obj;
                    // Splits the payload back into title and percent, e.g. "title" +
                    // PROGRESS_SPLIT + "42" gives title and 42.
                    String[] split = messageStr.split(PROGRESS_SPLIT);
                    showUploadProgressDialog(split[0], Integer.parseInt(split[1]));
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops shared audio playback so it does not outlive the activity.
        AudioPlayManager.getInstance().stopPlay();
        if (XftVideoPlayerNew.mCurrentPlayingVideoView != null) {
            XftVideoPlayerNew.mCurrentPlayingVideoView = null;
        }
        // Both hides run after super.onDestroy; the upload hide is posted to the UI thread, and
        // later show calls are skipped once the activity is destroyed.
        hideUploadProgressDialog();
        hideLoadding();
    }

    /**
     * Opens the picker for a single photo with camera shown and video hidden, loading thumbnails
     * with Glide; it is started with the given requestCode.
     */
    public void toChooseSinglePhoto(Activity mContext, int requestCode) {

        ImagePicker.getInstance()
                .setTitle("选择照片")
                .onlyShowCamera(false)
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(1)
                .setImageLoader(new GlideLoader())
                .start(mContext, requestCode);

    }

    /**
     * 清除照片信息
     */
    public void resetImagePicker() {
        // Clears the picker's preset paths and the selection manager, so the next pick starts with
        // nothing selected.
        ImagePicker.getInstance().setImagePaths(new ArrayList<String>());
        SelectionManager.getInstance().removeAll();
    }

    /**
     * 发送消息到群组
     *
     * @param group
     * @param message
     */
    public void sendGroupMessage(ImGroup group, MessageInfo message) {
        // Builds a GroupInfo from the ImGroup's id and name and makes it the shared chat manager's
        // current chat before sending. Success and error callbacks ignore the outcome.
        GroupChatManagerKit chatManager = GroupChatManagerKit.getInstance();
        GroupInfo mCurrentProviderGroupInfo = new GroupInfo();
        mCurrentProviderGroupInfo.setId(group.getId());
        mCurrentProviderGroupInfo.setChatName(group.getName());
        chatManager.setCurrentChatInfo(mCurrentProviderGroupInfo);
        chatManager.sendMessage(message, false, new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }

        });
    }

    public void startChatGroup(ImGroup group) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setChatName(group.getName());
        chatInfo.setId(group.getId());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // NEW_TASK is added to the launch intent even though it starts from this activity's own
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }
}
