package io.dcloud.H52B115D0.filepicker;

import io.dcloud.H52B115D0.filepicker.model.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what FilePickerActivity picked; the screen that started it reads files in
 * onActivityResult.
 */
public class PickerManager {

    private static final PickerManager INSTANCE = new PickerManager();

    public List<FileEntity> files = new ArrayList<>();

    private PickerManager() {
    }

    public static PickerManager getInstance() {
        return INSTANCE;
    }
}
