/*
 * Stand-in for the CamHi demo app's PictureFragment (package renamed to com.velrevia by the app):
 * the snapshots saved on the phone (Snapshot/<uid> folders), listed by name.
 */
package com.velrevia.thecamhi.main;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

public class PictureFragment extends HiFragment {

    /** The files under folder (one level of sub-folders), one per line, or the empty text. */
    static String listing(File folder, String empty) {
        StringBuilder s = new StringBuilder();
        File[] dirs = folder.listFiles();
        if (dirs != null) {
            for (File d : dirs) {
                File[] files = d.isDirectory() ? d.listFiles() : new File[]{d};
                if (files != null) {
                    for (File f : files) {
                        s.append(s.length() == 0 ? "" : "\n").append(f.getName());
                    }
                }
            }
        }
        return s.length() == 0 ? empty : s.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView v = new TextView(getActivity());
        v.setPadding(30, 30, 30, 30);
        v.setText(listing(new File(Environment.getExternalStorageDirectory(), "Snapshot"), "暂无图片"));
        return v;
    }
}
