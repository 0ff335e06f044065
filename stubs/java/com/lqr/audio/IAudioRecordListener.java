// Stand-in for LQRAudioRecord (com.lqr.audio), not served by any registry: what the recorder
// tells the screen while a voice clip is recorded. All calls come on the main thread.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioRecordListener {
    /** Recording begins: show the tip window. */
    void initTipView();

    /** Seconds left before the recording stops by itself. */
    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    /** The clip was too short and is thrown away. */
    void setAudioShortTipView();

    /** The finger moved away: releasing now cancels. */
    void setCancelTipView();

    void destroyTipView();

    void onStartRecord();

    /** A kept clip: its file and length in seconds. */
    void onFinish(Uri audioPath, int duration);

    /** The current input level in decibels (0 to about 90). */
    void onAudioDBChanged(int db);
}
