package io.dcloud.H52B115D0.homework.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Storage permission for picking and saving files. Callers continue in onRequestPermissionsResult
 * (request 1236) and read the picked file in onActivityResult (request 1235).
 */
public class PermissionUtils {

    public static final int REQUEST_FILE_PERMISSION = 1236;
    public static final int REQUEST_CHOOSE_FILE = 1235;

    private static final String[] FILE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when storage may be used now; otherwise asks for it and answers false.
     */
    public static boolean getFilePermission(Activity activity) {
        for (String permission : FILE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, FILE_PERMISSIONS, REQUEST_FILE_PERMISSION);
                return false;
            }
        }
        return true;
    }

    public static void toCheckFile(Activity activity) {
        FileUtils.toChooseFile(activity, REQUEST_CHOOSE_FILE);
    }
}
