/*
 * Lets the user speak a command, or tap a suggested phrase, to jump to another screen of the app.
 * Holding the record button drives two things at once: AudioRecordManager runs the recording popup
 * and volume display, and a recognizer from NlsClient handles the speech using a token that
 * loadAliYunToken caches in SharedPreferences. Recognizer callbacks are turned into messages for
 * MyHandler, which parses the result JSON and shows the text. One second later it posts that text
 * to mHandler, which hands it to toSpeechNav. When SpeechNavUtil opens a screen this activity
 * finishes, otherwise a toast appears; mRecordCanceled, set from the button callbacks, suppresses
 * the result of a cancelled recording.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechRecognizerWithRecorder;
import com.alibaba.idst.util.SpeechRecognizerWithRecorderCallback;
import com.lqr.audio.AudioRecordManager;
import com.lqr.audio.IAudioRecordListener;
import com.squareup.okhttp.Headers;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.audiorecord.RecordAudioButton;
import io.dcloud.H52B115D0.homework.audiorecord.RecordVoicePopWindow;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.http.RequestParams;
import io.dcloud.H52B115D0.speechNav.SpeechNavUtil;
import io.dcloud.H52B115D0.ui.home.adapter.SpeechRecognitionDataAdapter;
import io.dcloud.H52B115D0.ui.home.model.AliSpeechRecognitionToken;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SpeechRecognitionActivity extends BaseActivity implements View.OnClickListener, SpeechRecognitionDataAdapter.OnItemClickListener {

    private static final String TAG = "SpeechRecognitionActivity";
    /**
     * These codes are shared by both handlers but read differently: in mHandler code 0 means
     * "navigate with msg.obj", while in MyHandler it means recognition failed and only shows a
     * toast.
     */
    private static final int SPEECH_RESULT_FAILE = 0;
    private static final int SPEECH_START = 1;
    private static final int SPEECH_END = 2;
    private static final int SPEECH_RESULT_SUCCESS = 3;
    private static final int SPEECH_VOICE_VOLUME = 4;
    /**
     * Two suggestion sets that the grid shows in turn; the change button swaps between them.
     */
    private static final String[] SPEECH_DATA1 = {//发通知、学生管理、发作业、班级直播、发评语、班级考勤
            "发通知", "学生管理", "发作业", "班级直播", "发评语", "班级考勤"
    };
    private static final String[] SPEECH_DATA2 = {//我要提问、查看家庭作业、查看考试成绩、查看教师评语、我要登录
            "我要提问", "查看家庭作业", "查看考试成绩", "查看教师评语", "我要登录"
    };
    RecordAudioButton mSpeechRecognitionBtn;
    private TextView mResultTv;
    private NlsClient client;
    private SpeechRecognizerWithRecorder speechRecognizer;
    RecyclerView mDataRv;
    SpeechRecognitionDataAdapter mDataAdapter;
    /**
     * False means the next loadSpeechTipsData call loads SPEECH_DATA1; the flag flips after every
     * load.
     */
    private boolean mLoadData1 = false;
    private List<String> mSpeechData = new ArrayList<>();
    private RecordVoicePopWindow mRecordVoicePopWindow;
    /**
     * True while the finger is in the cancel zone; MyHandler drops recognition results while it is
     * set.
     */
    private boolean mRecordCanceled = false;
    LinearLayout mRoot;
    /**
     * Receives the result from MyHandler one second after it is displayed, so the user sees the
     * recognized text before the navigation or the failure toast.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SPEECH_RESULT_FAILE) {// 0
                String obj = (String) msg.obj;
                toSpeechNav(obj);

            }
        }
    };

    @Override
    public void initView() {
        mRoot = findViewById(R.id.speech_recognition_rootview);
        mSpeechRecognitionBtn = findViewById(R.id.speech_recognition_click_tv);
        mResultTv = findViewById(R.id.speech_recognition_result_tv);
        mDataRv = findViewById(R.id.speech_recognition_rv);
        // One client serves the whole activity and is released in onDestroy; each recording
        // creates a new recognizer from it.
        client = new NlsClient();
    }

    @Override
    public void initData() {
        // The token fetch is asynchronous, so a recording started before it returns uses whatever
        // token is cached at that moment, which may be empty.
        loadAliYunToken();
        loadSpeechTipsData();

    }

    private void loadSpeechTipsData() {
        // The list is refilled in place, so the object given to the adapter on the first call
        // stays the one being changed. Example: the first call loads the six SPEECH_DATA1 entries
        // and sets the flag true; the next call loads the five SPEECH_DATA2 entries and sets it
        // false.
        mSpeechData.clear();
        if (mLoadData1) {
            for (int i = 0; i < SPEECH_DATA2.length; i++) {
                mSpeechData.add(SPEECH_DATA2[i]);
            }
        } else {
            for (int i = 0; i < SPEECH_DATA1.length; i++) {
                mSpeechData.add(SPEECH_DATA1[i]);
            }
        }
        mLoadData1 = !mLoadData1;
        initRv();
    }

    private void initRv() {
        // Only the first call builds the two-column grid and the adapter; later calls just notify
        // the adapter that the list changed.
        if (mDataAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            mDataRv.setLayoutManager(gridLayoutManager);
            mDataAdapter = new SpeechRecognitionDataAdapter(this, mSpeechData);
            mDataAdapter.setOnItemClickListener(this);
            mDataRv.setAdapter(mDataAdapter);
        } else {
            mDataAdapter.notifyDataSetChanged();
        }
    }

    private void loadAliYunToken() {
        // The stored expiry is compared with the current time in epoch seconds, and a fetch
        // happens when it has passed or no token is cached. Example: with expiry 1000 and now
        // 1000.9 s (1000 after integer division), 1000 < 1000 is false, so no fetch while a token
        // exists.
        if (SharedPreferencesUtil.getAliSpeechRecognitionTime() < (System.currentTimeMillis() / 1000) || TextUtils.isEmpty(SharedPreferencesUtil.getAliSpeechRecognitionToken())) {
            RequestParams params = new RequestParams();
            params.add("waterId", "");
            HttpClient.post("/app/wxpay/getWXPay_android.html", params, new HttpClient.WtmHttpResultCallback<AliSpeechRecognitionToken>() {

                @Override
                public void onSuccessTrue(int statusCode, Headers headers, AliSpeechRecognitionToken data) {
                    // Expiry and id are saved separately, so a response missing one of them leaves
                    // that field's cached value as it was.
                    if (data != null && data.getToken() != null) {
                        if (data.getToken().getExpireTime() > 0) {
                            SharedPreferencesUtil.setAliSpeechRecognitionTime(data.getToken().getExpireTime());
                        }
                        if (!TextUtils.isEmpty(data.getToken().getId())) {
                            SharedPreferencesUtil.setAliSpeechRecognitionToken(data.getToken().getId());
                        }
                    }

                }

                @Override
                public void onSuccessFalse(int statusCode, Headers headers, String msg, AliSpeechRecognitionToken data) {

                }
            });
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.speech_recognition_close_iv).setOnClickListener(this);
        findViewById(R.id.speech_recognition_question_iv).setOnClickListener(this);
        findViewById(R.id.speech_recognition_change_tv).setOnClickListener(this);
        // Each button event is sent both to AudioRecordManager (popup and volume UI) and to the
        // recognizer; cancel and continue also mark whether the recognizer's result is used.
        mSpeechRecognitionBtn.setOnVoiceButtonCallBack(new RecordAudioButton.OnVoiceButtonCallBack() {
            @Override
            public void onStartRecord() {
                // Cleared at every new press so that a cancel from the previous press does not
                // hide this recording's result.
                mRecordCanceled = false;
                AudioRecordManager.getInstance(SpeechRecognitionActivity.this).startRecord();
                startRecognizer();
            }

            @Override
            public void onStopRecord() {
                AudioRecordManager.getInstance(SpeechRecognitionActivity.this).stopRecord();
                stopRecognizer();
            }

            @Override
            public void onWillCancelRecord() {
                // Only marks the result to be ignored; the recognizer is not stopped here.
                mRecordCanceled = true;
                AudioRecordManager.getInstance(SpeechRecognitionActivity.this).willCancelRecord();
            }

            @Override
            public void onContinueRecord() {
                mRecordCanceled = false;
                AudioRecordManager.getInstance(SpeechRecognitionActivity.this).continueRecord();

            }
        });
        // Save path and duration limit for AudioRecordManager. Its listener below only drives the
        // popup: onFinish ignores the saved file, and the recognized text comes from the
        // recognizer.
        AudioRecordManager.getInstance(this).setAudioSavePath(FileUtils.getVoicePath());
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(60);
        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {
            /**
             * 初始化并显示录音提示弹窗
             */
            @Override
            public void initTipView() {

                // The popup is created once and reused for later recordings; MyHandler's
                // SPEECH_START case shares the same field.
                if (mRecordVoicePopWindow == null) {
                    mRecordVoicePopWindow = new RecordVoicePopWindow(SpeechRecognitionActivity.this);
                }
                mRecordVoicePopWindow.showAsDropDown(mRoot);
            }

            /**
             * 录音剩余时间
             */
            @Override
            public void setTimeoutTipView(int counttime) {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showTimeOutTipView(counttime);
                }
            }

            /**
             * 正在录音
             */
            @Override
            public void setRecordingTipView() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showRecordingTipView();
                }

            }

            /**
             * 录音时间过短
             */
            @Override
            public void setAudioShortTipView() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showRecordTooShortTipView();
                }


            }

            /**
             * 提示将取消录音
             */
            @Override
            public void setCancelTipView() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showCancelTipView();
                }

            }

            /**
             * 关闭录音提示弹窗
             */
            @Override
            public void destroyTipView() {
                if (mRecordVoicePopWindow != null) {

                    mRecordVoicePopWindow.dismiss();
                }
            }

            //开始录音
            @Override
            public void onStartRecord() {

            }

            //结束录音
            @Override
            public void onFinish(Uri audioPath, int duration) {
            }

            //录音的音量大小，实时更新音量显示
            @Override
            public void onAudioDBChanged(int db) {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.updateCurrentVolume(db);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops any recognizer that is still running before the client it came from is released.
        if (speechRecognizer != null) {
            speechRecognizer.stop();
        }
        // Removing pending messages keeps a delayed navigation from running after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        client.release();
        super.onDestroy();
    }

    public void startRecognizer() {
        // A new recognizer and MyHandler are built for each recording; the field keeps only the
        // latest recognizer, which stopRecognizer and onDestroy act on.
        mResultTv.setText("");
        Handler handler = new MyHandler(this);
        SpeechRecognizerWithRecorderCallback callback = new MyCallback(handler);
        speechRecognizer = client.createRecognizerWithRecorder(callback);
        speechRecognizer.setToken(SharedPreferencesUtil.getAliSpeechRecognitionToken());
        speechRecognizer.setAppkey("YOUR_ALI_APP_KEY");
        // Inverse text normalization is on, punctuation is off and intermediate results are
        // disabled, so the command reaches SpeechNavUtil as one plain phrase.
        speechRecognizer.enableInverseTextNormalization(true);
        speechRecognizer.enablePunctuationPrediction(false);
        speechRecognizer.enableIntermediateResult(false);
        speechRecognizer.start();
    }

    public void stopRecognizer() {
        if (speechRecognizer != null) {
            speechRecognizer.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.speech_recognition_close_iv:
                finish();
                break;
            case R.id.speech_recognition_question_iv:

                break;
            case R.id.speech_recognition_change_tv:
                loadSpeechTipsData();
                break;

        }
    }

    @Override
    public void onItemClick(String string) {
        toSpeechNav(string);
    }

    private void toSpeechNav(String speechResult) {
        // True means SpeechNavUtil opened a screen for the phrase, so this activity closes; false
        // shows a failure toast. A null phrase from an unparsed result is passed on unchanged.
        boolean toAppointUI = SpeechNavUtil.toAppointUI(this, speechResult);
        if (toAppointUI) {
            finish();
        } else {
            ToasUtil.showLong(R.string.speek_nav_failed);
        }
    }

    /**
     * Turns recognizer callbacks into messages for MyHandler, so the UI work runs on the thread
     * that created that handler.
     */
    class MyCallback implements SpeechRecognizerWithRecorderCallback {
        private Handler handler;

        public MyCallback(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onVoiceData(byte[] bytes, int size) {
        }

        @Override
        public void onRecognizedStarted(String taskId, int statusCode) {
            ELog.d(TAG, "OnRecognizedStarted " + taskId + ": " + statusCode);
        }

        @Override
        public void onRecognizedCompleted(String taskId, int statusCode) {
            ELog.d(TAG, "OnRecognizedCompleted " + taskId + ": " + statusCode);
            // The first callback argument is sent as the message object, and MyHandler parses it
            // as JSON. Completed and changed results take the same path.
            Message msg = new Message();
            msg.obj = taskId;
            msg.what = SPEECH_RESULT_SUCCESS;
            handler.sendMessage(msg);

        }

        @Override
        public void onRecognizedResultChanged(String taskId, int statusCode) {
            ELog.d(TAG, "OnRecognizedResultChanged " + taskId + ": " + statusCode);
            Message msg = new Message();
            msg.obj = taskId;
            msg.what = SPEECH_RESULT_SUCCESS;
            handler.sendMessage(msg);
        }

        @Override
        public void onTaskFailed(String taskId, int statusCode) {
            ELog.d(TAG, "OnTaskFailed " + taskId + ": " + statusCode);
            // Sends no object, so MyHandler only shows the init-failed toast.
            handler.sendEmptyMessage(SPEECH_RESULT_FAILE);
        }

        @Override
        public void onChannelClosed(String taskId, int statusCode) {
            ELog.d(TAG, "OnChannelClosed " + taskId + ": " + statusCode);
        }

        @Override
        public void onVoiceVolume(int volume) {
        }
    }

    class MyHandler extends Handler {
        /**
         * Only the result TextView is reached through this weak reference; the popup, the root
         * view and mHandler are read directly from the enclosing activity.
         */
        private final WeakReference<SpeechRecognitionActivity> mActivity;

        public MyHandler(SpeechRecognitionActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SPEECH_RESULT_FAILE: {
                    ToasUtil.showLong(R.string.speek_recognition_init_failed);
                }
                break;
                case SPEECH_START:
                    if (mRecordVoicePopWindow == null) {
                        mRecordVoicePopWindow = new RecordVoicePopWindow(SpeechRecognitionActivity.this);
                    }
                    mRecordVoicePopWindow.showAsDropDown(mRoot);
                    break;
                case SPEECH_END:
                    if (mRecordVoicePopWindow != null) {
                        mRecordVoicePopWindow.dismiss();
                    }
                    break;
                case SPEECH_VOICE_VOLUME:
                    if (mRecordVoicePopWindow != null) {
                        mRecordVoicePopWindow.updateCurrentVolume((Integer) msg.obj);
                    }
                    break;
                case SPEECH_RESULT_SUCCESS: {
                    if (msg.obj == null) {
                        ELog.i(TAG, "Empty message received.");
                        return;
                    }
                    // The result of a cancelled recording is dropped completely: no text is shown
                    // and no navigation is scheduled.
                    if (mRecordCanceled) {
                        return;
                    }
                    final String res = (String) msg.obj;
                    String result = null;
                    // Example: {"payload":{"result":"发作业"}} yields 发作业. An empty string, or JSON
                    // without payload, leaves result null, which clears the text but still
                    // schedules navigation with null.
                    if (!res.equals("")) {
                        final JSONObject jsonResult = JSONObject.parseObject(res);
                        if (jsonResult.containsKey("payload")) {
                            result = jsonResult.getJSONObject("payload").getString("result");
                        }
                    }
                    mActivity.get().mResultTv.setText(result);
                    Message msg1 = new Message();
                    msg1.what = SPEECH_RESULT_FAILE;
                    msg1.obj = result;
                    // The one-second delay keeps the recognized text on screen before mHandler
                    // navigates or shows the toast.
                    mHandler.sendMessageDelayed(msg1, 1000);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_speech_recognition;
    }
}
