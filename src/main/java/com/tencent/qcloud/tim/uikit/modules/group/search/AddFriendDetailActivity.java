/*
 * Shows the details of a user found by search and sends a friend request for them through the IM
 * SDK's friendship manager. onCreate hands the serialized bean from the launching intent to the
 * layout, and the layout's add button calls addFriend with that bean. When the SDK reports
 * success, the result code picks a toast, and only code 0 also triggers modifyRemark, which writes
 * the remark onto the new friend in a separate call. The activity closes after every successful
 * callback, whatever the result code, but stays open when the request itself fails.
 */
package com.tencent.qcloud.tim.uikit.modules.group.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.modules.contact.AddFriendDetailBean;
import com.tencent.qcloud.tim.uikit.modules.contact.AddFriendDetailLayout;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.TimErrorCodeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

public class AddFriendDetailActivity extends BaseActvity {

    private static final String TAG = "AddFriendDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_detail);

        AddFriendDetailLayout layout = findViewById(R.id.add_friend_detail_layout);
        // The extra is read as a plain Object and left to the layout's initData to interpret; the
        // key must match the one AddMoreActivity uses when it starts this screen.
        Object object = getIntent().getSerializableExtra("add_friend_detail");
        layout.initData(object);
        layout.setOnButtonClickListener(new AddFriendDetailLayout.OnButtonClickListener() {
            @Override
            public void onAddFriendClick(AddFriendDetailBean detailBean) {
                addFriend(detailBean);
            }
        });
    }

    /**
     * 添加好友
     */
    public void addFriend(final AddFriendDetailBean bean) {
        // Empty or null wording and remark are replaced with "" so the request never carries null
        // for either field; the source is fixed to "android".
        TIMFriendRequest request = new TIMFriendRequest(bean.getId());
        request.setAddWording(TextUtils.isEmpty(bean.getmAddWording()) ? "" : bean.getmAddWording());
        request.setAddSource("android");
        request.setRemark(!TextUtils.isEmpty(bean.getRemark()) ? bean.getRemark() : "");

        // onError covers a failed call, while onSuccess still carries a per-request result code
        // that may mean the friend was not added.
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "addFriend err code = " + code + ", desc = " + desc);
                TimErrorCodeUtil.opearErrorCode(AddFriendDetailActivity.this, code, desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                TUIKitLog.i(TAG, "addFriend success result = " + result.toString());

                // Code 0 is the only case treated as added; for example 30539 shows the
                // pending-approval toast and skips the remark update.
                switch (result.getResultCode()) {
                    case 0:
                        ToastUtil.toastShortMessage("成功");
                        // Uses the identifier returned in the result rather than bean.getId(), and
                        // passes the bean's raw remark, which may be empty or null, unlike the
                        // request field set above.
                        modifyRemark(result.getIdentifier(), bean.getRemark());
                        break;
                    case 30515: // 被加好友在自己的黑名单中
                        ToastUtil.toastShortMessage("被加好友在自己的黑名单中");
                        break;
                    case 30516: // 对方已禁止加好友
                        ToastUtil.toastShortMessage("对方已禁止加好友");
                        break;
                    case 30525: // 您已被被对方设置为黑名单
                        ToastUtil.toastShortMessage("您已被被对方设置为黑名单");
                        break;
                    case 30539: // 等待好友审核同意
                        ToastUtil.toastShortMessage("等待好友审核同意");
                        break;
                    case 30001:
                        // 对方已是好友，否则按好友数已达系统上限处理
                        if (TextUtils.equals(result.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist")) {
                            ToastUtil.toastShortMessage("对方已是您的好友");
                        } else {
                            ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        }
                        break;
                    case 30014: //  对方的好友数已达系统上限
                        ToastUtil.toastShortMessage("对方的好友数已达系统上限");
                        break;
                    case 30010: // 您的好友数已达系统上限
                        ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        break;
                    // Unlisted codes show the raw code and info text joined by a space in a long
                    // toast, as "<code> <info>".
                    default:
                        ToastUtil.toastLongMessage(result.getResultCode()+" "+result.getResultInfo());
                        break;
                }
                // Reached for every result code, so the screen closes even when the friend was not
                // added.
                finish();
            }
        });
    }

    /**
     * 加群
     */
    public void addGroup(String groupid) {
        TIMGroupManager.getInstance().applyJoinGroup(groupid, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "addGroup err code = " + code + ", desc = " + desc);
                TimErrorCodeUtil.opearErrorCode(AddFriendDetailActivity.this, code, desc);
            }

            @Override
            public void onSuccess() {
                TUIKitLog.i(TAG, "addGroup success");
                ToastUtil.toastShortMessage("加群请求已发送");
                finish();
            }
        });
    }

    /**
     * 设置备注
     */
    private void modifyRemark(String userId, String remark) {
        HashMap<String, Object> remarkHashMap = new HashMap<>();
        // The remark is set under the SDK's profile key in a map, so the same call could carry
        // other fields as well.
        remarkHashMap.put("Tag_SNS_IM_Remark", remark);
        // 修改备注
        TIMFriendshipManager.getInstance().modifyFriend(userId, remarkHashMap, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "modifyRemark err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                TUIKitLog.i(TAG, "modifyRemark success");
            }
        });
    }
}
