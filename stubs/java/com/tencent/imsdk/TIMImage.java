// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

/** One size of an image sent in a TIMImageElem. */
public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String src;
    private final int width;
    private final int height;
    private final long size;

    TIMImage(TIMImageType type, String uuid, String src, int width, int height, long size) {
        this.type = type;
        this.uuid = uuid;
        this.src = src;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return "file://" + src;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public void getImage(String path, TIMCallBack cb) {
        TIMElem.download(src, path, cb);
    }
}
