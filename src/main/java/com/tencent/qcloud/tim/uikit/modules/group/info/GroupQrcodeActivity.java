/*
 * Shows a group's QR code with its name and a composite avatar, and offers a menu to save or share
 * the code image. Sharing saves the image, stages it as an image MessageInfo and opens
 * ShareMessageHomeActivity. The chosen targets come back as a ShareMessageBaseModel over EventBus,
 * and a confirmation dialog then sends the image, plus any typed text, through the chat manager
 * singletons. The QR bitmap is drawn first without avatars, then redrawn once member avatars have
 * loaded.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jack.zxing.QrcodeUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.dialog.BelowMenuDialog;
import com.tencent.qcloud.tim.uikit.component.dialog.ShareMessageDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.ShareMessageBaseModel;
import com.tencent.qcloud.tim.uikit.modules.message.ShareToModel;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.xft.share.activity.ShareMessageHomeActivity;
import com.tencent.qcloud.tim.uikit.xft.utils.SendCounter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群二维码
 */
public class GroupQrcodeActivity extends BaseActvity {
    private TitleBarLayout mTitleBar;
    GroupInfo mGroupInfo;
    ImageView mQrCodeIv;
    RelativeLayout mSaveLayout;
    ConversationIconView groupIcon;
    TextView mGroupNameTv;
    /**
     * Holds the single staged image message. Events arriving while it is null or empty are
     * ignored.
     */
    List<MessageInfo> mCheckedMessageList;
    /**
     * Stays null until avatars load. It holds String URLs and Integer drawable ids.
     */
    List<Object> mFaceUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the share flow can start and unregistered in onDestroy, so events from
        // the share screen reach this instance only while it is alive.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_group_qrcode);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView(){
        mTitleBar = findViewById(R.id.group_qrcode_title_bar);
        mTitleBar.setTitle(getResources().getString(R.string.group_qrcode_title), ITitleBarLayout.POSITION.LEFT);
        mTitleBar.setRightIcon(R.drawable.hor_menu);
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BelowMenuDialog menu = new BelowMenuDialog(GroupQrcodeActivity.this);
                menu.builder();
                menu.setShareClick(getResources().getString(R.string.send_to_friend), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The QR layout is written to a file so the image message can refer to a
                        // local path. An empty path means saving failed, and nothing is shared.
                        String savePath = QrcodeUtil.saveGroupQrcodeInLocal(mSaveLayout,mGroupInfo.getGroupName());
                        if(!TextUtils.isEmpty(savePath)){
                            if(mCheckedMessageList==null){
                                mCheckedMessageList = new ArrayList<>();
                            }
                            // Cleared so that only the latest saved image is staged, even after
                            // repeated shares.
                            mCheckedMessageList.clear();
                            MessageInfo mMessageInfo = MessageInfoUtil.buildImageMessage(savePath,true);
                            mCheckedMessageList.add(mMessageInfo);
                            // No extras are passed. The chosen targets return through
                            // onMessageEvent instead of an activity result.
                            Intent intent = new Intent(GroupQrcodeActivity.this,ShareMessageHomeActivity.class);
                            startActivity(intent);
                        }
                        menu.dismiss();

                    }
                });
                menu.setSaveClick(getResources().getString(R.string.save_img), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String savePath =  QrcodeUtil.saveGroupQrcodeInLocal(mSaveLayout,mGroupInfo.getGroupName());
                        if(!TextUtils.isEmpty(savePath)){
                            // The toast names the folder, taken as the parent directory of the
                            // saved file.
                            ToastUtil.toastShortMessage("图片保存至 "+new File(savePath).getParentFile().getAbsolutePath()+" 文件夹");
                        }else {
                            ToastUtil.toastShortMessage("图片保存失败");
                        }

                        menu.dismiss();
                    }
                });

                menu.show();
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSaveLayout = findViewById(R.id.group_qrcode_save_layout);
        groupIcon = findViewById(R.id.iv_group_icon);
        mGroupNameTv = findViewById(R.id.group_name_tv);
        mQrCodeIv = findViewById(R.id.group_qrcode_iv);
    }

    /**
     * MAIN thread mode ensures the dialog is built on the UI thread whichever thread posts the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ShareMessageBaseModel mMessageModel) {
        if(mCheckedMessageList==null||mCheckedMessageList.size()<=0)
            return;
        // Nothing is shown unless at least one target was chosen.
        if (mMessageModel != null && mMessageModel.getmUserList() != null
                && mMessageModel.getmUserList().size() > 0) {
            final ShareMessageDialog shareMessageDialog = new ShareMessageDialog(this).builder();
            shareMessageDialog.setShowData(mCheckedMessageList,mMessageModel);

            shareMessageDialog.setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastSendMessageToOther(shareMessageDialog, mMessageModel);
                }
            });
            shareMessageDialog.show();
        }
    }

    /**
     * Sends the staged image to every target, then any typed text as a separate message, and
     * confirms with a toast once every send has succeeded.
     */
    private void lastSendMessageToOther(ShareMessageDialog messageDialog, ShareMessageBaseModel messageModel) {
        MessageInfo mMessageInfo = null;
        final boolean withText = !TextUtils.isEmpty(messageDialog.getMessageEtContent());
        // The expected send count is targets times messages per target. For example, 3 targets
        // with typed text gives 3 × 2 = 6 sends, and without text gives 3.
        SendCounter counter = new SendCounter(messageModel.getmUserList().size() * (withText ? 2 : 1)) {
            @Override
            protected void onSendError(String errMsg) {
                ToastUtil.toastShortMessage("发送失败: " + errMsg);
            }

            @Override
            protected void onAllSent(boolean failed) {
                // A success toast appears only if no send failed. Each failure gets its own toast
                // from onSendError.
                if (!failed) {
                    ToastUtil.toastShortMessage(getResources().getString(R.string.sended));
                }
            }
        };
        for (ShareToModel shareToModel : messageModel.getmUserList()) {
            // The staged image is always at index 0, the only entry the share handler adds.
            sendMessageInfo(shareToModel, mCheckedMessageList.get(0), counter);
            if (withText) {
                // A new text message is built for each target rather than reusing one instance
                // across sends.
                mMessageInfo = MessageInfoUtil.buildTextMessage(messageDialog.getMessageEtContent());
                sendMessageInfo(shareToModel, mMessageInfo, counter);
            }
        }
    }

    private void initData(){
        // Reads the group under the key that ChooseRemindActivity defines, so callers must put a
        // Serializable GroupInfo there.
        mGroupInfo = (GroupInfo)getIntent().getSerializableExtra(ChooseRemindActivity.GROUP_INFO);
        loadGroupIcon(mGroupInfo.getId());
        mGroupNameTv.setText(mGroupInfo.getGroupName());
        // The first draw happens while mFaceUrls is still null. loadGroupIcon redraws once the
        // avatars are known.
        setQrcodeImg();
    }

    private void setQrcodeImg(){
        mQrCodeIv.setImageBitmap(QrcodeUtil.createGroupQrCode(mGroupInfo.getId(),mGroupInfo.getGroupName(), mGroupInfo.getMemberCount(),mFaceUrls));
    }

    /**
     * Collects the same nine-avatar list as GroupIconUtil, but also stores it in mFaceUrls and
     * regenerates the QR bitmap before updating the icon view.
     */
    private void loadGroupIcon(String chatId) {
        TIMGroupManager.getInstance().getGroupMembersByFilter(chatId,
                32, TIMGroupMemberRoleFilter.All, null,
                0, new TIMValueCallBack<TIMGroupMemberSucc>(){
                    @Override
                    public void onError(int i, String s) {
                    }
                    @Override
                    public void onSuccess(TIMGroupMemberSucc timGroupMemberSucc) {
                        List<TIMGroupMemberInfo> groupMemberInfos = timGroupMemberSucc.getMemberInfoList();
                        // At most nine avatars are used. For example, 20 members yields 9.
                        int groupMemberCount = groupMemberInfos.size() <= 9 ? groupMemberInfos.size() : 9;
                        final List<Object> urls = new ArrayList<>();
                        final List<String> nullUrls = new ArrayList<>();
                        for (int i = 0; i < groupMemberCount; ++i) {
                            TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(groupMemberInfos.get(i).getUser());
                            if (userProfile == null) {
                                nullUrls.add(groupMemberInfos.get(i).getUser());
                            } else if (TextUtils.isEmpty(userProfile.getFaceUrl())) {
                                urls.add(R.drawable.default_head);
                            } else {
                                urls.add(userProfile.getFaceUrl());
                            }
                        }
                        // When every profile was found, the QR and icon update at once. Otherwise
                        // the missing profiles are fetched first, and a failed or empty fetch
                        // leaves the first QR drawing in place.
                        if (urls.size() == groupMemberCount) {
                            mFaceUrls = urls;
                            setQrcodeImg();
                            groupIcon.setIconUrls(urls);
                        } else {
                            TIMFriendshipManager.getInstance().getUsersProfile(nullUrls, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                                @Override
                                public void onError(int code, String desc) {

                                }

                                @Override
                                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                    if (timUserProfiles == null || timUserProfiles.size() == 0) {
                                        return;
                                    }
                                    for (TIMUserProfile userProfile : timUserProfiles) {
                                        if (TextUtils.isEmpty(userProfile.getFaceUrl())) {
                                            urls.add(R.drawable.default_head);
                                        } else {
                                            urls.add(userProfile.getFaceUrl());
                                        }
                                    }
                                    // The fetched avatars follow the cached ones, and the same
                                    // list then drives both the QR redraw and the icon.
                                    mFaceUrls = urls;
                                    setQrcodeImg();
                                    groupIcon.setIconUrls(urls);
                                }
                            });
                        }
                    }
                });
    }


    private void sendMessageInfo(ShareToModel shareToModel, MessageInfo mMessageInfo, SendCounter counter) {
        // Each send first points the shared manager singleton at this target, using a chat info
        // that holds only the id and name. A failed send is reported with a toast.
        if (shareToModel.isGroup()) {
            GroupChatManagerKit im = GroupChatManagerKit.getInstance();
            GroupInfo mGroup = new GroupInfo();
            mGroup.setId(shareToModel.getId());
            mGroup.setChatName(shareToModel.getName());
            im.setCurrentChatInfo(mGroup);
            im.sendMessage(mMessageInfo, false, counter.callBack());
        } else {
            C2CChatManagerKit im = C2CChatManagerKit.getInstance();
            ChatInfo mChatInfoModel = new ChatInfo();
            // The private chat branch sets the conversation type explicitly on a plain ChatInfo.
            // The group branch uses a GroupInfo.
            mChatInfoModel.setType(TIMConversationType.C2C);
            mChatInfoModel.setId(shareToModel.getId());
            mChatInfoModel.setChatName(shareToModel.getName());
            im.setCurrentChatInfo(mChatInfoModel);
            im.sendMessage(mMessageInfo, false, counter.callBack());
        }
    }
}
