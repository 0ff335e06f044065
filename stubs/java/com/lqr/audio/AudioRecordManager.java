// Stand-in for LQRAudioRecord's AudioRecordManager (com.lqr.audio), not served by any registry.
// Records AMR voice clips with android.media.MediaRecorder into the save directory, reports the
// level and the last seconds before the time limit, drops clips under one second, and deletes a
// clip that the user cancelled.
package com.lqr.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;

public class AudioRecordManager {
    private static final String TAG = "AudioRecordManager";
    private static final int TICK_MS = 150;
    private static final int COUNTDOWN_SECONDS = 10;
    private static final long MIN_DURATION_MS = 1000;
    private static AudioRecordManager sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mSavePath;
    private int mMaxDuration = 60;
    private IAudioRecordListener mListener;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private boolean mWillCancel;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - mStartTime;
            int left = mMaxDuration - (int) (elapsed / 1000);
            if (left <= 0) {
                stopRecord();
                return;
            }
            if (mListener != null) {
                if (left <= COUNTDOWN_SECONDS && !mWillCancel) {
                    mListener.setTimeoutTipView(left);
                }
                int amplitude = 0;
                try {
                    amplitude = mRecorder.getMaxAmplitude();
                } catch (RuntimeException ignored) {
                }
                mListener.onAudioDBChanged(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            }
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    private AudioRecordManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioRecordManager(context);
        }
        return sInstance;
    }

    public void setAudioSavePath(String path) {
        mSavePath = path;
    }

    /** The limit in seconds; the recording stops by itself when it is reached. */
    public void setMaxVoiceDuration(int seconds) {
        mMaxDuration = seconds;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        mListener = listener;
    }

    public void startRecord() {
        if (mRecorder != null) {
            return;
        }
        File dir = mSavePath != null ? new File(mSavePath) : mContext.getCacheDir();
        dir.mkdirs();
        mFile = new File(dir, System.currentTimeMillis() + ".amr");
        mWillCancel = false;
        // The library's recorder takes audio focus so that other sound pauses while recording.
        // This stub requests no focus and only drives a MediaRecorder.
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "cannot record", e);
            recorder.release();
            mFile.delete();
            return;
        }
        mRecorder = recorder;
        mStartTime = SystemClock.elapsedRealtime();
        if (mListener != null) {
            mListener.initTipView();
            mListener.setRecordingTipView();
            mListener.onStartRecord();
        }
        mHandler.postDelayed(mTick, TICK_MS);
    }

    /** Ends the recording: keeps the clip unless it was cancelled or shorter than a second. */
    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        mRecorder.release();
        mRecorder = null;
        final IAudioRecordListener listener = mListener;
        if (mWillCancel || !ok || duration < MIN_DURATION_MS) {
            mFile.delete();
            if (listener == null) {
                return;
            }
            if (!mWillCancel) {
                // The "too short" tip stays a moment before the window closes.
                listener.setAudioShortTipView();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.destroyTipView();
                    }
                }, 1000);
            } else {
                listener.destroyTipView();
            }
            return;
        }
        if (listener != null) {
            listener.destroyTipView();
            listener.onFinish(Uri.fromFile(mFile), (int) Math.max(1, duration / 1000));
        }
    }

    public void willCancelRecord() {
        if (mRecorder == null) {
            return;
        }
        mWillCancel = true;
        if (mListener != null) {
            mListener.setCancelTipView();
        }
    }

    public void continueRecord() {
        if (mRecorder == null) {
            return;
        }
        mWillCancel = false;
        if (mListener != null) {
            mListener.setRecordingTipView();
        }
    }
}
