/*
 * Stand-in for the CamHi demo app's LocalPictureActivity (package renamed to com.velrevia by the
 * app): the snapshots of one camera (extra "uid") saved on the phone, listed by file name.
 */
package com.velrevia.thecamhi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

public class LocalPictureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = getIntent().getStringExtra("uid");
        StringBuilder text = new StringBuilder("本地图片 ").append(uid == null ? "" : uid);
        File[] files = new File(Environment.getExternalStorageDirectory(), "Snapshot/" + uid).listFiles();
        if (files == null || files.length == 0) {
            text.append("\n暂无图片");
        } else {
            for (File f : files) {
                text.append('\n').append(f.getName());
            }
        }
        TextView tv = new TextView(this);
        tv.setPadding(30, 30, 30, 30);
        tv.setText(text);
        setContentView(tv);
    }
}
