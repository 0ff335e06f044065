// Stands in for the Tencent TRTC meeting demo's BaseSettingFragment (the TRTC demos are not
// served): a settings page built from its layout.
package com.tencent.liteav.meeting.ui.widget.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseSettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    protected abstract void initView(View view);

    protected abstract int getLayoutId();
}
