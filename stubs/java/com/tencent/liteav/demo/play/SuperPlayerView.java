/*
 * Stand-in for Tencent LiteAV SuperPlayer demo module's SuperPlayerView, as the app customised it
 * (its own controller hooks): a plain player view that draws no video. It keeps the model it was
 * given and reports the play states the app waits for (1 play, 2 pause, 4 end) to its callback.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plays nothing: it keeps a model, a play state and a play mode, and reports changes through one
 * callback. playWithModel and the controller's play button set state 1. onPause turns 1 into 2 and
 * stopPlay turns 1 into 4, both through changeState, which tells the callback; release and
 * resetPlayer set the state without telling it. requestPlayMode always stores the mode, but
 * reports entering or leaving full screen, or entering float, only when a callback is set and the
 * mode changed. Unless the view is itself an OnClickListener, the full-screen button calls
 * requestPlayMode when ifUsesSelfFullScreen is true, and otherwise hands the current model to
 * dontUseSelfFullScreenPlay.
 */
public class SuperPlayerView extends FrameLayout {
    private static final int PLAYSTATE_PLAY = 1;
    private static final int PLAYSTATE_PAUSE = 2;
    private static final int PLAYSTATE_END = 4;
    private static final int PLAYMODE_WINDOW = 1;
    private static final int PLAYMODE_FULLSCREEN = 2;
    private static final int PLAYMODE_FLOAT = 3;

    protected int mCurrentPlayState = PLAYSTATE_PAUSE;
    protected boolean ifUsesSelfFullScreen = true;

    private SuperPlayerModel mCurrentModel;
    private OnSuperPlayerViewCallback mCallback;
    private int mPlayMode = PLAYMODE_WINDOW;
    private ControllerWindow mControllerWindow;

    public SuperPlayerView(Context context) {
        super(context);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mControllerWindow = new ControllerWindow(context);
        addView(mControllerWindow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts "playing" the model: remembers it and reports the play state. */
    public void playWithModel(SuperPlayerModel model) {
        mCurrentModel = model;
        mControllerWindow.setTitle(model == null ? "" : model.title);
        changeState(PLAYSTATE_PLAY);
    }

    public void setCurrentModel(SuperPlayerModel model) {
        mCurrentModel = model;
        mControllerWindow.setTitle(model == null ? "" : model.title);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mCallback = callback;
    }

    public int getPlayState() {
        return mCurrentPlayState;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void requestPlayMode(int playMode) {
        int old = mPlayMode;
        mPlayMode = playMode;
        if (mCallback == null || old == playMode) {
            return;
        }
        if (playMode == PLAYMODE_FULLSCREEN) {
            mCallback.onStartFullScreenPlay();
        } else if (old == PLAYMODE_FULLSCREEN) {
            mCallback.onStopFullScreenPlay();
        }
        if (playMode == PLAYMODE_FLOAT) {
            mCallback.onStartFloatWindowPlay();
        }
    }

    /** The address is a live stream (no end state). */
    public void setIsLiveUrl() {
    }

    public void onPause() {
        if (mCurrentPlayState == PLAYSTATE_PLAY) {
            changeState(PLAYSTATE_PAUSE);
        }
    }

    public void onResume() {
    }

    public void stopPlay() {
        if (mCurrentPlayState == PLAYSTATE_PLAY) {
            changeState(PLAYSTATE_END);
        }
    }

    public void release() {
        mCurrentPlayState = PLAYSTATE_END;
    }

    public void resetPlayer() {
        mCurrentModel = null;
        mCurrentPlayState = PLAYSTATE_PAUSE;
    }

    public ControllerWindow getControllerWindow() {
        return mControllerWindow;
    }

    /** Full-screen button of the app's own controller. */
    public void onCustomFullScreenClick(SuperPlayerModel model) {
        if (mCallback != null) {
            mCallback.dontUseSelfFullScreenPlay(model);
        }
    }

    /** Play button of the app's own controller. */
    public void onCustomPlayClick() {
        if (mCurrentModel != null) {
            playWithModel(mCurrentModel);
        }
    }

    /** Takes a snapshot of the current picture (the view as drawn) and hands it to onPicSnapshot. */
    public void snapShot() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 320, getHeight() > 0 ? getHeight() : 180, Bitmap.Config.ARGB_8888);
        draw(new android.graphics.Canvas(bitmap));
        onPicSnapshot(bitmap);
    }

    /** A snapshot was taken. */
    public void onPicSnapshot(Bitmap bitmap) {
        if (mCallback != null) {
            mCallback.onScreenCapture(bitmap);
        }
    }

    private void changeState(int state) {
        mCurrentPlayState = state;
        if (mCallback != null) {
            mCallback.setPlayState(state);
        }
    }

    /** The controller drawn over the picture: background image, title, play and full-screen buttons. */
    public class ControllerWindow extends FrameLayout {
        private final ImageView mBackground;
        private final TextView mTitle;
        private final TextView mPlay;
        private final TextView mSmallFullScreen;

        ControllerWindow(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            mBackground = new ImageView(context);
            mBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(mBackground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mTitle = new TextView(context);
            mTitle.setTextColor(Color.WHITE);
            addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
            mPlay = new TextView(context);
            mPlay.setText("▶");
            mPlay.setTextColor(Color.WHITE);
            mPlay.setTextSize(30);
            mPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCustomPlayClick();
                    if (mCallback != null) {
                        mCallback.onMiddlePlayClick();
                    }
                }
            });
            addView(mPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mSmallFullScreen = new TextView(context);
            mSmallFullScreen.setText("⛶");
            mSmallFullScreen.setTextColor(Color.WHITE);
            mSmallFullScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SuperPlayerView.this instanceof OnClickListener) {
                        ((OnClickListener) SuperPlayerView.this).onClick(v);
                    } else {
                        onSmallFullScreenClick();
                    }
                }
            });
            addView(mSmallFullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        }

        void setTitle(String title) {
            mTitle.setText(title == null ? "" : title);
        }

        /** The app's own controls are shown instead of the demo's (they are the only ones here). */
        public void showSelfControl() {
        }

        public void showBackground() {
            mBackground.setVisibility(VISIBLE);
        }

        public void hideBackground() {
            mBackground.setVisibility(GONE);
        }

        public ImageView getVideoBackground() {
            return mBackground;
        }

        public void showCustomPlayView() {
            mPlay.setVisibility(VISIBLE);
        }

        public void hideCustomPlayView() {
            mPlay.setVisibility(GONE);
        }

        public void showCustomSeekbar() {
            mSmallFullScreen.setVisibility(VISIBLE);
        }

        public void resetCustomControler() {
            mPlay.setVisibility(VISIBLE);
            mBackground.setVisibility(VISIBLE);
        }

        public View getSmallFullScreen() {
            return mSmallFullScreen;
        }

        /** The small full-screen button: asks the view for full screen with its model. */
        public void onSmallFullScreenClick() {
            if (ifUsesSelfFullScreen) {
                requestPlayMode(PLAYMODE_FULLSCREEN);
            } else {
                onCustomFullScreenClick(mCurrentModel);
            }
        }
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onScreenCapture(Bitmap bitmap);

        void dontUseSelfFullScreenPlay(SuperPlayerModel superPlayerModel);

        void setPlayState(int state);

        void onMiddlePlayClick();
    }
}
