/*
 * A popup that can be neither touched nor focused; show and showTimeOutTipView switch its four
 * views between states. Subclasses reach those views directly through the protected fields. The
 * constructor starts in the recording state, so the first display shows the microphone and the
 * volume bar. The state methods only change views and never show or hide the window: call
 * showAsDropDown to display it and dismiss to close it.
 */
package io.dcloud.H52B115D0.homework.audiorecord;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

/**
 * The tip shown over the screen while a voice clip is recorded: the microphone and the volume,
 * the seconds left near the time limit, "release to cancel" or "too short".
 */
public class RecordVoicePopWindow extends PopupWindow {

    protected final ImageView mIconIv;
    protected final ProgressBar mVolumeBar;
    protected final TextView mTimeoutTv;
    protected final TextView mTipTv;

    public RecordVoicePopWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_record_voice, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = getContentView();
        mIconIv = view.findViewById(R.id.record_voice_icon_iv);
        mVolumeBar = view.findViewById(R.id.record_voice_volume_pb);
        mTimeoutTv = view.findViewById(R.id.record_voice_timeout_tv);
        mTipTv = view.findViewById(R.id.record_voice_tip_tv);
        // A transparent background (colour 0), so only the layout's own drawing appears.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(false);
        // Touches pass through to the window below, so the hold-to-record button keeps receiving
        // its move and release events while the tip is shown.
        setTouchable(false);
        showRecordingTipView();
    }

    /**
     * Shown in the middle of the given screen part rather than under it.
     */
    @Override
    public void showAsDropDown(View anchor) {
        // The isShowing check makes repeated calls harmless. The anchor only selects the window;
        // the position is always its centre.
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    public void showRecordingTipView() {
        show(R.drawable.record_voice_mic, true, "手指上滑，取消发送", R.color.record_voice_tip_bg);
    }

    public void showCancelTipView() {
        show(R.drawable.record_voice_cancel, false, "松开手指，取消发送", R.color.red);
    }

    public void showRecordTooShortTipView() {
        show(R.drawable.record_voice_short, false, "录音时间太短", R.color.record_voice_tip_bg);
    }

    /**
     * The seconds left before the recording stops by itself.
     */
    public void showTimeOutTipView(int counter) {
        // Hides the icon and the volume bar and shows the count. The tip text goes back to the
        // slide-up hint, but its background keeps whatever the last state set.
        mIconIv.setVisibility(View.GONE);
        mVolumeBar.setVisibility(View.GONE);
        mTimeoutTv.setVisibility(View.VISIBLE);
        mTimeoutTv.setText(String.valueOf(counter));
        mTipTv.setText("手指上滑，取消发送");
    }

    public void updateCurrentVolume(int volume) {
        // Clamped to 0..max of the bar: with max 100, a volume of 130 shows 100 and -3 shows 0.
        mVolumeBar.setProgress(Math.max(0, Math.min(volume, mVolumeBar.getMax())));
    }

    private void show(int icon, boolean volume, String tip, int tipBackground) {
        mIconIv.setVisibility(View.VISIBLE);
        mIconIv.setImageResource(icon);
        // Of the three states, only the recording state shows the volume bar.
        mVolumeBar.setVisibility(volume ? View.VISIBLE : View.GONE);
        mTimeoutTv.setVisibility(View.GONE);
        mTipTv.setText(tip);
        mTipTv.setBackgroundResource(tipBackground);
    }
}
