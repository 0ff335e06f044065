/*
 * Holds custom permission names as string constants so code can refer to them without retyping the
 * full strings. All but the last start with the app package name; the last uses a different
 * prefix.
 */
package io.dcloud.H52B115D0;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "io.dcloud.H52B115D0.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "io.dcloud.H52B115D0.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "io.dcloud.H52B115D0.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "io.dcloud.H52B115D0.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "io.dcloud.H52B115D0.permission.PROCESS_PUSH_MSG";
        public static final String WebActivity = "getui.permission.GetuiService.io.dcloud.H52B115D0.WebActivity";
    }
}
