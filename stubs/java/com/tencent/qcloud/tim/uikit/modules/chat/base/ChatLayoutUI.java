// Stands in for the Tencent IM UI kit's ChatLayoutUI (the kit is not served): the chat panel's
// views (title bar, messages, multi-select bar, input bar).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

public abstract class ChatLayoutUI extends LinearLayout {

    /** The multi-select bar's actions. */
    public interface OnMessageMoreCheckOperateClickListener {
        enum MessageMoreCheckOpreate {
            SHARE, DELETE
        }

        void onMessageMoreCheckOperateClick(MessageMoreCheckOpreate opreate);
    }

    protected TitleBarLayout mTitleBar;
    protected MessageLayout mMessageLayout;
    protected InputLayout mInputLayout;
    protected View mMoreOperateLayout;
    private OnMessageMoreCheckOperateClickListener mMoreCheckListener;

    public ChatLayoutUI(Context context) {
        super(context);
        initViews(context);
    }

    public ChatLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.tuikit_chat_layout, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
        mMoreOperateLayout = findViewById(R.id.chat_more_operate_layout);
        findViewById(R.id.chat_more_share_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMoreCheckListener != null) {
                    mMoreCheckListener.onMessageMoreCheckOperateClick(OnMessageMoreCheckOperateClickListener.MessageMoreCheckOpreate.SHARE);
                }
            }
        });
        findViewById(R.id.chat_more_delete_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMoreCheckListener != null) {
                    mMoreCheckListener.onMessageMoreCheckOperateClick(OnMessageMoreCheckOperateClickListener.MessageMoreCheckOpreate.DELETE);
                }
            }
        });
    }

    public void setOnMessageMoreCheckOperateClickListener(OnMessageMoreCheckOperateClickListener listener) {
        mMoreCheckListener = listener;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    /** The multi-select bar ("转发", "删除"), shown while messages are being picked. */
    public View getMoreMessageOperateLayout() {
        return mMoreOperateLayout;
    }
}
