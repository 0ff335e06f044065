// Stand-in for FloatWindow (com.yhao.floatwindow, app-modified), not served by any registry:
// the floating window the app shows and hides.
package com.yhao.floatwindow;

public abstract class IFloatWindow {
    public abstract void show();

    /** @param animate whether the app asked for an animated hide (the view is removed either way) */
    public abstract void hide(boolean animate);
}
