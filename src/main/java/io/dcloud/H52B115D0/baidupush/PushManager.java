package io.dcloud.H52B115D0.baidupush;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's local push: messages queued by the page are delivered one after another, off the
 * caller's thread, to their callbacks (which post the notifications).
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private final RequestManager reqMgr = new RequestManager();

    public static PushManager getInstance() {
        return instance;
    }

    public RequestManager getReqMgr() {
        return reqMgr;
    }

    public static class RequestManager {
        private final ExecutorService queue = Executors.newSingleThreadExecutor();

        public void addPushRequest(final PushRequest request) {
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    request.deliver();
                }
            });
        }
    }
}
