/*
 * Shows a group found by search and sends a join application for it. onCreate passes the
 * serialized bean from the intent to the layout, whose button callback supplies both the bean and
 * the wording the user typed. addGroup forwards the group ID and that wording to the SDK's group
 * manager. A successful application toasts and closes the screen, while a failed one is logged and
 * passed to TimErrorCodeUtil with the screen left open.
 */
package com.tencent.qcloud.tim.uikit.modules.group.search;

import android.os.Bundle;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.modules.contact.AddGroupDetailBean;
import com.tencent.qcloud.tim.uikit.modules.contact.AddGroupDetailLayout;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.TimErrorCodeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class AddGroupDetailActivity extends BaseActvity {

    private static final String TAG = "AddFriendDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_detail);

        AddGroupDetailLayout layout = findViewById(R.id.add_group_detail_layout);
        // The key must match the extra AddMoreActivity puts when a group row is tapped.
        Object object = getIntent().getSerializableExtra("add_group_detail");
        layout.initData(object);
        layout.setOnButtonClickListener(new AddGroupDetailLayout.OnButtonClickListener() {
            @Override
            public void onAddGroupClick(AddGroupDetailBean detailBean, String addWording) {
                addGroup(detailBean.getId(), addWording);
            }
        });
    }

    /**
     * 加群
     */
    public void addGroup(String groupid, String addWording) {
        TIMGroupManager.getInstance().applyJoinGroup(groupid, addWording, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "addGroup err code = " + code + ", desc = " + desc);
                TimErrorCodeUtil.opearErrorCode(AddGroupDetailActivity.this, code, desc);
            }

            @Override
            public void onSuccess() {
                TUIKitLog.i(TAG, "addGroup success");
                ToastUtil.toastShortMessage("加群请求已发送");
                finish();
            }
        });
    }
}
