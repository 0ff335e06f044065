// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import java.io.File;

/** A voice message: set the local recording path and its duration (seconds) before sending. */
public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;
    private String uuid = "";

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public long getDataSize() {
        return path == null ? 0 : new File(path).length();
    }

    public String getUuid() {
        return uuid;
    }

    public void getSoundToFile(String path, TIMCallBack cb) {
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
