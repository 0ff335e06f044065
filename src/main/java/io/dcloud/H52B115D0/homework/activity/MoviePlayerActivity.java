/*
 * Plays one video full-screen from a path given in the launching intent, either inside a
 * SuperPlayerModel under PLAYER_MODEL or as a MediaObject under "MediaObj". initView wires the
 * VideoView listeners and the root touch handler, and initData then builds a MediaObject and runs
 * PlayerTask. PlayerTask shows the thumbnail and a timed circular progress for about 2.6 seconds,
 * then starts playback on the UI thread. After each completion the video restarts and a toast
 * appears. Once at least one completion has happened, a tap anywhere on the root layout closes the
 * screen, while the lifecycle callbacks pause, resume and stop the VideoView.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.tencent.liteav.demo.play.SuperPlayerModel;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.model.MediaObject;
import io.dcloud.H52B115D0.homework.utils.Utils;
import io.dcloud.H52B115D0.homework.widgets.CircleProgressView;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;

public class MoviePlayerActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,  MediaPlayer.OnCompletionListener {

    private VideoView mVideoView;
    private CircleProgressView mProgressView;
    private ImageView mThumbView;
    public static final String PLAYER_MODEL = "player_model";
    TextView titleTv;
    SuperPlayerModel playerModel;

    /**
     * Counts how many times playback has reached its end; the touch listener lets a tap close the
     * screen only once this is at least 1.
     */
    private int completeCount = 0;

    @Override
    public void initView() {
        SystemBarTintUtils.setTransparentStatusBar(this);
        setTheme(R.style.FullScreenActivityStyle);

        titleTv = (TextView) findViewById(R.id.movie_player_title);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mProgressView = (CircleProgressView) findViewById(R.id.circle_progress);
        mThumbView = (ImageView) findViewById(R.id.video_thumb_view);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mProgressView.setMax(100);

        RelativeLayout recordLayout = (RelativeLayout) findViewById(R.id.video_root);
        recordLayout.setOnTouchListener(mContentTouch);
    }

    @Override
    public void initData() {
        // Writes to titleTv, so initView must already have run; with PLAYER_MODEL only the model's
        // title and url are read.
        if(getIntent().hasExtra(PLAYER_MODEL)){
            playerModel = (SuperPlayerModel) getIntent().getSerializableExtra(PLAYER_MODEL);
            titleTv.setText(playerModel.title);
            MediaObject mediaObject = new MediaObject();
            mediaObject.setVideoPath(playerModel.url);
            new PlayerTask(mediaObject).execute();
        }else {
            // Without PLAYER_MODEL the whole MediaObject, including any thumbnail path, comes from
            // the "MediaObj" extra.
            MediaObject mediaObject = (MediaObject) getIntent().getSerializableExtra("MediaObj");
            new PlayerTask(mediaObject).execute();
        }


    }

    @Override
    public void initListener() {
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mVideoView != null)
            mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mVideoView != null)
            mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mVideoView != null)
            mVideoView.stopPlayback();
    }

    /**
     * Returning false leaves the error to VideoView's default handling instead of consuming it
     * here.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Loops the video: each completion counts up, shows the close hint and starts playback
        // again from the beginning.
        completeCount++;
        if(completeCount >= 1){
            Utils.showToast(MoviePlayerActivity.this, "点击关闭..");
        }
        mVideoView.start();
    }

    /**
     * 点击屏幕关闭播放页面
     */
    private View.OnTouchListener mContentTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returns true for every event so the root consumes all touches; only an ACTION_DOWN
            // after the first completion finishes the activity.
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN && completeCount >= 1){
                finish();
            }
            return true;
        }
    };

    /**
     * Runs the loading phase: onPreExecute sets up the thumbnail and video path on the UI thread,
     * doInBackground only ticks a timer, and onPostExecute hides the overlay and starts playback.
     */
    private class PlayerTask extends AsyncTask<Void, Integer, Void> {

        private MediaObject mMediaObject;
        private int count = 0;

        public PlayerTask(MediaObject mediaObject) {
            this.mMediaObject = mediaObject;
        }

        //解码Bitmap对象
        private Bitmap decodeThumbBitmap(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, halving the
            // thumbnail's memory.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(path, options);
        }

        @Override
        protected void onPreExecute() {
            int width = Utils.getScreenWidth(getApplicationContext());

            mProgressView.setVisibility(View.VISIBLE);
            mThumbView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(mMediaObject.getThumbPath())) {
                Bitmap bitmap = decodeThumbBitmap(mMediaObject.getThumbPath());
                if (bitmap != null) {
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    // Height-to-width ratio of the bitmap, used to scale the thumbnail to full
                    // screen width; a 720x1280 bitmap on a 1080-pixel-wide screen gives 1280/720 ≈
                    // 1.78 and a height of 1920.
                    float density = bitmapHeight * 1.0f / bitmapWidth;
                    mThumbView.getLayoutParams().width = width;
                    mThumbView.getLayoutParams().height = (int) (density * width);
                    mThumbView.setImageBitmap(bitmap);
                }
            }
            // The path is set before the timed delay, so the VideoView can prepare while the
            // progress runs.
            mVideoView.setVideoPath(mMediaObject.getVideoPath());
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Publishes 2, 4, … 52 with 100 ms between steps: 26 steps, about 2.6 seconds, so a
            // bar with max 100 stops at 52.
            while (count <= 50) {
                count += 2;
                this.publishProgress(count);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mProgressView.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after the delay, which is why the views can be hidden and
            // playback started here.
            count = 0;
            mProgressView.setVisibility(View.GONE);
            mThumbView.setVisibility(View.GONE);
            mVideoView.start();
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.movie_player_activity;
    }
}
