/*
 * Playback contract for text-to-speech: play, stop, pause and resume the unplayed rest.
 */
package io.dcloud.H52B115D0.utils.tts;

public interface TTS {

    void playText(String text);
    /**
     * 停止（并清空队列）
     */
    void stopSpeak();


    /**
     * 暂停播放
     */
    void pauseSpeak();


    /**
     * 继续播放未播放的内容
     */
    void reStartSpeak();
}
