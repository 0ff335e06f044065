// Stand-in for the vivo push SDK (com.vivo.push), not served by any registry.
package com.vivo.push;

public interface IPushActionListener {
    /** state 0 means the action succeeded. */
    void onStateChanged(int state);
}
