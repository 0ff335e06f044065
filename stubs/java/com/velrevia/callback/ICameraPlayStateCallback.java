/*
 * Stand-in for the HiChip/CamHi P2P camera SDK's play-state listener (package renamed to
 * com.velrevia by the app): the live show's state (0 started) and the playback clock.
 */
package com.velrevia.callback;

import com.velrevia.control.HiCamera;

public interface ICameraPlayStateCallback {
    void callbackState(HiCamera camera, int state, int width, int height);

    void callbackPlayUTC(HiCamera camera, int utcTime);
}
