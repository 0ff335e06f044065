// Stands in for the Tencent IM UI kit's TimErrorCodeUtil (the kit is not served): tells the user
// what an IM error code means.
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;

public class TimErrorCodeUtil {
    public static void opearErrorCode(Activity activity, int code, String desc) {
        String text;
        switch (code) {
            case 6014:
                text = "未登录，请重新登录";
                break;
            case 6011:
                text = "用户不存在";
                break;
            case 10010:
                text = "群组不存在";
                break;
            case 10007:
                text = "您不是群成员";
                break;
            case 10013:
                text = "您已经是群成员";
                break;
            case 10004:
                text = "没有权限";
                break;
            default:
                text = "操作失败：" + code + " " + desc;
                break;
        }
        ToastUtil.toastShortMessage(text);
    }
}
