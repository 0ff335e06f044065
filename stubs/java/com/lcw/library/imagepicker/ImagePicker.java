// Stand-in for lcw ImagePicker (com.lcw.library.imagepicker), not served by any registry: the
// picker's settings (kept between calls, as the app relies on) and its start. The picked paths come
// back to onActivityResult as the ArrayList<String> extra "selectItems".
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.manager.SelectionManager;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;

public class ImagePicker {
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    private static final ImagePicker INSTANCE = new ImagePicker();

    String title = "";
    boolean showImage = true;
    boolean showVideo = true;
    boolean singleType;
    int maxCount = 1;
    ArrayList<String> imagePaths = new ArrayList<>();
    ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Accepted and not applied: this picker has no camera and always lists the device's media. */
    public ImagePicker onlyShowCamera(boolean onlyShowCamera) {
        return this;
    }

    /** Accepted and not applied: this picker has no camera. */
    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /** True: pictures and videos cannot be picked together. */
    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Paths shown as already picked (they come back in the result unless unticked). */
    public ImagePicker setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        SelectionManager.getInstance().setMaxCount(maxCount);
        SelectionManager.getInstance().addImagePathsToSelectList(imagePaths);
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
