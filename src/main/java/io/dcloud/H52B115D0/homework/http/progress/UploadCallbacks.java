package io.dcloud.H52B115D0.homework.http.progress;

/**
 * Callbacks
 * 文件上传的时候想知道文件的上传进度就需要在请求的时候自定义有关进度的RequestBody,
 * 然后使用这个ProgressRequestBody类来写自己的RequestBody,
 * 里面有着关于进度的回调.
 *
 */

public interface UploadCallbacks {

    /**
     * 上传进度更新
     * @param progress 进度百分比
     */
    void onProgressUpdate(int progress);
    /**
     * 上载错误
     */
    void onError();
    /**
     * 上传完成
     */
    void onFinish();
}
