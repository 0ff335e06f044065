// Stand-in for the Alibaba Cloud NLS speech SDK (com.alibaba.idst.util), not served by any
// registry: makes recognizers. The recognition service cannot be reached here (see
// SpeechRecognizerWithRecorder).
package com.alibaba.idst.util;

public class NlsClient {

    public SpeechRecognizerWithRecorder createRecognizerWithRecorder(SpeechRecognizerWithRecorderCallback callback) {
        return new SpeechRecognizerWithRecorder(callback);
    }

    public void release() {
    }
}
