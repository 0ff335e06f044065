// Stand-in for lcw ImagePicker (com.lcw.library.imagepicker), not served by any registry: the
// paths picked so far, kept across picker screens until removeAll().
package com.lcw.library.imagepicker.manager;

import java.util.ArrayList;
import java.util.List;

public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxCount = 1;

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public void addImagePathsToSelectList(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (!mSelected.contains(path) && mSelected.size() < mMaxCount) {
                mSelected.add(path);
            }
        }
    }

    public boolean isImageSelect(String path) {
        return mSelected.contains(path);
    }

    /** Adds or removes path; false when adding would pass the maximum. */
    public boolean toggle(String path) {
        if (mSelected.remove(path)) {
            return true;
        }
        if (mSelected.size() >= mMaxCount) {
            return false;
        }
        mSelected.add(path);
        return true;
    }

    public ArrayList<String> getSelectPaths() {
        return mSelected;
    }

    public void removeAll() {
        mSelected.clear();
    }
}
