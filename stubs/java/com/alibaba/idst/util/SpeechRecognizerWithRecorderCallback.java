// Stand-in for the Alibaba Cloud NLS speech SDK (com.alibaba.idst.util), not served by any
// registry: recognizer events. taskId carries the JSON answer in the result events.
package com.alibaba.idst.util;

public interface SpeechRecognizerWithRecorderCallback {
    void onVoiceData(byte[] bytes, int size);

    void onRecognizedStarted(String taskId, int statusCode);

    void onRecognizedCompleted(String taskId, int statusCode);

    void onRecognizedResultChanged(String taskId, int statusCode);

    void onTaskFailed(String taskId, int statusCode);

    void onChannelClosed(String taskId, int statusCode);

    void onVoiceVolume(int volume);
}
