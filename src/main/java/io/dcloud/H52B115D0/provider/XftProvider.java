/*
 * Subclasses the support-library FileProvider without changes, so it behaves exactly like
 * FileProvider under its own class name.
 */
package io.dcloud.H52B115D0.provider;

import android.support.v4.content.FileProvider;

public class XftProvider extends FileProvider {
}
