/*
 * Turns raw touches on a text button into four record callbacks in a fixed order. Pressing calls
 * start. Each crossing of the top edge calls will-cancel or continue. Releasing, or a system
 * cancel, calls stop. The button itself only changes its label and pressed state; whether a
 * released clip is kept is up to the callback, using the last will-cancel or continue it received.
 */
package io.dcloud.H52B115D0.homework.audiorecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Hold to record. Pressing starts the recording, releasing stops it; sliding the finger up out of
 * the button announces a cancel (the recorder drops the clip if the finger is released there) and
 * sliding back in continues.
 */
public class RecordAudioButton extends TextView {

    private static final String PRESSED_TEXT = "松开 结束";

    private OnVoiceButtonCallBack mCallBack;
    private CharSequence mNormalText;
    /**
     * True while the finger is above the button; it makes will-cancel and continue fire once per
     * crossing, not on every move.
     */
    private boolean mWillCancel;

    public RecordAudioButton(Context context) {
        super(context);
    }

    public RecordAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordAudioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnVoiceButtonCallBack(OnVoiceButtonCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a callback the view behaves as a plain TextView.
        if (mCallBack == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mWillCancel = false;
                // The current label is saved at press time, so release restores whatever text was
                // set.
                mNormalText = getText();
                setText(PRESSED_TEXT);
                setPressed(true);
                mCallBack.onStartRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the view, so only sliding above the top edge counts: y = -5 is
                // out, while moving sideways or below the button stays in.
                boolean out = event.getY() < 0;
                if (out && !mWillCancel) {
                    mWillCancel = true;
                    mCallBack.onWillCancelRecord();
                } else if (!out && mWillCancel) {
                    mWillCancel = false;
                    mCallBack.onContinueRecord();
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A system cancel counts as a release, so a started recording always gets
            // onStopRecord.
            case MotionEvent.ACTION_CANCEL:
                setText(mNormalText);
                setPressed(false);
                mCallBack.onStopRecord();
                return true;
        }
        // All other actions are consumed as well, which keeps the whole gesture in this view.
        return true;
    }

    public interface OnVoiceButtonCallBack {
        void onStartRecord();

        void onStopRecord();

        void onWillCancelRecord();

        void onContinueRecord();
    }
}
