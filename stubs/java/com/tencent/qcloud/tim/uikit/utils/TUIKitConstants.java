// Stands in for the Tencent IM UI kit's TUIKitConstants (the kit is not served): where downloads go.
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class TUIKitConstants {
    /** The app's files folder (external storage is not needed for the kit's downloads). */
    private static final String BASE_DIR = (TUIKit.getAppContext() == null ? System.getProperty("java.io.tmpdir")
            : TUIKit.getAppContext().getFilesDir().getAbsolutePath()) + File.separator + "tuikit" + File.separator;
    public static final String IMAGE_DOWNLOAD_DIR = BASE_DIR + "image" + File.separator + "download" + File.separator;
    public static final String VIDEO_DOWNLOAD_DIR = BASE_DIR + "video" + File.separator + "download" + File.separator;

    static {
        new File(IMAGE_DOWNLOAD_DIR).mkdirs();
        new File(VIDEO_DOWNLOAD_DIR).mkdirs();
    }
}
