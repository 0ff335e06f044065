// Stands in for the Tencent IM UI kit's AddFriendDetailLayout (the kit is not served): shows a user
// found by search (an AddFriendDetailBean) with boxes for the remark and request wording, and
// "添加好友".
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

public class AddFriendDetailLayout extends LinearLayout {

    public interface OnButtonClickListener {
        void onAddFriendClick(AddFriendDetailBean detailBean);
    }

    private AddFriendDetailBean mBean;
    private OnButtonClickListener mListener;

    public AddFriendDetailLayout(Context context) {
        super(context);
        init(context);
    }

    public AddFriendDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.tuikit_add_friend_detail, this);
        findViewById(R.id.add_friend_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null || mListener == null) {
                    return;
                }
                mBean.setRemark(((EditText) findViewById(R.id.add_friend_remark_et)).getText().toString());
                mBean.setmAddWording(((EditText) findViewById(R.id.add_friend_wording_et)).getText().toString());
                mListener.onAddFriendClick(mBean);
            }
        });
    }

    public void initData(Object data) {
        if (!(data instanceof AddFriendDetailBean)) {
            return;
        }
        mBean = (AddFriendDetailBean) data;
        ((TextView) findViewById(R.id.add_friend_name_tv)).setText(mBean.getName());
        ((TextView) findViewById(R.id.add_friend_id_tv)).setText("ID：" + mBean.getId());
        ImageView icon = findViewById(R.id.add_friend_icon);
        if (TextUtils.isEmpty(mBean.getHead_img())) {
            icon.setImageResource(R.drawable.default_head);
        } else {
            GlideEngine.loadImage(icon, mBean.getHead_img(), null);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }
}
