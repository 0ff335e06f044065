/*
 * Builds a title-less dialog from class_live_camera_setting_dialog with reboot, restore-factory
 * and cancel entries, and wires only cancel to dismiss. Callers attach the reboot and restore
 * actions afterwards through the two setters. Those handlers are not made to dismiss the dialog
 * here.
 */
package io.dcloud.H52B115D0.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

/**
 * 直播设置dialog(重启、恢复出厂设置)
 */
public class ClassLiveCameraSettingDialog extends Dialog {
    private TextView tvReboot;
    private TextView tvRestoreFactory;
    private TextView btn_cancle;

    public ClassLiveCameraSettingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.class_live_camera_setting_dialog);
        setCanceledOnTouchOutside(true);

        tvReboot = (TextView) findViewById(R.id.tv_reboot_camera);
        tvRestoreFactory = (TextView) findViewById(R.id.tv_restore_factory_camera);
        btn_cancle = (TextView) findViewById(R.id.tv_message_cancle);

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The views are looked up in the constructor, so these setters work right after construction,
     * and a later call replaces the earlier listener.
     */
    public void setRebootClick(View.OnClickListener l) {
        tvReboot.setOnClickListener(l);
    }

    public void setRestoreFactoryClick(View.OnClickListener l) {
        tvRestoreFactory.setOnClickListener(l);
    }
}
