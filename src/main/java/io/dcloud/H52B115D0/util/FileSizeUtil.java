package io.dcloud.H52B115D0.util;

import java.io.File;

public class FileSizeUtil {

    /** Size in bytes of the file at path; 0 if there is none. */
    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }
}
