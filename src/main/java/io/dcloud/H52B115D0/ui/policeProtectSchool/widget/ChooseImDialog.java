/*
 * A dialog that lists IM groups and, when one is tapped, checks through the Tencent IM group
 * manager whether the current user belongs to that group before acting. setData builds the adapter
 * and wires item clicks to getGroupMembers. For a member, it clears the local unread count of that
 * group's conversation, notifies the optional listener, and opens ChatActivity unless
 * setNotStartIm was called. When the user is not a member or the member query fails, showMessage
 * toasts the text from setShowMessage or a default. setShowUnReadCount takes effect only if called
 * before setData.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.ChooseImListAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ImGroup;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import java.util.List;

public class ChooseImDialog extends Dialog {

    TextView titleTv;
    RecyclerView dataRv;
    private List<ImGroup> mList;
    ChooseImListAdapter mAdapter;
    /**
     * Passed to the adapter only when initRv creates it, so it must be set before setData.
     */
    private boolean ifShowUnReadCount = false;
    /**
     * When false, a member's tap still notifies the listener and dismisses the dialog, but does
     * not open the chat screen.
     */
    private boolean mStartIm = true;

    public ChooseImDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    public void setNotStartIm() {
        mStartIm = false;
    }

    public void setShowMessage(String message) {
        this.mShowMessage = message;
    }

    /**
     * Custom toast text for the failure cases; a null or empty value falls back to the default
     * text in showMessage.
     */
    private String mShowMessage;

    /**
     * Only the first call creates the adapter with this list; later calls replace mList, but
     * initRv leaves the existing adapter as it is.
     */
    public void setData(List<ImGroup> list) {
        this.mList = list;
        this.initRv();
    }

    /**
     * Runs from the constructor, so the views exist before setTitle or setData is called.
     */
    private void init() {
        this.requestWindowFeature(1);
        this.setContentView(R.layout.dialog_choose_im);
        this.setCanceledOnTouchOutside(true);
        this.titleTv = (TextView) this.findViewById(R.id.title_tv);
        this.dataRv = (RecyclerView) this.findViewById(R.id.data_rv);
    }

    private void initRv() {
        if (this.mAdapter == null) {
            this.mAdapter = new ChooseImListAdapter(getContext(), this.mList, this.ifShowUnReadCount);
            this.dataRv.setAdapter(this.mAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext(), 1, false);
            this.dataRv.setLayoutManager(linearLayoutManager);
            this.mAdapter.setChooseClassItemClickListener(new ChooseImListAdapter.ChooseClassItemClickListener() {
                public void onClassItemClick(ImGroup model) {
                    getGroupMembers(model);
                }
            });
        }
    }

    /**
     * Opens a group chat, passing the group's id and name in the chatInfo extra; a null model does
     * nothing.
     */
    private void startChatGroup(ImGroup model) {
        if (model != null) {
            ChatInfo info = new ChatInfo();
            info.setType(TIMConversationType.Group);
            info.setChatName(model.getName());
            info.setId(model.getId());
            Intent intent = new Intent(this.getContext(), ChatActivity.class);
            intent.putExtra("chatInfo", info);
            intent.addFlags(268435456);
            this.getContext().startActivity(intent);
        }
    }

    /**
     * This String overload writes to the layout's own title view, not to the window title.
     */
    public void setTitle(String title) {
        this.titleTv.setText(title);
    }

    public void setShowUnReadCount(boolean show) {
        this.ifShowUnReadCount = show;
    }

    public void setOnDialogSureClickListener(ChooseImDialog.OnDialogSureClickListener onDialogSureClickListener) {
        this.mOnDialogSureClickListener = onDialogSureClickListener;
    }

    private ChooseImDialog.OnDialogSureClickListener mOnDialogSureClickListener;

    public interface OnDialogSureClickListener {
        void onDialogItemClick(ImGroup model);
    }

    /**
     * Loads the conversation list and sets the unread count to zero on the group conversation
     * whose id equals groupId. Non-group conversations and null ids are skipped, and a load error
     * is ignored.
     */
    private void getImGroupUnReadCount(String groupId) {
        ELog.e("getImGroupUnReadCount..groupId:" + groupId);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                for (ConversationInfo info : provider.getDataSource()) {
                    ELog.e("getImGroupUnReadCount..conversation id:" + info.getId());
                    if (info.isGroup() && info.getId() != null) {
                        if (info.getId().equals(groupId)) {
                            info.setUnRead(0);
                        }
                    }
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    /**
     * Fetches the group's members and looks for the id from SharedPreferencesUtil.getUserId among
     * them; the first match ends the loop. On success the dialog is always dismissed after acting,
     * while a failed query only shows the message and leaves the dialog open.
     */
    private void getGroupMembers(ImGroup model) {
        TIMGroupManager.getInstance().getGroupMembers(model.getId(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                showMessage();
                ELog.e("chooseImDialog", "群信息获取失败:" + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                ELog.e("chooseImDialog", "群信息获取成功:" + timGroupMemberInfos.size());
                boolean ifGroupMember = false;
                for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                    if (timGroupMemberInfos.get(i).getUser().equals(SharedPreferencesUtil.getUserId())) {
                        ifGroupMember = true;
                        break;
                    }
                }
                if (ifGroupMember) {
                    // The unread reset, the listener call and the chat start all run before the
                    // dismiss below.
                    getImGroupUnReadCount(model.getId());
                    // 开启群聊
                    if (mOnDialogSureClickListener != null) {
                        mOnDialogSureClickListener.onDialogItemClick(model);
                    }
                    if (mStartIm)
                        startChatGroup(model);
                } else {
                    showMessage();
                }
                dismiss();
            }
        });
    }

    /**
     * 显示提示语句
     */
    private void showMessage() {
        if (!StringUtil.isEmpty(mShowMessage)){
            ToasUtil.showLong(mShowMessage);
        }else{
            ToasUtil.showLong("未加入该群,无法分享");
        }
    }
}
