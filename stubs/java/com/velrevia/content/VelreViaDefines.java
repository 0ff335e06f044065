/*
 * Stand-in for the P2P camera SDK's command structures (package renamed to com.velrevia by the
 * app): each answer the device sends is a little-endian byte record; the classes read it and the
 * parseContent methods write the requests. The stand-in device (HiCamera) writes its answers with
 * the same layouts.
 */
package com.velrevia.content;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class VelreViaDefines {

    static ByteBuffer in(byte[] data, int size) {
        return ByteBuffer.wrap(Arrays.copyOf(data == null ? new byte[0] : data, Math.max(size, data == null ? 0 : data.length)))
                .order(ByteOrder.LITTLE_ENDIAN);
    }

    static ByteBuffer out(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static byte[] ints(int... values) {
        ByteBuffer b = out(values.length * 4);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    static byte[] text(String s, int size) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), size);
    }

    public static class HI_P2P_RESOLUTION {
        public int u32Channel;
        public int u32Stream;
        public int u32Resolution;

        public HI_P2P_RESOLUTION(byte[] data) {
            ByteBuffer b = in(data, 12);
            u32Channel = b.getInt();
            u32Stream = b.getInt();
            u32Resolution = b.getInt();
        }

        public static byte[] parseContent(int channel, int stream) {
            return ints(channel, stream, 0);
        }

        public static byte[] parseContent(int channel, int stream, int resolution) {
            return ints(channel, stream, resolution);
        }
    }

    /** Software version of the device (extended form). */
    public static class HI_P2P_GET_DEV_INFO_EXT {
        public byte[] aszSystemSoftVersion = new byte[64];

        public HI_P2P_GET_DEV_INFO_EXT(byte[] data) {
            in(data, 64).get(aszSystemSoftVersion);
        }

        public static byte[] parseContent(String version) {
            return text(version, 64);
        }
    }

    /** Device info: software version and the number of clients connected now. */
    public static class HI_P2P_S_DEV_INFO {
        public byte[] strSoftVer = new byte[64];
        public int sUserNum;

        public HI_P2P_S_DEV_INFO(byte[] data) {
            ByteBuffer b = in(data, 68);
            b.get(strSoftVer);
            sUserNum = b.getInt();
        }

        public static byte[] parseContent(String version, int userNum) {
            return out(68).put(text(version, 64)).putInt(userNum).array();
        }
    }

    public static class HI_P2P_S_TIME_ZONE {
        public int s32TimeZone;
        public int u32DstMode;

        public HI_P2P_S_TIME_ZONE(byte[] data) {
            ByteBuffer b = in(data, 8);
            s32TimeZone = b.getInt();
            u32DstMode = b.getInt();
        }

        public static byte[] parseContent(int timeZone, int dstMode) {
            return ints(timeZone, dstMode);
        }
    }

    public static class HI_P2P_S_TIME_ZONE_EXT extends HI_P2P_S_TIME_ZONE {
        public HI_P2P_S_TIME_ZONE_EXT(byte[] data) {
            super(data);
        }
    }

    public static class HI_P2P_S_AUDIO_ATTR {
        public int u32Channel;
        public int u32Enable;
        public int u32Stream;
        public int u32AudioType;
        public int u32InMode;
        public int u32InVol;
        public int u32OutVol;

        public HI_P2P_S_AUDIO_ATTR(byte[] data) {
            ByteBuffer b = in(data, 28);
            u32Channel = b.getInt();
            u32Enable = b.getInt();
            u32Stream = b.getInt();
            u32AudioType = b.getInt();
            u32InMode = b.getInt();
            u32InVol = b.getInt();
            u32OutVol = b.getInt();
        }

        public static byte[] parseContent(int channel, int enable, int stream, int audioType, int inMode, int inVol, int outVol) {
            return ints(channel, enable, stream, audioType, inMode, inVol, outVol);
        }
    }

    /** Fisheye lens: fish 1 for a fisheye, type its mount, and the picture circle. */
    public static class HI_P2P_DEV_FISH {
        public int fish;
        public int type;
        public float xcircle;
        public float ycircle;
        public float rcircle;

        public HI_P2P_DEV_FISH(byte[] data) {
            ByteBuffer b = in(data, 20);
            fish = b.getInt();
            type = b.getInt();
            xcircle = b.getFloat();
            ycircle = b.getFloat();
            rcircle = b.getFloat();
        }

        public static byte[] parseContent(int fish, int type) {
            return ints(fish, type, 0, 0, 0);
        }
    }

    /** An alarm the device raises. */
    public static class HI_P2P_EVENT {
        public int u32Event;
        public int u32Channel;
        public int u32Time;
        public byte[] sType = new byte[16];
        public byte[] sReserved = new byte[16];

        public HI_P2P_EVENT(byte[] data) {
            ByteBuffer b = in(data, 44);
            u32Event = b.getInt();
            u32Channel = b.getInt();
            u32Time = b.getInt();
            b.get(sType);
            b.get(sReserved);
        }
    }

    public static class HI_P2P_S_TIME_PARAM {
        public static byte[] parseContent(int year, int month, int day, int hour, int minute, int second) {
            return ints(year, month, day, hour, minute, second);
        }
    }

    /** A date and time as the device stores it (8 bytes). */
    public static class STimeDay {
        public short year;
        public byte month;
        public byte day;
        public byte wday;
        public byte hour;
        public byte minute;
        public byte second;

        public STimeDay(byte[] data, int offset) {
            ByteBuffer b = in(data, offset + 8);
            b.position(offset);
            year = b.getShort();
            month = b.get();
            day = b.get();
            wday = b.get();
            hour = b.get();
            minute = b.get();
            second = b.get();
        }

        public STimeDay(long millis) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(millis);
            year = (short) c.get(Calendar.YEAR);
            month = (byte) (c.get(Calendar.MONTH) + 1);
            day = (byte) c.get(Calendar.DAY_OF_MONTH);
            wday = (byte) c.get(Calendar.DAY_OF_WEEK);
            hour = (byte) c.get(Calendar.HOUR_OF_DAY);
            minute = (byte) c.get(Calendar.MINUTE);
            second = (byte) c.get(Calendar.SECOND);
        }

        public byte[] parseContent() {
            return out(8).putShort(year).put(month).put(day).put(wday).put(hour).put(minute).put(second).array();
        }

        /** Local time in milliseconds. */
        public long getTimeInMillis() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, day, hour, minute, second);
            return c.getTimeInMillis();
        }

        /** The same instant, as the playback screens take it. */
        public long getTimeInMillis2() {
            return getTimeInMillis();
        }

        /** "yyyy-MM-dd HH:mm:ss". */
        @Override
        public String toString() {
            return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
        }
    }

    /** One recording on the device's SD card (24 bytes). */
    public static class HI_P2P_FILE_INFO {
        public int EventType;
        public int u32size;
        public STimeDay sStartTime;
        public STimeDay sEndTime;

        public HI_P2P_FILE_INFO(byte[] data) {
            ByteBuffer b = in(data, 24);
            EventType = b.getInt();
            u32size = b.getInt();
            sStartTime = new STimeDay(b.array(), 8);
            sEndTime = new STimeDay(b.array(), 16);
        }

        public static int sizeof() {
            return 24;
        }
    }

    public static class SD_STATE {
        public int u32Status;

        public SD_STATE(byte[] data) {
            u32Status = in(data, 4).getInt();
        }
    }

    public static class HI_P2P_S_SD_INFO {
        public int u32Status;
        public int u32Space;
        public int u32LeftSpace;

        public HI_P2P_S_SD_INFO(byte[] data) {
            ByteBuffer b = in(data, 12);
            u32Status = b.getInt();
            u32Space = b.getInt();
            u32LeftSpace = b.getInt();
        }
    }

    /** A request for the recordings between two times. */
    public static class HI_P2P_S_PB_LIST_REQ {
        public static byte[] parseContent(int channel, long start, long end, byte eventType, int type) {
            return out(28).putInt(channel).put(new STimeDay(start).parseContent()).put(new STimeDay(end).parseContent())
                    .put(eventType).put(new byte[3]).putInt(type).array();
        }
    }

    /** Pan/tilt move: channel, control (0 stop, 9-12 directions), mode, speed, turn time. */
    public static class HI_P2P_S_PTZ_CTRL {
        public static byte[] parseContent(int channel, int ctrl, int mode, short speed, short turnTime) {
            return out(16).putInt(channel).putInt(ctrl).putInt(mode).putShort(speed).putShort(turnTime).array();
        }
    }

    /** Preset: channel, action (23 go to, 24 set), preset number. */
    public static class HI_P2P_S_PTZ_PRESET {
        public static byte[] parseContent(int channel, int action, int number) {
            return ints(channel, action, number);
        }
    }

    /** The alarm ring switch. */
    public static class HI_P2P_RING_Fun {
        public int enable;

        public HI_P2P_RING_Fun(byte[] data) {
            enable = in(data, 4).getInt();
        }

        public static byte[] parseContent(int enable) {
            return ints(enable);
        }
    }

    /** Picture mirror and flip. */
    public static class HI_P2P_S_DISPLAY {
        public int u32Channel;
        public int u32Mirror;
        public int u32Flip;

        public HI_P2P_S_DISPLAY(byte[] data) {
            ByteBuffer b = in(data, 12);
            u32Channel = b.getInt();
            u32Mirror = b.getInt();
            u32Flip = b.getInt();
        }

        public byte[] parseContent() {
            return ints(u32Channel, u32Mirror, u32Flip);
        }
    }

    /** White light (or the audible alarm): channel and state. */
    public static class HI_P2P_WHITE_LIGHT_INFO {
        public int u32Chn;
        public int u32State;

        public HI_P2P_WHITE_LIGHT_INFO(byte[] data) {
            ByteBuffer b = in(data, 8);
            u32Chn = b.getInt();
            u32State = b.getInt();
        }

        public static byte[] parseContent(int channel, int state) {
            return ints(channel, state);
        }
    }

    /** White light of the newer devices: channel and state. */
    public static class HI_P2P_WHITE_LIGHT_INFO_EXT {
        public int u32Chn;
        public int u32State;

        public HI_P2P_WHITE_LIGHT_INFO_EXT(byte[] data) {
            ByteBuffer b = in(data, 8);
            u32Chn = b.getInt();
            u32State = b.getInt();
        }

        public static byte[] parseContent(int channel, int state) {
            return ints(channel, state);
        }
    }

    /** The light mode (0 auto, 1 on, 2 off). */
    public static class ABSOLUTE_LIGHT_TYPE {
        public int s32State;

        public ABSOLUTE_LIGHT_TYPE(byte[] data) {
            s32State = in(data, 4).getInt();
        }

        public static byte[] parseContent(int state) {
            return ints(state);
        }
    }
}
