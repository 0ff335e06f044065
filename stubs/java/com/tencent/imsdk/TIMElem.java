// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

/**
 * A message element. Elements holding a file keep the sender's local path; "uploading" (at send)
 * checks the file and gives it a uuid, "downloading" copies it to the path asked for.
 */
public class TIMElem {
    private final TIMElemType type;

    TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }

    /** Called when the message is sent: null when the element can go, else why not. */
    String prepare() {
        return null;
    }

    static String newUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String checkFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return "file not found: " + path;
        }
        return null;
    }

    static void download(String src, String dest, TIMCallBack cb) {
        if (src == null || !new File(src).isFile()) {
            IMCloud.fail(cb, IMCloud.ERR_FILE, "file not uploaded or gone");
            return;
        }
        try {
            File to = new File(dest);
            if (to.getParentFile() != null) {
                to.getParentFile().mkdirs();
            }
            Files.copy(new File(src).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            IMCloud.ok(cb);
        } catch (IOException e) {
            IMCloud.fail(cb, IMCloud.ERR_FILE, e.toString());
        }
    }
}
