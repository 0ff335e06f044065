// Stands in for the Tencent TRTC audio-call demo's TRTCAudioCallActivity (TRTC is not served, and
// there is no media here): the calling screen names who is called; nobody can answer, so after 30 s
// it says so; "挂断" ends the call.
package com.tencent.liteav.trtcaudiocalldemo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the UserModel list from the intent and shows each callee by name, or by id when the name
 * is empty, joined with "、". Hanging up only finishes the activity, and onDestroy clears the
 * pending no-answer message so it cannot fire after the screen is gone.
 */
public class TRTCAudioCallActivity extends Activity {
    protected static final String EXTRA_USERS = "user_model_list";
    private static final long NO_ANSWER_MS = 30000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void startCallSomeone(Context context, List<UserModel> models) {
        start(context, TRTCAudioCallActivity.class, models);
    }

    protected static void start(Context context, Class<?> screen, List<UserModel> models) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_USERS, new ArrayList<>(models == null ? new ArrayList<UserModel>() : models));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected String kind() {
        return "语音通话";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liteav_call);
        StringBuilder names = new StringBuilder();
        Object extra = getIntent().getSerializableExtra(EXTRA_USERS);
        if (extra instanceof List) {
            for (Object o : (List<?>) extra) {
                UserModel m = (UserModel) o;
                names.append(names.length() == 0 ? "" : "、").append(m.userName == null || m.userName.isEmpty() ? m.userId : m.userName);
            }
        }
        ((TextView) findViewById(R.id.call_kind_tv)).setText(kind());
        ((TextView) findViewById(R.id.call_users_tv)).setText(names.toString());
        findViewById(R.id.call_hangup_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TextView) findViewById(R.id.call_state_tv)).setText("对方无应答");
            }
        }, NO_ANSWER_MS);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
