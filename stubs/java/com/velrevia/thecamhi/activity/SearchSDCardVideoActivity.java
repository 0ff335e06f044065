/*
 * Stand-in for the camera demo app's SearchSDCardVideoActivity (package renamed to com.velrevia by
 * the app; the app's fork posts the chosen range as XftPlayTimeModel on EventBus): a plain list of
 * time ranges (last hour, half day, day, week); a tap posts the range and closes the screen.
 */
package com.velrevia.thecamhi.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrevia.thecamhi.main.HiActivity;

import org.greenrobot.eventbus.EventBus;

import io.dcloud.H52B115D0.ui.classLive.model.XftPlayTimeModel;

public class SearchSDCardVideoActivity extends HiActivity {
    private static final String[] NAMES = {"最近一小时", "最近半天", "最近一天", "最近一周"};
    private static final long[] HOURS = {1, 12, 24, 24 * 7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = showPlain("搜索录像");
        for (int i = 0; i < NAMES.length; i++) {
            final int type = i + 1;
            final long hours = HOURS[i];
            TextView v = addLine(page, NAMES[i]);
            v.setPadding(0, 20, 0, 20);
            v.setOnClickListener(x -> {
                long end = System.currentTimeMillis();
                EventBus.getDefault().post(new XftPlayTimeModel(type, end - hours * 3600 * 1000, end));
                finish();
            });
        }
    }
}
