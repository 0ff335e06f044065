/*
 * Shows a floating voice-broadcast bar that reads text aloud through JackTTS and folds itself away
 * after a period of inactivity. initTTS must create the engine before showVoiceBroadcast will
 * build and show the float window. setUpVoiceTTS then fills the bar and wires its pause, close and
 * expand buttons, all of which use the engine. playVoiceText splits over-long text into chunks
 * held in moreTextList, and the engine's finish callback plays them one after another. A
 * five-second timer slides the bar mostly off screen, and a handler message then swaps the bar for
 * the expand button.
 */
package io.dcloud.H52B115D0.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindowImpl;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.SplashActivity;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.home.util.HomeVoiceBroadcastGetDataUtil;
import io.dcloud.H52B115D0.utils.tts.JackTTS;

import java.util.ArrayList;
import java.util.List;

public class VoiceBroadcastUtil implements IFloatWindowImpl.FloatAnimaterListener {
    private static VoiceBroadcastUtil instance;

    Context mContext;

    private JackTTS mTts;
    ImageView ttsCloseIv, ttsPauseIv;
    TextView ttsOpenIv;
    MarqueeTextView ttsContentTv;
    LinearLayout ttsLayout;
    /**
     * Chunks of the text being read in parts; null when no split playback is pending, and dropped
     * when the last chunk finishes or the bar is closed.
     */
    private List<String> moreTextList;

    View rootView;

    public static VoiceBroadcastUtil getInstance() {
        if (instance == null) {
            instance = new VoiceBroadcastUtil();
        }
        return instance;
    }

