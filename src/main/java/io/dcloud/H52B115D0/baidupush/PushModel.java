package io.dcloud.H52B115D0.baidupush;

import java.io.Serializable;

/**
 * A local push message (from the page's push_message): the text shown in the notification. It
 * travels in the notification's Intent.
 */
public class PushModel implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
