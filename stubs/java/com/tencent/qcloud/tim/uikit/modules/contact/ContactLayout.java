// Stands in for the Tencent IM UI kit's ContactLayout (the kit is not served): the contacts tab,
// friends or joined groups; a friend opens the profile, a group opens its chat. Its top row opens
// the fork's screens to find a member or a group to add (AddMoreActivity) and people nearby.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.demo.contact.NearbyPersonActivity;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.search.AddMoreActivity;

public class ContactLayout extends LinearLayout {
    private TitleBarLayout mTitleBar;
    private ContactListView mContactListView;
    private TextView mFriendTab;
    private TextView mGroupTab;

    public ContactLayout(Context context) {
        super(context);
        init(context);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.tuikit_contact_layout, this);
        mTitleBar = findViewById(R.id.contact_titlebar);
        mContactListView = findViewById(R.id.contact_listview);
        mFriendTab = findViewById(R.id.contact_tab_friend);
        mGroupTab = findViewById(R.id.contact_tab_group);
        findViewById(R.id.contact_add_friend_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(getContext(), AddMoreActivity.class).putExtra("isGroup", false));
            }
        });
        findViewById(R.id.contact_add_group_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(getContext(), AddMoreActivity.class).putExtra("isGroup", true));
            }
        });
        findViewById(R.id.contact_nearby_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(getContext(), NearbyPersonActivity.class));
            }
        });
    }

    private void open(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public ContactListView getContactListView() {
        return mContactListView;
    }

    public void initDefault() {
        mTitleBar.setTitle(getResources().getString(R.string.contact), ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.getLeftGroup().setVisibility(GONE);
        mFriendTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(ContactListView.DATA_TYPE_FRIEND);
            }
        });
        mGroupTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(ContactListView.DATA_TYPE_GROUP);
            }
        });
        mContactListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                ChatInfo chat = new ChatInfo();
                chat.setId(contact.getId());
                chat.setChatName(contact.getDisplayName());
                Intent intent;
                if (contact.isGroup()) {
                    chat.setType(TIMConversationType.Group);
                    intent = new Intent(getContext(), ChatActivity.class);
                    intent.putExtra("chatInfo", chat);
                } else {
                    intent = new Intent(getContext(), FriendProfileActivity.class);
                    intent.putExtra("content", chat);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
        show(ContactListView.DATA_TYPE_FRIEND);
    }

    private void show(int dataSource) {
        boolean friends = dataSource == ContactListView.DATA_TYPE_FRIEND;
        mFriendTab.setTextColor(friends ? 0xFF2A82E4 : 0xFF333333);
        mGroupTab.setTextColor(friends ? 0xFF333333 : 0xFF2A82E4);
        mContactListView.loadDataSource(dataSource);
    }
}
