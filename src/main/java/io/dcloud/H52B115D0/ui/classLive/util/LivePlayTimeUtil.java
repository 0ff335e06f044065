/*
 * Declares an empty class with no fields or methods.
 */
package io.dcloud.H52B115D0.ui.classLive.util;

public class LivePlayTimeUtil {
}
