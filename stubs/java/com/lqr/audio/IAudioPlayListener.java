// Stand-in for LQRAudioRecord (com.lqr.audio), not served by any registry: playback events.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioPlayListener {
    void onStart(Uri playUri);

    void onStop(Uri playUri);

    void onComplete(Uri playUri);
}
