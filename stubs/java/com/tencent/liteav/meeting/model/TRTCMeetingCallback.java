// Stands in for the Tencent TRTC meeting demo's TRTCMeetingCallback (the TRTC demos are not served).
package com.tencent.liteav.meeting.model;

public class TRTCMeetingCallback {
    /** code 0: done; anything else: failed, msg says why. */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
