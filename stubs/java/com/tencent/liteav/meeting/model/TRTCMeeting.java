// Stands in for the Tencent TRTC meeting demo's TRTCMeeting (TRTC is not served, and there is no
// media here): a local meeting room. One can create or enter a room by number, send room text
// (kept in the room's history) and leave; the room knows who is in it.
package com.tencent.liteav.meeting.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TRTCMeeting {
    private static TRTCMeeting sInstance;
    private final Map<Integer, Set<String>> mRooms = new HashMap<>();
    private final Map<Integer, List<String>> mTexts = new HashMap<>();
    private int mRoomId;
    private String mUserId;

    public static synchronized TRTCMeeting sharedInstance() {
        if (sInstance == null) {
            sInstance = new TRTCMeeting();
        }
        return sInstance;
    }

    /** Opens the room (it must not be open yet) and enters it. */
    public synchronized void createMeeting(int roomId, String userId, TRTCMeetingCallback.ActionCallback callback) {
        if (mRooms.containsKey(roomId)) {
            answer(callback, -1, "room " + roomId + " already exists");
            return;
        }
        mRooms.put(roomId, new LinkedHashSet<String>());
        enterMeeting(roomId, userId, callback);
    }

    /** Enters an open room (the one entered before is left). */
    public synchronized void enterMeeting(int roomId, String userId, TRTCMeetingCallback.ActionCallback callback) {
        Set<String> room = mRooms.get(roomId);
        if (room == null) {
            answer(callback, -1, "room " + roomId + " does not exist");
            return;
        }
        leave();
        room.add(userId);
        mRoomId = roomId;
        mUserId = userId;
        answer(callback, 0, "enter meeting success");
    }

    public synchronized void leaveMeeting(TRTCMeetingCallback.ActionCallback callback) {
        leave();
        answer(callback, 0, "leave meeting success");
    }

    private void leave() {
        Set<String> room = mRooms.get(mRoomId);
        if (room != null && mUserId != null) {
            room.remove(mUserId);
        }
        mRoomId = 0;
        mUserId = null;
    }

    /** Whether the room is open. */
    public synchronized boolean exists(int roomId) {
        return mRooms.containsKey(roomId);
    }

    /** Who is in the room now. */
    public synchronized List<String> getUserList(int roomId) {
        Set<String> room = mRooms.get(roomId);
        return room == null ? new ArrayList<String>() : new ArrayList<>(room);
    }

    /** Sends text to the room one is in. */
    public synchronized void sendRoomTextMsg(String message, TRTCMeetingCallback.ActionCallback callback) {
        if (mUserId == null) {
            answer(callback, -1, "not in a meeting");
            return;
        }
        List<String> texts = mTexts.get(mRoomId);
        if (texts == null) {
            mTexts.put(mRoomId, texts = new ArrayList<>());
        }
        texts.add(mUserId + ": " + message);
        answer(callback, 0, "send room text success");
    }

    /** The room's text so far ("user: text"). */
    public synchronized List<String> getRoomTexts(int roomId) {
        List<String> texts = mTexts.get(roomId);
        return texts == null ? new ArrayList<String>() : new ArrayList<>(texts);
    }

    private static void answer(TRTCMeetingCallback.ActionCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onCallback(code, msg);
        }
    }
}
