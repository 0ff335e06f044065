// Stands in for the Tencent TRTC meeting demo's CreateMeetingActivity (TRTC is not served): the
// screen before a meeting. Extras: TITLE, group_id, is_creater, meeting_id, meeting_name. A
// creator gets a new meeting number; "进入会议" opens the meeting (MeetingMainActivity).
package com.tencent.liteav.meeting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Random;

/**
 * Fills in the meeting number and name from the extras. A creator who gets no number gets a random
 * one from 100000 to 999999, and one who gets no name gets the signed-in user's name, else the IM
 * nickname, followed by "的会议". Enter parses the trimmed number and shows a toast on failure.
 * Otherwise it starts MeetingMainActivity with the room id, name, creator flag and group id, then
 * finishes.
 */
public class CreateMeetingActivity extends BaseActvity {
    private EditText mIdEt;
    private EditText mNameEt;
    private boolean mIsCreater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liteav_create_meeting);
        TitleBarLayout title = findViewById(R.id.create_meeting_title_bar);
        String text = getIntent().getStringExtra("TITLE");
        title.setTitle(TextUtils.isEmpty(text) ? "视频会议" : text, ITitleBarLayout.POSITION.MIDDLE);
        title.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIsCreater = getIntent().getBooleanExtra("is_creater", false);
        mIdEt = findViewById(R.id.create_meeting_id_et);
        mNameEt = findViewById(R.id.create_meeting_name_et);
        String id = getIntent().getStringExtra("meeting_id");
        String name = getIntent().getStringExtra("meeting_name");
        if (TextUtils.isEmpty(id) && mIsCreater) {
            id = String.valueOf(100000 + new Random().nextInt(900000));
        }
        if (TextUtils.isEmpty(name) && mIsCreater) {
            UserModel self = ProfileManager.getInstance().getUserModel();
            TIMUserProfile im = TIMFriendshipManager.getInstance().querySelfProfile();
            name = (self != null && !TextUtils.isEmpty(self.userName) ? self.userName : im != null ? im.getNickName() : "") + "的会议";
        }
        mIdEt.setText(id);
        mNameEt.setText(name);
        findViewById(R.id.create_meeting_enter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter();
            }
        });
    }

    private void enter() {
        int roomId;
        try {
            roomId = Integer.parseInt(mIdEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.toastShortMessage("请输入会议号");
            return;
        }
        Intent intent = new Intent(this, MeetingMainActivity.class);
        intent.putExtra(MeetingMainActivity.KEY_ROOM_ID, roomId);
        intent.putExtra(MeetingMainActivity.KEY_ROOM_NAME, mNameEt.getText().toString().trim());
        intent.putExtra(MeetingMainActivity.KEY_IS_CREATER, mIsCreater);
        intent.putExtra(MeetingMainActivity.KEY_GROUP_ID, getIntent().getStringExtra("group_id"));
        startActivity(intent);
        finish();
    }
}
