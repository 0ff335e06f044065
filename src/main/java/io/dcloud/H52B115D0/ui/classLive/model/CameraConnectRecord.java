/*
 * Getter-only holder of the name of the user connected to a camera.
 */
package io.dcloud.H52B115D0.ui.classLive.model;

/**
 * 摄像头连接（喊话）记录：正在连接该摄像头的用户
 */
public class CameraConnectRecord {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
