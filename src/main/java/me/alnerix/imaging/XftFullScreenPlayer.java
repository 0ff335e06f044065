/*
 * Plays a video full screen from a SuperPlayerModel passed in the starting intent, and resets the
 * player when the activity is destroyed.
 */
package me.alnerix.imaging;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import me.alnerix.imaging.util.SystemBarTintUtils;

public class XftFullScreenPlayer extends Activity {
    /**
     * Intent extra key; its value must be a Serializable SuperPlayerModel.
     */
    public static final String PLAYER_MODEL = "player_model";

    SuperPlayerView mVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_player);
        // initView must run first, because initData plays through mVideoPlayer, which initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        SystemBarTintUtils.setFullScreen(this);
        mVideoPlayer = (SuperPlayerView) findViewById(R.id.fullscreen_video_player);
    }

    private void initData() {
        // Without the extra, or with a null value, nothing is played.
        if (getIntent().hasExtra(PLAYER_MODEL)) {
            SuperPlayerModel playerModel =
                    (SuperPlayerModel) getIntent().getSerializableExtra(PLAYER_MODEL);
            if (playerModel == null) {
                return;
            }
            mVideoPlayer.playWithModel(playerModel);
        }
    }

    @Override
    protected void onDestroy() {
        // Guards against a destroy before the view lookup; resetPlayer runs before
        // super.onDestroy().
        if (mVideoPlayer != null) {
            mVideoPlayer.resetPlayer();
        }
        super.onDestroy();
    }
}
