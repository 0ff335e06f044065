/*
 * Shows a dialog as a system overlay window so it can appear outside the app's own screens. The
 * constructor builds the inherited dialog, sets its window type by API level and makes it
 * non-dismissable. showSystemDialog then checks overlay permission on API 23 and above, and either
 * sends the user to the settings screen or shows the dialog once.
 */
package com.tencent.qcloud.tim.uikit.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * @Description:Trtc弹窗
 */
public class TRTCDialog extends TUIKitDialog{

    private Context mContext;

    public TRTCDialog(Context context) {
        super(context);
        mContext = context;
        // Must run before the window attributes are read below, since it sets up the inherited
        // dialog.
        builder();
        //设置dialog的属性
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        //8.0及以后使用TYPE_APPLICATION_OVERLAY，8.0之前用TYPE_SYSTEM_ALERT
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        dialog.getWindow().setAttributes(layoutParams);
        setCancelable(false);
        setCancelOutside(false);
        //自定义dialog的宽度比例
        setDialogWidth(0.75f);
    }

    /**
     * 显示系统弹窗
     */
    public boolean showSystemDialog() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Without permission the dialog is not shown: the method returns false after opening
            // settings, so a caller has to call again once the user grants it.
            if (!Settings.canDrawOverlays(mContext)) {
                ToastUtil.toastLongMessage("请打开设置“允许显示在其他应用的上层”选项");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // Needed because mContext may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return false;
            } else {
                if(dialog.isShowing()){
                    return false;
                }
                super.show();
                return true;
            }
        } else {
            if(dialog.isShowing()){
                return false;
            }
            super.show();
            return true;
        }
    }

}
