/*
 * Stand-in for the CamHi demo app's CamHiDefines (package renamed to com.velrevia by the app): the
 * alarm push records sent to and read from the device.
 */
package com.velrevia.thecamhi.bean;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CamHiDefines {

    /** The address the device reports alarms to. */
    public static class HI_P2P_ALARM_ADDRESS {
        public byte[] szAlarmAddr = new byte[32];

        public HI_P2P_ALARM_ADDRESS(byte[] data) {
            if (data != null) {
                System.arraycopy(data, 0, szAlarmAddr, 0, Math.min(32, data.length));
            }
        }

        public static byte[] parseContent(String address) {
            return Arrays.copyOf(address.getBytes(StandardCharsets.UTF_8), 32);
        }
    }

    /** This phone's push registration on the device. */
    public static class HI_P2P_ALARM_TOKEN_INFO {
        public static byte[] parseContent(int channel, int subId, int hours, int enable) {
            return ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putInt(channel).putInt(subId).putInt(hours).putInt(enable).array();
        }
    }

    /** Human detection report: how many boxes follow (each an HI_P2P_ALARM_MD of 20 bytes from byte 8). */
    public static class HI_P2P_SMART_HSR_AREA {
        public int u32Num;

        public HI_P2P_SMART_HSR_AREA(byte[] data) {
            u32Num = ByteBuffer.wrap(Arrays.copyOf(data == null ? new byte[0] : data, Math.max(8, data == null ? 0 : data.length)))
                    .order(ByteOrder.LITTLE_ENDIAN).getInt(4);
        }
    }

    /** One detection box: switch, x, y, width, height. */
    public static class HI_P2P_ALARM_MD {
        public int u32Enable;
        public int u32X;
        public int u32Y;
        public int u32Width;
        public int u32Height;

        public HI_P2P_ALARM_MD(byte[] data) {
            ByteBuffer b = ByteBuffer.wrap(Arrays.copyOf(data == null ? new byte[0] : data, 20)).order(ByteOrder.LITTLE_ENDIAN);
            u32Enable = b.getInt();
            u32X = b.getInt();
            u32Y = b.getInt();
            u32Width = b.getInt();
            u32Height = b.getInt();
        }
    }
}
