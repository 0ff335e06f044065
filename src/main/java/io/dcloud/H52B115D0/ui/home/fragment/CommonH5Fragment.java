/*
 * Hosts a web page in a Tencent X5 web view and carries out native work that page scripts ask for:
 * picking or capturing photos, video, audio and files, reading contacts and location, scanning
 * codes, paying, vibrating and clearing cache. Almost every result goes back to the page by
 * loading a "javascript:" URL that calls a named page function, usually posted onto the web view's
 * queue. Uploads take three routes: the app server through HttpClient, the OSS bucket for camera
 * pictures, and a raw multipart post to a URL and field name stored on the application object
 * beforehand. Activity results arrive through onActivityResult or an event-bus
 * ActivityResultModel, and both go to operateActivityResult, which dispatches on the request code.
 * Fields such as mId, mfileDis, isChoosePhoto, audio_save_path and video_file_path carry state
 * from the page's request to the later callback, so the request call must come before its result.
 */
package io.dcloud.H52B115D0.ui.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.ccb.llbt.sdklibrary.LoadCheckDeskActivity;
import android.ccb.llbt.sdklibrary.utils.PayResultCallback;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.velrevia.thecamhi.activity.VideoLocalActivity;
import com.velrevia.thecamhi.base.DatabaseManager;
import com.velrevia.thecamhi.bean.HiDataValue;
import com.velrevia.thecamhi.bean.MyCamera;
import com.igexin.sdk.PushManager;
import com.jack.zxing.CaptureActivity;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.manager.SelectionManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.okhttp.Headers;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import cz.msebera.android.httpclient.Header;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.UserLoginInterface;
import io.dcloud.H52B115D0.activity.WebActivity;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.baidupush.MyPushMessageReceiver;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.base.model.ActivityResultModel;
import io.dcloud.H52B115D0.filepicker.PickerManager;
import io.dcloud.H52B115D0.homework.loader.GlideLoader;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.http.RequestParams;
import io.dcloud.H52B115D0.interfaces.JSShareCallback;
import io.dcloud.H52B115D0.interfaces.MapLactionCallback;
import io.dcloud.H52B115D0.interfaces.WXPayCallback;
import io.dcloud.H52B115D0.json.AppHeadUpload;
import io.dcloud.H52B115D0.json.BaseJSONObject;
import io.dcloud.H52B115D0.json.FileUpLoadImagsObject;
import io.dcloud.H52B115D0.json.ImageItem;
import io.dcloud.H52B115D0.json.UserInfo;
import io.dcloud.H52B115D0.json.WXPayRequestData;
import io.dcloud.H52B115D0.manager.PayManager;
import io.dcloud.H52B115D0.oss.Config;
import io.dcloud.H52B115D0.oss.OSSUtil;
import io.dcloud.H52B115D0.recode.MyRecordDialogText;
import io.dcloud.H52B115D0.recode.RecordText;
import io.dcloud.H52B115D0.recording.RecordVideoActivity;
import io.dcloud.H52B115D0.share.MapLoaction;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.util.AppUserData;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.CookieUtil;
import io.dcloud.H52B115D0.util.DownLoadingUtil;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.LoadingUtil;
import io.dcloud.H52B115D0.util.RequestFactory;
import io.dcloud.H52B115D0.util.ShareHandler;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.util.UserEvent;
import io.dcloud.H52B115D0.util.Util;
import io.dcloud.H52B115D0.util.VirateUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.utils.UpdateUtil;
import io.dcloud.H52B115D0.widget.MyDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Implements PayResultCallback so that the payment desk activity, which initView registers this
 * fragment with, can hand its outcome to getSDKResult.
 */
public class CommonH5Fragment extends BaseFragment implements View.OnClickListener , PayResultCallback {

    private static final String TAG = "CommonH5Fragment";

    public static final String LOAD_HTML = "load_html";
    /**
     * The "jumpUrl_flag" value given to pages opened from a scanned code. With this flag,
     * addLocalCookie adds no app cookies and onDestroyView does not clear the web view cookies.
     */
    public static final int CODE_SWEEP = 120;
    private Context context;
    private boolean isVirating;
    /**
     * Column positions in PHONES_PROJECTION. They must follow the order of that array, because the
     * contact readers fetch by index and not by column name.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;// 联系人显示名字
    private static final int PHONES_NUMBER_INDEX = 1;// 电话号码
    private static final int PHONES_PHOTO_ID_INDEX = 2;// 头像ID
    private static final int PHONES_CONTACT_ID_INDEX = 3;// 联系人的ID
    /**
     * One projection serves both the phone-book query and the SIM-card query, so both cursors
     * yield name, number, photo id and contact id at the same positions.
     */
    private static final String[] PHONES_PROJECTION = new String[] {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID };
    private static final String MASTERSECRET = "YOUR_MASTER_SECRET";
    /**
     * Request code for RecordVideoActivity. Its result code then tells a recorded video (1000)
     * from a taken photo (1001).
     */
    private static final int FILE_VIDEO_CAPTURE = 31;


    @Override
    protected int setLayoutResourceID() {
        // The layout must contain every id that initView and showErrorPage look up, including the
        // web view, the video container, the error page and its reload button.
        return R.layout.fragment_main_mine;
    }

    WebView mWebView;
    ImageView mBackIv;
    public ImageView mIvShare;
    /**
     * Stays null until the first load error. showErrorPage then looks it up once and wires its
     * reload button.
     */
    public View mErrorView = null; // 错误提示页面
    private FrameLayout mVideoContainer;
    public static final int RESULT_PHOTOALBUM = 22;
    // 头像路径
    private String headPath = "";
    private String fromCameraPath = "";
    private String jumpUrl;
    /**
     * When true, mBaseUrl holds HTML markup rather than an address, and initWebView renders it
     * with loadData instead of checkUrl.
     */
    private boolean ifLoadHtml = false;
    private String mId = "";
    private String mMsg = "";
    private String mfileDis = "";
    private String mRecodeDis = "";
    private String mJxtClassId = "";
    private String mClientId = "";
    private String appkey = "";
    private String appsecret = "";
    private String appid = "";
    private long mExitTime;
    private IX5WebChromeClient.CustomViewCallback myCallBack = null;
    /**
     * Kept while a page video is full screen, so that onHideCustomView can tell the web view the
     * custom view has gone.
     */
    private IX5WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Image-picker request codes. 130 comes from startFileChooser and ends in compression and a
     * server upload. 131 comes from startAppCamera and ends in an OSS upload.
     */
    public static final int REQUEST_SELECT_IMAGES_CODE = 130;
    public static final int REQUEST_SELECT_CAMERA_CODE = 131;
    public static final String SHOW_BACK_IV = "show_back_iv";

    /**
     * Request code for the any-type content picker opened by member_jxt_data. Its result is
     * resolved to a path and sent to importJxtClassDatabase.
     */
    public static final int FILE_BARCODE = 110;
    /**
     * Canned replies for getAndroidDatabase, one for a failed upload and one for a cancelled pick.
     * They use the same success and remark fields as a server reply, so the page can read every
     * outcome the same way.
     */
    private String failed = "{\"errorType\":\"none\",\"remark\":\"上传失败\",\"success\":false}";
    private String clear = "{\"errorType\":\"none\",\"remark\":\"上传取消\",\"success\":false}";



    /**
     * A stored value of 0 means no color was set, so the default title bar color resource is
     * returned in its place.
     */
    public int getTitleBarColor() {
        if (titleBarColor  == 0){
            return R.color.common_titlebar_bg;
        }
        return titleBarColor;
    }

