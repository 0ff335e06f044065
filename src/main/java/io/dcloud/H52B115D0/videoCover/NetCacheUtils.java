/*
 * Grabs a frame from a video URL with MediaMetadataRetriever on an AsyncTask worker thread, then
 * delivers it on the main thread in one of two ways. getBitmapFromNet sets the frame as an
 * ImageView background and hands it to the local and memory caches under the URL. getBitmapFromUrl
 * instead writes it as a JPEG to one fixed file on external storage, then reports the save result
 * and the path to the single registered listener. A failed grab yields null, and neither path does
 * anything further.
 */
package io.dcloud.H52B115D0.videoCover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class NetCacheUtils {

    private static final String TAG = "NetCacheUtils";
    private static NetCacheUtils mInstance;

    /**
     * Shared singleton caches that BitmapTask fills after a successful grab.
     */
    private MemoryCacheUtils mMemoryCacheUtils = MemoryCacheUtils.getInstance();
    private LocalCacheUtils mLocalCacheUtils = LocalCacheUtils.getInstance();

    /**
     * Only one listener is held; setting another replaces it, and each BitmapToPicTask reports to
     * whichever one is set when it finishes.
     */
    private OnUrlPictureGetListener mOnUrlPictureGetListener;

    private NetCacheUtils() {
    }

    public static NetCacheUtils getInstance() {
        if (mInstance == null) {
            synchronized (NetCacheUtils.class) {
                if (mInstance == null) {
                    mInstance = new NetCacheUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 从网络视频获取截图，设为控件背景，并保存到本地和内存
     */
    public void getBitmapFromNet(Context context, ImageView imageView, String url) {
        // Arguments must come in the order context, view, URL, because doInBackground casts them
        // by position.
        new BitmapTask().execute(context, imageView, url);
    }

    class BitmapTask extends AsyncTask<Object, Void, Bitmap> {

        private ImageView ivPic;
        private String url;
        Context context;

        /**
         * 后台耗时操作，存在于子线程中
         */
        @Override
        protected Bitmap doInBackground(Object[] params) {
            //获取参数
            context = (Context) params[0];
            ivPic = (ImageView) params[1];
            url = (String) params[2];
            return downLoadBitmap(url);
        }


        /**
         * 更新进度，在主线程中
         */
        @Override
        protected void onProgressUpdate(Void[] values) {
            super.onProgressUpdate(values);
        }


        /**
         * 耗时方法结束后执行该方法，主线程中
         */
        @Override
        protected void onPostExecute(Bitmap result) {

            // A null result means the frame grab failed; the view is left unchanged and nothing is
            // cached.
            if (result != null) {
                // setBackground exists from API 16; older devices use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    ivPic.setBackground(new BitmapDrawable(context.getResources(), result));
                } else {
                    ivPic.setBackgroundDrawable(new BitmapDrawable(context.getResources(), result));
                }
                //本地保存一份
                mLocalCacheUtils.setBitmapToLocal(url, result);
                //内存保存一份
                mMemoryCacheUtils.setBitmapToMemory(url, result);

            }
        }
    }


    public void getBitmapFromUrl(Context context, String url) {
        // Arguments come as context then URL, cast by position in doInBackground.
        new BitmapToPicTask().execute(context, url);
    }

    class BitmapToPicTask extends AsyncTask<Object, Void, Bitmap> {

        private String url;
        Context context;

        /**
         * 后台耗时操作，存在于子线程中
         */
        @Override
        protected Bitmap doInBackground(Object[] params) {
            //获取参数
            context = (Context) params[0];
            url = (String) params[1];
            return downLoadBitmap(url);
        }


        /**
         * 更新进度，在主线程中
         */
        @Override
        protected void onProgressUpdate(Void[] values) {
            super.onProgressUpdate(values);
        }


        /**
         * 耗时方法结束后执行该方法，主线程中
         */
        @Override
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                // Writes to the same ai_capture.jpg every time, so a later call overwrites the
                // earlier frame.
                boolean isSaveSuccess = saveBitmapInLocal(result);
                if (mOnUrlPictureGetListener != null) {
                    // The listener is notified only for a non-null frame, and receives the save
                    // flag together with the fixed file path.
                    mOnUrlPictureGetListener.onNetPicGet(isSaveSuccess, getAiCapturePath());
                }
            }
        }
    }


    /**
     * Runs on the worker thread. Returns the retriever's default frame, or null when setDataSource
     * or getFrameAtTime throws a RuntimeException, for example for an unreachable URL or an
     * unsupported format; the retriever is released either way.
     */
    private Bitmap downLoadBitmap(String url) {
        /*
        * 获取网络视频截图
        * */
        Bitmap originBitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            if (Build.VERSION.SDK_INT >= 14) {
                // The header-map overload treats the string as a network URL; the empty map sends
                // no extra headers.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            originBitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        return originBitmap;
    }

    /**
     * Compresses at JPEG quality 100 into the capture file. Returns false when result is null or
     * the file cannot be opened, and the stream is closed in all cases.
     */
    private boolean saveBitmapInLocal(Bitmap result) {
        if (result != null) {
            FileOutputStream fos = null;
            try {
                File file = new File(getAiCapturePath());
                fos = new FileOutputStream(file);
                result.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }
        return false;
    }

    public String getAiCapturePath() {
        // Creates an empty file if none exists, so the path exists; a creation failure is only
        // logged and the path is still returned.
        File file = new File(getFileSavePath() + "/ai_capture.jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    private static String getFileSavePath() {
        // The directory sits under the external storage root and is created with its parents on
        // first use.
        File file = new File(Environment.getExternalStorageDirectory() + "/xft/ai/capture/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public interface OnUrlPictureGetListener {
        void onNetPicGet(boolean isSuccess, String path);
    }

    public void setOnUrlPictureGetListener(OnUrlPictureGetListener listener) {
        mOnUrlPictureGetListener = listener;
    }
}
