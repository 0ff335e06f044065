// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;

/** An image: set the local path before sending; the sent message lists the original, large and thumb sizes. */
public class TIMImageElem extends TIMElem {
    private String path;
    private final ArrayList<TIMImage> images = new ArrayList<>();

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<TIMImage> getImageList() {
        return images;
    }

    @Override
    String prepare() {
        String err = checkFile(path);
        if (err != null || !images.isEmpty()) {
            return err;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        String uuid = newUuid();
        long size = new File(path).length();
        // One stored file serves every size.
        for (TIMImageType t : TIMImageType.values()) {
            images.add(new TIMImage(t, uuid + "_" + t.name().toLowerCase(), path, Math.max(o.outWidth, 0), Math.max(o.outHeight, 0), size));
        }
        return null;
    }
}
