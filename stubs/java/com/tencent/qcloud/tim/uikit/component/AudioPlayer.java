// Stands in for the Tencent IM UI kit's AudioPlayer (the kit is not served): plays one voice file
// at a time through the platform player.
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer mPlayer;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void startPlay(String path) {
        stopPlay();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            TUIKitLog.e("AudioPlayer", "can't play " + path + ": " + e);
            stopPlay();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void stopPlay() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
