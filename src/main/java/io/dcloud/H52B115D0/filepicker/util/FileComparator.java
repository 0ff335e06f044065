/*
 * Comparator for sorting File arrays or lists, grouping by type before name.
 */
package io.dcloud.H52B115D0.filepicker.util;

import java.io.File;
import java.util.Comparator;

// Directories first, then by name ignoring case
public class FileComparator implements Comparator<File> {
    @Override
    public int compare(File file, File file2) {
        if (file == file2) {
            return 0;
        }
        if (file.isDirectory() && file2.isFile()) {
            return -1;
        }
        if (file.isFile() && file2.isDirectory()) {
            return 1;
        }
        // Pairs not split by type fall through here, so "b.txt" precedes "C.txt".
        return file.getName().compareToIgnoreCase(file2.getName());
    }
}
