/*
 * Shows a floating overlay window that displays and controls text read aloud by a single shared
 * JackTTS engine. show(Context, Window) checks the overlay permission, inflates the layout, places
 * it near the bottom left and adds it through WindowManager. After that, setUpVoiceTTS wires the
 * pause, close and open controls, and playVoiceText speaks. A 5-second CountDownTimer, restarted
 * by each user action, slides the panel left until only a strip shows; the Handler then swaps the
 * content row for an open button. Dragging the root layout moves it vertically only.
 */
package io.dcloud.H52B115D0.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.tts.JackTTS;

/**
 * 语音播报悬浮窗
 */

public class FloatingFunc {

    /**
     * Returns the one instance. It is created in a holder class, so the JVM builds it the first
     * time this is called, once and thread-safely, and that also creates the TTS engine.
     */
    public static FloatingFunc getInstance() {
        return MapUtilsHolder.instance;
    }

    private FloatingFunc() {
        initTTS();
    }

    private static class MapUtilsHolder {
        static final FloatingFunc instance = new FloatingFunc();
    }

    private Object readResolve() {
        return getInstance();
    }

    private float x = 0;
    private float y = 0;
    private float state = 0;
    private float mTouchStartX = 0;
    private float mTouchStartY = 0;
    private WindowManager wm = null;
    /**
     * True while the panel is fully shown; displayAll sets it and displayHalf clears it.
     */
    public boolean isAllDisplay = true;
    /**
     * Layout parameters shared by each show call; each call overwrites type, flags, size, gravity
     * and y before adding the view.
     */
    public WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    /**
     * Set from the top of the window's visible frame, which is the height taken by the status bar
     * above the app's content.
     */
    private int TOOL_BAR_HIGH = 0;
    private View view_obj = null;
    private boolean isDrug = false;

