/*
 * A video player view built on SuperPlayerView. It keeps a static reference to the player that is
 * currently playing, so starting one player pauses the previous one, and it posts an EventBus
 * event to stop text-to-speech whenever playback starts or changes state. Play, pause and end
 * callbacks from the base view are posted as PlayTimeModel events. On play, a single background
 * thread grabs a frame from the stream, and the handler passes that frame's size to the listener.
 * Snapshots are saved as JPEG to a path chosen by mCurrentType. Full-screen clicks go to the
 * listener if one is set; otherwise they open XftFullScreenPlayer.
 */
package io.dcloud.H52B115D0.player.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.velrevia.thecamhi.base.HiTools;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.activity.XftFullScreenPlayer;
import io.dcloud.H52B115D0.player.model.PlayTimeModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.ParentalClassChangeTagModel;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.FastClickUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class XftVideoPlayerNew extends SuperPlayerView implements View.OnClickListener {
    SuperPlayerModel mPlayerModel;
    Context mContext;
    private String cameraUid;
    /**
     * Picks the snapshot path in getCapturePath; any value other than TYPE_POLICE falls back to
     * the AI capture folder.
     */
    private int mCurrentType = TYPE_AI;
    public static final int TYPE_AI = 1;
    public static final int TYPE_POLICE = 2;
    /**
     * Created lazily by loadVideoCover; having one thread means frame grabs for successive plays
     * run one after another, never in parallel.
     */
    private ExecutorService executorService;

    /**
     * Gates only the pause on focus loss; onWindowVisibilityChanged pauses whether or not this is
     * set.
     */
    private boolean ifPausePlayer = true;

    public XftVideoPlayerNew(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public XftVideoPlayerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public XftVideoPlayerNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * When set, this listener takes over full-screen handling and receives snapshot, cover-size
     * and show events.
     */
    XftVideoPlayerListener mXftVideoPlayerListener;

    //记录当前正在播放的播放器
    public static XftVideoPlayerNew mCurrentPlayingVideoView;

    @Override
    public void onCustomFullScreenClick(SuperPlayerModel model) {
        // Rapid repeated taps are dropped, so at most one full-screen activity or listener call
        // results from a burst.
        if (FastClickUtil.notFastClick()) {
            if (mXftVideoPlayerListener != null) {
                mXftVideoPlayerListener.onVideoFullScreenClick();
            } else {
                if (!(mContext instanceof XftFullScreenPlayer)) {//如果不是全屏播放器，就弹出
                    Intent intent = new Intent(mContext, XftFullScreenPlayer.class);
                    intent.putExtra("player_model", model);
                    mContext.startActivity(intent);
                }
            }
        }
    }


    public void setIfPausePlayer(boolean ifPausePlayer) {
        this.ifPausePlayer = ifPausePlayer;
    }

    //失去窗口焦点时暂停播放
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // State 1 is the playing state, matching the "play" branch of setPlayState; pausing on
        // focus loss can be turned off with setIfPausePlayer(false).
        if (!hasWindowFocus && getPlayState() == 1 && ifPausePlayer) {
            resetCustomControler();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hiding the window always pauses a playing video, even when ifPausePlayer is false.
        if (visibility != View.VISIBLE && getPlayState() == 1) {
            resetCustomControler();
        }
    }

    @Override
    public void onCustomPlayClick() {
        // Does nothing until setPlayData or one of the playWithModel methods has created
        // mPlayerModel.
        if (mPlayerModel != null) {
            playStateChangeStopTTS();
            // Pauses whichever player was playing before, so only one video plays at a time; this
            // may be this same player.
            if (mCurrentPlayingVideoView != null) {
                mCurrentPlayingVideoView.resetCustomControler();
            }
            mCurrentPlayingVideoView = XftVideoPlayerNew.this;
            playWithModel(mPlayerModel);
            getControllerWindow().hideBackground();
        }
    }

    @Override
    public void onPicSnapshot(Bitmap bitmap) {
        if (bitmap != null) {
            // Only the police path can come back empty, when the SD card is not valid or no camera
            // uid has been set.
            String capturePath = getCapturePath();
            if (!StringUtil.isEmpty(capturePath)) {
                // The listener hears about both success and failure, together with the intended
                // path.
                boolean ifSaveSuccess = saveBitmapInLocal(bitmap, capturePath);
                if (mXftVideoPlayerListener != null) {
                    mXftVideoPlayerListener.onGetVideoPicture(ifSaveSuccess, capturePath);
                }
            } else {
                ToasUtil.showLong("摄像头uid获取失败，无法截图");
            }
        } else {
            ToasUtil.showLong("图片bitmap为空");
        }
    }

    public void setCameraUid(String cameraUid) {
        this.cameraUid = cameraUid;
    }

    public void setCurrentType(int currentType) {
        mCurrentType = currentType;
    }

    /**
     * With TYPE_POLICE the file goes to Snapshot/<uid>/; with any other type it goes to a
     * timestamped file under xft/ai/capture.
     */
    private String getCapturePath() {
        return mCurrentType == TYPE_POLICE ? getPoliceCapturePath() : getAiCapturePath();
    }

    /**
     * Callbacks for the screen that hosts this player; onGetVideoCover receives only the grabbed
     * frame's size, never the bitmap.
     */
    public interface XftVideoPlayerListener {
        void onGetVideoPicture(boolean isSuccess, String picPath);

        /**
         * 点击了全屏按钮
         */
        void onVideoFullScreenClick();

        /**
         * 视频播放器出现了
         *
         * @param player
         */
        void onVideoPlayerShow(XftVideoPlayerNew player);

        void onGetVideoCover(float width, float height);
    }

    /**
     * Receives cover frames posted from the executor thread and runs the listener callback on the
     * thread whose Looper was current when the view was built.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle tmpData = msg.getData();
                // The key "msg" must match the key that loadVideoCover puts the bitmap under.
                Bitmap tempBmp = tmpData.getParcelable("msg");
                if (mXftVideoPlayerListener != null && tempBmp != null) {
                    mXftVideoPlayerListener.onGetVideoCover(tempBmp.getWidth(), tempBmp.getHeight());
                    // The frame is needed only for its size, so it is recycled right after reading
                    // it; without a listener it is not recycled here.
                    tempBmp.recycle();
                }
            }
            // Returning false lets the Handler also run its own handleMessage, which this class
            // does not override.
            return false;
        }
    });

    private void initView() {
        // Black shows behind the video area before the first frame is drawn.
        setBackgroundColor(mContext.getResources().getColor(R.color.black));
        setPlayerViewCallback(new OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {

            }

            @Override
            public void onStopFullScreenPlay() {

            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {

            }

            @Override
            public void onStartFloatWindowPlay() {

            }

            @Override
            public void onScreenCapture(Bitmap bitmap) {

            }

            @Override
            public void dontUseSelfFullScreenPlay(SuperPlayerModel superPlayerModel) {

            }

            @Override
            public void setPlayState(int i) {
                // Codes 1, 2 and 4 map to play, pause and end; any other code posts no event but
                // still runs the code below.
                switch (i) {
                    case 1:
                        ELog.d("play");
                        PlayTimeModel playTimeModel = new PlayTimeModel();
                        playTimeModel.setPlayState(1);
                        EventBus.getDefault().post(playTimeModel);
                        loadVideoCover(mPlayerModel.url);
                        break;
                    case 2:
                        ELog.d("pause");
                        PlayTimeModel playTimeModelPause = new PlayTimeModel();
                        playTimeModelPause.setPlayState(2);
                        EventBus.getDefault().post(playTimeModelPause);
                        break;
                    case 4:
                        ELog.d("end");
                        PlayTimeModel playTimeModelEnd = new PlayTimeModel();
                        playTimeModelEnd.setPlayState(4);
                        EventBus.getDefault().post(playTimeModelEnd);
                        break;
                }
                //其它视频正在播放的处理
                if (mCurrentPlayingVideoView != null && mCurrentPlayingVideoView != XftVideoPlayerNew.this) {
                    // Any state change on this player pauses another player that was marked as
                    // playing, then this player becomes the current one.
                    mCurrentPlayingVideoView.resetCustomControler();
                }
                mCurrentPlayingVideoView = XftVideoPlayerNew.this;
                //播放视频了 就要停掉TTS
                playStateChangeStopTTS();
            }

            @Override
            public void onMiddlePlayClick() {

            }
        });
    }

    /**
     * 停掉tts
     */
    private void playStateChangeStopTTS() {
        EventBus.getDefault().post(new ParentalClassChangeTagModel());//停掉TTS
    }

    public ImageView getBackgroundIv() {
        getControllerWindow().getVideoBackground().setVisibility(VISIBLE);
        return getControllerWindow().getVideoBackground();
    }

    public String changeM3u8ToFlv(String url) {
        if (url.endsWith(".m3u8")) {
            return url.replace(".m3u8", ".flv");
        }
        return url;
    }

    /**
     * Builds a fresh model, registers it as the current list item, starts playback and hides the
     * custom play button; the cover is loaded later, when the base view reports state 1.
     */
    public void playWithModel(String name, String url) {
        mPlayerModel = new SuperPlayerModel();
        mPlayerModel.url = url;
        mPlayerModel.title = name;
        //播放列表中的当前model
        setCurrentModel(mPlayerModel);
        playWithModel(mPlayerModel);
        getControllerWindow().hideCustomPlayView();
    }

    /**
     * Same steps as playWithModel(String, String); the cover load here also comes through the
     * state-1 callback.
     */
    public void playWithModelLoadCover(String name, String url) {
        mPlayerModel = new SuperPlayerModel();
        mPlayerModel.url = url;
        mPlayerModel.title = name;
        //播放列表中的当前model
        setCurrentModel(mPlayerModel);
        playWithModel(mPlayerModel);
        getControllerWindow().hideCustomPlayView();
    }

    /**
     * Runs after each play event. MediaMetadataRetriever opens the stream off the main thread, and
     * only a non-null frame is handed to mHandler.
     */
    private void loadVideoCover(String url) {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever data = new MediaMetadataRetriever();
                try {
                    String realUrl = changeM3u8ToFlv(url);
                    // The empty header table is there only to select the network overload of
                    // setDataSource; the .flv form of an HLS URL is what gets opened.
                    data.setDataSource(realUrl, new Hashtable<>());
                    // The time is in microseconds, so 3000L asks for the frame nearest 3 ms into
                    // the stream.
                    Bitmap bitmap = data.getFrameAtTime(3000L);
                    if (bitmap != null) {
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("msg", bitmap);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Release runs whether or not the grab succeeded, so the native retriever
                        // is freed after each attempt.
                        data.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Prepares a model without starting it; a later onCustomPlayClick plays it.
     */
    public void setPlayData(String name, String url) {
        mPlayerModel = new SuperPlayerModel();
        mPlayerModel.url = url;
        mPlayerModel.title = name;
        //播放列表中的当前model
        setCurrentModel(mPlayerModel);
    }

    public void showCustomControler() {
        // Turning off the base view's own full-screen handling lets full-screen clicks reach
        // onCustomFullScreenClick.
        ifUsesSelfFullScreen = false;
        getControllerWindow().showCustomPlayView();
    }

    public void showCustomSeekbar() {
        getControllerWindow().showCustomSeekbar();
    }

    public void resetCustomControler() {
        // After pausing the base player, the state is forced to 2 (paused), so later focus or
        // visibility checks for state 1 will not pause it again.
        onPause();
        //重置为暂停状态
        mCurrentPlayState = 2;
        ifUsesSelfFullScreen = false;
        getControllerWindow().resetCustomControler();
    }

    public void setXftVideoPlayerListener(XftVideoPlayerListener xftVideoPlayerListener) {
        mXftVideoPlayerListener = xftVideoPlayerListener;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the small full-screen control are handled; the listener is told first,
        // then the controller performs the click.
        if (v == getControllerWindow().getSmallFullScreen()) {
            if (mXftVideoPlayerListener != null) {
                mXftVideoPlayerListener.onVideoPlayerShow(this);
            }
            getControllerWindow().onSmallFullScreenClick();
        }
    }

    /**
     * Returns compress's result. It returns false when the bitmap is null or the file cannot be
     * opened, and the stream is closed on every path.
     */
    private boolean saveBitmapInLocal(Bitmap bitmap, String fileName) {
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                // This overwrites the empty file that getAiCapturePath may already have created.
                fos = new FileOutputStream(fileName);
                // Reports success only when compress() succeeds.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
        // The file name is the current time in milliseconds, for example <dir>/<millis>.jpg, so
        // two snapshots in the same millisecond share one name.
        File file = new File(getFileSavePath() + "/" + System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            try {
                // If creating the file fails, this is only logged and the path is still returned;
                // the later FileOutputStream then decides the outcome.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }


    public String getPoliceCapturePath() {
        //如果内存卡不存在或没有摄像头uid,不需要截图
        if (!HiTools.isSDCardValid() || StringUtil.isEmpty(cameraUid)) {
            // An empty path makes onPicSnapshot show a toast and skip saving.
            return "";
        }
        String dir_photo, dir_root, dir_filename;
        // Builds <external storage>/Snapshot/<cameraUid>/ and creates each level if it is missing.
        File dir_root_file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/");
        dir_root = dir_root_file.getAbsolutePath() + "/Snapshot/";
        File dir_root_file_ = new File(dir_root);
        dir_filename = dir_root_file_.getAbsolutePath() + "/" + cameraUid + "/";
        File dir_filename_ = new File(dir_filename);

        if (!dir_root_file.exists()) {
            dir_root_file.mkdirs();
        }

        if (!dir_root_file_.exists()) {
            dir_root_file_.mkdirs();
        }

        if (!dir_filename_.exists()) {
            dir_filename_.mkdirs();
        }

        String str = HiTools.getFileNameWithTime(0);
        // The file name comes from HiTools, appended to the per-camera folder.
        dir_photo = dir_filename_.getAbsoluteFile() + "/" + str;

        return dir_photo;
    }

    //清空截图目录下文件
    public void cleanAiCaptureImgs() {
        // Removes only the direct entries of the AI capture folder; a subfolder that is not empty
        // would fail to delete, and failed deletions are ignored.
        File folder = new File(getFileSavePath());
        File[] files = folder.listFiles();
        // listFiles returns null when the folder cannot be read, which ends the cleanup early.
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            f.delete();
        }
    }

    /**
     * Static and shared by AI capture and cleanup; it creates the folder on each call if the
     * folder is absent.
     */
    private static String getFileSavePath() {
        File saveFilePath = new File(Environment.getExternalStorageDirectory() + "/xft/ai/capture/");
        if (!saveFilePath.exists()) {
            saveFilePath.mkdirs();
        }
        return saveFilePath.getAbsolutePath();
    }
}
