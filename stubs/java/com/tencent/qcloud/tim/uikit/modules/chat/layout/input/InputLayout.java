// Stands in for the Tencent IM UI kit's InputLayout (the kit is not served): the chat input bar, a
// text box with "发送" and a "更多" panel of actions. Typing "@" asks the chat panel for a member
// to remind.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface OnAtListener {
        void onAt();
    }

    private EditText mTextInput;
    private LinearLayout mMoreGroups;
    private MessageHandler mMessageHandler;
    private OnAtListener mOnAtListener;

    public InputLayout(Context context) {
        super(context);
        init(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds only a text box, a send button and the "更多" action panel, while the kit's input bar
     * also has voice and emoji input.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.tuikit_chat_input, this);
        mTextInput = findViewById(R.id.chat_message_input);
        mMoreGroups = findViewById(R.id.more_groups);
        findViewById(R.id.send_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mTextInput.getText().toString();
                if (TextUtils.isEmpty(text.trim()) || mMessageHandler == null) {
                    return;
                }
                mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                mTextInput.setText("");
            }
        });
        findViewById(R.id.more_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoreGroups.setVisibility(mMoreGroups.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && mOnAtListener != null) {
                    mOnAtListener.onAt();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setOnAtListener(OnAtListener listener) {
        mOnAtListener = listener;
    }

    public EditText getInputText() {
        return mTextInput;
    }

    /** Puts the chosen member's name after the "@" just typed. */
    public void insertAtName(String name) {
        int at = Math.max(mTextInput.getSelectionStart(), 0);
        mTextInput.getText().insert(at, name + " ");
    }

    /** Adds an item to the "更多" panel; tapping it closes the panel and runs the item. */
    public void addAction(final InputMoreActionUnit action) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.tuikit_input_more_action, mMoreGroups, false);
        ImageView icon = item.findViewById(R.id.more_action_icon);
        TextView title = item.findViewById(R.id.more_action_title);
        if (action.getIconResId() != 0) {
            icon.setImageResource(action.getIconResId());
        }
        if (action.getTitleId() != 0) {
            title.setText(action.getTitleId());
        }
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoreGroups.setVisibility(GONE);
                if (action.getOnClickListener() != null) {
                    action.getOnClickListener().onClick(v);
                }
            }
        });
        mMoreGroups.addView(item);
    }

    /** A meeting is being opened from the panel: the panel closes. */
    public void startMetting() {
        mMoreGroups.setVisibility(GONE);
    }
}
