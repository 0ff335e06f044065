/*
 * Shows the users who have not joined the meeting, in a half-height dialog. initView only binds
 * the close button and the list. setMemberData takes user IDs and asks the IM SDK for their
 * profiles asynchronously. On success it maps each profile to a TXUserInfo and installs a fresh
 * layout manager and adapter. The list is filled only by that callback, so notJoinRv must already
 * be bound by onViewCreated when the result arrives.
 */
package com.tencent.liteav.meeting.ui.widget.feature;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.meeting.model.impl.base.TXUserInfo;
import com.tencent.liteav.meeting.ui.widget.adapter.NotJoinMeetingAdapter;
import com.tencent.liteav.meeting.ui.widget.base.BaseSettingFragmentDialog;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class NotJoinMeetingMemberFragmentDialog extends BaseSettingFragmentDialog {

    ImageView       closeIv;
    RecyclerView    notJoinRv;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.meeting_fragment_not_join_meeting;
    }

    private void initView(View view) {
        closeIv = view.findViewById(R.id.not_join_meeting_close_iv);
        notJoinRv = view.findViewById(R.id.not_join_meeting_list);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each call builds a new adapter, so the results of the latest request that succeeds replace
     * whatever list was shown before.
     */
    public void setMemberData(List<String> data) {
        V2TIMManager.getInstance().getUsersInfo(data, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                List<TXUserInfo> list = new ArrayList<>();
                // A null or empty result yields an empty list, and the adapter is still set, which
                // clears any earlier entries.
                if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() != 0) {
                    for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                        TXUserInfo txUserInfo = new TXUserInfo();
                        // Only the nickname, user ID and face URL are copied from each profile.
                        txUserInfo.userName = v2TIMUserFullInfos.get(i).getNickName();
                        txUserInfo.userId = v2TIMUserFullInfos.get(i).getUserID();
                        txUserInfo.avatarURL = v2TIMUserFullInfos.get(i).getFaceUrl();
                        list.add(txUserInfo);
                    }
                }

                // The layout manager is set here rather than in initView, so the list has none
                // until a request succeeds.
                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                notJoinRv.setLayoutManager(layoutManager);
                NotJoinMeetingAdapter adapter = new NotJoinMeetingAdapter(getActivity());
                adapter.setList(list);
                notJoinRv.setAdapter(adapter);
            }

            // Failures are ignored, and the list keeps whatever it showed before.
            @Override
            public void onError(int i, String s) {

            }
        });

    }

    @Override
    protected int getWidth(DisplayMetrics displayMetrics) {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight(DisplayMetrics displayMetrics) {
        // Half the screen height, for example 960 px on a 1920 px display.
        return (int) (displayMetrics.heightPixels * 0.5);
    }

}
