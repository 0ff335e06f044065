/*
 * Stand-in for the image editor core (me.alnerix.imaging.core.util): the decoder's sample size,
 * the largest power of two not above the wanted shrink factor.
 */
package me.alnerix.imaging.core.util;

public class IMGUtils {

    public static int inSampleSize(int rawSampleSize) {
        int size = 1;
        while (size * 2 <= rawSampleSize) {
            size *= 2;
        }
        return size;
    }
}
