// Stand-in for the Alibaba Cloud NLS speech SDK (com.alibaba.idst.util), not served by any
// registry. The recognition service is not available here: start() answers, from a worker thread
// as the SDK does, with onTaskFailed and onChannelClosed, and returns an error code.
package com.alibaba.idst.util;

public class SpeechRecognizerWithRecorder {
    /** Status code sent with the failure: the service could not be reached. */
    public static final int SERVICE_UNAVAILABLE = 503;

    private final SpeechRecognizerWithRecorderCallback mCallback;
    private String mToken;
    private String mAppkey;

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
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = "{\"header\":{\"status\":" + SERVICE_UNAVAILABLE
                        + ",\"status_text\":\"speech recognition service not available\"}}";
                mCallback.onTaskFailed(answer, SERVICE_UNAVAILABLE);
                mCallback.onChannelClosed(answer, SERVICE_UNAVAILABLE);
            }
        }, "nls-recognizer").start();
        return -1;
    }

    public int stop() {
        return 0;
    }
}
