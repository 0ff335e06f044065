/*
 * Stand-in for the CamHi demo app's VideoFragment (package renamed to com.velrevia by the app):
 * the recordings saved on the phone, listed by name (the stand-in camera records nothing).
 */
package com.velrevia.thecamhi.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrevia.thecamhi.bean.HiDataValue;

import java.io.File;

public class VideoFragment extends HiFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView v = new TextView(getActivity());
        v.setPadding(30, 30, 30, 30);
        v.setText(PictureFragment.listing(new File(HiDataValue.LOCAL_VIDEO_PATH), "暂无录像"));
        return v;
    }
}
