package io.dcloud.H52B115D0.baidupush;

import com.google.gson.Gson;

import io.dcloud.H52B115D0.interfaces.PushCallback;
import io.dcloud.H52B115D0.util.ELog;

/**
 * One message for the local push queue: its JSON ({"message":...}) and who shows it.
 */
public class PushRequest {
    /** status passed to the callback: the message was taken and handed over */
    public static final int STATUS_SENT = 1;
    private final String json;
    private final PushCallback callback;

    public PushRequest(String json, PushCallback callback) {
        this.json = json;
        this.callback = callback;
    }

    /** Hands the parsed message to the callback; a text that is no message is dropped. */
    void deliver() {
        PushModel model;
        try {
            model = new Gson().fromJson(json, PushModel.class);
        } catch (Exception e) {
            model = null;
        }
        if (model == null || model.getMessage() == null) {
            ELog.e("PushRequest", "not a push message: " + json);
            return;
        }
        callback.onRequestCallback(this, model, STATUS_SENT);
    }
}
