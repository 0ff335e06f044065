/*
 * Base for the app's fragments, giving a fixed setup order, lazy first loading, a timed loading
 * dialog, an upload progress dialog, a permission check, multi-file uploads to Aliyun OSS and IM
 * group messaging. onCreate registers with EventBus, onCreateView inflates the layout and binds
 * ButterKnife, and onActivityCreated creates the presenter and then calls initView, initData and
 * initListener. loadData runs the first time the fragment becomes visible to the user and again on
 * each ReLoadEvent. mBaseHandler carries both the 30-second loading timeout and upload progress
 * text. ossUploadFile posts the joined URLs as an OssUploadUrlModel on EventBus after the last
 * file succeeds, or an empty model on a failure.
 */
package io.dcloud.H52B115D0.base.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.model.OssUploadUrlModel;
import io.dcloud.H52B115D0.base.model.ReLoadEvent;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.oss.Config;
import io.dcloud.H52B115D0.oss.OSSUtil;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ImGroup;
import io.dcloud.H52B115D0.util.LoadingUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.HookUtils;
import io.dcloud.H52B115D0.utils.TimeUtil;
import io.dcloud.H52B115D0.widget.UploadDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P> extends Fragment {
    private static final int SHOW_LOADING_TIME = 1;
    /**
     * Separator between title and percent in upload progress messages; the handler splits on it
     * and reads parts 0 and 1.
     */
    public static final String PROGRESS_SPLIT = "XFT_proGREss_Split";
    public Activity mActivity; // 上下文的引用
    public View mContentView; // fragment的View
    /**
     * Set from onCreatePresenter in onActivityCreated; it stays null unless a subclass overrides
     * that method.
     */
    public P presenter;
    Dialog loadingDialog;//加载
    public static final int REQUEST_LOCATION_PERMISSION = 1; //动态获取定位权限Code

    public static final int FILE_UPLOAD_PROGRESS = 2; //上传进度消息
    //动态权限相关
    public static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public boolean isUiVisible = false; // 标志当前Tab对用Fragment的视图是否可见
    /**
     * Once true, becoming visible again no longer calls loadData; only a ReLoadEvent runs it
     * again.
     */
    boolean isLoading = false; // 标志是否已经加载过数据
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * both message kinds update dialogs from there.
     */
    public Handler mBaseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Arrives 30 seconds after showLoadding; if the dialog is still showing, the load
                // is treated as failed, closed and reported with a toast.
                case SHOW_LOADING_TIME:
                    if (loadingDialog.isShowing()) {
                        hideLoadding();
                        ToasUtil.showLong(getResources().getString(R.string.load_data_faile));
                    }
                    break;
                case FILE_UPLOAD_PROGRESS:
                    // For example, "正在上传a.jpg" + separator + "42" gives the title "正在上传a.jpg" and
                    // progress 42.
                    String[] titleProgress = ((String) msg.obj).split(PROGRESS_SPLIT);
                    showUploadProgressDialog(titleProgress[0], Integer.parseInt(titleProgress[1]));
                    break;
            }
        }
    };
    private Unbinder unbinder;

    /**
     * 初始化监听器
     */
    public void initListener() {
    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 初始化控件
     */
    public void initView() {
    }

    /**
     * 加载数据，做网络请求
     */
    public void loadData() {
    }

    /**
     * 设置布局Id
     */
    protected abstract int setLayoutResourceID();

    /**
     * 创建Presenter，MVP模式使用。
     *
     * @return
     */
    public P onCreatePresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (BuildConfig.DEBUG_MODEL) {//只有测试环境
            HookUtils.hookMacAddress("Z-Fragment", getActivity());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view destruction, so a fragment coming back from the
        // back stack reuses it and binds ButterKnife to it again.
        if (mContentView == null) {
            mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        }
        // 绑定到butterknife
        unbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //创建Presenter
        presenter = onCreatePresenter();
        initView();
        initData();
        initListener();
    }


    /**
     * 监听Fragment是否可见，如果是首次可见，则加载数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visible hint tries lazyData, which loads only while isLoading is false.
        if (isVisibleToUser) {
            isUiVisible = true;
            lazyData();
        } else {
            isUiVisible = false;
        }
    }

    private void lazyData() {
        if (isUiVisible && !isLoading) {
            loadData();
            isLoading = true;
            // After the first load isUiVisible is reset, so it stays false until the hint is set
            // again.
            isUiVisible = false;
        }
    }

    /**
     * Every registered fragment reloads on the main thread for any ReLoadEvent, whatever its
     * visibility or isLoading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoad(ReLoadEvent btEntity) {
        loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending timeout so it cannot act on the dialog after the view is gone; unbind
        // releases ButterKnife's view references.
        mBaseHandler.removeMessages(SHOW_LOADING_TIME);
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void showLoadding() {
        loadingDialog = LoadingUtil.showDefaultProgressBar(getActivity());
        // The timeout is 30,000 ms; hideLoadding cancels it.
        mBaseHandler.sendEmptyMessageDelayed(SHOW_LOADING_TIME, 30000);
    }

    public void hideLoadding() {

        // Does nothing before the first showLoadding; the dialog is closed through LoadingUtil,
        // not through the stored reference.
        if (loadingDialog != null) {
            LoadingUtil.closeProgressBar();
            mBaseHandler.removeMessages(SHOW_LOADING_TIME);
        }
    }

    UploadDialog mUploadDialog;

    /**
     * Can be called from any thread; the dialog is created once, then reused and updated in place.
     */
    public void showUploadProgressDialog(final String title, final int progress) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity is checked again inside the Runnable because it may have been
                // destroyed before the Runnable runs.
                if (getActivity() == null || GlideUtil.isActivityDestroy(getActivity())) {
                    return;
                }
                if (mUploadDialog == null) mUploadDialog = new UploadDialog(getActivity());
                mUploadDialog.setUploadTitle(title);//设置上传标题
                mUploadDialog.setUploadProgress(progress);//设置上传进度
                if (!mUploadDialog.isShowing()) mUploadDialog.show();
            }
        });
    }

    public void hideUploadProgressDialog() {
        // Posted to mBaseHandler, so dismissal runs after any progress updates already queued
        // there.
        mBaseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mUploadDialog != null && mUploadDialog.isShowing()) mUploadDialog.dismiss();
            }
        });
    }

    public boolean checkPermissions(String[] needPermissions) {
        // A null or empty array counts as granted; &= checks every permission, and a single denial
        // makes the result false.
        if (needPermissions == null || needPermissions.length == 0) return true;
        boolean allPermissionGranted = true;
        for (String perssion : needPermissions) {
            allPermissionGranted &= ContextCompat.checkSelfPermission(getContext(), perssion)
                    == PackageManager.PERMISSION_GRANTED;
        }

        return allPermissionGranted;


    }

    /**
     * @desc 阿里云上传文件
     * @desc isParseName  是否公文审批要解析文件名的上传
     */
    int uploadCount = 0;//阿里云多图上传总数计数器

    /**
     * Uploads each path under a new name and builds one URL string. With isParseName false the
     * URLs are joined by ";". With isParseName true each file becomes {"name":"url"}, where name
     * is pathFileName if given, else the generated name, and the list is wrapped in [ ] when there
     * are several files or a pathFileName is given.
     */
    public void ossUploadFile(final boolean isParseName, final String pathFileName, final List<String> videoPaths) {
        final StringBuilder mImageUrls = new StringBuilder();//拼接的阿里云文件路径
        uploadCount = 0;//阿里云多图上传计数器置为0
        for (String videoPath : videoPaths) {
            // The random part lies between 10000000 and 99999999; for example, 0.5 gives (4.5 + 1)
            // * 10^7 = 55000000, followed by the extension with its dot.
            final String fileName = TimeUtil.getAllDataCurrentTime() + (int) ((Math.random() * 9 + 1) * 10000000) + FileUtils.getExtensionNameHasPoint(videoPath);
            OSSUtil.getInstance().uploadFile(fileName, videoPath, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Message msg = new Message();
                    msg.what = FILE_UPLOAD_PROGRESS; //更新上传进度
                    // Percent is computed in long arithmetic; for example, 512 of 2048 bytes gives
                    // 25.
                    msg.obj = "正在上传" + fileName + PROGRESS_SPLIT + (int) (currentSize * 100 / totalSize);
                    mBaseHandler.sendMessage(msg);
                }
            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Separators follow the order in which uploads complete, not the order of
                    // videoPaths.
                    uploadCount++;
                    if (isParseName) {
                        if (videoPaths.size() > 1 || !TextUtils.isEmpty(pathFileName)) {
                            // For example, two files with isParseName give "[{...}," after the
                            // first completion and "[{...},{...}]" after the second.
                            if (uploadCount == 1) mImageUrls.append("[");
                        }
                        mImageUrls.append("{\"" + (TextUtils.isEmpty(pathFileName) ? fileName : pathFileName) + "\":\"" + Config.OSS_FILE_PATH + fileName + "\"}");
                        if (videoPaths.size() > 1) {
                            if (uploadCount == videoPaths.size()) {
                                mImageUrls.append("]");
                            } else {
                                mImageUrls.append(",");
                            }
                        } else {
                            if (!TextUtils.isEmpty(pathFileName)) mImageUrls.append("]");
                        }
                    } else {
                        mImageUrls.append(Config.OSS_FILE_PATH + fileName);
                        if (videoPaths.size() > 1 && uploadCount < videoPaths.size())
                            mImageUrls.append(";");
                    }

                    // The model carrying the joined string is posted only once the count reaches
                    // the number of paths.
                    if (uploadCount == videoPaths.size()) {
                        hideUploadProgressDialog();
                        OssUploadUrlModel mOssUploadUrlModel = new OssUploadUrlModel();
                        mOssUploadUrlModel.setImgUrls(mImageUrls.toString());
                        EventBus.getDefault().post(mOssUploadUrlModel);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException sericeException) {
                    // The toast is posted to mBaseHandler so it is shown on the handler's thread
                    // rather than the OSS callback's thread.
                    mBaseHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToasUtil.showLong("上传服务授权失败，请联系管理员");
                        }
                    });
                    hideUploadProgressDialog();
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    // A model with no URLs is posted for each failed file, so subscribers can end
                    // their wait.
                    OssUploadUrlModel mOssUploadUrlModel = new OssUploadUrlModel();
                    EventBus.getDefault().post(mOssUploadUrlModel);
                }
            });
        }
    }

    /***********************聊天消息推送 -start***************************/

    /**
     * 消息推送群发
     *
     * @param imGroup
     * @param messageInfo
     */
    public void sendGroupMessage(ImGroup imGroup, MessageInfo messageInfo) {
        // Sets a GroupInfo holding only the id and name as the manager's current chat, then sends
        // the message to it; success and error are ignored.
        GroupChatManagerKit manager = GroupChatManagerKit.getInstance();
        GroupInfo mCurrentChatInfo = new GroupInfo();
        mCurrentChatInfo.setId(imGroup.getId());
        mCurrentChatInfo.setChatName(imGroup.getName());
        manager.setCurrentChatInfo(mCurrentChatInfo);
        //调用 TUIKit 的发送消息接口
        manager.sendMessage(messageInfo, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }
}
