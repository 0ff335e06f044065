// Stand-in for the Alibaba Cloud NLS speech SDK (com.alibaba.idst.util), not served by any
// registry. There is no recognition service here: what is "heard" is the text the system property
// speech.text names (as location answers the place a setting names). Events come from a worker
// thread as the SDK's do: start() reports the task started, stop() ends recording and answers the
// text as the completed result. Without speech.text, start() answers onTaskFailed and
// onChannelClosed (service not available) and returns an error code.
package com.alibaba.idst.util;

import com.google.gson.JsonObject;

public class SpeechRecognizerWithRecorder {
    /** Status code sent with the failure: the service could not be reached. */
    public static final int SERVICE_UNAVAILABLE = 503;
    /** Status code of a task that went well. */
    public static final int SUCCESS = 20000000;

    private final SpeechRecognizerWithRecorderCallback mCallback;
    private String mToken;
    private String mAppkey;
    private boolean mStarted;

    SpeechRecognizerWithRecorder(SpeechRecognizerWithRecorderCallback callback) {
        mCallback = callback;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setAppkey(String appkey) {
        mAppkey = appkey;
    }

    public void enableInverseTextNormalization(boolean enable) {
    }

    public void enablePunctuationPrediction(boolean enable) {
    }

    public void enableIntermediateResult(boolean enable) {
    }

    public int start() {
        final String text = System.getProperty("speech.text", "");
        if (text.isEmpty()) {
            run(new Runnable() {
                @Override
                public void run() {
                    String answer = answer(SERVICE_UNAVAILABLE, "speech recognition service not available", null);
                    mCallback.onTaskFailed(answer, SERVICE_UNAVAILABLE);
                    mCallback.onChannelClosed(answer, SERVICE_UNAVAILABLE);
                }
            });
            return -1;
        }
        mStarted = true;
        run(new Runnable() {
            @Override
            public void run() {
                mCallback.onRecognizedStarted(answer(SUCCESS, "RUNNING", null), SUCCESS);
            }
        });
        return 0;
    }

    public int stop() {
        if (mStarted) {
            mStarted = false;
            final String text = System.getProperty("speech.text", "");
            run(new Runnable() {
                @Override
                public void run() {
                    String answer = answer(SUCCESS, "SUCCESS", text);
                    mCallback.onRecognizedCompleted(answer, SUCCESS);
                    mCallback.onChannelClosed(answer, SUCCESS);
                }
            });
        }
        return 0;
    }

    /** The SDK's JSON answer: {"header":{"status","status_text"},"payload":{"result"}}. */
    private static String answer(int status, String statusText, String result) {
        JsonObject header = new JsonObject();
        header.addProperty("status", status);
        header.addProperty("status_text", statusText);
        JsonObject o = new JsonObject();
        o.add("header", header);
        if (result != null) {
            JsonObject payload = new JsonObject();
            payload.addProperty("result", result);
            o.add("payload", payload);
        }
        return o.toString();
    }

    private static void run(Runnable r) {
        new Thread(r, "nls-recognizer").start();
    }
}
