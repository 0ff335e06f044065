/*
 * Shows a camera preview on a SurfaceView and tells a tap from a hold on one button. ACTION_DOWN
 * schedules mStartRecord after LONG_PRESS_MS. A release before that cancels it and takes a photo.
 * A release after recording has begun stops the recording. While recording, mTick updates the
 * countdown and stops at mMaxTime. The camera is opened in surfaceCreated and released in
 * surfaceDestroyed and again in onDestroy. A result is set only on a saved photo or video, each
 * time just before finish.
 */
package io.dcloud.H52B115D0.recording;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.dcloud.H52B115D0.R;

/**
 * 拍摄页（网页 record_video 调用）：轻触拍照，按住摄像（最长 max_time 毫秒，松开结束）。
 * 传入 video_path（视频保存路径）；摄像完成返回 1000 + TAKE_VIDEO_PATH，拍照返回 1001 + TAKE_PHOTO_PATH。
 */
public class RecordVideoActivity extends Activity implements SurfaceHolder.Callback {

    public static final int RESULT_VIDEO = 1000;
    public static final int RESULT_PHOTO = 1001;
    /**
     * How long the button must be held before recording starts.
     */
    private static final int LONG_PRESS_MS = 500;
    /**
     * A recording shorter than this is deleted instead of returned.
     */
    private static final int MIN_VIDEO_MS = 1000;

    private SurfaceHolder mHolder;
    private TextView mTimeTv;
    private Camera mCamera;
    private MediaRecorder mRecorder;
    private String mVideoPath;
    private int mMaxTime;
    private long mStartTime;
    private boolean mRecording;
    /**
     * Created with the activity, so the delayed start and the ticks run on its thread.
     */
    private final Handler mHandler = new Handler();

    private final Runnable mStartRecord = new Runnable() {
        @Override
        public void run() {
            startRecord();
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A tick may still be queued when the recording stops. The flag makes such a tick do
            // nothing.
            if (!mRecording) {
                return;
            }
            long used = System.currentTimeMillis() - mStartTime;
            // Remaining time is rounded up to whole seconds. With 20000 ms max and 200 ms used, it
            // shows 20. With 19001 ms used, it shows 1.
            mTimeTv.setText(getString(R.string.record_video_time, (int) ((mMaxTime - used + 999) / 1000)));
            if (used >= mMaxTime) {
                stopRecord();
            } else {
                mHandler.postDelayed(this, 200);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        mVideoPath = getIntent().getStringExtra("video_path");
        // Without a "max_time" extra, the limit is 20 seconds.
        mMaxTime = getIntent().getIntExtra("max_time", 20 * 1000);
        mTimeTv = (TextView) findViewById(R.id.record_video_time_tv);
        mHolder = ((SurfaceView) findViewById(R.id.record_video_surface)).getHolder();
        mHolder.addCallback(this);
        findViewById(R.id.record_video_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.record_video_btn).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mHandler.postDelayed(mStartRecord, LONG_PRESS_MS);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Removing the pending start lets a short tap end as a photo instead of
                    // beginning a recording.
                    mHandler.removeCallbacks(mStartRecord);
                    if (mRecording) {
                        stopRecord();
                    } else {
                        takePhoto();
                    }
                }
                // Consuming the touch keeps delivering the ACTION_UP that ends the gesture.
                return true;
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, R.string.record_video_camera_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void takePhoto() {
        if (mCamera == null) {
            return;
        }
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The photo sits next to the video path: "/x/a.mp4" becomes "/x/a.jpg". A path
                // without ".mp4" just gets ".jpg" appended.
                String photoPath = mVideoPath.replaceAll("\\.mp4$", "") + ".jpg";
                try {
                    FileOutputStream out = new FileOutputStream(photoPath);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    // A failed write finishes without setting a result.
                    finish();
                    return;
                }
                setResult(RESULT_PHOTO, new Intent().putExtra("TAKE_PHOTO_PATH", photoPath));
                finish();
            }
        });
    }

    private void startRecord() {
        if (mCamera == null) {
            return;
        }
        try {
            // The camera must be unlocked before MediaRecorder can take it over. releaseRecorder
            // locks it again.
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // output file, then prepare and start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOrientationHint(90);
            // The recorder's own limit stands next to the limit in mTick.
            mRecorder.setMaxDuration(mMaxTime);
            mRecorder.setOutputFile(mVideoPath);
            mRecorder.setPreviewDisplay(mHolder.getSurface());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // After a failed start, mRecording stays false, so the finger's release then takes a
            // photo.
            releaseRecorder();
            Toast.makeText(this, R.string.record_video_camera_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Recording state and the start time are set only after start succeeds. The first tick
        // runs at once.
        mRecording = true;
        mStartTime = System.currentTimeMillis();
        mHandler.post(mTick);
    }

    private void stopRecord() {
        mRecording = false;
        mHandler.removeCallbacks(mTick);
        // For example, a release at 700 ms marks the recording as not saved.
        boolean saved = System.currentTimeMillis() - mStartTime >= MIN_VIDEO_MS;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 录制太短时没有数据
            saved = false;
        }
        releaseRecorder();
        if (!saved) {
            // The partial file is removed and the page stays open for another try.
            new File(mVideoPath).delete();
            mTimeTv.setText("");
            Toast.makeText(this, R.string.record_video_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_VIDEO, new Intent().putExtra("TAKE_VIDEO_PATH", mVideoPath));
        finish();
    }

    /**
     * Relocking gives the camera back to this activity for the preview and takePicture.
     */
    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mCamera != null) {
            mCamera.lock();
        }
    }

    private void releaseCamera() {
        // A recording cut off by losing the surface or by destruction is stopped without saving
        // and without a result.
        if (mRecording) {
            mRecording = false;
            mHandler.removeCallbacks(mTick);
            releaseRecorder();
        }
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending start or tick, so none of them runs against a released camera.
        mHandler.removeCallbacksAndMessages(null);
        releaseCamera();
    }
}
