/*
 * Shows a countdown dialog that runs until the camera restart time read from
 * SharedPreferencesUtil, ticking once per second through a Handler that re-posts message 0 to
 * itself. setCountdownTime turns the remaining time into whole seconds, starts the ticks and shows
 * the dialog. Each tick decrements the shared countDownTime field and redraws the text. Once the
 * count drops below zero, the end listener is called and the dialog dismisses itself, which also
 * stops the ticks.
 */
package io.dcloud.H52B115D0.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

public class CameraRebootDialog extends Dialog {
    private TextView tvCountdown;
    private int countDownTime;
    /**
     * Each tick re-posts itself while the count is still zero or more, so starting from 3 shows 2,
     * 1, 0 and then fires the listener on the tick after 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countDownTime--;
            if (countDownTime > -1) {
                showCountdownTv();
                mHandler.sendEmptyMessageDelayed(0, 1000L);
            } else {
                if (mCameraRestartTimeEndListener != null) {
                    mCameraRestartTimeEndListener.onCameraRestartTimeEnd();
                }
                dismiss();
            }
        }
    };

    public CameraRebootDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.camera_reboot_countdown_timer_dialog);
        setCanceledOnTouchOutside(true);
        tvCountdown = (TextView) findViewById(R.id.camera_restart_countdown_timer_tv);
    }

    /**
     * Removing pending message 0 stops the tick chain whether dismissal came from the countdown
     * ending, an outside touch or the caller.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
    }

    /**
     * Shows nothing and returns false when one second or less remains; with 5500 ms left the count
     * becomes 5, shown at once, and the first decrement comes a second later.
     */
    public boolean setCountdownTime() {
        long restartTime = SharedPreferencesUtil.getCameraRestartTime() - System.currentTimeMillis();
        if (restartTime > 1000L) {
            countDownTime = (int) restartTime / 1000;
            mHandler.sendEmptyMessageDelayed(0, 1000L);
            showCountdownTv();
            show();
            return true;
        }
        return false;
    }

    private void showCountdownTv() {
        // The string resource serves as a format pattern filled with the current seconds count.
        tvCountdown.setText(String.format(getContext().getResources().getString(R.string.camera_restarting_time), countDownTime));
    }

    /**
     * May be null, in which case the end notification is skipped but the dialog still dismisses.
     */
    CameraRestartTimeEndListener mCameraRestartTimeEndListener;

    public void setCameraRestartTimeEndListener(CameraRestartTimeEndListener l) {
        this.mCameraRestartTimeEndListener = l;
    }

    public interface CameraRestartTimeEndListener {
        void onCameraRestartTimeEnd();
    }
}
