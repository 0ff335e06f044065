// Stands in for the Tencent IM UI kit's AddGroupDetailLayout (the kit is not served): shows a group
// (an AddGroupDetailBean) with a box for the join wording, and "申请加群".
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

import java.util.ArrayList;
import java.util.List;

public class AddGroupDetailLayout extends LinearLayout {

    public interface OnButtonClickListener {
        void onAddGroupClick(AddGroupDetailBean detailBean, String addWording);
    }

    private AddGroupDetailBean mBean;
    private OnButtonClickListener mListener;

    public AddGroupDetailLayout(Context context) {
        super(context);
        init(context);
    }

    public AddGroupDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.tuikit_add_group_detail, this);
        findViewById(R.id.add_group_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean != null && mListener != null) {
                    mListener.onAddGroupClick(mBean, ((EditText) findViewById(R.id.add_group_wording_et)).getText().toString());
                }
            }
        });
    }

    public void initData(Object data) {
        if (!(data instanceof AddGroupDetailBean)) {
            return;
        }
        mBean = (AddGroupDetailBean) data;
        ((TextView) findViewById(R.id.add_group_name_tv)).setText(mBean.getName());
        ((TextView) findViewById(R.id.add_group_id_tv)).setText("群ID：" + mBean.getId());
        ((TextView) findViewById(R.id.add_group_member_count_tv)).setText("群成员：" + mBean.getMemberNum() + "人");
        List<Object> faces = mBean.getUrlList() == null || mBean.getUrlList().isEmpty() ? new ArrayList<Object>() : mBean.getUrlList();
        if (faces.isEmpty()) {
            faces.add(R.drawable.default_head);
        }
        ((ConversationIconView) findViewById(R.id.add_group_icon)).setIconUrls(faces);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }
}
