/*
 * Stand-in for the HiChip/CamHi P2P camera SDK's HiCamera (package renamed to com.velrevia by the
 * app): a camera known by its uid. There is no video here. connect() logs in through the P2P
 * relay, which the school server stand-in plays (path /p2p/login on the "school.server" setting):
 * it answers logged in (4), wrong password (3) or offline (0) and how many clients the device
 * serves; the session state then reaches the listeners, and after a login the device sends its
 * lens answer (16761) as the SDK does. IO-control commands get the answers a device without an
 * SD card gives; reboot and factory reset end the session; raiseAlarm() sends what the device
 * sends when its alarm goes off. Nothing is recorded.
 */
package com.velrevia.control;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.callback.ICameraPlayStateCallback;
import com.velrevia.content.VelreViaDefines;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HiCamera {
    /** Commands the stand-in device supports (getCommandFunction). */
    private static final Set<Integer> COMMANDS = new HashSet<>(Arrays.asList(
            16729, 16740, 16775, 16735, 16734, 16690, 16770, 16668, 37121, 37122, 37125, 12561, 12562, 28936, 16663));

    public String uid;
    protected String username;
    protected String password;
    private volatile int connectState = 0;
    private volatile VelreViaDefines.HI_P2P_S_DEV_INFO deviceInfo;
    private volatile boolean fishEye;
    private volatile boolean talking;
    private String alarmAddress = "";
    private final List<ICameraIOSessionCallback> listeners = new CopyOnWriteArrayList<>();
    protected final List<ICameraPlayStateCallback> playListeners = new CopyOnWriteArrayList<>();

    public HiCamera(String uid) {
        this.uid = uid;
    }

    public HiCamera(String uid, String username, String password) {
        this.uid = uid;
        this.username = username;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    /** 0 off, 1 connecting, 3 wrong password, 4 logged in. */
    public int getConnectState() {
        return connectState;
    }

    /** The device's info once logged in (null before). */
    public VelreViaDefines.HI_P2P_S_DEV_INFO getDeciveInfo() {
        return deviceInfo;
    }

    public boolean getCommandFunction(int cmd) {
        return COMMANDS.contains(cmd);
    }

    public boolean isFishEye() {
        return fishEye;
    }

    public void registerIOSessionListener(ICameraIOSessionCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterIOSessionListener(ICameraIOSessionCallback listener) {
        listeners.remove(listener);
    }

    public void registerPlayStateListener(ICameraPlayStateCallback listener) {
        if (listener != null && !playListeners.contains(listener)) {
            playListeners.add(listener);
        }
    }

    public void unregisterPlayStateListener(ICameraPlayStateCallback listener) {
        playListeners.remove(listener);
    }

    public void unregisterIOSessionListener() {
        listeners.clear();
    }

    public void startListening() {
    }

    /** No more callbacks reach the listeners. */
    public void stopListening() {
        listeners.clear();
    }

    /** Logs in on a worker thread; the states reach the listeners from there. */
    public void connect() {
        if (connectState == 1 || connectState == 4) {
            return;
        }
        setState(1);
        Thread t = new Thread(this::login, "p2p-" + uid);
        t.setDaemon(true);
        t.start();
    }

    private void login() {
        try {
            Thread.sleep(200); // the P2P hole punching before the login
        } catch (InterruptedException e) {
            return;
        }
        String answer = relay("/p2p/login", "uid", uid, "user", username, "password", password);
        int state = answer == null ? 0 : number(answer, "state");
        if (state == 4) {
            deviceInfo = new VelreViaDefines.HI_P2P_S_DEV_INFO(
                    VelreViaDefines.HI_P2P_S_DEV_INFO.parseContent("V19.1.2.3", number(answer, "users")));
            fishEye = number(answer, "fisheye") == 1;
        }
        setState(state);
        if (state == 4) {
            answer(16761, VelreViaDefines.HI_P2P_DEV_FISH.parseContent(fishEye ? 1 : 0, 0), 0);
        }
    }

    public void disconnect(int reason) {
        if (connectState == 4) {
            final String id = uid;
            Thread t = new Thread(() -> relay("/p2p/logout", "uid", id), "p2p-logout");
            t.setDaemon(true);
            t.start();
        }
        deviceInfo = null;
        if (connectState != 0) {
            setState(0);
        }
    }

    /** The device's answer to one command, sent to the listeners as the SDK does. */
    public void sendIOCtrl(int cmd, byte[] data) {
        if (connectState != 4) {
            return;
        }
        switch (cmd) {
            case 8193:
            case 16685:
            case 16701:
            case 16729: {
                // Recording list: last page (byte 8), no recordings (byte 9).
                byte[] page = new byte[12];
                page[8] = 1;
                answer(cmd, page, 0);
                break;
            }
            case 16775:
            case 28946:
                answer(cmd, new byte[12], 0); // no SD card
                break;
            case 16668:
                answer(cmd, VelreViaDefines.HI_P2P_RESOLUTION.parseContent(0, 1, 1), 0);
                break;
            case 16740:
            case 28951:
                answer(cmd, VelreViaDefines.HI_P2P_S_TIME_ZONE.parseContent(8, 0), 0);
                break;
            case 12561:
                answer(cmd, VelreViaDefines.HI_P2P_S_AUDIO_ATTR.parseContent(0, 1, 0, 0, 1, 50, 100), 0);
                break;
            case 16663:
                answer(cmd, VelreViaDefines.HI_P2P_GET_DEV_INFO_EXT.parseContent("V19.1.2.3"), 0);
                break;
            case 28945:
                answer(cmd, deviceInfo == null ? new byte[68] : VelreViaDefines.HI_P2P_S_DEV_INFO.parseContent("V19.1.2.3", deviceInfo.sUserNum), 0);
                break;
            case 16735:
                alarmAddress = data == null ? "" : new String(data, StandardCharsets.UTF_8).trim();
                answer(cmd, new byte[0], 0);
                break;
            case 16734:
                answer(cmd, Arrays.copyOf(alarmAddress.getBytes(StandardCharsets.UTF_8), 32), 0);
                break;
            case 37125:
                answer(cmd, snapshotBytes(), 0);
                break;
            case 37121:
            case 37122:
                answer(cmd, new byte[0], 0);
                disconnect(0);
                break;
            default:
                answer(cmd, new byte[0], 0);
                break;
        }
    }

    public void startTalk() {
        talking = true;
    }

    public void stopTalk() {
        talking = false;
    }

    public boolean isTalking() {
        return talking;
    }

    /** The device raising an alarm of this type (IOCTRL 61444 with its HI_P2P_EVENT) to the app's listeners. */
    public void raiseAlarm(int event) {
        answer(61444, ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).putInt(event).putInt(0)
                .putInt((int) (System.currentTimeMillis() / 1000)).array(), 0);
    }

    /** A placeholder picture: a grey frame the size of a small stream. */
    public Bitmap placeholderSnapshot() {
        Bitmap b = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        return b;
    }

    private byte[] snapshotBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        placeholderSnapshot().compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private void setState(int state) {
        connectState = state;
        for (ICameraIOSessionCallback l : listeners) {
            l.receiveSessionState(this, state);
        }
    }

    /** The device answered a command (before the listeners hear it). */
    protected void onIOCtrlAnswer(int cmd, byte[] data, int result) {
    }

    private void answer(int cmd, byte[] data, int result) {
        onIOCtrlAnswer(cmd, data, result);
        for (ICameraIOSessionCallback l : listeners) {
            l.receiveIOCtrlData(this, cmd, data, result);
        }
    }

    /** One call to the P2P relay of the setting's host; null when it cannot be reached. */
    private static String relay(String path, String... params) {
        try {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                q.append(q.length() == 0 ? "?" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("school.server", "http://127.0.0.1:8080") + path + q).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static int number(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(-?\\d+)").matcher(json);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }
}
