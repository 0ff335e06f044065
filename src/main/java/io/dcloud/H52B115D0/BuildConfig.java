package io.dcloud.H52B115D0;

/**
 * Build settings of the app (Gradle generated this class with a custom buildConfigField; the Maven
 * build keeps it as a source file).
 */
public final class BuildConfig {
    /** Debug switch: debug toasts, OSS logs, the MAC-address probe and the debug menu entries. */
    public static final Boolean DEBUG_MODEL = false;
}
