// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import java.io.File;

/** A file: set the local path (and the name shown) before sending. */
public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName;
    private String uuid = "";

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName != null ? fileName : path == null ? "" : new File(path).getName();
    }

    public long getFileSize() {
        return path == null ? 0 : new File(path).length();
    }

    public String getUuid() {
        return uuid;
    }

    public void getToFile(String path, TIMCallBack cb) {
        download(this.path, path, cb);
    }

    @Override
    String prepare() {
        String err = checkFile(path);
        if (err == null && uuid.isEmpty()) {
            uuid = newUuid();
        }
        return err;
    }
}
