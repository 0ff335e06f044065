// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import java.io.File;

/** The video of a TIMVideoElem (the SDK spells the duration "Duaration"). */
public class TIMVideo {
    private String type = "mp4";
    private long duration;
    String uuid = "";
    String src;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setDuaration(long duration) {
        this.duration = duration;
    }

    public long getDuaration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    public long getSize() {
        return src == null ? 0 : new File(src).length();
    }

    public void getVideo(String path, TIMCallBack cb) {
        TIMElem.download(src, path, cb);
    }
}
