package io.dcloud.H52B115D0.utils;

import java.security.MessageDigest;

public class MD5Encoder {

    /** MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits. */
    public static String encode(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