    public void setTitleBarColor(int titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    private int titleBarColor = 0;

    /**
     * Taken from the "jumpUrl" argument. It may be a full URL, a path relative to
     * Constant.kBase_url, or HTML when ifLoadHtml is set.
     */
    String mBaseUrl;
    /**
     * When non-empty it is loaded in place of mBaseUrl, so it must be set before initData runs
     * initWebView.
     */
    public String mMineUrl;
    /**
     * Read from "jumpUrl_flag". A value of 1 keeps the share icon hidden, and CODE_SWEEP switches
     * off the cookie handling.
     */
    private int mFlag;
    public static final int FROM_BARCODE = 100;

    public YhzxApplication yhzxApplication;

    boolean isShowBackIv = false;


    /**
     * Views are looked up before anything else, because the listeners, initMenuController and the
     * later initData all use them. The arguments give the HTML mode and the jump flag, push setup
     * runs next, and any payment result passed in the arguments is sent on to the page.
     */
    @Override
    public void initView() {
        super.initView();
        mWebView = (WebView) mContentView.findViewById(R.id.tencent_webview_id);
        mVideoContainer = (FrameLayout) mContentView.findViewById(R.id.video_container);
        mIvShare = (ImageView) mContentView.findViewById(R.id.iv_share);
        mBackIv = (ImageView) mContentView.findViewById(R.id.common_h5_back_iv);
        mIvShare.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        // Registers this fragment as the payment desk's result listener, which is how pay_online's
        // outcome reaches getSDKResult.
        LoadCheckDeskActivity.setListener(this);
        context = getContext();
        yhzxApplication = YhzxApplication.getInstance();

        if (getArguments() != null) {
            ifLoadHtml = getArguments().getBoolean(LOAD_HTML, false);
            Log.i(TAG,"jumpUrl:"+jumpUrl);
            mFlag = getArguments().getInt("jumpUrl_flag", 0);
        }
        // Runs before any page has loaded, so mShareUrl is still empty and the share icon starts
        // hidden.
        initMenuController();

        bindBaiDuPush();

        //返回微信支付的结果
        if (getArguments() != null &&  getArguments().containsKey("is_wxpay")){
            int is_wxpay = getArguments().getInt("is_wxpay",0);
            Log.i(TAG,"is_wxpay:"+is_wxpay);
            if (is_wxpay == 1){
                String result = getArguments().getString("wxpay_result");
                Log.i(TAG,"wxpay_result:"+result);
                if (result != null && !result.isEmpty()){
                    returnWxPayResult(result);
                }
            }
        }

        // Fires on every layout pass of the window, including when the soft keyboard opens or
        // closes, and each time it sends the current heights to the page.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.i(TAG, "onGlobalLayout change.");
                getVisibleHeight();
            }
        });

    }

    /**
     * Runs after initView, since it needs mBackIv. It reads the start URL and the back-button
     * flag, then builds and loads the web view.
     */
    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {
            if (getArguments().containsKey("jumpUrl")) {
                mBaseUrl = getArguments().getString("jumpUrl");
            }
            if (getArguments().containsKey(SHOW_BACK_IV)){
                isShowBackIv = getArguments().getBoolean(SHOW_BACK_IV);
            }
        }
        if (isShowBackIv){
            mBackIv.setVisibility(View.VISIBLE);
        }else {
            mBackIv.setVisibility(View.GONE);
        }
        initWebView();
    }

    @JavascriptInterface
    private void initWebView() {
        if (mWebView == null) {
            return;
        }
        // JavaScript, DOM storage and database storage are switched on because the page relies on
        // them. On API 21 and later, mixed content is allowed so that http resources load inside
        // https pages.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true); // 设置支持缩放
        settings.setDisplayZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON);//开启插件
        settings.setMediaPlaybackRequiresUserGesture(false);

        // The app cookies are written before the first load, so the first request already carries
        // them.
        addLocalCookie();

        if (ifLoadHtml){
            mWebView.loadData(mBaseUrl, "text/html", "UTF-8");
        }else {
            if (TextUtils.isEmpty(mMineUrl)){
                checkUrl(mBaseUrl);
            }else {
                checkUrl(mMineUrl);
            }
        }

        mWebView.setWebViewClient(new MyWebClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.addJavascriptInterface(new UserLoginInterface(this,mCallback), "user_interface");
        mWebView.setDownloadListener(new MyDownloadListener());
    }

    public void checkUrl(String url){
        if (TextUtils.isEmpty(url)){
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!url.startsWith("http")){
            stringBuilder.append(Constant.kBase_url);
            if (!url.startsWith("/")){
                if (!stringBuilder.toString().endsWith("/")){
                    stringBuilder.append("/");
                }
            }
            // At this point the builder may end in a slash, either from the base or from the one
            // just added. A leading slash on the path is then dropped, so the two do not double.
            if (stringBuilder.toString().endsWith("/")){
                if (url.startsWith("/")){
                    url = url.substring(1);
                }
            }
        }
        stringBuilder.append(url);
        mWebView.loadUrl(stringBuilder.toString());
    }


    /**
     * 监听软键盘是否弹出：
     * 把屏幕高度和内容可见高度传给网页，由网页对比得出软键盘的高度
     */
    private void getVisibleHeight() {
        try {
            Log.i(TAG,"getVisibleHeight");
           Rect outRect = new Rect();
           getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
           DisplayMetrics dm = new DisplayMetrics();
           getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 屏幕高度
          final int screenHeight = dm.heightPixels;
          // 可见区域高度
          final int visibleHeight = outRect.height();
            Log.i(TAG, "Screen height:" + screenHeight + "=>view visible height:" + visibleHeight);

            // The script call is posted, so it runs on the web view's own thread whichever thread
            // triggered the layout pass.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:get_view_height("+screenHeight+","+visibleHeight+");");
                }
            });

        }catch (Exception ex){

        }
    }


    /**
     * Passes a payment result string to the page function return_wxpay_result, with the string
     * wrapped in single quotes.
     */
    private void returnWxPayResult(final String rep) {
        Log.i(TAG,"returnWxPayResult:"+rep);
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:return_wxpay_result('" + rep + "');");
            }
        });

    }

    /**
     * Receives the share data that the page pushes through the JavaScript interface. getShare uses
     * it, and initMenuController shows the share icon once a share URL is present.
     * onProgressChanged clears it when a new load starts.
     */
    public JSShareCallback mCallback = new JSShareCallback() {
        @Override
        public void onGetData(String imgUrl, String title, String description, String webshareUrl) {
            mImageUrl = imgUrl;
            mTitle = title;
            mContent = description;
            mShareUrl = webshareUrl;
        }
    };


    class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (url.startsWith("tel:")) {
                final MyDialog dialog = new MyDialog(getContext());
                dialog.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                .parse(url));
                        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }
                });
                dialog.setCancleOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setMessage("是否拨打电话：\r" + url.substring(4));
                dialog.show();
                return true;
            }
            if (url.startsWith("mqqwpa:") || url.endsWith(".MP3") || url.endsWith(".MP4")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // 下载链接交给下载对话框处理
            if (Util.isDownLoadUrl(url)) {
                getDownLoad(url);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LoadingUtil.showDefaultProgressBar(getActivity());
            myHandler.sendEmptyMessageDelayed(1, 2000);
            isChoosePhoto = false;
        }

        @Override
        public void onPageFinished(WebView webview, String url) {
            if (isHeng) {
                getActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            initMenuController();
            LoadingUtil.closeProgressBar();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // 加载异常 清除加载倒计时任务
            mHandler.removeCallbacks(mAction);
            showErrorPage();
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        /**
         * Moves the page's full-screen video view into mVideoContainer and hides the web view. The
         * callback is kept so onHideCustomView can release the view later.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            fullScreen();
            mWebView.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            mVideoContainer.addView(view);
            mCallBack = callback;
        }

        @Override
        public void onHideCustomView() {
            fullScreen();
            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }
            mWebView.setVisibility(View.VISIBLE);
            mVideoContainer.removeAllViews();
            mVideoContainer.setVisibility(View.GONE);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mCurrentProgress = newProgress;
            if (newProgress == 0) {
                mShareUrl = null;
                mTitle = null;
                mContent = null;
                mImageUrl = null;
            }
        }

    }

    /**
     * 读取联系人
     */
    private ArrayList<String> mContactsName = new ArrayList<String>();
    /**
     * Filled by both contact readers on each call. The page receives the UserInfo list instead;
     * these lists also hold the decoded phone-book photos.
     */
    private ArrayList<String> mContactsNumber = new ArrayList<String>();
    private ArrayList<Bitmap> mContactsPhonto = new ArrayList<Bitmap>();

    public String mShareUrl;
    public String mTitle;
    public String mContent;
    public String mImageUrl;

    /**
     * Everything runs inside runOnUiThread, so the picker starts and the fields are written on the
     * main thread. pathName becomes a global OSS sub-folder with a trailing slash, or an empty one
     * when blank. The result returns as REQUEST_SELECT_CAMERA_CODE and isChoosePhoto marks it as
     * expected.
     */
    public void startAppCamera(final String pathName, final boolean isImage, final boolean isVideo, final boolean onlyShowCamera) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(pathName)){
                    Config.BASE_FILE_PATH_CAMERA_PICTURE_PATH_FILE = "";
                }else {
                    Config.BASE_FILE_PATH_CAMERA_PICTURE_PATH_FILE = pathName + "/";
                }
                isChoosePhoto = true;
                String title = "";
                boolean isSelectImage = isImage;
                boolean isSelectVideo = isVideo;
                // Picks the title: a video title only for a video-only request, and the photo
                // title otherwise. When both flags are true, both show flags are then passed to
                // the picker as false. For example, isImage=true and isVideo=true give the photo
                // title with showImage(false) and showVideo(false).
                if (isSelectImage && !isSelectVideo){
                    title = "选择照片";
                }else if (!isSelectImage && isSelectVideo){
                    title = "选择视频";
                }else {
                    title = "选择照片";
                }
                if (isSelectImage && isSelectVideo){
                    isSelectImage = false;
                    isSelectVideo = false;
                }
                // Clears the picker's shared selection so that picks from an earlier session are
                // not returned again.
                SelectionManager.getInstance().removeAll();
                ImagePicker.getInstance()
                        .setTitle(title)//设置标题
                        .onlyShowCamera(onlyShowCamera)//设置是否只显示拍照按钮
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(isSelectImage)//设置是否展示图片
                        .showVideo(isSelectVideo)//设置是否展示视频
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(getActivity(), REQUEST_SELECT_CAMERA_CODE);
            }
        });
    }

    /**
     * Clearing mMsg makes uploadHeadFile send mfileDis as the description. The picker result comes
     * back as REQUEST_SELECT_IMAGES_CODE and goes through compressImages: one image goes to
     * uploadHeadFile, several go to updateBanner.
     */
    public void get_memberId(final String fileDis, final String ID, final String rate, final String suofang) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isChoosePhoto = true;
                mMsg = null;
                mId = ID;
                mfileDis = fileDis;
                mRate = rate;
                mSuofang = suofang;
                startFileChooser();
            }

        });
    }

    private String mRate;
    private String mSuofang;
    boolean isChoosePhoto = false;
    /**
     * Polls once a second after a reload. For example, progress 40 at the first tick schedules
     * another check, and progress 70 at the next tick stops the poll and shows the web view again.
     */
    private Runnable mAction = new Runnable() {

        @Override
        public void run() {
            if (mCurrentProgress >= 65) {
                mHandler.removeCallbacks(mAction);
                hideErrorPage();
            } else {
                mHandler.postDelayed(mAction, 1000);
            }
        }
    };

    /**
     * The pending file-chooser callback that setValueCallback completes. It must be non-null when
     * setValueCallback runs.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Request code for the start-up permission bundle. A grant of the first permission in that
     * bundle triggers the app update check in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 0x00;
    private int mCurrentProgress = 0;
    private Handler mHandler = new Handler();


    /**
     * Blocks a second upload from the file-picker path while one is running. Both callbacks of
     * uploadFileToServer reset it in their finally blocks.
     */
    private boolean isUploadingFile = false;

    /**
     * Same flow as get_memberId, except that a non-empty msg replaces mfileDis as the upload
     * description in uploadHeadFile.
     */
    public void member_head(final String msg, final String memberId, final String rate, final String suofang) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isChoosePhoto = true;
                mMsg = msg;
                mId = memberId;
                mRate = rate;
                mSuofang = suofang;
                startFileChooser();
            }

        });
    }


    /**
     * Sends the stored push channel id together with the page's combined member id and signature
     * string.
     */
    public void android_getMemberId(String memberidandsign) {
        RequestFactory.uploadPushToken(AppUserData.getChannelId(), memberidandsign);
    }


    public void android_location() {
        // Asks for one location fix. The callback passes latitude first, then longitude, to
        // geoInfFromAndroid, and stops the client once the fix is delivered.
        new MapLoaction(getContext(), new MapLactionCallback() {
            @Override
            public void onGetBDLocation(BDLocation location, final LocationClient mLocationClient) {
                final double Latitude = location.getLatitude();
                final double Longitude = location.getLongitude();
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:geoInfFromAndroid('" + Latitude + "','" + Longitude + "')");
                        mLocationClient.stop();
                    }
                });
            }
        });

    }

    /**
     * 传递经纬度
     */
    public void android_baidu_location() {
        // Does nothing while the web view is hidden, for example during full-screen video or on
        // the error page. Unlike android_location, it sends longitude before latitude, the same
        // order callBackLocationData uses.
        if (mWebView.getVisibility() != View.VISIBLE) {
            return;
        }
        new MapLoaction(getContext(), new MapLactionCallback() {
            @Override
            public void onGetBDLocation(BDLocation location, final LocationClient mLocationClient) {
                final double Latitude = location.getLatitude();
                final double Longitude = location.getLongitude();
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:receive_location_data('" + Longitude + "','" + Latitude + "','success','成功获取坐标');");
                        mLocationClient.stop();
                    }
                });
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        if ("share_success".equals(event.getFlag())) {
            mWebView.loadUrl("javascript:share_return('" + AppUserData.getShareLaunch() + "','ok')");
        } else if ("share_error".equals(event.getFlag())) {
            mWebView.loadUrl("javascript:share_return('" + AppUserData.getShareLaunch() + "','not')");
        }
    }


    @Override
    public void onDestroyView() {
        // Releases the web view before the other teardown. Cookies are cleared unless this page
        // was opened from a scan. Each camera is saved if it has unsaved values, its alarm state
        // is reset to 0 and its listener is removed. The disconnect then runs on its own thread so
        // it does not block the main thread. super.onDestroyView runs last.
        if (mWebView != null) {
            mWebView.clearAnimation();
            mWebView.freeMemory();
            mWebView.destroyDrawingCache();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        System.gc();

        mHandler.removeCallbacks(mAction);
        // Empties the shared push payload buffer in place, so other readers of that StringBuilder
        // see it cleared.
        MyPushMessageReceiver.payloadData.delete(0, MyPushMessageReceiver.payloadData.length());
        if (mFlag != CODE_SWEEP) {
            CookieUtil.clearWebViewCookie(getContext());
        }
        XGPushManager.unregisterPush(getContext());
        for (final MyCamera camera : HiDataValue.CameraList){
            if (camera.isSetValueWithoutSave())
                camera.updateInDatabase(getContext());
            new DatabaseManager(getContext()).updateAlarmStateByUID(camera.getUid(),0);
            camera.unregisterIOSessionListener();
            new Thread() {
                @Override
                public void run() {
                    camera.disconnect(1);
                }
            }.start();
        }
        super.onDestroyView();
    }


    /**
     * The same confirmation dialog serves intercepted links and MyDownloadListener. The download
     * starts with the application context rather than the fragment's.
     */
    private void getDownLoad(final String url) {
        final MyDialog dialog = new MyDialog(getContext());
        dialog.setMessage("是否立即下载！");
        dialog.setCancleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DownLoadingUtil(getActivity().getApplicationContext()).startDownload(url, null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Largest recording length in seconds for the dialog flow. It also picks how long
     * judgeRecordText waits before reading the file.
     */
    private int mTime;
    String audio_api_url = "";
    boolean isSelected = true;

    /**
     * The arguments are stored in fields because uploadAudio reads them later, after the dialog is
     * confirmed. The permission check may fire a request, but the dialog opens either way.
     */
    public void upload_audio(String mId, String mRecodeDis, int mTime, String audio_api_url) {
        Log.i(TAG,"upload_audio:" + mId + ";fileDis:" + mRecodeDis + ";time:" + mTime + ";api_url:" + audio_api_url);
        checkAudioPermisissions();
        this.mId = mId;
        this.mRecodeDis = mRecodeDis;
        this.mTime = mTime;
        this.audio_api_url = audio_api_url;
        judgeRecordText();
    }

    /**
     * The dialog's buttons start, pause, confirm and cancel the recording. Confirm stops the
     * recorder and reads the file only after a delay. Cancel stops it and deletes the recorded
     * files without uploading.
     */
    private void judgeRecordText() {
        final MyRecordDialogText dialog = new MyRecordDialogText(getActivity());
        final RecordText record = new RecordText(getContext(), dialog, mTime);
        dialog.setMaxRecodeTime(mTime);
        dialog.setPlayOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                record.startRecode();
                dialog.setImageView(true);
            }
        });
        dialog.setPushOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                record.pauseRecode();
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                record.stopRecode();
                // 按录音时长等待后再读取录音文件
                long waitTime;
                if (mTime <= 60) {
                    waitTime = 1500;
                } else if (mTime <= 120) {
                    waitTime = 2500;
                } else if (mTime <= 180) {
                    waitTime = 3500;
                } else if (mTime <= 240) {
                    waitTime = 4500;
                } else if (mTime <= 300) {
                    waitTime = 5500;
                } else {
                    waitTime = 0;
                }
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String amrPath = record.getAmrPath();
                        if (TextUtils.isEmpty(amrPath)) {
                            ToasUtil.showLong("还没有录音哦！");
                        } else {
                            uploadAudio(amrPath, record);
                        }
                    }
                }, waitTime);
            }
        });
        dialog.setCancleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                record.recodeStop();
                record.deleteAllFiles(0);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @JavascriptInterface
    private void uploadAudio(String amrPath, final RecordText record) {
        Log.i(TAG,"uploadAudio");
        if (BuildConfig.DEBUG_MODEL) {
            audio_api_url = com.tencent.qcloud.tim.uikit.http.Constant.kBase_url + "back/uploadAudio.html";
        }
        if (audio_api_url == null || audio_api_url.isEmpty()) {
            audio_api_url = "back/uploadAudio.html";
        }
        Log.i(TAG,"audio_api_url:" + audio_api_url + "\namrPath:" + amrPath);
        File file = new File(amrPath);
        RequestParams params = new RequestParams();
        params.add("memberId", mId);
        params.add("fileDis", mRecodeDis);
        HttpClient.postSingleFileWithParams(audio_api_url, params, file, "file_data", new HttpClient.WtmHttpResultCallback<AppHeadUpload>() {
            @Override
            public void onSuccessTrue(int statusCode, Headers headers, final AppHeadUpload response) {
                final Gson gson = new Gson();
                Log.i(TAG,"return url:" + response.getUrl());
                Log.i(TAG,"return result:" + response.getInfo());
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:getAppBackData('" + gson.toJson(response) + "')");
                    }
                });
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:getAppBackDataNew('" + gson.toJson(response) + "')");
                    }
                });
                record.deleteAllFiles(0);
            }

            @Override
            public void onSuccessFalse(int statusCode, Headers headers, String responseString, AppHeadUpload response) {
                // Shows the server's remark when there is one, and a generic audio-upload failure
                // message otherwise.
                ToasUtil.showLong(response.isRemarkNull() ? "音频上传失败" : response.getRemark());
            }

            @Override
            public void onFailed() {
                ToasUtil.showLong("音频上传失败");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.common_h5_back_iv:
                getActivity().finish();
                break;
            case R.id.iv_share:
                getShare();
                break;
        }
    }

    @Override
    public void getSDKResult(final String result) {
        Log.i(TAG,"getSDKResult:"+result);
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:return_pay_result('" + result + "');");
            }
        });

    }


    /**
     * Completes the pending chooser callback with the picked uri, then clears it and mMsg so the
     * same callback is not answered twice.
     */
    private void setValueCallback(Uri uri) {
        mUploadMessage.onReceiveValue(uri);
        mUploadMessage = null;
        mMsg = null;
    }

    /**
     * Steps back through page history first. At the first page it hands the back action to the
     * host if that is a HomeActivity or a CommonH5Activity; any other host gets nothing.
     */
    public void onH5ClickTitleBarBack(){
        if (mWebView !=null && mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            if (mActivity instanceof HomeActivity) {
                ((HomeActivity) mActivity).onH5ClickTitleBarBack();
            }else if (mActivity instanceof CommonH5Activity){
                ((CommonH5Activity) mActivity).onH5ClickTitleBarBack();
            }
        }
    }

    /**
     * On the first error it finds the error view and wires the reload button. Reload checks the
     * network, resets mCurrentProgress to 0 so mAction waits for the new load, then starts the
     * poll. Exceptions are swallowed, for example when the layout lacks these views.
     */
    private void showErrorPage() {
        try {
            if (mErrorView == null) {
                mErrorView = mContentView.findViewById(R.id.errorpage);
                mContentView.findViewById(R.id.btn_network_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Util.isNetworkAvailable(getContext())) {
                            ToasUtil.showLong(R.string.s_net_unavalible);
                            return;
                        }
                        mCurrentProgress = 0;
                        mWebView.reload();
                        mHandler.postDelayed(mAction, 1000);
                    }
                });
            }
            mWebView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        } catch (Exception cast) {

        }
    }

    private void hideErrorPage() {
        if (mWebView.getVisibility() != View.VISIBLE) {
            mWebView.setVisibility(View.VISIBLE);
        }
        if (mErrorView != null && mErrorView.getVisibility() != View.GONE) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * The share icon shows only when the page has supplied a share URL and the jump flag is not 1.
     */
    private void initMenuController() {
        if (!TextUtils.isEmpty(mShareUrl) && mFlag != 1) {
            mIvShare.setVisibility(View.VISIBLE);
        } else {
            mIvShare.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the share dialog from the last data the page supplied through mCallback.
     */
    private void getShare() {
        ShareHandler handler = new ShareHandler();
        handler.initShareData(getActivity(), mContent, mTitle, mShareUrl, mImageUrl, 0);
        handler.showShareDialog();
    }

    /**
     * Reads the push app id, secret and key from the manifest meta-data into fields. On API 23 and
     * later, a missing storage-write grant requests the permission bundle instead of starting the
     * push SDK, and so does a missing phone-state grant on any level. For example, on API 22 with
     * phone state granted, the SDK starts even without the storage grant.
     */
    private void bindBaiDuPush() {
        Log.i(TAG,"bindBaiDuPush");
        String packageName = yhzxApplication.getPackageName();
        try {
            PackageManager packageManager = yhzxApplication.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                appid = applicationInfo.metaData.getString("PUSH_APPID");
                appsecret = applicationInfo.metaData.getString("PUSH_APPSECRET");
                appkey = applicationInfo.metaData.getString("PUSH_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PackageManager pkgManager = yhzxApplication.getPackageManager();
        boolean sdCardWritePermission =
                pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, yhzxApplication.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean phoneSatePermission =
                pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, yhzxApplication.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if ((Build.VERSION.SDK_INT >= 23 && !sdCardWritePermission) || !phoneSatePermission) {
            requestPermission();
        } else {
            PushManager.getInstance().initialize(yhzxApplication);
        }
        if (MyPushMessageReceiver.payloadData != null) {
            Log.i(TAG, "receive push message");
        }
    }

    private void requestPermission() {
        // onRequestPermissionsResult looks only at the first entry's result for this request,
        // which is READ_EXTERNAL_STORAGE.
        ActivityCompat.requestPermissions(getActivity(), new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CALL_PHONE
        }, REQUEST_PERMISSION);
    }


    /**
     * Filled by getSIMContacts and appended to the end of the phone-book list in getPhoneContacts.
     * It is a field, so it keeps its entries between calls.
     */
    ArrayList<UserInfo> simInfos = new ArrayList<>();

    /**
     * The single dispatcher for every result this fragment starts, whether it arrives through
     * onActivityResult or the event bus. Each branch ends the flow that a page call began by
     * uploading or by replying to the page.
     */
    public void operateActivityResult(int requestCode, int resultCode, Intent data){
        // 16385：选择文件
        if (requestCode == 16385) {
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                if (PickerManager.getInstance().files.size() > 0){
                    File file = PickerManager.getInstance().files.get(0).getFile();
                    if (!isUploadingFile){
                        isUploadingFile = true;
                        uploadFileToServer(file);
                    }
                }else {
                    returnUploadMessage("",1,"选择文件为null。");
                }
            }
        } else if (requestCode == REQUEST_SELECT_CAMERA_CODE){
            getActivity();
            if (resultCode == Activity.RESULT_OK){
                if (data == null){
                    return;
                }
                List<String> pathList = data.getStringArrayListExtra("selectItems");
                if (pathList != null && pathList.size() > 0 && isChoosePhoto){
                    isChoosePhoto = false;
                    ossUploadImage(pathList);
                } else {
                    isChoosePhoto = false;
                }
            } else {
                isChoosePhoto = false;
            }
        }else if (requestCode == REQUEST_SELECT_IMAGES_CODE){
            getActivity();
            if (resultCode == Activity.RESULT_OK){
                if (data == null){
                    return;
                }
                List<String> pathList = data.getStringArrayListExtra("selectItems");
                if (pathList != null && pathList.size() > 0 && isChoosePhoto){
                    isChoosePhoto = false;
                    compressImages(pathList);
                } else {
                    isChoosePhoto = false;
                }
            } else {
                isChoosePhoto = false;
            }
        } else if (requestCode == FROM_BARCODE) {
            // Scanner result. A cancel shows a toast, and anything else is routed by
            // compantToSweepCode.
            if (resultCode == Activity.RESULT_CANCELED) {
                ToasUtil.showLong("扫描取消");
            } else if (data != null) {
                String scanResult = data.getStringExtra("result");
                compantToSweepCode(scanResult);
            }
        } else if (requestCode == FILE_BARCODE) {
            getActivity();
            // A cancelled pick tells the page through getAndroidDatabase with the canned cancel
            // JSON.
            if (resultCode != Activity.RESULT_OK) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:getAndroidDatabase(\'" + clear + "')");
                    }
                });
                return;
            }
            if (data != null) {
                Uri uri = data.getData();
                ContentResolver resolver = getActivity().getContentResolver();
                String fileType = resolver.getType(uri);
                String path = null;
                // Resolves the picked uri to something importJxtClassDatabase can use. With no
                // MIME type the raw uri path is used. Images, audio and video use their "_data"
                // column, and documents and text try "_data" and fall back to the uri path.
                if (TextUtils.isEmpty(fileType)) {
                    ELog.e("uri.getPath()===" + uri.getPath());
                    path = uri.getPath();
                    importJxtClassDatabase(path);
                    return;
                }
                Cursor cursor = null;
                if (fileType.startsWith("image")) {
                    cursor = resolver.query(uri, new String[]{"_data"}, null, null, null);
                    cursor.moveToFirst();
                    path = cursor.getString(cursor.getColumnIndex("_data"));
                } else if (fileType.startsWith("audio")) {
                    cursor = resolver.query(uri, new String[]{"_data"}, null, null, null);
                    cursor.moveToFirst();
                    path = cursor.getString(cursor.getColumnIndex("_data"));
                } else if (fileType.startsWith("video")) {
                    cursor = resolver.query(uri, new String[]{"_data"}, null, null, null);
                    cursor.moveToFirst();
                    path = cursor.getString(cursor.getColumnIndex("_data"));
                } else if (fileType.startsWith("vnd.android.cursor.item")) {
                    cursor = resolver.query(uri, null, null, null, null);
                    cursor.moveToFirst();
                    int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    String name = cursor.getString(nameFieldColumnIndex);
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                    if (phone != null) {
                        phone.moveToFirst();
                        int phoneFieldColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        String phoneNumber = phone.getString(phoneFieldColumnIndex);
                        path = name + "," + phoneNumber;
                    }
                    phone.close();
                } else if (fileType.startsWith("application") || fileType.startsWith("text")) {
                    cursor = resolver.query(uri, null, null, null, null);
                    cursor.moveToFirst();
                    try {
                        path = cursor.getString(cursor.getColumnIndex("_data"));
                    } catch (Exception e) {
                        ELog.e("e===" + e);
                        path = uri.getPath();
                    }
                } else {
                    path = uri.getPath();
                }
                if (cursor != null) {
                    cursor.close();
                }
                ELog.e("path========" + path);
                importJxtClassDatabase(path);
            }
        }else if (requestCode == FILE_VIDEO_CAPTURE){
            // 1000：录制视频完成；1001：拍照完成
            if (1000 == resultCode){
                video_file_path = data.getStringExtra("TAKE_VIDEO_PATH");
                Log.i(TAG,"video fileinfo:"+video_file_path);
                if (video_file_path != null && !video_file_path.isEmpty()){
                    uploadFileToServer(new File(video_file_path));
                }
            }
            if (1001 == resultCode){
                video_file_path = data.getStringExtra("TAKE_PHOTO_PATH");
                Log.i(TAG,"img fileinfo:"+video_file_path);
                if (video_file_path != null && !video_file_path.isEmpty()){
                    uploadFileToServer(new File(video_file_path));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityResultModel resultModel){
        operateActivityResult(resultModel.getRequestCode(),resultModel.getResultCode(),resultModel.getData());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        operateActivityResult(requestCode, resultCode, data);
    }

    private void ossUploadImage(List<String> pathList){
        // Each path uploads separately, with its file name as the object name under the
        // camera-picture folder. The page therefore gets one getAndroidCameraUrl call per image,
        // in completion order.
        for (String path : pathList){
            final String fileName = FileUtils.getFileName(path);
            OSSUtil.getInstance().uploadFileForCameraPicture(fileName, path,
                    new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            // 通知上传进度
                            Message message = new Message();
                            message.what = 2;
                            // Progress reaches the base class handler as message 2, with the text
                            // and the percent joined by "XFT_proGREss_Split". For example, 512 of
                            // 2048 bytes gives 25.
                            message.obj = "正在上传" + fileName + "XFT_proGREss_Split" + (int) (currentSize * 100 / totalSize);
                            mBaseHandler.sendMessage(message);
                        }
                    }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            hideUploadProgressDialog();
                            // The public address is the configured OSS prefix plus the same file
                            // name used as the object key.
                            final String imgUrl = Config.OSS_FILE_PATH_CAMERA_PICTURE + fileName;
                            mBaseHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (BuildConfig.DEBUG_MODEL){
                                        ToasUtil.showLong("上传url:" + imgUrl);
                                    }
                                }
                            });
                            mWebView.loadUrl("javascript:getAndroidCameraUrl('" + imgUrl + "')");
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            mBaseHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideUploadProgressDialog();
                                    ToasUtil.showLong("上传服务授权失败，请联系管理员");
                                }
                            });
                        }
                    });
        }

    }

    private void compressImages(final List<String> pathList){
        // Each image is compressed on its own. Files under 100 KB are left alone, and the filter
        // excludes GIFs and empty paths. Every success adds one path, and when the count equals
        // the input size, one image goes to saveFile and several go to updateBanner. If any image
        // fails, the count never reaches the total, so nothing from that batch is uploaded.
        final List<String> filesUrl = new ArrayList<>();
        for (String path : pathList){
            Luban.with(getActivity()).load(path).
                    ignoreBy(100).
                    setTargetDir(FileUtils.getCompressImagePath()).
                    filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    }).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Prefixes the name with the hex hash of the full source path, so same-named
                    // files from different folders do not overwrite each other in the target
                    // folder.
                    return Integer.toHexString(filePath.hashCode()) + "_" + FileUtils.getFileName(filePath);
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    filesUrl.add(file.getAbsolutePath());
                    if (filesUrl.size() == pathList.size()){
                        if (pathList.size() == 1){
                            saveFile(filesUrl.get(0));
                        }else {
                            newSaveFiles(filesUrl);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToasUtil.showLong(getResources().getString(R.string.image_upload_faile));
                    hideLoadding();
                }
            }).launch();
        }
    }


    private void compantToSweepCode(String scanResult) {
        if (scanResult.contains("weixin.qq.com")) {
            try {
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                ToasUtil.showLong("未安装微信！");
            }
        } else if (Util.isPatternUrl(scanResult)) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("jumpUrl", scanResult);
            intent.putExtra("jumpUrl_flag", CODE_SWEEP);
            startActivity(intent);
        } else if (scanResult.contains("www") || scanResult.contains("wap")) {
            scanResult = "http://" + scanResult;
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("jumpUrl", scanResult);
            intent.putExtra("jumpUrl_flag", CODE_SWEEP);
            startActivity(intent);
        } else {
            ToasUtil.showLong("无法识别网址");
        }
    }

    /**
     * Resolves a picked image to its file through the "_data" column. Only ".png" and ".jpg" in
     * all-lower or all-upper case pass, so ".jpeg" or ".Png" are refused with a toast and the
     * method returns null.
     */
    private File afterChosePic(Intent data) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContext().getContentResolver().query(data.getData(),
                filePathColumn, null, null, null);
        if (cursor == null) {
            ToasUtil.showLong("图片获取失败");
            return null;
        }
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        String path = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();
        if (path != null && (path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG"))) {
            return new File(path);
        } else {
            ToasUtil.showLong("上传的图片仅支持png或jpg格式");
            return null;
        }
    }


    private void saveFile(String path) {
        Log.i(TAG,"saveFile");
        uploadHeadFile(new File(path));
    }

    private void saveFiles(ArrayList<ImageItem> images) {
        List<File> files = new ArrayList<>();
        for (ImageItem item : images) {
            File file = new File(item.imagePath);
            files.add(file);
        }
        updateBanner(files);
    }

    private void newSaveFiles(List<String> images){
        List<File> files = new ArrayList<>();
        for (String path : images){
            File file = new File(path);
            files.add(file);
        }
        updateBanner(files);
    }

    /**
     * The description is mMsg when member_head set it, and mfileDis otherwise. The file goes as
     * "file_data" to the head-image endpoint on Constant.kBase_url. The server's JSON goes to
     * getAndroidImgUrl when the server reports success.
     */
    private void uploadHeadFile(File file) {
        Log.i(TAG,"uploadHeadFile");
        RequestParams params = new RequestParams();
        params.add("memberId", mId);
        if (TextUtils.isEmpty(mMsg))
            params.add("fileDis", mfileDis);
        else
            params.add("fileDis", mMsg);
         HttpClient.postSingleFileWithParams(Constant.kBase_url+"/back/fileUploadHeadImg.html",
                 params, file, "file_data", new HttpClient.WtmHttpResultCallback<AppHeadUpload>() {
            @Override
            public void onSuccessTrue(int statusCode, Headers headers, AppHeadUpload response) {
                if (response != null) {
                    Gson gson = new Gson();
                    Log.i(TAG,"onSuccessTrue:"+gson.toJson(response));
                    mWebView.loadUrl("javascript:getAndroidImgUrl('" + gson.toJson(response) + "')");
                }
            }

            @Override
            public void onSuccessFalse(int statusCode, Headers headers, String responseString, AppHeadUpload response) {
                Log.i(TAG,"onFailed");
                String info = "图片上传失败";
                // Prefers the server's remark over the generic failure text when a remark is
                // present.
                info = response.isRemarkNull() ? info : response.getRemark();
                ToasUtil.showLong(info);
            }

            @Override
            public void onFailed() {
                Log.i(TAG,"onFailed");
                ToasUtil.showLong("图片上传失败fail");
            }

            @Override
            public void onFinish() {
                Log.i(TAG,"onFinish");
            }
        });
    }


    /**
     * Multi-image upload for the get_memberId flow. A successful reply goes to getWenwenImgUrls,
     * and when the server reports failure nothing is sent to the page.
     */
    private void updateBanner(List<File> files) {
        RequestParams params = new RequestParams();
        params.add("fileDis", mfileDis);
        params.add("memberId", mId);
        HttpClient.postFileWithParams(Constant.kBase_url+"/back/fileUploadImgs.html", params, files, new HttpClient.WtmHttpResultCallback<FileUpLoadImagsObject>() {
            @Override
            public void onSuccessTrue(int statusCode, Headers headers, FileUpLoadImagsObject response) {
                Gson gson = new Gson();
                mWebView.loadUrl("javascript:getWenwenImgUrls('" + gson.toJson(response) + "')");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccessFalse(int statusCode, Headers headers, String responseString, FileUpLoadImagsObject response) {

            }
        });
    }


    /**
     * An image-only picker with the camera button shown. Its result comes back as
     * REQUEST_SELECT_IMAGES_CODE.
     */
    private void startFileChooser(){
        SelectionManager.getInstance().removeAll();
        ImagePicker.getInstance()
                .setTitle("选择照片")//设置标题
                .onlyShowCamera(false)//设置是否只显示拍照按钮
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(getActivity(), REQUEST_SELECT_IMAGES_CODE);
    }


    /**
     * Downloads the page starts directly go through the same confirmation dialog as intercepted
     * download links.
     */
    private class MyDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            getDownLoad(url);
        }
    }


    /**
     * Stores the ids that importJxtClassDatabase sends, then opens an any-type picker whose result
     * arrives as FILE_BARCODE.
     */
    public void member_jxt_data(String memberId, String classId) {
        mId = memberId;
        mJxtClassId = classId;
        getFileType();
    }


    private void getFileType() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent,FILE_BARCODE);
    }


    /**
     * Posts the picked file as "uploadFile" with the member and class ids to a relative endpoint.
     * All three outcomes, success, server failure and network failure, go to getAndroidDatabase,
     * so the page reads the success field to tell them apart.
     */
    private void importJxtClassDatabase(String filePath) {
        File file = new File(filePath);
        String importJxtClassDatabaseUrl = "/phoneJxt/importJxtClassDatabase.html";
        RequestParams params = new RequestParams();
        params.add("memberId", mId);
        params.add("jxtClassId", mJxtClassId);
        HttpClient.postSingleFileWithParams(importJxtClassDatabaseUrl, params, file, "uploadFile", new HttpClient.WtmHttpResultCallback<AppHeadUpload>() {
            @Override
            public void onSuccessTrue(int statusCode, Headers headers, final AppHeadUpload response) {
                final Gson gson = new Gson();
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:getAndroidDatabase('" + gson.toJson(response) + "')");
                    }
                });
            }

            @Override
            public void onSuccessFalse(int statusCode, Headers headers, String responseString, final AppHeadUpload appHeadUpload) {
                final Gson gson = new Gson();
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:getAndroidDatabase('" + gson.toJson(appHeadUpload) + "')");
                    }
                });
            }

            @Override
            public void onFailed() {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:getAndroidDatabase('" + failed + "')");
                    }
                });
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * SIM contacts are read first, and getPhoneContacts then sends the phone-book entries followed
     * by the SIM entries in a single tongxunlu_result call.
     */
    public void tongxunlu(){
        getSIMContacts();
    }

    /**
     * Rows with an empty number are skipped. A photo is decoded only when the photo id is above 0,
     * and it is kept in mContactsPhonto; the page receives names and numbers only. If the query
     * returns null, the page gets no reply.
     */
    private void getPhoneContacts() {
        final ArrayList<UserInfo> infos = new ArrayList<>();
        ContentResolver resolver = getActivity().getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                //得到联系人ID
                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
                //得到联系人头像ID
                Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);
                //得到联系人头像Bitamp
                Bitmap contactPhoto = null;
                //photoid 大于0 表示联系人有头像
                if (photoid > 0) {
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
                    contactPhoto = BitmapFactory.decodeStream(input);
                }
                mContactsName.add(contactName);
                mContactsNumber.add(phoneNumber);
                mContactsPhonto.add(contactPhoto);
                UserInfo phoneInfo = new UserInfo();
                phoneInfo.setName(contactName);
                phoneInfo.setPhone(phoneNumber);
                infos.add(phoneInfo);
            }
            // The SIM entries collected just before are appended after the phone-book entries.
            infos.addAll(simInfos);
            phoneCursor.close();
            final Gson gson2 = new Gson();
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:tongxunlu_result('" + gson2.toJson(infos) + "')");
                }
            });
            ELog.printLongString("infoGson.toJson(userInfos): " + gson2.toJson(infos));
        }
    }

    private void getSIMContacts() {
        //获取sims卡联系人
        Uri uri = Uri.parse("content://icc/adn");
        Cursor phoneCursor = getActivity().getContentResolver().query(uri, PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                //Sim卡中没有联系人头像
                mContactsName.add(contactName);
                mContactsNumber.add(phoneNumber);
                UserInfo simInfo = new UserInfo();
                simInfo.setName(contactName);
                simInfo.setPhone(phoneNumber);
                simInfos.add(simInfo);
            }
            phoneCursor.close();
        }
        getPhoneContacts();
    }


    /**
     * Read in onPageFinished, so a change made through openHeng or closeHeng applies when the next
     * page finishes loading.
     */
    private boolean isHeng = false;

    public void openHeng() {
        isHeng = true;
    }

    public void closeHeng() {
        isHeng = false;
    }


    /**
     * Sends the device id, the device description and the push registration id to getPhoneInfo,
     * each wrapped in single quotes.
     */
    public void phoneinfo() {
        final String device_id = Util.getInfoIESI(getActivity());
        final String device_data = Util.getInfoDevice(getActivity());
        final String device_token = JPushInterface.getRegistrationID(getActivity().getApplicationContext());
        Log.v("RegId:", device_token);
        Gson gson = new Gson();
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:getPhoneInfo('" + device_id + "','" + device_data + "','" + device_token + "')");
            }
        });
    }

    /**
     * The progress bar shows while the scanner starts. The scan comes back as FROM_BARCODE.
     */
    public void qrcode() {
        Log.i(TAG,"qrcode get method");
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                LoadingUtil.showDefaultProgressBar(getContext());
            }
        });

        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, FROM_BARCODE);
    }

    public void pay_online(String Py_Ordr_No, String url) {
        Log.i(TAG,"pay_online->Py_Ordr_No:" + Py_Ordr_No + ";url:" + url);
        gotoPay(Py_Ordr_No, url);
    }

    /**
     * Opens the payment desk with the order number and URL. Because initView registered this
     * fragment as its listener, the outcome returns through getSDKResult.
     */
    private void gotoPay(String Py_Ordr_No, String url) {
        Log.i(TAG,"gotoPay:" + Py_Ordr_No + ";url:" + url);
        Intent intent = new Intent();
        intent.putExtra("Py_Ordr_No", Py_Ordr_No);
        intent.putExtra("url", url);
        intent.setClass(getContext(), LoadCheckDeskActivity.class);
        startActivity(intent);
    }

    public void video_list() {
        Log.i(TAG,"video_list");
        Intent intent = new Intent(getActivity(), VideoLocalActivity.class);
        startActivity(intent);
    }


    /**
     * Sets the launcher icon badge through a launcher content provider, using the package, the
     * launcher activity class and the count. Without a launcher intent nothing happens, and
     * failures such as an absent provider are only logged.
     */
    public void badge(int num){
        Log.i(TAG,"change badge:"+num);
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", context.getPackageName()); // 包名
            Intent launcherIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launcherIntent == null || launcherIntent.getComponent() == null) {
                return;
            }
            String launcherClassName = launcherIntent.getComponent().getClassName();
            Log.i(TAG,"launchClassName:"+launcherClassName+";number:"+num);
            bunlde.putString("class", launcherClassName); // 桌面启动activity
            bunlde.putInt("badgenumber", num); // 数字
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null,
                    bunlde);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * Removes the session and persistent cookies and commits the removal, with flush on API 21 and
     * later and a sync before that. It also deletes the pages' web storage, then re-adds the app's
     * own cookies 2 s later through addCookieHandler.
     */
    public void cleanWebCache(boolean needTip) {
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        // 清除网页存储的数据
        WebStorage.getInstance().deleteAllData();
        if (needTip) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToasUtil.showShort(getResources().getString(R.string.clean_cache_success));
                }
            });
        }
        addCookieHandler.sendEmptyMessageDelayed(0, 2000);
    }



    /**
     * Any message re-adds the app cookies, whatever its code.
     */
    Handler addCookieHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            addLocalCookie();
        }
    };


    /**
     * Writes the app version, source, device type, app name and the stored phone and password as
     * cookies for Constant.kBase_url. Pages opened from a scan do not get them.
     */
    public void addLocalCookie(){
        if (mFlag != CODE_SWEEP){
            CookieUtil.addCookie(getContext(),Constant.kBase_url,
                    "app_version="+Util.getVerName(getContext()),
                    "fromSource=app", "deviceType=androidApp", "appName=xft",
                    "cellphone=" + SharedPreferencesUtil.getUserPhone(),
                    "password=" + SharedPreferencesUtil.getUserPwd());
        }
    }

    /**
     * Sends IO control command 37121 with no payload to the first camera whose uid matches. An
     * unknown id does nothing.
     */
    public void reboot_camera(String id) {
        Log.i(TAG,"reboot_camera:id:"+id);
        for (final MyCamera camera : HiDataValue.CameraList)
        {
            if(camera.getUid().equals(id)){
                Log.i(TAG,"get camera uid2:"+id);
                Log.i(TAG,"online_users: mCamera server info:"+camera.getServerData());
                camera.sendIOCtrl(37121,
                            null);
                break;
            }
        }
    }

    public void hichi(String hichinickName, String hichiUsername, String hichipassword, String hichiUid){

    }

    public void hichi2(String hichinickName, String hichiUsername, String hichipassword, String hichiUid,String upload_url, String upload_fieldname){
    }

    public void hichi3(String hichinickName, String hichiUsername, String hichipassword, String hichiUid,String upload_url, String upload_fieldname, int user_limit){
        Log.i(TAG,"hichi3:nike:"+hichinickName+";name:"+hichiUsername+";id:"+hichiUid+";upload_url:"+upload_url+";upload_fieldname:"+upload_fieldname+";user_limit:"+user_limit);
    }

    MediaRecorder mMediaRecorder;

    /**
     * The upload URL and field name go on the application object, where uploadFileToServer reads
     * them later. A blank field name defaults to "upload_file".
     */
    public void start_record_audio(String upload_file_path,String upload_field_name) {
        Log.i(TAG,"start_record_audio:"+upload_file_path+";fieldname:"+upload_field_name);
        this.yhzxApplication.setUpload_url(upload_file_path);
        if (upload_field_name == null || upload_field_name.isEmpty()){
            this.yhzxApplication.setUpload_fieldname("upload_file");
        }else {
            this.yhzxApplication.setUpload_fieldname(upload_field_name);
        }
        record_audio();
    }

    /**
     * is_upload_file=1 uploads the recording. Any other value discards the upload and tells the
     * page through audio_record_finish.
     */
    public void stop_record_audio(int is_upload_file) {
        Log.i(TAG,"stop_record_audio");
        record_audio_stop(is_upload_file);
    }

    MediaRecorder testMediaRecorder = null;
    String audio_save_path = "";
    /**
     * With the permission granted, the first poll runs on a new thread and creates the recorder,
     * while later polls run through myHandler. The page hears audio_recording. Otherwise
     * initAudioPermisission decides how to answer.
     */
    private void record_audio() {
        Log.i(TAG,"record_audio start");
        int audio_permisssion = checkAudioPermisissions();
        if (audio_permisssion == PermissionChecker.PERMISSION_GRANTED){
            audio_save_path = "";
            new Thread(mPollTask).start();
            Log.i(TAG,"record_audio start2");
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG,"record_audio start3");
                    Log.i(TAG,"audio_recording");
                    mWebView.loadUrl("javascript:audio_recording();");
                }
            });
        }else {
            initAudioPermisission();
        }
    }

    public void initAudioPermisission(){
        Log.i(TAG,"initAudioPermisission");
        final int audio_permisssion = checkAudioPermisissions();
        Log.i(TAG,"audio_permisssion:"+audio_permisssion);
        // PERMISSION_DENIED_APP_OP means the permission is granted but its app-op is refused. A
        // test recording is tried and stopped 1 s later, and if starting it throws, the page gets
        // abort_audio_record(1). A plain denial has already fired a permission request in
        // checkAudioPermisissions, and the page gets the same abort.
        if (audio_permisssion == PermissionChecker.PERMISSION_DENIED_APP_OP) {
            Log.i(TAG,"testMediaRecorder");
            //尝试进行测试录音
            String audio_test_path;
            try {
                File dir = new File(Environment.getExternalStorageDirectory(), "yhxz");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                audio_test_path = dir.getAbsolutePath() + File.separator + "test" + ".mp3";
                Log.i(TAG, "audio_test_path:" + audio_test_path);
                testMediaRecorder = new MediaRecorder();
                testMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                testMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                testMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                testMediaRecorder.setOutputFile(audio_test_path);
                testMediaRecorder.prepare();
                testMediaRecorder.start();
            } catch (IOException e) {
                Log.i(TAG, "testMediaRecorder error");
                e.printStackTrace();
            }catch (RuntimeException e ){
                Log.i(TAG, "testMediaRecorder error2");
                // 没有权限，打不开录音
                e.printStackTrace();
                mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:abort_audio_record(1);");
                }
                });
            }
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "close testMediaRecorder");
                    if (testMediaRecorder != null) {
                        try {
                            testMediaRecorder.stop();
                            testMediaRecorder.release();
                            testMediaRecorder = null;
                        }catch (Exception e){
                            Log.i(TAG, "testMediaRecorder stop failed");
                            e.printStackTrace();
                        }
                    }
                }
            },1000);
        }else if (audio_permisssion == PermissionChecker.PERMISSION_DENIED){
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:abort_audio_record(1);");
                }
            });
        }
    }

    private void record_audio_stop(int is_upload_file) {
        Log.i(TAG,"record_audio_stop:"+is_upload_file);
        // Removes any pending poll first, so no new volume tick can restart a recorder after it
        // has been released.
        myHandler.removeCallbacks(mPollTask);
        stopGetRecorderVol(is_upload_file);
    }


    /**
     * Each tick reads a volume, which creates the recorder on the first tick, sends it as message
     * 0 and schedules the next tick 100 ms later, about ten updates a second. When the recorder
     * could not be created, the ticks stop.
     */
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            int volume = getRecorderVol();
            if (mMediaRecorder == null) {
                return; // the recorder could not start; the page was told (abort_audio_record)
            }
            Log.i(TAG, "mVolume:" + volume);
            Message msg = new Message();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("volume", volume);
            msg.setData(bundle);
            myHandler.sendMessage(msg);
            myHandler.postDelayed(mPollTask, 100);
        }
    };

    /**
     * Message 0 sends a volume level to the page's resizeVolumn. Message 1 is the 2 s timer from
     * onPageStarted that closes the progress bar.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            final int volume;
            switch (msg.what){
                case 0:
                    volume = msg.getData().getInt("volume");
                    Log.i(TAG,"get volume:"+volume);
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:resizeVolumn('"+volume+"');");
                        }
                    });
                    break;
                case 1:
                    LoadingUtil.closeProgressBar();
                    break;
            }
        }
    };
    /**
     * Creates the recorder on first use, writing 3GP/AMR-NB into a timestamped ".mp3" file in the
     * "yhxz" folder. getMaxAmplitude gives the peak since the previous call, so each tick measures
     * the last 100 ms.
     */
    private int getRecorderVol(){
        int volume = 0;
        Log.i(TAG,"getRecordVol");
        if (mMediaRecorder == null) {
            try {
                Log.i(TAG,"init mMediaRecorder");
                File dir = new File(Environment.getExternalStorageDirectory(), "yhxz");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                audio_save_path = dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp3";
                Log.i(TAG, "audio_save_path:" + audio_save_path);
                mMediaRecorder = new MediaRecorder();
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mMediaRecorder.setOutputFile(audio_save_path);
                mMediaRecorder.prepare();
                mMediaRecorder.start();
            } catch (IOException | RuntimeException e) {
                mMediaRecorder.release();
                mMediaRecorder = null;
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:abort_audio_record(2);");
                    }
                });
                e.printStackTrace();
            }
        }
        if (mMediaRecorder != null){
            int amplitude = mMediaRecorder.getMaxAmplitude();
            // Maps the peak to a small scale. For example, 32767 / 650 = 50, 10·log10(50) ≈ 16.99,
            // truncated to 16, then / 3 = 5. A peak of 6500 gives 10 → 10 → 3, and peaks under 650
            // give 0, which skips the log.
            volume = amplitude / 650;  //最大的电平值是32767
            Log.i(TAG,"volume2:"+volume);
            if (volume != 0) {
                volume = (int) (10 * Math.log10(volume)) / 3; // 换算为分级的音量显示
            }
            Log.d("volume", "" + volume);
        }
        return volume;
    }

    /**
     * Stop errors are caught, such as a stop right after start with no data, so the recorder is
     * released anyway. On upload, audio_save_path is kept so that a successful upload can delete
     * the file and report back. Otherwise the page is told and the path is cleared, while the file
     * stays on disk.
     */
    private void stopGetRecorderVol(int is_upload_file) {
        Log.i(TAG,"stopGetRecorderVol:"+is_upload_file);
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setOnInfoListener(null);
            mMediaRecorder.setPreviewDisplay(null);
            try {
                Log.i(TAG,"record stop");
                mMediaRecorder.stop();
                Log.i(TAG,"record stop finish");
            }catch (IllegalStateException e){
                Log.i(TAG,"record stop error1");
                e.printStackTrace();
            }catch (RuntimeException e){
                Log.i(TAG,"record stop error2");
                e.printStackTrace();
            }catch (Exception e) {
                Log.i(TAG,"record stop error3");
                e.printStackTrace();
            }
            Log.i(TAG,"record release");
            mMediaRecorder.release();
            mMediaRecorder = null;
            Log.i(TAG,"upload file:"+is_upload_file);
            if (is_upload_file == 1){
                Log.i(TAG,"upload file 2:"+audio_save_path);
                File file = new File(audio_save_path);
                if (file.exists()) {
                    Log.i(TAG,"录音文件存在："+audio_save_path);
                    uploadFileToServer(file);
                }
            }else {
                mWebView.loadUrl("javascript:audio_record_finish(0,'');");
                audio_save_path = "";
            }
        }else {
            Log.i(TAG,"mMediaRecorder is null");
        }
    }

    /**
     * Returns the PermissionChecker result as it was at call time. A plain denial also fires a
     * request, but the method does not wait for the answer.
     */
    private int checkAudioPermisissions() {
        int audio_permission = PermissionChecker.checkSelfPermission(context,Manifest.permission.RECORD_AUDIO);
        Log.i(TAG,"check audio_permission:"+audio_permission);
        if (audio_permission == PermissionChecker.PERMISSION_DENIED){
            requestAudioPermisissions();
        }
        return audio_permission;
    }

    /**
     * The request code 102 is the same code onRequestPermissionsResult handles as the
     * camera-permission result.
     */
    private void requestAudioPermisissions() {
        Log.i(TAG,"requestAudioPermisissions");
        final int requestCode = 102;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            String[] audioPermissions = {Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(getActivity(),audioPermissions, requestCode);
        }
    }

    /**
     * Set by the RecordVideoActivity result. While non-empty it makes returnUploadMessage report
     * upload type 1, and a successful upload deletes the file and clears it.
     */
    private String video_file_path = "";
    private int video_duration = 20;
    /**
     * A length of 0 or less falls back to 20 s. The length reaches RecordVideoActivity in
     * milliseconds, so 15 becomes 15000.
     */
    public void record_video(String upload_file_path,String upload_field_name, int video_duration2) {
        Log.i(TAG,"record_video:"+upload_file_path+";fieldname:"+upload_field_name+";video_duration:"+video_duration2);
        video_duration = video_duration2;
        if (video_duration <= 0){
            video_duration = 20;
        }
        this.yhzxApplication.setUpload_url(upload_file_path);
        if (upload_field_name == null || upload_field_name.isEmpty()){
            this.yhzxApplication.setUpload_fieldname("upload_file");
        }else {
            this.yhzxApplication.setUpload_fieldname(upload_field_name);
        }

        start_record_video();

    }

    /**
     * Runs only when all four permissions are granted. Otherwise checkCameraPermisissions has
     * asked for them, and the 102 branch of onRequestPermissionsResult calls this method again
     * after a grant. The local path is only logged; the video goes to a timestamped ".mp4" in
     * "yhxz".
     */
    private void start_record_video(){
        Log.i(TAG,"start_record_video:"+video_duration);
        if (checkCameraPermisissions()){
            video_file_path = "";
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getActivity().getPackageName();
            Log.i(TAG, "savePath:" + path);
            File dir = new File(Environment.getExternalStorageDirectory(), "yhxz");
            if (!dir.exists()){
                dir.mkdirs();
            }
            String videopath = dir.getAbsolutePath() + File.separator  + System.currentTimeMillis() + ".mp4";
            Log.i(TAG, "videoPath:" + videopath);
            Intent intent = new Intent(getActivity(),RecordVideoActivity.class);
            intent.putExtra("video_path",videopath);
            intent.putExtra("max_time",video_duration * 1000);
            startActivityForResult(intent, FILE_VIDEO_CAPTURE);
        }
    }

    /**
     * Returns true only when storage read/write, camera and microphone are all granted. Otherwise,
     * on API 23 and later, it requests all four at once through the fragment, so the answer
     * reaches this fragment's onRequestPermissionsResult, and it returns false.
     */
    private boolean checkCameraPermisissions() {
        Log.i(TAG,"checkCameraPermisissions");
        int p1 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int p2 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int p3 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int p4 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
        boolean permission1 = (p1 == PackageManager.PERMISSION_GRANTED) && (p2 == PackageManager.PERMISSION_GRANTED)
                && (p3 == PackageManager.PERMISSION_GRANTED) && (p4 == PackageManager.PERMISSION_GRANTED);
        if (permission1){
            return true;
        }else {
            boolean isHasPermisissions = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                };
                Log.i(TAG,"permissions size:"+permissions.length);
                final int requestCode = 102;
                for (String pm : permissions) {
                    if (getActivity().checkSelfPermission(pm) != PackageManager.PERMISSION_GRANTED) {
                        Log.i(TAG, "申请权限:" + pm);
                        requestPermissions(permissions, requestCode);
                        break;
                    }
                }
            }
            Log.i(TAG, "isHasPermisissions:" + isHasPermisissions);
        }
        return false;
    }

    public void virate(int vibrate_time, int vibrate_waittime, int vibrate_repeat) {
        Log.i(TAG,"virate:"+vibrate_time+";vibrate_waittime:"+vibrate_waittime+";vibrate_repeat:"+vibrate_repeat);
        long[] virate_parttern = null;
        // Builds an alternating pattern that starts with a 100 ms entry, then time and wait in
        // turn. For example, repeat=2, time=300 and wait=200 give [100, 300, 200, 300, 200]. A
        // repeat of 0 or less gives [wait, time], and -1 means the pattern is not looped.
        if (vibrate_repeat > 0){
            virate_parttern = new long[vibrate_repeat *2 + 1];
            for (int i = 0;i<virate_parttern.length;i++){
                if (i == 0){
                    virate_parttern[0] = 100;
                }else if (i % 2 == 0){
                    virate_parttern[i] = vibrate_waittime;
                }else {
                    virate_parttern[i] = vibrate_time;
                }
            }
            isVirating = true;
            VirateUtil.vibrate(getActivity(),virate_parttern,-1);
        }else {
            long[] pattern = {vibrate_waittime,vibrate_time};
            isVirating = true;
            VirateUtil.vibrate(getActivity(), pattern, -1);
        }
    }

    /**
     * Cancels only a vibration that this fragment started, as tracked by isVirating.
     */
    public void virate_close() {
        Log.i(TAG,"virate_close");
        if (isVirating){
            isVirating = false;
            VirateUtil.virateCancle(getActivity());
        }
    }

    /**
     * Stores the upload target for uploadFileToServer, then opens the file picker with request
     * code 16385, which operateActivityResult handles.
     */
    public void choose_file(String upload_file_path, String upload_field_name) {
        Log.i(TAG,"choose_file:"+upload_file_path+";fieldname:"+upload_field_name);
        this.yhzxApplication.setUpload_url(upload_file_path);
        if (upload_field_name == null || upload_field_name.isEmpty()){
            this.yhzxApplication.setUpload_fieldname("upload_file");
        }else {
            this.yhzxApplication.setUpload_fieldname(upload_field_name);
        }
        FileUtils.toChooseFile(getActivity(), 16385);
    }

    /**
     * Posts the file as multipart under the stored field name to the stored URL with a 5-minute
     * timeout (300000 ms). A missing file is reported to the page as error 1 and nothing is sent.
     */
    public void uploadFileToServer(File file) {
        String upload_url = this.yhzxApplication.getUpload_url();
        final String upload_fieldname = this.yhzxApplication.getUpload_fieldname();
        Log.i(TAG,"uploadFileToServer=> upload_url:"+upload_url+";upload_fieldname:"+upload_fieldname+";file:"+file.getPath());
        AsyncHttpClient client = new AsyncHttpClient();
        int is_have_file = 0;
        client.setTimeout(5*60*1000);
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        try {
            if (file != null && file.exists()) {
                Log.i(TAG,"uploadFileToServer=>file is exists.");
                params.put(upload_fieldname,file);
                is_have_file = 1;
            } else {
                returnUploadMessage("",1,"没有选择文件。");
                Log.i(TAG,"uploadFileToServer=>file is not exists.");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (is_have_file == 0){
            return;
        }
        Log.i(TAG,"uploadFileToServer=>params:"+params.toString());
        client.post(upload_url,params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    hideUploadProgressDialog();
                    String response = new String(bytes, "utf-8");
                    Log.i(TAG,"uploadFileToServer=>AsyncHttp report:"+response);
                    Gson gson = new Gson();
                    BaseJSONObject baseJsonObject = gson.fromJson(response,BaseJSONObject.class);
                    // On success, a non-empty audio_save_path marks the audio flow: the recording
                    // is deleted, the path is cleared, and the reply goes to the page. Otherwise
                    // the reply is sent first, while video_file_path still marks it as type 1, and
                    // only then is the video deleted. A false success flag only shows the server's
                    // remark.
                    if (baseJsonObject != null){
                        if (baseJsonObject.getSuccess()){
                            if (audio_save_path != null && !audio_save_path.isEmpty()){
                                File file = new File(audio_save_path);
                                if (file.exists()){
                                    file.delete();
                                    Log.i(TAG,"audio_save_path is delete.");
                                }
                                audio_save_path = "";
                                final String message = response;
                                mWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.i(TAG,"audio_record_finish");
                                        returnUploadMessage(message,0,"");
                                    }
                                });
                            }else {
                                returnUploadMessage(response,0,"");
                                if (video_file_path != null && !video_file_path.isEmpty()){
                                    File videofile = new File(video_file_path);
                                    if (videofile.exists()){
                                        boolean isDeleted = videofile.delete();
                                        Log.i(TAG,"video_file_path is delete:"+isDeleted);
                                        video_file_path = "";
                                    }
                                }
                            }
                        } else {
                            ToasUtil.showLong(baseJsonObject.getRemark());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    isUploadingFile = false;
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideUploadProgressDialog();
                Log.i(TAG,"uploadFileToServer=>onFailure,statusCode:"+i);
                try {
                    // 网络错误时没有响应内容
                    String response = bytes == null ? "" : new String(bytes,"utf-8");
                    returnUploadMessage("",1,"上传文件失败，错误代码："+i+";信息："+response);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }finally {
                    isUploadingFile = false;
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // For example, 256 of 1024 bytes gives 0.25, which is 25%. It is sent as message 2
                // in the same format as the OSS progress, labelled with the field name.
                double total = bytesWritten / (double)totalSize;
                int percent = (int)(total * 100);
                Log.i(TAG,"uploadFileToServer=>onProgress:"+percent+"%");
                // 通知上传进度
                Message message = new Message();
                message.what = 2;
                message.obj = "正在上传" + upload_fieldname + "XFT_proGREss_Split" + percent;
                mBaseHandler.sendMessage(message);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Reports to receive_upload_file_result with the JSON, an error flag of 0 or 1, a message and
     * a type. The type is 1 while video_file_path is set and 0 otherwise, so photos captured
     * through RecordVideoActivity count as type 1 too.
     */
    public void returnUploadMessage(final String json_str,int is_error,String error_messsage) {
        Log.i(TAG,"returnUploadMessage:"+is_error+";error_messsage:"+error_messsage+";json:"+json_str);
        int upload_type = 0;// 0：录音，1：视频录制
        if (video_file_path != null && !video_file_path.isEmpty()){
            upload_type = 1;
        }
        Log.i(TAG,"upload_type:"+upload_type);
        final int upload_type_final = upload_type;
        final int is_error_final = is_error;
        final String error_messsage_final = error_messsage;
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:receive_upload_file_result('"+json_str+"','"+is_error_final+"','"+error_messsage_final+"',"+ upload_type_final+");");
            }
        });
    }

    public void get_location() {
        Log.i(TAG,"get_location");
        getLngAndLat(context);
    }

    /**
     * Without fine or coarse location, it requests both and returns "-1", and the 101 branch of
     * onRequestPermissionsResult calls it again after a grant. With GPS on it uses the last GPS
     * fix and falls back to the network method when there is none. With GPS off, a missing network
     * fix still reports 0,0 as success. It returns "longitude,latitude".
     */
    private String getLngAndLat(Context context) {
        double latitude = 0.0;
        double longitude = 0.0;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            checkPermisissions();
            return "-1";
        }

        if (locationManager != null) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                //从gps获取经纬度
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                } else {
                    //GPS没获取到位置的时候从网络获取
                    return getLngAndLatWithNetwork();
                }
            } else {    //从网络获取经纬度
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
            callBackLocationData(longitude,latitude,"success","成功获取坐标");
            return longitude + "," + latitude + "";
        }
        return 0+"";
    }

    //从网络获取经纬度
    public String getLngAndLatWithNetwork() {
        double latitude = 0.0;
        double longitude = 0.0;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            checkPermisissions();
            return "-1";
        }
        if (locationManager != null){
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
            callBackLocationData(longitude,latitude,"success","成功获取坐标");
            return longitude + "," + latitude + "";
        }
        return 0+"";
    }

    /**
     * Requests both location permissions together under code 101 as soon as either is missing.
     */
    private void checkPermisissions(){
        final int requestCode = 101;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Log.i(TAG,"需要再次检查权限");
            String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            Log.i(TAG,"permissions size:"+locationPermissions.length);
            for (String pm : locationPermissions){
                if (getActivity().checkSelfPermission(pm) != PackageManager.PERMISSION_GRANTED){
                    Log.i(TAG,"申请权限:"+pm);
                    requestPermissions(locationPermissions,requestCode);
                    break;
                }
            }
        }
    }

    /**
     * Uses the same page function and argument order (longitude, then latitude) as
     * android_baidu_location, so the page handles both sources alike.
     */
    private void callBackLocationData(final double longitude,final double latitude,
                                      final String status,
                                      final String msg) {
        Log.i(TAG,"callBackLocationData:"+longitude+"=>"+latitude);
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:receive_location_data('"+longitude+"','"+latitude+"','"+status+"','"+msg+"');");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG,"onRequestPermissionsResult:"+"requestCode"+requestCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (requestCode == 101){
                boolean isGetPermission = false;
                for (String pm : permissions){
                    Log.i(TAG,"onRequestPermissionsResult pm:"+pm);
                    if (getActivity().checkSelfPermission(pm) == PackageManager.PERMISSION_GRANTED){
                        Log.i(TAG,"已经获取定位的授权。");
                        isGetPermission = true;
                    }else {
                        Log.i(TAG,"未获取授权");
                        isGetPermission = false;
                    }
                }
                Log.i(TAG, "isGetPermission:" + isGetPermission);
                if (isGetPermission){
                    getLngAndLat(context);
                }else {
                    callBackLocationData(0.0,0.0,"error","用户拒绝授权");
                }

            }else if (requestCode == 102){
                    boolean isGetCameraPermission = false;
                    for (String pm : permissions){
                        Log.i(TAG,"onRequestPermissionsResult pm:"+pm);
                        if (getActivity().checkSelfPermission(pm) == PackageManager.PERMISSION_GRANTED){
                            Log.i(TAG,"已经拍照的授权。");
                            isGetCameraPermission = true;
                        }else {
                            Log.i(TAG,"未获取拍照的授权");
                            isGetCameraPermission = false;
                        }
                    }
                    Log.i(TAG,"isGetCameraPermission:"+isGetCameraPermission);
                    if (isGetCameraPermission){
                        start_record_video();
                    }else {
                        Log.i(TAG,"提示用户拒绝授权");
                    }

            }else if (requestCode == REQUEST_PERMISSION){
                //获取权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UpdateUtil.checkToUpdate(context);
                } else {
                    return;
                }
            }
        }
    }


    /**
     * Starts the WeChat payment. Success shows a toast and sends returnPay('ok'), and failure
     * shows the message and sends returnPay('no').
     */
    public void getWinxin(WXPayRequestData request){
        new PayManager(getActivity()).wxPay(request, new WXPayCallback() {
            @Override
            public void onSuccess() {
                paySuccess("wxb");
            }

            @Override
            public void onFailed(String msg) {
                payFailed(msg);
            }
        });
    }

    /**
     * 支付成功
     * @param channel 支付的渠道
     */
    private void paySuccess(String channel){
        ToasUtil.showLong(R.string.Successful_payment);
        mWebView.loadUrl("javascript:returnPay('ok')");
    }

    /**
     * 支付失败
     * @param msg 失败原因
     */
    private void payFailed(String msg){
        ToasUtil.showLong(msg);
        mWebView.loadUrl("javascript:returnPay('no')");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs the manual update check only when the application reports ifUseVelreVia().
     */
    public void checkAppUpdate() {
        if (YhzxApplication.ifUseVelreVia()){
            UpdateUtil.handCheckToUpdate(mActivity);
        }
    }



    private void fullScreen(){

    }
}
