// Stands in for the Tencent TRTC video-call demo's TRTCVideoCallActivity (TRTC is not served, and
// there is no media here): the same calling screen as the audio call, labelled as a video call.
package com.tencent.liteav.trtcvideocalldemo.ui;

import android.content.Context;

import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.trtcaudiocalldemo.ui.TRTCAudioCallActivity;

import java.util.List;

public class TRTCVideoCallActivity extends TRTCAudioCallActivity {

    public static void startCallSomeone(Context context, List<UserModel> models) {
        start(context, TRTCVideoCallActivity.class, models);
    }

    @Override
    protected String kind() {
        return "视频通话";
    }
}