    /**
     * Starts the system overlay settings screen and returns at once without waiting for the user's
     * answer, so the caller must check the permission again afterwards.
     */
    private void checkPermission(Context paramContext) {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(paramContext)) {
            ToastUtil.toastLongMessage("请允许悬浮窗权限");
            Intent localIntent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            localIntent.setData(Uri.parse("package:"
                    + paramContext.getPackageName()));
            paramContext.startActivity(localIntent);
        }
    }

    /**
     * Must run before setUpVoiceTTS, displayAll or displayHalf, which all use the views inflated
     * and found here.
     */
    public void show(Context ctx, Window paramWindow) {
        checkPermission(ctx);
        // Removes an overlay left by an earlier call before inflating a new one, so repeated calls
        // do not stack views. It is removed while it is still attached, even when hidden.
        close(ctx);
        view_obj = LayoutInflater.from(ctx)
                .inflate(R.layout.voice_broadcast_layout, null);
        initVoiceLayout();
        Rect localRect = new Rect();
        paramWindow.getDecorView().getWindowVisibleDisplayFrame(localRect);
        this.TOOL_BAR_HIGH = localRect.top;
        this.wm = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE));
        // 2038 is TYPE_APPLICATION_OVERLAY, which API 26 and newer require for overlays; older
        // versions use 2003, TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT > 25) {
            this.params.type = 2038;
        } else {
            this.params.type = 2003;
        }
        this.params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Width is the screen width minus 15dp and 70dp. For example, a 1080 px screen with dp_15
        // = 45 px and dp_70 = 210 px gives a panel 825 px wide.
        this.params.width = (int) (ScreenUtil.getScreenWidth(ctx) - ctx.getResources().getDimension(R.dimen.dp_15) - ctx.getResources().getDimension(R.dimen.dp_70));//设置控件宽
        this.params.height = -2;//设置控件高
        this.params.format = PixelFormat.RGBA_8888;
        this.params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // With BOTTOM gravity, y is measured up from the bottom edge, so the panel sits a quarter
        // of the screen height above it.
        this.params.y = ScreenUtil.getScreenHeight(ctx)/ 4;
        // If permission is still missing, the view is inflated but never added, and the collapse
        // timer does not start.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(ctx)) {
            return;
        }
        this.wm.addView(view_obj, params);
        // Starts the 5-second countdown; if nothing restarts it, the panel then collapses through
        // displayHalf.
        timer.start();
    }

    LinearLayout ttsLayout;
    ImageView ttsPauseIv, ttsCloseIv;
    TextView ttsOpenIv;
    MarqueeTextView ttsContentTv;
    /**
     * Message code the Handler uses to hide the content row once the collapse animation has had
     * time to finish.
     */
    private static final int VOICE_CLOSE = 0x4002;

    private JackTTS mTts;

    /**
     * Called only from the constructor. When speech finishes, the callback shows a toast and
     * switches the pause button back to the play icon, if the layout has been inflated.
     */
    private void initTTS() {
        if (mTts == null) {
            mTts = new JackTTS(YhzxApplication.getInstance(), new JackTTS.OnTTSInitListener() {
                @Override
                public void onTTSInitFinish(boolean status) {

                }

                @Override
                public void onTTSPlayFinish(String content) {
                    ToasUtil.showLong("voice play end ");
                    if (ttsPauseIv != null) {
                        ttsPauseIv.setImageResource(R.drawable.play_operate_play);
                    }
                }
            });
        }
    }

    private void initVoiceLayout() {
        ttsLayout = (LinearLayout) view_obj.findViewById(R.id.voice_operate_root_layout);
        ttsPauseIv = (ImageView) view_obj.findViewById(R.id.voice_operate_pause);
        ttsContentTv = (MarqueeTextView) view_obj.findViewById(R.id.voice_operate_content);
        ttsCloseIv = (ImageView) view_obj.findViewById(R.id.voice_operate_close);
        ttsOpenIv = (TextView) view_obj.findViewById(R.id.voice_operate_open);
        ttsLayout.setOnTouchListener(rootViewTouchListener);
    }

    /**
     * Uses the views found in show(Context, Window), so it must follow that call. It also resets
     * the custom controls of any playing video player, then fills the marquee text and sets the
     * three click listeners.
     */
    public void setUpVoiceTTS(String ttsContent) {
        if (XftVideoPlayerNew.mCurrentPlayingVideoView != null) {
            XftVideoPlayerNew.mCurrentPlayingVideoView.resetCustomControler();
        }
        ttsPauseIv.setImageResource(R.drawable.play_operate_pause);
        ttsContentTv.setText(ttsContent);
        ttsPauseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap on a control restarts the countdown, so the panel stays expanded while
                // the user is interacting with it.
                reStartTimer();
                if (mTts.isSpeaking()) {
                    mTts.pauseSpeak();
                    ttsPauseIv.setImageResource(R.drawable.play_operate_play);
                } else {
                    mTts.reStartSpeak();
                    ttsPauseIv.setImageResource(R.drawable.play_operate_pause);

                }
            }
        });
        ttsCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reStartTimer();
                mTts.stopSpeak();
                // Stops speech and then only hides the overlay; it stays attached to the window
                // until the next show(Context, Window) removes it.
                close();
            }
        });
        ttsOpenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayAll();
            }
        });
    }

    public void playVoiceText(String ttsText) {
        mTts.playText(ttsText);
    }

    public void stopVoice() {
        if (mTts != null)
            mTts.stopSpeak();
    }

    public void finishVoice() {
        if (mTts != null)
            mTts.finishTTS();
    }

    /**
     * Cancelling before starting resets the countdown to a full 5 seconds instead of running a
     * second timer alongside the first.
     */
    private void reStartTimer() {
        timer.cancel();
        timer.start();
    }

    /**
     * Shows the content row again, hides the open button and slides the panel back to x = 0 over
     * 700 ms.
     */
    public void displayAll() {
        reStartTimer();
        ttsLayout.setVisibility(View.VISIBLE);
        ttsOpenIv.setVisibility(View.GONE);
        view_obj.animate()
                .x(0)
                .alpha(1f)
                .setDuration(700)
                .start();
        isAllDisplay = true;
    }

    //向左收起，只露出一部分
    public void displayHalf() {
        view_obj.animate()
                .x(-(view_obj.getMeasuredWidth() - YhzxApplication.getInstance().getResources().getDimension(R.dimen.dp_50)))
                .alpha(1f)
                .setDuration(700)
                .start();
        // The delay matches the 700 ms animation, so the content row is replaced by the open
        // button only after the slide has ended.
        mHandler.sendEmptyMessageDelayed(VOICE_CLOSE, 700);
        isAllDisplay = false;
    }

    private void show(Context ctx) {
        view_obj.setVisibility(View.VISIBLE);
        if (isAllDisplay) {
            displayHalf();
        } else {
            displayAll();
            timer.start();
        }
    }

    /**
     * Removes the overlay only if it is attached, which the check of getParent shows; a view that
     * was inflated but never added is left alone.
     */
    private void close(Context ctx) {
        if (this.view_obj != null && this.view_obj.getParent() != null) {
            WindowManager mWindowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.removeView(this.view_obj);
        }
    }

    /**
     * Hides the overlay but keeps it attached; show() makes it visible again with the same
     * position and state.
     */
    public void close() {
        if (this.view_obj != null) this.view_obj.setVisibility(View.GONE);
    }

    public void show() {
        if (this.view_obj != null) this.view_obj.setVisibility(View.VISIBLE);
    }


    private void updateViewPosition() {
        // 更新浮动窗口位置参数
        params.x = (int) (x - mTouchStartX);
        params.y = (int) (y - mTouchStartY);
        wm.updateViewLayout(view_obj, params);  // 刷新显示
    }

    /**
     * Raw screen Y of the previous touch event; each move is measured from it, not from the
     * ACTION_DOWN point.
     */
    private float mLastRawY;

    // 只允许竖直方向拖动
    private View.OnTouchListener rootViewTouchListener = new View.OnTouchListener() {
        float differenceValueY;
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            float moveY = motionEvent.getRawY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrug = false;
                    mLastRawY = moveY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int heightPixels = ScreenUtil.getScreenHeight(YhzxApplication.getInstance());
                    if (moveY >= 0 && moveY <= heightPixels + 0) {
                        differenceValueY = moveY - mLastRawY;
                        isDrug = true;
                        float ownY = view.getY();
                        float distanceY = ownY + differenceValueY;
                        ELog.e("ownY:" + ownY + "..differenceValueY:" + differenceValueY + "..:" + distanceY);
                        view.setY(distanceY);
                        mLastRawY = moveY;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            // Reports the event as consumed only once a move has shifted the view since the last
            // ACTION_DOWN.
            return isDrug;
        }
    };

    /**
     * Handles only VOICE_CLOSE, which displayHalf sends; other message codes do nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == VOICE_CLOSE) {
                ttsLayout.setVisibility(View.GONE);
                ttsOpenIv.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Counts down 5000 ms with ticks every second; the ticks do nothing, and only onFinish acts,
     * by collapsing the panel.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            displayHalf();
        }
    };
}
