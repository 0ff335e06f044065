/*
 * Stand-in for the CamHi demo app's VideoLocalActivity (package renamed to com.velrevia by the
 * app): the list of recordings on the phone; no camera records here, so it lists the files of the
 * recordings folder, if any.
 */
package com.velrevia.thecamhi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

public class VideoLocalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("本地录像");
        File[] files = new File(Environment.getExternalStorageDirectory(), "VideoRecoding").listFiles();
        if (files == null || files.length == 0) {
            text.append("\n暂无录像");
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
