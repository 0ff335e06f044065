/*
 * Stand-in for the P2P camera SDK's Packet helper (package renamed to com.velrevia by the app):
 * little-endian fields of the device's answers.
 */
package com.velrevia.tools;

import java.nio.charset.StandardCharsets;

public class Packet {

    /** The text of a zero-terminated byte field. */
    public static String getString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int n = 0;
        while (n < bytes.length && bytes[n] != 0) {
            n++;
        }
        return new String(bytes, 0, n, StandardCharsets.UTF_8);
    }

    /** The 4-byte little-endian int at offset (0 past the end). */
    public static int byteArrayToInt_Little(byte[] bytes, int offset) {
        if (bytes == null || offset < 0 || offset + 4 > bytes.length) {
            return 0;
        }
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8
                | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
    }
}
