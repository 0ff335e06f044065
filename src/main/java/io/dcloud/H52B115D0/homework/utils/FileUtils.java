package io.dcloud.H52B115D0.homework.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import io.dcloud.H52B115D0.filepicker.FilePickerActivity;
import io.dcloud.H52B115D0.filepicker.PickerManager;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.videoCover.LocalCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Working folders of the homework screens (compressed pictures and videos, recordings, saved
 * snapshots) under "xft" on external storage, and small path helpers.
 */
public class FileUtils {

    private static final String BASE_DIR = "/xft";

    /**
     * "/a/b/c.jpg" and "http://h/x/c.jpg" give "c.jpg"; a name without "/" is returned as is.
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension with its point, from the file name only: "/a.b/c.mp4" gives ".mp4", a name
     * without a point gives "".
     */
    public static String getExtensionNameHasPoint(String path) {
        String name = getFileName(path);
        int point = name.lastIndexOf('.');
        return point < 0 ? "" : name.substring(point);
    }

    /**
     * Drops the picked pictures that can no longer be read as an image (deleted, empty or not a
     * picture), so they are neither shown nor uploaded.
     */
    public static void checkImageLegal(List<String> images) {
        Iterator<String> it = images.iterator();
        while (it.hasNext()) {
            File file = new File(it.next());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (file.isFile() && file.length() > 0) {
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                it.remove();
            }
        }
    }

    public static String getCompressImagePath() {
        return getDir("/compress/image");
    }

    public static String getCompressVideoPath() {
        return getDir("/compress/video");
    }

    /**
     * Recordings go where recode.FileUtils keeps them (Constant.AUDIO_DIRECTORY).
     */
    public static String getVoicePath() {
        return io.dcloud.H52B115D0.recode.FileUtils.getAudioRecordFilePath();
    }

    /**
     * Saves a player snapshot as a JPEG under xft/snapshot and tells the user where it went.
     */
    public static void saveBitmapInLocal(Bitmap bitmap) {
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File file = new File(getDir("/snapshot"), name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            ToasUtil.showLong("截图已保存：" + file.getAbsolutePath());
        } catch (IOException e) {
            ToasUtil.showLong("截图保存失败");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Opens the file picker; the chosen file is then in PickerManager.getInstance().files.
     */
    public static void toChooseFile(Activity activity, int requestCode) {
        PickerManager.getInstance().files.clear();
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
    }

    /**
     * Deletes everything inside the folder; the folder itself stays, so it can still be a target.
     */
    public static void removeFilePath(String path) {
        if (path == null) {
            return;
        }
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                removeFilePath(child.getAbsolutePath());
            }
            child.delete();
        }
    }

    /**
     * The compressed copies made for an upload.
     */
    public static void removeAllTempFile() {
        removeFilePath(getCompressImagePath());
        removeFilePath(getCompressVideoPath());
    }

    /**
     * "Clear cache": the upload copies, the recordings and the saved video covers.
     */
    public static void removeAllCacheData() {
        removeAllTempFile();
        removeFilePath(getVoicePath());
        removeFilePath(LocalCacheUtils.getInstance().getCachePath());
    }

    private static String getDir(String sub) {
        File dir = new File(Environment.getExternalStorageDirectory() + BASE_DIR + sub);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
