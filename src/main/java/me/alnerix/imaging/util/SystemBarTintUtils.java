package me.alnerix.imaging.util;

/**
 * The editor module's name for the app's status-bar helper (utils.SystemBarTintUtils): the same
 * static methods, e.g. setFullScreen(Activity).
 */
public class SystemBarTintUtils extends io.dcloud.H52B115D0.utils.SystemBarTintUtils {
}
