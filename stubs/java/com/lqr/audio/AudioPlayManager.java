// Stand-in for LQRAudioRecord's AudioPlayManager (com.lqr.audio), not served by any registry.
// Plays one clip at a time (a file or an http Uri) through android.media.MediaPlayer.
package com.lqr.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

public class AudioPlayManager {
    private static final String TAG = "AudioPlayManager";
    private static AudioPlayManager sInstance;

    private MediaPlayer mPlayer;
    private Uri mUri;
    private IAudioPlayListener mListener;

    public static synchronized AudioPlayManager getInstance() {
        if (sInstance == null) {
            sInstance = new AudioPlayManager();
        }
        return sInstance;
    }

    /** Stops what is playing, then plays uri; the listener hears start, then complete or stop. */
    public void startPlay(Context context, final Uri uri, IAudioPlayListener listener) {
        // The library's player also handles audio focus and switches to the earpiece by the
        // proximity sensor. This stub does neither and only plays through a new MediaPlayer for
        // each clip.
        stopPlay();
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        mUri = uri;
        mListener = listener;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mPlayer != player) {
                    return;
                }
                mp.start();
                if (mListener != null) {
                    mListener.onStart(uri);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mPlayer != player) {
                    return;
                }
                IAudioPlayListener l = mListener;
                release();
                if (l != null) {
                    l.onComplete(uri);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mPlayer == player) {
                    stopPlay();
                }
                return true;
            }
        });
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + uri, e);
            stopPlay();
        }
    }

    public void stopPlay() {
        if (mPlayer == null) {
            return;
        }
        IAudioPlayListener l = mListener;
        Uri uri = mUri;
        try {
            mPlayer.stop();
        } catch (IllegalStateException ignored) {
        }
        release();
        if (l != null) {
            l.onStop(uri);
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
        mUri = null;
        mListener = null;
    }
}
