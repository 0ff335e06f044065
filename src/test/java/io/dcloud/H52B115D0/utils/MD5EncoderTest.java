package io.dcloud.H52B115D0.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The password digest sent at login: MD5 of the UTF-8 text, 32 lower-case hex digits. */
public class MD5EncoderTest {

    @Test
    public void encodesUtf8TextAsLowerCaseHex() throws Exception {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Encoder.encode("123456"));
        assertEquals("bc1cc52effde4c6b63039141369c8c3e", MD5Encoder.encode("家校"));
    }
}
