package io.dcloud.H52B115D0.recode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The recording length shown while a voice note is recorded. */
public class TimeUtilsTest {

    @Test
    public void formatsMillisecondsAsMinutesAndSecondsWithoutCappingMinutes() {
        assertEquals("02:05", TimeUtils.convertMilliSecondToMinute2(125000));
        assertEquals("00:00", TimeUtils.convertMilliSecondToMinute2(999));
        assertEquals("61:01", TimeUtils.convertMilliSecondToMinute2(3661000));
    }
}
