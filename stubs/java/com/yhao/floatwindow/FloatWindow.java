// Stand-in for FloatWindow (com.yhao.floatwindow, app-modified), not served by any registry:
// builds the one app-wide floating window. Desktop display, move type and the activity filter are
// accepted and not applied: the window shows over every screen while it is shown.
package com.yhao.floatwindow;

import android.content.Context;
import android.view.View;

public class FloatWindow {
    private static IFloatWindow sWindow;

    public static B with(Context context) {
        return new B(context);
    }

    /** The window built last, or null before build(). */
    public static IFloatWindow get() {
        return sWindow;
    }

    public static class B {
        final Context context;
        View view;
        int width;
        int height;
        int x;
        int y;
        boolean onlyMoveY;

        B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        public B setY(int y) {
            this.y = y;
            return this;
        }

        public B setDesktopShow(boolean show) {
            return this;
        }

        public B setMoveType(int moveType) {
            return this;
        }

        public B setOnlyMoveY() {
            onlyMoveY = true;
            return this;
        }

        public B setFilter(boolean show, Class<?>... activities) {
            return this;
        }

        public void build(IFloatWindowImpl.FloatAnimaterListener listener) {
            sWindow = new IFloatWindowImpl(this, listener);
        }
    }
}