    /**
     * Collapse timer: five seconds after the last restart, onFinish calls displayHalf; ticks are
     * ignored.
     */
    private CountDownTimer timer = new CountDownTimer(5 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            displayHalf();
        }
    };

    /**
     * Inflating the bar here means rootView and its child views exist before any other method
     * touches them.
     */
    public VoiceBroadcastUtil() {
        initVoiceLayout();
    }

    /**
     * The engine is created once, with the application context; later calls do not register their
     * listener with it, they only get isSupport reported at once.
     */
    public void initTTS(TTSInitListener listener) {
        if (mTts == null) {
            mTts = new JackTTS(YhzxApplication.getInstance(), new JackTTS.OnTTSInitListener() {
                @Override
                public void onTTSInitFinish(boolean ttsInitResult) {
                    if (listener != null) {
                        listener.onTTSInit(ttsInitResult);
                    }
                }

                @Override
                public void onTTSPlayFinish(String text) {
                    // Finished text is matched by content against the chunk list: with chunks A,
                    // B, C, finishing B starts C, and finishing C drops the list and resets the
                    // icon to play.
                    if (moreTextList != null && moreTextList.size() > 0 && moreTextList.contains(text)) {
                        for (int i = 0; i < moreTextList.size(); i++) {
                            if (TextUtils.equals(text, moreTextList.get(i))) {
                                if (i == moreTextList.size() - 1) {
                                    moreTextList.clear();
                                    moreTextList = null;
                                    if (ttsPauseIv != null) {
                                        ttsPauseIv.setImageResource(R.drawable.play_operate_play);
                                    }
                                    break;
                                } else {
                                    playVoiceText(moreTextList.get(i + 1));
                                }
                            }
                        }
                    } else {
                        if (ttsPauseIv != null) {
                            ttsPauseIv.setImageResource(R.drawable.play_operate_play);
                        }
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onTTSInit(mTts.isSupport());
            }
        }
    }

    private void initVoiceLayout() {
        rootView = LayoutInflater.from(YhzxApplication.getInstance()).inflate(R.layout.voice_broadcast_layout, null);
        ttsLayout = rootView.findViewById(R.id.voice_operate_root_layout);
        ttsPauseIv = rootView.findViewById(R.id.voice_operate_pause);
        ttsContentTv = rootView.findViewById(R.id.voice_operate_content);
        ttsCloseIv = rootView.findViewById(R.id.voice_operate_close);
        ttsOpenIv = rootView.findViewById(R.id.voice_operate_open);
    }

    /**
     * Returns null and shows nothing when the permission check fails or the engine is missing or
     * unsupported, so initTTS must have succeeded first.
     */
    public VoiceBroadcastUtil showVoiceBroadcast(Context context) {
        mContext = context;
        if (!HomeVoiceBroadcastGetDataUtil.checkPermission(context)) {
            return null;
        }
        if (mTts == null || !mTts.isSupport()) {
            return null;
        }

        // The float window is built only once; later calls just show the existing one.
        if (FloatWindow.get() == null) {

            int width = (int) (ScreenUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_15) - context.getResources().getDimension(R.dimen.dp_70));
            int minheight = (int) context.getResources().getDimension(R.dimen.dp_50);

            // Starts at the left edge a quarter of the way down, drags only vertically, and
            // registers this object so onFloatAnimaterStart restarts the collapse timer.
            FloatWindow
                    .with(YhzxApplication.getInstance())
                    .setView(rootView)
                    .setWidth(width) //设置悬浮控件宽高
                    .setHeight(minheight)
                    .setX(0) //设置控件初始位置
                    .setY(ScreenUtil.getScreenHeight(context) / 4)
                    .setDesktopShow(true)//桌面显示
                    .setMoveType(3) // 设置拖拽效果
                    .setOnlyMoveY()
                    .setFilter(false, SplashActivity.class) //设置指定界面的含/不含悬浮窗显示
                    .build(this);
        }

        if (FloatWindow.get() != null) {
            FloatWindow.get().show();
        }

        return getInstance();
    }

    /**
     * The click handlers below use mTts, so the engine must exist before any button is tapped.
     */
    public VoiceBroadcastUtil setUpVoiceTTS(String text) {
        if (XftVideoPlayerNew.mCurrentPlayingVideoView != null) {
            XftVideoPlayerNew.mCurrentPlayingVideoView.resetCustomControler();
        }

        ttsPauseIv.setImageResource(R.drawable.play_operate_pause);
        ttsContentTv.setText(text);

        // Pauses or resumes according to the engine's speaking state and swaps the icon to match;
        // each tap also postpones the collapse.
        ttsPauseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Dropping pending chunks stops the finish callback from continuing a split text after
        // close.
        ttsCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reStartTimer();
                mTts.stopSpeak();
                FloatWindow.get().hide(false);
                if (moreTextList != null) {
                    moreTextList.clear();
                    moreTextList = null;
                }
            }
        });

        ttsOpenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayAll();
            }
        });

        return getInstance();
    }

    /**
     * The limit is 4000 below API 18, otherwise the engine-reported maximum; longer text is played
     * chunk by chunk.
     */
    public VoiceBroadcastUtil playVoiceText(String text) {
        int length = 4000;
        if (Build.VERSION.SDK_INT >= 18) {
            mTts.getTextToSpeech();
            length = TextToSpeech.getMaxSpeechInputLength();
        }
        if (text.length() > length) {
            if (moreTextList == null) {
                moreTextList = new ArrayList<>();
            }
            moreTextList.clear();
            // Chunks are ten characters under the limit: with a limit of 4000, an 8000-character
            // text gives ceil(8000/3990) = 3 chunks, 0 to 3990, 3990 to 7980, and the last 20
            // characters.
            length = length - 10;
            int count = (int) Math.ceil((float) text.length() / length);
            for (int i = 0; i < count; i++) {
                if (i < count - 1) {
                    moreTextList.add(text.substring(i * length, (i + 1) * length));
                } else {
                    moreTextList.add(text.substring(i * length));
                }
            }
            // Each chunk fits within the limit, so this recursive call takes the direct-play
            // branch.
            playVoiceText(moreTextList.get(0));
        } else {
            //每次点击播放显示TTS全部内容
            displayAll();
            if (mTts != null) {
                mTts.reStartSpeak();
                // The pause icon is set before playback because the finish callback is what turns
                // it back to play.
                if (ttsPauseIv != null) {
                    ttsPauseIv.setImageResource(R.drawable.play_operate_pause);
                }
                mTts.playText(text);
            }
        }


        return getInstance();
    }

    public void stopVoice() {
        if (mTts != null) {
            mTts.stopSpeak();
        }
    }

    /**
     * Unlike stopVoice, also hides the float window; the bar stays built for the next
     * showVoiceBroadcast.
     */
    public void finishVoice() {
        if (FloatWindow.get() != null) {
            FloatWindow.get().hide(false);
        }
        if (mTts != null) {
            mTts.stopSpeak();
        }
    }

    @Override
    public void onFloatAnimaterStart() {
        reStartTimer();
    }

    /**
     * Cancelling first makes each call restart the full five seconds instead of leaving an earlier
     * countdown running.
     */
    private void reStartTimer() {
        timer.cancel();
        timer.start();
    }

    /**
     * Shows the full controls and slides the bar back to x = 0 at full opacity over 700 ms,
     * through runOnUiThread when the stored context is an Activity.
     */
    public void displayAll() {
        reStartTimer();
        ttsLayout.setVisibility(View.VISIBLE);
        ttsOpenIv.setVisibility(View.GONE);

        if (mContext instanceof Activity) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rootView.animate()
                            .x(0)
                            .alpha(1)
                            .setDuration(700)
                            .start();
                }
            });
        } else {
            rootView.animate()
                    .x(0)
                    .alpha(1)
                    .setDuration(700)
                    .start();
        }
    }

    public void displayHalf() {
        // Shifts left by the measured width minus dp_50, leaving a dp_50 strip visible; a 600 px
        // bar with dp_50 at 150 px ends at x = -450.
        rootView.animate()
                .x(-(rootView.getMeasuredWidth() - YhzxApplication.getInstance().getResources().getDimension(R.dimen.dp_50)))
                .alpha(1)
                .setDuration(700)
                .start();
        // Uses the same 700 ms as the slide, so the controls turn into the expand button once it
        // ends.
        mHandler.sendEmptyMessageDelayed(VOICE_CLOSE, 700);
    }

    private static final int VOICE_CLOSE = 0x4002;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs
     * this object.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_CLOSE:
                    ttsLayout.setVisibility(View.GONE);
                    ttsOpenIv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    public interface TTSInitListener {
        void onTTSInit(boolean result);
    }
}
