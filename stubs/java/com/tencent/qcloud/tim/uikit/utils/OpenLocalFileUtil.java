// Stands in for the Tencent IM UI kit's OpenLocalFileUtil (the kit is not served): opens a local
// file in an app that views its type.
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class OpenLocalFileUtil {
    public static void openFile(String path, Activity activity) {
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            ToastUtil.toastShortMessage("文件不存在");
            return;
        }
        String name = file.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) { // no viewer, or a file: Uri refused by the platform
            ToastUtil.toastShortMessage("没有可以打开此文件的应用");
        }
    }
}
