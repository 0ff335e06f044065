/*
 * Shows a searched group's details and applies to join it with text the user typed. onCreate
 * passes the Serializable extra "add_group_detail" to AddGroupDetailLayout. The layout's button
 * callback supplies the bean and the typed text to addGroup, which sends the application through
 * TIMGroupManager.applyJoinGroup.
 */
package com.tencent.qcloud.tim.demo.menu;

import android.os.Bundle;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.demo.BaseActivity;
import com.tencent.qcloud.tim.demo.utils.DemoLog;
import com.tencent.qcloud.tim.uikit.modules.contact.AddGroupDetailBean;
import com.tencent.qcloud.tim.uikit.modules.contact.AddGroupDetailLayout;
import com.tencent.qcloud.tim.uikit.utils.TimErrorCodeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.dcloud.H52B115D0.R;

public class AddGroupDetailActivity extends BaseActivity {

    private static final String TAG = "AddFriendDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_detail);
        AddGroupDetailLayout addGroupDetailLayout = findViewById(R.id.add_group_detail_layout);
        //初始化加群详情界面
        addGroupDetailLayout.initData(getIntent().getSerializableExtra("add_group_detail"));
        addGroupDetailLayout.setOnButtonClickListener(new AddGroupDetailLayout.OnButtonClickListener() {
            @Override
            public void onAddGroupClick(AddGroupDetailBean bean, String text) {
                // Only the group id is taken from the bean, and the typed text is passed on
                // unchanged as the join message.
                addGroup(bean.getId(), text);
            }

        });
    }

    //添加群组
    public  void addGroup(String id, String content){
        // On error the code is logged and handed to TimErrorCodeUtil, leaving the screen open for
        // another try. On success a toast confirms that the request was sent and the activity
        // finishes.
        TIMGroupManager.getInstance().applyJoinGroup(id, content, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                DemoLog.e(TAG, "addGroup err code = " + code + ", desc = " + desc);
                TimErrorCodeUtil.opearErrorCode(AddGroupDetailActivity.this,code,desc);
            }

            @Override
            public void onSuccess() {
                DemoLog.i(TAG, "addGroup success");
                ToastUtil.toastShortMessage("加群请求已发送");
                finish();
            }
        });
    }
}
