// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import java.io.File;

/** The cover picture of a TIMVideoElem. */
public class TIMSnapshot {
    private String type = "jpg";
    private long width;
    private long height;
    String uuid = "";
    String src;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getWidth() {
        return width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getHeight() {
        return height;
    }

    public String getUuid() {
        return uuid;
    }

    public long getSize() {
        return src == null ? 0 : new File(src).length();
    }

    public void getImage(String path, TIMCallBack cb) {
        TIMElem.download(src, path, cb);
    }
}
