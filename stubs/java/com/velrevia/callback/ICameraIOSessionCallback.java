/*
 * Stand-in for the HiChip/CamHi P2P camera SDK's session listener (package renamed to com.velrevia
 * by the app): session states (0 off, 1 connecting, 3 wrong password, 4 logged in) and the
 * device's answers to IO-control commands (result 0 ok, -1 failed).
 */
package com.velrevia.callback;

import com.velrevia.control.HiCamera;

public interface ICameraIOSessionCallback {
    void receiveIOCtrlData(HiCamera camera, int cmd, byte[] data, int result);

    void receiveSessionState(HiCamera camera, int state);
}
