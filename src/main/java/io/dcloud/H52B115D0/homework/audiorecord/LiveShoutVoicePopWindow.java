package io.dcloud.H52B115D0.homework.audiorecord;

import android.content.Context;

/**
 * The "talking" tip over a camera's live picture while the user holds the shout button.
 */
public class LiveShoutVoicePopWindow extends RecordVoicePopWindow {

    public LiveShoutVoicePopWindow(Context context) {
        super(context);
    }

    public void showVoice() {
        showRecordingTipView();
        mTipTv.setText("正在喊话，松开结束");
    }

    public void dismissVoice() {
        dismiss();
    }
}
