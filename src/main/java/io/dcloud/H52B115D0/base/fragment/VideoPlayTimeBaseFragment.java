/*
 * Measures video watching time and shows a running clock while a video plays. startTimer records
 * the first start, adds any pause since the last stopTimer to mTotalPauseTime, and starts a
 * once-per-second task. The task posts the total as an "HH:mm:ss" string to the caller's Handler.
 * stopTimer marks the pause start, turns mLookedTime into the length of the segment just played,
 * cancels the timer and calls submitLookState. A backgrounding event triggers stopTimer.
 * mStartPlayTime is never reset here, so totals add up across pauses for the fragment's life.
 */
package io.dcloud.H52B115D0.base.fragment;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import io.dcloud.H52B115D0.base.model.AppBackgroundModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抽象的Fragment，实现播放视频时候的状态和时长统计
 */

public abstract class VideoPlayTimeBaseFragment extends BaseFragment {


    /**
     * The timer and task are both null between stopTimer and the next startTimer, so a repeated
     * startTimer never creates a second timer.
     */
    Timer mPlayTimer;
    TimerTask mPlayTimerTask;

    /***播放开始时*/
    long mStartPlayTime = 0;
    /*** *播放时长*/
    public long mLookedTime = 0;
    /**
     * Total milliseconds spent paused. It is subtracted so that getTotalPlayTime counts only
     * playing time.
     */
    long mTotalPauseTime = 0;
    /**
     * The time of the last stop, or 0 while playing.
     */
    long mPauseTime = 0;

    public void startTimer(final Handler timeHandler) {
        // The first start also zeroes mPauseTime, so no earlier pause is counted.
        if (mStartPlayTime == 0) {
            mStartPlayTime = SystemClock.elapsedRealtime();
            mPauseTime = 0;
        }
        // While playing, mLookedTime holds the segment's start time. stopTimer later replaces it
        // with the segment length.
        if (mLookedTime == 0) {
            mLookedTime = SystemClock.elapsedRealtime();
        }
        if (mPauseTime > 0) {
            // For example, stopping at 50,000 ms and restarting at 65,000 ms adds 15,000 ms.
            mTotalPauseTime = mTotalPauseTime + (SystemClock.elapsedRealtime() - mPauseTime);
            mPauseTime = 0;
        }
        if (mPlayTimer == null) {
            mPlayTimer = new Timer();
            mPlayTimerTask = new TimerTask() {// 创建一个线程执行体
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, and the Handler delivers the string
                    // to its looper's thread.
                    if (timeHandler != null) {

                        int timeSecond = getTotalPlayTime();

                            NumberFormat numberFormat = new DecimalFormat("00");
                        // For example, 3725 seconds formats to "01:02:05".
                        String hourTime = numberFormat.format(timeSecond / 3600);
                        String cTime = numberFormat.format(timeSecond % 3600 / 60);
                        String cresultSecond = numberFormat.format(timeSecond % 60);

                        StringBuilder value = new StringBuilder(hourTime + ":" + cTime + ":" + cresultSecond);
                        Message message = new Message();
                        message.obj = value.toString();
                        timeHandler.sendMessage(message);

                    }

                }
            };
            // 设置执行体，运行的时间
            mPlayTimer.scheduleAtFixedRate(mPlayTimerTask, 0, 1000);

        }
    }

    public void stopTimer() {
        mPauseTime = SystemClock.elapsedRealtime();

        if (mLookedTime > 0) {
            // For example, starting at 10,000 ms and stopping at 70,000 ms leaves 60,000 ms for
            // submitLookState to read.
            mLookedTime = mPauseTime - mLookedTime;
        }
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
            mPlayTimer = null;
        }
        if (mPlayTimerTask != null) {
            mPlayTimerTask.cancel();
            mPlayTimerTask = null;
        }
        submitLookState();
        // the segment is reported once: a second stop (onPause, then the background event) adds nothing
        mLookedTime = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppBackgroundModel message) {
        //切换后台 停止计时器
        stopTimer();
    }

    public abstract void submitLookState();

    public int getTotalPlayTime() {
        // Whole seconds since the first start, minus paused time. Integer division drops the
        // remainder.
        return (int) ((SystemClock.elapsedRealtime() - mStartPlayTime - mTotalPauseTime) / 1000);
    }

}
