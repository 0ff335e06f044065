package com.tencent.liteav.meeting.ui.widget.base;

/**
 * 常量
 */
public class Constant {

    /** 关闭 */
    public static final String    CMD_MUTE_CLOSE      = "0";
    /** 打开 */
    public static final String    CMD_MUTE_OPEN       = "1";
    /** 远端静音音频流 */
    public static final String    CMD_MUTE_AUDIO      = "cmd_mute_audio";
    /** 远端静音视频流 */
    public static final String    CMD_MUTE_VIDEO      = "cmd_mute_video";

}
