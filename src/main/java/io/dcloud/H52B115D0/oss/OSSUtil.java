/*
 * Uploads local files to an OSS bucket through a lazily created singleton and one OSS client held
 * in a static field. The constructor builds that client on first use, with an STS credentials
 * provider, 150-second timeouts, up to 5 concurrent requests and 2 retries, then wraps it in an
 * OssService. Each upload method builds a PutObjectRequest whose key is a folder prefix joined to
 * the given file name, then hands it to the client's asynchronous put, so results arrive only
 * through the caller's callbacks. initOSS1 rebuilds the static client and the service, which
 * changes the client that every instance uses from then on.
 */
package io.dcloud.H52B115D0.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.CannedAccessControlList;
import com.alibaba.sdk.android.oss.model.CreateBucketRequest;
import com.alibaba.sdk.android.oss.model.CreateBucketResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.oss.service.OssService;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.widget.UploadDialog;

public class OSSUtil {
    /**
     * Set by getInstance the first time it finds null; callers can also construct instances
     * directly, and all instances share the static client below.
     */
    public static OSSUtil instance;
    /**
     * Static, so one client serves all instances; initClient creates it only when null, while
     * initOSS1 replaces it unconditionally.
     */
    static OSS oss;
    UploadDialog mUploadDialog;
    STSModel stsModel;


    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static OSSUtil getInstance() {
        if (instance == null) {
            instance = new OSSUtil();
        }
        return instance;
    }

    private OssService mService;

    /**
     * Building any instance also makes sure the shared client exists.
     */
    public OSSUtil() {
        initClient();
    }

    /**
     * The shared client is built once; each instance gets its own service on that client.
     */
    private void initClient() {
        // This guard stops a second instance from rebuilding the client and its credentials
        // provider.
        if (oss == null) {
            OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Config.STS_SERVER_URL);
            ClientConfiguration conf = new ClientConfiguration();
            // 150 * 1000 = 150000 milliseconds, i.e. 150 seconds, for both the connection and the
            // socket timeout.
            conf.setConnectionTimeout(150 * 1000); // 连接超时
            conf.setSocketTimeout(150 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            conf.setIpWithHeader(Config.OSS_HOST);
            oss = new OSSClient(YhzxApplication.getInstance(), Config.OSS_ENDPOINT, credentialProvider, conf);
        }
        // Unlike the client, the service is recreated for each instance, always on the current
        // static client with the fixed bucket name.
        mService = new OssService(oss, "xft163", null);

        // 调试模式下开启 OSSLog
        if (BuildConfig.DEBUG_MODEL) {
            OSSLog.enableLog();
        }
    }

    /**
     * The key is Config.BASE_FILE_PATH_CAMERA_PICTURE followed directly by fileName, with no
     * separator added here, so any slash must come from the prefix.
     */
    public void uploadFileForCameraPicture(final String fileName, String uploadFilePath, OSSProgressCallback<PutObjectRequest> putObjectRequestOSSProgressCallback,
                                    OSSCompletedCallback<PutObjectRequest, PutObjectResult> putObjectRequestPutObjectResultOSSCompletedCallback) {

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("xft163", Config.BASE_FILE_PATH_CAMERA_PICTURE + fileName, uploadFilePath);
        // A null progress callback is simply not attached; the completion callback is passed
        // through as given.
        if (putObjectRequestOSSProgressCallback != null) {
            put.setProgressCallback(putObjectRequestOSSProgressCallback);
        }
        // Returns at once; success or failure is reported only to the completed callback.
        oss.asyncPutObject(put, putObjectRequestPutObjectResultOSSCompletedCallback);


    }
    // 人脸识别 上传文件到oss上面
    public void uploadFileForFaceRecognotion(final String fileName, String uploadFilePath, OSSProgressCallback<PutObjectRequest> putObjectRequestOSSProgressCallback,
                                    OSSCompletedCallback<PutObjectRequest, PutObjectResult> putObjectRequestPutObjectResultOSSCompletedCallback){
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("xft163", "faceCameraRecord/"+fileName, uploadFilePath);
        // Works like the camera upload but with a literal prefix, so fileName "a.jpg" gives the
        // key "faceCameraRecord/a.jpg".
        if (putObjectRequestOSSProgressCallback != null) {
            put.setProgressCallback(putObjectRequestOSSProgressCallback);
        }
        oss.asyncPutObject(put, putObjectRequestPutObjectResultOSSCompletedCallback);
    }

