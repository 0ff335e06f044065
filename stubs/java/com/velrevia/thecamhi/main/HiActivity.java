/*
 * Stand-in for the CamHi demo app's HiActivity (package renamed to com.velrevia by the app): the
 * base of its screens. The demo screens of this stand-in are plain pages: a title and lines of
 * text about the camera they were opened for (extra "uid").
 */
package com.velrevia.thecamhi.main;

import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrevia.thecamhi.bean.HiDataValue;
import com.velrevia.thecamhi.bean.MyCamera;

public class HiActivity extends FragmentActivity {

    /** The camera of the list the screen was opened for, or null. */
    protected MyCamera intentCamera() {
        String uid = getIntent().getStringExtra("uid");
        for (MyCamera c : HiDataValue.CameraList) {
            if (c.getUid().equals(uid)) {
                return c;
            }
        }
        return null;
    }

    /** Shows a plain page: the title, the camera's name and uid, and the given lines. */
    protected LinearLayout showPlain(String title, String... lines) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(30, 30, 30, 30);
        TextView t = new TextView(this);
        t.setTextSize(20);
        t.setText(title);
        page.addView(t);
        MyCamera camera = intentCamera();
        String uid = getIntent().getStringExtra("uid");
        addLine(page, (camera == null ? "" : camera.getNikeName() + " ") + (uid == null ? "" : uid));
        for (String line : lines) {
            addLine(page, line);
        }
        setContentView(page);
        return page;
    }

    protected TextView addLine(LinearLayout page, String text) {
        TextView v = new TextView(this);
        v.setText(text);
        page.addView(v);
        return v;
    }
}
