/*
 * Comparator ordering files by modification time, descending.
 */
package io.dcloud.H52B115D0.filepicker.util;

import java.io.File;
import java.util.Comparator;

// Newest files first
public class WxFileComparator implements Comparator<File> {

    @Override
    public int compare(File o1, File o2) {
        if (o1.lastModified() == o2.lastModified()) {
            return 0;
        }
        // A larger timestamp on o2 means o2 is newer, so o1 sorts after it.
        if (o1.lastModified() < o2.lastModified()) {
            return 1;
        }
        return -1;
    }
}
