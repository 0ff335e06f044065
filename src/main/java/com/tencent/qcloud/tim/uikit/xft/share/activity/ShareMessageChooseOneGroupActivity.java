/*
 * Lets the user pick one group as the share target. onCreate inflates the layout, then finds the
 * views, loads data and wires listeners, in that order, because the later steps use the views. A
 * tap on a group builds a one-entry ShareMessageBaseModel marked as a group and posts it on the
 * default EventBus. It then returns RESULT_OK and closes, so the screen that started it can close
 * as well.
 */
package com.tencent.qcloud.tim.uikit.xft.share.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.message.ShareMessageBaseModel;
import com.tencent.qcloud.tim.uikit.modules.message.ShareToModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 选择一个群聊  并转发消息
 * */
public class ShareMessageChooseOneGroupActivity extends BaseActvity implements View.OnClickListener {

    TextView mBackTv;
    ContactListView mContactListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_message_choose_one_group);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mBackTv = findViewById(R.id.share_message_home_back_tv);
        mContactListView = findViewById(R.id.contact_listview);
    }

    private void initListener() {
        mBackTv.setOnClickListener(this);
        // Each tap sends at once; there is no multi-select here, so the posted list always holds
        // exactly one target.
        mContactListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, ContactItemBean contact) {
                ShareMessageBaseModel shareMessageBaseModel = new ShareMessageBaseModel();
                List<ShareToModel> list = new ArrayList<>();
                ShareToModel model = new ShareToModel();
                model.setId(contact.getId());
                model.setFaceUrl(contact.getAvatarurl());
                model.setGroup(true);
                // The display name prefers the contact's remark and falls back to the nickname
                // when the remark is null or empty.
                model.setName(TextUtils.isEmpty(contact.getRemark()) ? contact.getNickname() : contact.getRemark());
                list.add(model);
                shareMessageBaseModel.setmUserList(list);
                EventBus.getDefault().post(shareMessageBaseModel);
                // RESULT_OK lets ShareMessageCreateNewChatActivity, which starts this screen for a
                // result, finish itself too.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void initData() {
        // 3: group list data source
        mContactListView.loadDataSource(3);
    }

    @Override
    public void onClick(View v) {
        // The back text view is the only view registered with this listener.
        if(v.getId() == R.id.share_message_home_back_tv){
            finish();
        }
    }

}