    /**
     * 上传文件
     *
     * @param fileName                                             文件名称
     * @param uploadFilePath                                       文件路径
     * @param putObjectRequestOSSProgressCallback                  上传进度回调
     * @param putObjectRequestPutObjectResultOSSCompletedCallback  上传完成回调
     */
    public void uploadFile(final String fileName, String uploadFilePath, OSSProgressCallback<PutObjectRequest> putObjectRequestOSSProgressCallback,
                           OSSCompletedCallback<PutObjectRequest, PutObjectResult> putObjectRequestPutObjectResultOSSCompletedCallback) {

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("xft163", Config.BASE_FILE_PATH + fileName, uploadFilePath);
        // The key here is Config.BASE_FILE_PATH plus fileName; otherwise the steps match the other
        // uploads.
        if (putObjectRequestOSSProgressCallback != null) {
            put.setProgressCallback(putObjectRequestOSSProgressCallback);
        }
        oss.asyncPutObject(put, putObjectRequestPutObjectResultOSSCompletedCallback);


    }

    /**
     * Keeps one dialog per instance, created with the first context passed in; later calls only
     * update its title and progress and show it again.
     */
    private void showUploadProgressDialog(Context context, String dialogTitle, int currentSize) {
        if (mUploadDialog == null) {
            mUploadDialog = new UploadDialog(context);
        }
        mUploadDialog.setUploadTitle(dialogTitle);
        mUploadDialog.setUploadProgress(currentSize);
        mUploadDialog.show();
    }


    /**
     * Dismisses only when the dialog exists and is on screen, so calling this before any show does
     * nothing.
     */
    private void hideUploadProgressDialog() {
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }

    /**
     * Creates a bucket with public-read access in the fixed region "oss-cn-hangzhou"; the outcome
     * is only logged and never reaches the caller.
     */
    public void createBucket(String bucketName) {
        CreateBucketRequest createBucketRequest = new CreateBucketRequest(bucketName);
        // Bucket设为公共读。
        createBucketRequest.setBucketACL(CannedAccessControlList.PublicRead);
        // 设置创建Bucket时的区域
        createBucketRequest.setLocationConstraint("oss-cn-hangzhou");
        // 创建Bucket的异步任务
        oss.asyncCreateBucket(createBucketRequest, new OSSCompletedCallback<CreateBucketRequest, CreateBucketResult>() {

            @Override
            public void onSuccess(CreateBucketRequest request, CreateBucketResult result) {
                ELog.d("locationConstraint", request.getLocationConstraint());
            }

            @Override
            public void onFailure(CreateBucketRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Either exception may be null, so each is checked on its own: a client-side error
                // prints a stack trace, and a service error logs its code, request id, host id and
                // raw message.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    ELog.e("ErrorCode", serviceException.getErrorCode());
                    ELog.e("RequestId", serviceException.getRequestId());
                    ELog.e("HostId", serviceException.getHostId());
                    ELog.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Delegates to this instance's OssService, so it uses whichever client was current when that
     * service was built.
     */
    public void uploadImage(String fileName, String filePath) {
        mService.asyncPutImage(fileName, filePath);
    }
    /**
     * Unlike initClient, this always builds a new client with the same settings and overwrites the
     * static one for all instances. It also turns on logging whatever the build mode, then returns
     * a fresh service.
     */
    public  OssService initOSS1() {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(
                Config.STS_SERVER_URL);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(150 * 1000);
        conf.setSocketTimeout(150 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        conf.setIpWithHeader(Config.OSS_HOST);
        oss = new OSSClient(YhzxApplication.getInstance(), Config.OSS_ENDPOINT, credentialProvider, conf);
        OSSLog.enableLog();
        mService = new OssService(oss, "xft163", null);
        return mService;
    }
}
