// Stands in for the Tencent TRTC meeting demo's BaseSettingItem (the TRTC demos are not served):
// one row of a settings page.
package com.tencent.liteav.meeting.ui.widget.settingitem;

import android.view.View;

public abstract class BaseSettingItem {
    public abstract View getView();
}
