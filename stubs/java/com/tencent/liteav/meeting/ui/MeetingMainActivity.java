// Stands in for the Tencent TRTC meeting demo's MeetingMainActivity as the app extended it (TRTC is
// not served, and there is no media here): the signed-in user enters a local meeting room
// (TRTCMeeting). The screen shows who is in it and opens the app's meeting panels: members (with
// the invite button), room chat, and the group members who have not joined.
package com.tencent.liteav.meeting.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.meeting.model.TRTCMeeting;
import com.tencent.liteav.meeting.model.TRTCMeetingCallback;
import com.tencent.liteav.meeting.ui.widget.feature.MeetingParticipantFragment;
import com.tencent.liteav.meeting.ui.widget.feature.MeetingSendMessageFragmentDialog;
import com.tencent.liteav.meeting.ui.widget.feature.NotJoinMeetingMemberFragmentDialog;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the room id, name, creator flag and group id from the intent. On create it enters the
 * shared TRTCMeeting room, opening the room first when it is not open, whatever the creator flag
 * says; onDestroy leaves the room. Members are listed by IM nickname, or by id when none is set.
 * The members button adds or removes a MeetingParticipantFragment, and chat opens a message dialog
 * on the shared meeting. The not-joined dialog gets the group's members minus those in the room,
 * or an empty list when there is no group id or on error. enterMeetingApi(false) only redraws the
 * list when the user is already in the room.
 */
public class MeetingMainActivity extends BaseActvity {
    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_ROOM_NAME = "room_name";
    public static final String KEY_IS_CREATER = "is_creater";
    public static final String KEY_GROUP_ID = "group_id";

    private int mRoomId;
    private String mRoomName;
    private boolean mIsCreater;
    private String mGroupId;
    private TextView mMembersTv;
    private Fragment mParticipantFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liteav_meeting_main);
        mRoomId = getIntent().getIntExtra(KEY_ROOM_ID, 0);
        mRoomName = getIntent().getStringExtra(KEY_ROOM_NAME);
        mIsCreater = getIntent().getBooleanExtra(KEY_IS_CREATER, false);
        mGroupId = getIntent().getStringExtra(KEY_GROUP_ID);
        ((TextView) findViewById(R.id.meeting_title_tv)).setText(mRoomName);
        ((TextView) findViewById(R.id.meeting_id_tv)).setText("会议号：" + mRoomId);
        mMembersTv = findViewById(R.id.meeting_members_tv);
        findViewById(R.id.meeting_members_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleParticipants();
            }
        });
        findViewById(R.id.meeting_chat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingSendMessageFragmentDialog dialog = new MeetingSendMessageFragmentDialog();
                dialog.setMeetingData(TRTCMeeting.sharedInstance(), nameOf(getUserId_2()));
                dialog.show(getSupportFragmentManager(), "meeting_message");
            }
        });
        findViewById(R.id.meeting_not_join_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotJoined();
            }
        });
        findViewById(R.id.meeting_exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        enterMeetingApi(true);
    }

    public int getRoomId() {
        return mRoomId;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public boolean isCreater() {
        return mIsCreater;
    }

    /** The signed-in user's id. */
    public String getUserId_2() {
        return TIMManager.getInstance().getLoginUser();
    }

    /** Enters the room (opening it when nobody has yet) and shows who is in it. */
    public void enterMeetingApi(boolean first) {
        final TRTCMeeting meeting = TRTCMeeting.sharedInstance();
        TRTCMeetingCallback.ActionCallback shown = new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code != 0) {
                    ToastUtil.toastShortMessage("进入会议失败：" + msg);
                }
                showMembers();
            }
        };
        if (!first && meeting.getUserList(mRoomId).contains(getUserId_2())) {
            showMembers();
        } else if (meeting.exists(mRoomId)) {
            meeting.enterMeeting(mRoomId, getUserId_2(), shown);
        } else {
            meeting.createMeeting(mRoomId, getUserId_2(), shown);
        }
    }

    private void showMembers() {
        StringBuilder names = new StringBuilder("参会人：");
        List<String> users = TRTCMeeting.sharedInstance().getUserList(mRoomId);
        for (int i = 0; i < users.size(); i++) {
            names.append(i == 0 ? "" : "、").append(nameOf(users.get(i)));
        }
        mMembersTv.setText(names.toString());
    }

    private static String nameOf(String userId) {
        TIMUserProfile p = TIMFriendshipManager.getInstance().queryUserProfile(userId);
        return p == null || TextUtils.isEmpty(p.getNickName()) ? userId : p.getNickName();
    }

    private void toggleParticipants() {
        if (mParticipantFragment == null) {
            mParticipantFragment = new MeetingParticipantFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.meeting_fragment_container, mParticipantFragment).commitNow();
        } else {
            getSupportFragmentManager().beginTransaction().remove(mParticipantFragment).commitNow();
            mParticipantFragment = null;
        }
    }

    /** The group's members who are not in the room. */
    private void showNotJoined() {
        final NotJoinMeetingMemberFragmentDialog dialog = new NotJoinMeetingMemberFragmentDialog();
        dialog.show(getSupportFragmentManager(), "not_join_meeting");
        getSupportFragmentManager().executePendingTransactions();
        if (TextUtils.isEmpty(mGroupId)) {
            dialog.setMemberData(new ArrayList<String>());
            return;
        }
        TIMGroupManager.getInstance().getGroupMembers(mGroupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                dialog.setMemberData(new ArrayList<String>());
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> members) {
                List<String> inRoom = TRTCMeeting.sharedInstance().getUserList(mRoomId);
                List<String> ids = new ArrayList<>();
                for (TIMGroupMemberInfo m : members) {
                    if (!inRoom.contains(m.getUser())) {
                        ids.add(m.getUser());
                    }
                }
                dialog.setMemberData(ids);
            }
        });
    }

    @Override
    protected void onDestroy() {
        TRTCMeeting.sharedInstance().leaveMeeting(null);
        super.onDestroy();
    }
}
