// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import android.net.Uri;

/** Offline push has no meaning here: the settings are only kept. */
public class TIMOfflinePushSettings {
    private boolean enabled = true;
    private Uri c2cSound;
    private Uri groupSound;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setC2cMsgRemindSound(Uri uri) {
        this.c2cSound = uri;
    }

    public void setGroupMsgRemindSound(Uri uri) {
        this.groupSound = uri;
    }
}
