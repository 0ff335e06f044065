/*
 * Stand-in for the CamHi demo app's LiveViewActivity (package renamed to com.velrevia by the app):
 * the live view of the camera in extra "uid" as a plain screen. No video is drawn; it shows the
 * session state, a talk (shout) toggle and a snapshot button whose answer (a placeholder picture)
 * is shown. Extras rfType/uploadUrl/uploadFileName are taken and not used.
 */
package com.velrevia.thecamhi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.control.HiCamera;
import com.velrevia.thecamhi.bean.MyCamera;
import com.velrevia.thecamhi.main.HiActivity;

public class LiveViewActivity extends HiActivity implements ICameraIOSessionCallback {
    private final Handler main = new Handler(Looper.getMainLooper());
    private MyCamera camera;
    private TextView state;
    private ImageView picture;

    protected String screenTitle() {
        return "实时画面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        camera = intentCamera();
        LinearLayout page = showPlain(screenTitle());
        state = addLine(page, "");
        Button talk = new Button(this);
        talk.setText("按住喊话");
        talk.setOnClickListener(v -> {
            if (camera == null) {
                return;
            }
            if (camera.isTalking()) {
                camera.stopTalk();
            } else {
                camera.startTalk();
            }
            talk.setText(camera.isTalking() ? "结束喊话" : "按住喊话");
        });
        page.addView(talk);
        Button snap = new Button(this);
        snap.setText("抓拍");
        snap.setOnClickListener(v -> {
            if (camera != null) {
                camera.sendIOCtrl(37125, new byte[0]);
            }
        });
        page.addView(snap);
        picture = new ImageView(this);
        page.addView(picture, new LinearLayout.LayoutParams(320, 180));
        if (camera != null) {
            camera.registerIOSessionListener(this);
        }
        showState();
    }

    private void showState() {
        int s = camera == null ? 0 : camera.getConnectState();
        state.setText(s == 4 ? "已连接" : s == 3 ? "密码错误" : s == 0 ? "设备离线" : "连接中");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.stopTalk();
            camera.unregisterIOSessionListener(this);
        }
    }

    @Override
    public void receiveIOCtrlData(HiCamera c, int cmd, byte[] data, int result) {
        if (cmd == 37125 && result == 0) {
            main.post(() -> {
                if (camera.reciveBmpBuffer(data)) {
                    picture.setImageBitmap(camera.snapshot);
                }
            });
        }
    }

    @Override
    public void receiveSessionState(HiCamera c, int s) {
        main.post(this::showState);
    }
}
