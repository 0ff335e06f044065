/*
 * An immutable holder for the single File that FilePickerActivity stores in PickerManager.
 */
package io.dcloud.H52B115D0.filepicker.model;

import java.io.File;

/**
 * One picked file.
 */
public class FileEntity {

    private final File file;

    public FileEntity(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
