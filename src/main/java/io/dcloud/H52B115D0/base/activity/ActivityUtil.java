/*
 * Empty utility class with no fields or methods.
 */
package io.dcloud.H52B115D0.base.activity;

public class ActivityUtil {
}
