/*
 * A picker screen that lists group members and hands the choice back to its caller through
 * setResult. The CHOOSE_TYPE extra picks one of three modes. Remind mode is single-select and
 * returns a display name. Set-group-manager mode is multi-select and returns a list of ids.
 * Set-meeting-manager mode is single-select and returns one id. The selection listener keeps
 * mSelectedItem or mSelectedList current, the right title button sends the mode to its start
 * method, and the left button and back both cancel.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseRemindActivity extends BaseActvity {
    private static final String TAG = ChooseRemindActivity.class.getSimpleName();

    private TitleBarLayout mTitleBar;
    private ContactListView mContactListView;
    /**
     * The single selection in remind and meeting-manager modes. It can still point at an item
     * after that item is deselected, so the start methods also check isSelected().
     */
    private ContactItemBean mSelectedItem;
    /**
     * Created only in set-group-manager mode, where startSetGroupManager and the listener depend
     * on it being non-null.
     */
    private List<ContactItemBean> mSelectedList;
    /**
     * Ids the caller passes under CHOOSED_DATA, forwarded unchanged to loadSetGroupAdminData.
     */
    private List<String> mChoosedData;
    private int mCurrentType;

    public static final String CHOOSE_TYPE = "choose_type";

    public static final String CHOOSE_USER_NAME = "choose_remind_user_name";
    public static final String CHOOSE_USER_ID = "choose_user_id";
    public static final String CHOOSE_USER_ID_LIST = "choose_user_id_list";
    public static final String CHOOSED_DATA = "choosed_data";
    public static final String GROUP_INFO = "group_info";
    public static final int REQUESTCODE_CHOOSE_REMIND = 0x3001;
    public static final int REQUESTCODE_CHOOSE_SET_GROUP_MANAGER = 0x3002;
    public static final int REQUESTCODE_CHOOSE_SET_MEETING_MANAGER = 0x3003;
    /**
     * A missing CHOOSE_TYPE extra reads as 0, which matches none of these values, so no data loads
     * and the confirm button does nothing.
     */
    public static final int CHOOSE_TYPE_REMIND = 1;
    public static final int CHOOSE_TYPE_SET_GROUP_MANAGER = 2;
    public static final int CHOOSE_TYPE_SET_MEETING_MANAGER = 3;
    private GroupInfo groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_start_c2c_chat_activity);
        mTitleBar = findViewById(R.id.start_c2c_chat_title);
        mTitleBar.setTitle(getResources().getString(R.string.sure), ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.getRightTitle().setTextColor(getResources().getColor(R.color.title_bar_font_color));
        mTitleBar.getRightIcon().setVisibility(View.GONE);
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each mode has its own result format, so the confirm action is chosen by the type
                // read in onCreate.
                switch (mCurrentType) {
                    case CHOOSE_TYPE_REMIND:
                        startConversation();
                        break;
                    case CHOOSE_TYPE_SET_GROUP_MANAGER:
                        startSetGroupManager();
                        break;
                    case CHOOSE_TYPE_SET_MEETING_MANAGER:
                        startSetMeetingManager();
                        break;
                }

            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToFinish();
            }
        });

        mCurrentType = getIntent().getIntExtra(CHOOSE_TYPE, 0);
        mContactListView = findViewById(R.id.contact_list_view);
        // Expects a Serializable GroupInfo under GROUP_INFO, which the list view uses for its
        // member data.
        groupInfo = (GroupInfo) getIntent().getSerializableExtra(GROUP_INFO);
        mContactListView.setGroupInfo(groupInfo);
        // data source 5: group members; 6: group members without owner and admins
        switch (mCurrentType) {
            case CHOOSE_TYPE_REMIND:
                mContactListView.setSingleSelectMode(true);
                mContactListView.loadDataSource(5);
                break;
            case CHOOSE_TYPE_SET_GROUP_MANAGER:
                mChoosedData = getIntent().getStringArrayListExtra(CHOOSED_DATA);
                mSelectedList = new ArrayList<>();
                mContactListView.setSingleSelectMode(false);
                mContactListView.loadSetGroupAdminData(6,mChoosedData,mSelectedList);
                break;
            case CHOOSE_TYPE_SET_MEETING_MANAGER:
                mContactListView.setSingleSelectMode(true);
                mContactListView.loadDataSource(5);
                break;
        }


        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean bean, boolean isSelected) {
                switch (mCurrentType) {
                    case CHOOSE_TYPE_REMIND:
                    case CHOOSE_TYPE_SET_MEETING_MANAGER:
                        // Selecting a new bean clears the flag on the previous one, so at most one
                        // item stays marked. For example, selecting A and then B unmarks A and
                        // stores B.
                        if (isSelected) {
                            if (mSelectedItem != bean) {
                                if (mSelectedItem != null) {
                                    mSelectedItem.setSelected(false);
                                }
                                mSelectedItem = bean;
                            }
                        } else if (mSelectedItem == bean) {
                            // Deselecting the stored item only clears its flag and keeps the
                            // reference, which is why the start methods test isSelected().
                            mSelectedItem.setSelected(false);
                        }
                        break;
                    case CHOOSE_TYPE_SET_GROUP_MANAGER:
                        if (isSelected) {
                            // The contains checks keep the list free of duplicates and make a
                            // repeated deselect harmless.
                            if (!mSelectedList.contains(bean)) {
                                mSelectedList.add(bean);
                            }
                        } else {
                            if (mSelectedList.contains(bean)) {
                                mSelectedList.remove(bean);
                            }
                        }
                        break;
                }

            }
        });
    }

    public void startSetGroupManager() {
        // With nothing chosen, a toast is shown and the screen stays open without setting a
        // result.
        if(mSelectedList.size()==0){
            ToastUtil.toastLongMessage("请选择设置对象");
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (ContactItemBean bean : mSelectedList) {
            arrayList.add(bean.getId());
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(CHOOSE_USER_ID_LIST, arrayList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void startConversation() {
        if (mSelectedItem != null && mSelectedItem.isSelected()) {
            Intent intent = new Intent();
            // The returned name falls back from remark to nickname to id. A member with no remark
            // but the nickname "Li" returns "Li".
            if (!TextUtils.isEmpty(mSelectedItem.getRemark())) {
                intent.putExtra(CHOOSE_USER_NAME, mSelectedItem.getRemark());
            } else if (!TextUtils.isEmpty(mSelectedItem.getNickname())) {
                intent.putExtra(CHOOSE_USER_NAME, mSelectedItem.getNickname());
            } else {
                intent.putExtra(CHOOSE_USER_NAME, mSelectedItem.getId());
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.toastLongMessage("请选择提示对象");
        }
    }

    public void startSetMeetingManager() {
        if (mSelectedItem != null && mSelectedItem.isSelected()) {
            Intent intent = new Intent();
            // Unlike remind mode, only the id is returned here, not a display name.
            intent.putExtra(CHOOSE_USER_ID, mSelectedItem.getId());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.toastLongMessage("请选择设置对象");
        }
    }

    @Override
    public void onBackPressed() {
        backToFinish();
    }

    private void backToFinish() {
        // RESULT_CANCELED lets the caller tell a dismissal apart from a confirmed choice.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
