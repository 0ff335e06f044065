// Stands in for the Tencent IM demo app's BaseActivity (the demo module is not served): the base of
// the demo screens the app kept.
package com.tencent.qcloud.tim.demo;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    /** The loading dialog a screen shows while it waits, if any. */
    protected Dialog mLoadingDialog;

    public void hideLoadding() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
