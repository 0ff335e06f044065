/*
 * Wraps Android's TextToSpeech engine to speak Chinese text, and adds pause and resume on top of
 * it. The constructor starts the engine asynchronously. Its init callback sets isSuccess, and
 * playText speaks nothing until that flag is true. The same callback registers this object as the
 * progress listener, so onDone can report finished text back to the owner. The engine has no pause
 * of its own here: pauseSpeak estimates how much was read from the time elapsed since playText and
 * keeps the unread tail in residenceContent, and reStartSpeak replays that tail through playText.
 */
package io.dcloud.H52B115D0.utils.tts;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;

import java.util.HashMap;
import java.util.Locale;

public class JackTTS extends UtteranceProgressListener implements TTS {

    /**
     * Callbacks to the owner: the init outcome once the engine is ready, and the text of each
     * utterance that finishes.
     */
    public interface OnTTSInitListener {
        void onTTSInitFinish(boolean isSuccess);
        void onTTSPlayFinish(String content);
    }

    OnTTSInitListener mOnTTSInitListener;
    private Context mContext;
    private TextToSpeech textToSpeech;
    //<停顿的标记，时间>
    private HashMap<Integer, Long> sentenceStep = new HashMap<>();
    /**
     * Wall-clock time of the last playText call; pauseSpeak measures elapsed playback from it.
     */
    private long startTime = 0;
    private long duration = 0;
    //每个字的时长
    private long charStep = 225;
    //每个停顿标记的时长
    private long markStep = 300;

    /**
     * Text still to be spoken: playText sets it to the full text and pauseSpeak cuts it down to
     * the unread tail.
     */
    private String residenceContent;

    /**
     * True only when init succeeded and the Chinese locale both has data and is supported;
     * playText refuses to speak while it is false.
     */
    private boolean isSuccess;

    public JackTTS(Context context, OnTTSInitListener onTTSInitListener) {
        // Keeps the application context rather than the caller's, so the engine does not hold on
        // to an Activity.
        this.mContext = context.getApplicationContext();
        this.mOnTTSInitListener = onTTSInitListener;
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    int result = -1;
                    if (status == TextToSpeech.SUCCESS) {
                        // 设置朗读的语言为中文
                        result = textToSpeech.setLanguage(Locale.CHINA);
                        // 设置音调。值越大声音越尖（女生），值越小则变成男声,1.0是常规
                        textToSpeech.setPitch(1.0f);

                        //设置播放速率。这将影响文本转换成语音的速度。小于1.0的值将导致合成语音更慢，而大于1.0的值将合成更快的语音。1.0是常规速度。
                        textToSpeech.setSpeechRate(1.0f);

                        isSuccess = true;
                        // setLanguage returns these codes when Chinese voices are absent; init is
                        // then reported as failed even though the engine itself started.
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            isSuccess = false;
                        }
                    }
                    // The progress listener is attached whatever the init status turned out to be.
                    if (textToSpeech != null) {
                        textToSpeech.setOnUtteranceProgressListener(JackTTS.this);
                    }
                    if (mOnTTSInitListener != null){
                        mOnTTSInitListener.onTTSInitFinish(isSuccess);
                    }
                }
            });
        }
    }

    public void finishTTS() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech.stop();
        }
    }

    public boolean isSupport(){
        return isSuccess;
    }

    public TextToSpeech getTextToSpeech(){
        return textToSpeech;
    }

    public String getPlayText() {
        return residenceContent;
    }

    public boolean isSpeaking(){
        return textToSpeech.isSpeaking();
    }

    @Override
    public void playText(String text) {

        if (!isSuccess) {
            ToasUtil.showLong(mContext.getResources().getString(R.string.parental_class_voice_not_support));
            return;
        }
        // Interrupts whatever is playing before the new text starts.
        if (textToSpeech.isSpeaking()){
            textToSpeech.stop();
        }
        residenceContent = text;
        sentenceStep.clear();
        // Start of this utterance, used later by pauseSpeak to estimate progress.
        startTime = System.currentTimeMillis();
        HashMap<String, String> myHashAlarm = new HashMap<>();
        // The text itself is used as the utterance ID, so onDone hands it back to onTTSPlayFinish
        // as the content that finished.
        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
    }

    @Override
    public void stopSpeak() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void pauseSpeak() {
        // Elapsed time since playText; this assumes playback ran without a gap at charStep per
        // character.
        duration = System.currentTimeMillis() - startTime;
        //截取未播报的语音
        residenceContent = getResidenceByDuration(duration);
        //暂停其实是空的播报
        textToSpeech.speak("", TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void reStartSpeak() {
        //把未播放的内容播放完成
        if (Build.VERSION.SDK_INT >= 21) {
            // Only on API 21 and up; on lower levels the call does nothing and the tail is kept.
            playText(residenceContent);
        }
    }

    @Override
    public void onStart(String utteranceId) {
        ELog.d("tts onStart: " + utteranceId);
    }

    @Override
    public void onDone(String utteranceId) {
        ELog.d("tts onDone: " + utteranceId);
        if (mOnTTSInitListener != null) {
            mOnTTSInitListener.onTTSPlayFinish(utteranceId);
        }
    }

    @Override
    public void onError(String utteranceId) {
        ELog.d("tts onError: " + utteranceId);
    }

    @Override
    public void onStop(String utteranceId, boolean interrupted) {
        super.onStop(utteranceId, interrupted);
        ELog.d("tts onStop: " + utteranceId);
    }

    /**
     * Estimates the unread part at 225 ms per character. Example: 1000 ms gives charCount 4, and
     * for a 10-character text 1000 is not above 2250, so the substring starts at index 3,
     * replaying one character already heard. Past 2250 ms the whole text counts as read and the
     * result is empty.
     */
    private String getResidenceByDuration(long duration) {
        //计算已播放的内容有多长？（多少个字）
        int charCount = (int) (duration / charStep);
        if (duration > charStep * residenceContent.length()) {
            return "";
        } else {
            //按字数截取未播放的内容，回退一个字
            residenceContent = residenceContent.substring(Math.max(charCount - 1, 0));
        }
        return residenceContent;
    }

    /**
     * 计算播放到哪个停顿标记了
     */
    private int findSentenceIndex(long duration) {
        //返回-1代表完成
        int index = -2;
        for (int i = 0; i < sentenceStep.size() - 1; ) {
            if (duration <= sentenceStep.get(i + 1) && duration >= sentenceStep.get(i)) {
                index = i + 1;
                break;
            }
            i++;
        }
        if (duration > sentenceStep.get(sentenceStep.size() - 1)) {
            index = -1;
        }
        return index;
    }

    private void getSentenceStep() {
        //截断标记
        String sendenceMark = "\uff0c";
        String[] sentenceArr = residenceContent.split(sendenceMark);

        //根据标记计算播放时间点
        if (sentenceArr.length <= 1) {
            return;
        }
        for (int i = 0; i < sentenceArr.length; ) {
            //到达这个标记的时长
            long duration = 0;
            for (int a = 0; a <= i; a++) {
                //每个字的时长
                duration += charStep * sentenceArr[a].length();
            }
            duration += markStep * (i + 1);
            sentenceStep.put(i, duration);
            i++;
        }
    }
}
