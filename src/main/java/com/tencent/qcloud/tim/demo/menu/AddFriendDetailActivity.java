/*
 * Shows the details of a user found by search and sends a friend request when the layout's add
 * button is pressed. onCreate hands the Serializable intent extra "add_friend_detail" to
 * AddFriendDetailLayout and routes its click to addFriend, which builds a TIMFriendRequest from
 * the bean and submits it through TIMFriendshipManager. The asynchronous result becomes a toast.
 * On result code 0, modifyRemark then stores the bean's remark on the new friend, and every
 * successful callback closes the screen.
 */
package com.tencent.qcloud.tim.demo.menu;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.demo.BaseActivity;
import com.tencent.qcloud.tim.demo.utils.DemoLog;
import com.tencent.qcloud.tim.uikit.modules.contact.AddFriendDetailBean;
import com.tencent.qcloud.tim.uikit.modules.contact.AddFriendDetailLayout;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.TimErrorCodeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.dcloud.H52B115D0.R;

import java.util.HashMap;

public class AddFriendDetailActivity extends BaseActivity {

    private static final String TAG = "AddFriendDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_detail);
        AddFriendDetailLayout addFriendDetailLayout = findViewById(R.id.add_friend_detail_layout);
        //初始化添加好友详情界面
        addFriendDetailLayout.initData(getIntent().getSerializableExtra("add_friend_detail"));
        addFriendDetailLayout.setOnButtonClickListener(new AddFriendDetailLayout.OnButtonClickListener() {
            @Override
            public void onAddFriendClick(AddFriendDetailBean bean ) {
                addFriend(bean );
            }

        });
    }

    //添加好友
    public void addFriend( final AddFriendDetailBean bean ) {
        TIMFriendRequest request = new TIMFriendRequest(bean.getId());
        String mAddWording = TextUtils.isEmpty(bean.getmAddWording())?"":bean.getmAddWording();
        request.setAddWording(mAddWording);
        request.setAddSource("android");
        String remark = TextUtils.isEmpty(bean.getRemark())?"":bean.getRemark();
        request.setRemark(remark);

        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                DemoLog.e(TAG, "addFriend err code = " + code + ", desc = " + desc);
                TimErrorCodeUtil.opearErrorCode(AddFriendDetailActivity.this,code,desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                DemoLog.i(TAG, "addFriend success result = " + result.toString());
                // A successful callback can still carry a refusal in its result code. Each listed
                // code shows its own fixed toast, and any other code shows the raw code and info
                // in a long toast: code 40000 with info "abc" shows "40000 abc".
                switch(result.getResultCode()){
                    case 0:
                        ToastUtil.toastShortMessage("成功");
                        // The remark is written again only for code 0, keyed by the identifier the
                        // server returned. Here the bean's raw remark is passed, not the emptied
                        // string used in the request.
                        modifyRemark(result.getIdentifier(),bean.getRemark());
                        break;
                    case 30001:
                        // Code 30001 is split on the exact result info text. That string gets its
                        // own message, and any other info falls back to the same message shown for
                        // 30010.
                        if(TextUtils.equals(result.getResultInfo(),"Err_SNS_FriendAdd_Friend_Exist"))
                            ToastUtil.toastShortMessage("对方已是您的好友");
                        else
                            ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        break;
                    case 30539:
                        ToastUtil.toastShortMessage("等待好友审核同意");
                        break;
                    case 30516:
                        ToastUtil.toastShortMessage("对方已禁止加好友");
                        break;
                    case 30525:
                        ToastUtil.toastShortMessage("您已被被对方设置为黑名单");
                        break;
                    case 30010:
                        ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        break;
                    case 30014:
                        ToastUtil.toastShortMessage("对方的好友数已达系统上限");
                        break;
                    case 30515:
                        ToastUtil.toastShortMessage("被加好友在自己的黑名单中");
                        break;
                    default:
                        ToastUtil.toastLongMessage(result.getResultCode() + " " + result.getResultInfo());
                        break;
                }
                // Reached for every result code, so a refused request also closes the screen.
                finish();
            }
        });
    }
    //添加群组
    public  void addGroup(String id){
        TIMGroupManager.getInstance().applyJoinGroup(id, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                DemoLog.e(TAG, "addGroup err code = " + code + ", desc = " + desc);
                TimErrorCodeUtil.opearErrorCode(AddFriendDetailActivity.this,code,desc);
            }

            @Override
            public void onSuccess() {
                DemoLog.i(TAG, "addGroup success");
                ToastUtil.toastShortMessage("加群请求已发送");
                finish();
            }
        });
    }
    /**
     * Stores remark in the friend field "Tag_SNS_IM_Remark". The outcome is only logged, so a
     * failure neither reaches the user nor undoes the friend add.
     */
    private void modifyRemark(String id,final String remark) {
        HashMap<String, Object> setting = new HashMap<>();
        setting.put("Tag_SNS_IM_Remark", remark);
        TIMFriendshipManager.getInstance().modifyFriend(id, setting, new TIMCallBack() {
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
