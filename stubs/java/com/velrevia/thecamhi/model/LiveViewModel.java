/*
 * Stand-in for the CamHi demo app's LiveViewModel (package renamed to com.velrevia by the app): the
 * preset keypad of the live screens. A key sets (1) or calls (2) the camera's preset of that number.
 */
package com.velrevia.thecamhi.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrevia.content.VelreViaDefines;
import com.velrevia.thecamhi.bean.MyCamera;

public class LiveViewModel {
    private static LiveViewModel instance;

    /** 1 after a "set preset" command, 2 after a "call preset" command. */
    public int mFlagPreset;

    public static synchronized LiveViewModel getInstance() {
        if (instance == null) {
            instance = new LiveViewModel();
        }
        return instance;
    }

    /**
     * Wires the keypad in view: each TextView whose text is a number calls that preset when tapped
     * and sets it when long-pressed.
     */
    public void handKeyBoard(Context context, View view, final MyCamera camera) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                handKeyBoard(context, ((ViewGroup) view).getChildAt(i), camera);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().toString().matches("\\d+")) {
            final int number = Integer.parseInt(((TextView) view).getText().toString());
            view.setOnClickListener(v -> {
                mFlagPreset = 2;
                camera.sendIOCtrl(33027, VelreViaDefines.HI_P2P_S_PTZ_PRESET.parseContent(0, 23, number));
            });
            view.setOnLongClickListener(v -> {
                mFlagPreset = 1;
                camera.sendIOCtrl(33027, VelreViaDefines.HI_P2P_S_PTZ_PRESET.parseContent(0, 24, number));
                return true;
            });
        }
    }
}
