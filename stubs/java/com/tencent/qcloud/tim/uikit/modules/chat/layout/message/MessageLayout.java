// Stands in for the Tencent IM UI kit's MessageLayout (the kit is not served): the list of a chat's
// messages, with the long-press menu (复制, 删除, 多选).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /** What the long-press menu's items do (the chat panel sets it). */
    public interface OnPopActionClickListener {
        void onCopyClick(int position, MessageInfo msg);

        void onDeleteMessageClick(int position, MessageInfo msg);

        void onMultiSelectClick(int position, MessageInfo msg);
    }

    private OnPopActionClickListener mOnPopActionClickListener;

    public MessageLayout(Context context) {
        super(context);
        init(context);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        setAdapter(new MessageListAdapter());
    }

    private MessageListAdapter adapter() {
        return (MessageListAdapter) getAdapter();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter().setOnItemClickListener(listener);
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        adapter().setOnCustomMessageDrawListener(listener);
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        mOnPopActionClickListener = listener;
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    /**
     * The menu for the message at index (in the message list). Text can be copied; every message can
     * be deleted (from one's own conversation) or start multi-select.
     */
    public void showItemPopMenu(boolean isGroupOwner, final int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null || mOnPopActionClickListener == null) {
            return;
        }
        final List<String> items = new ArrayList<>();
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            items.add("复制");
        }
        items.add("删除");
        items.add("多选");
        new AlertDialog.Builder(getContext())
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String item = items.get(which);
                        if ("复制".equals(item)) {
                            mOnPopActionClickListener.onCopyClick(index, messageInfo);
                        } else if ("删除".equals(item)) {
                            mOnPopActionClickListener.onDeleteMessageClick(index, messageInfo);
                        } else {
                            mOnPopActionClickListener.onMultiSelectClick(index, messageInfo);
                        }
                    }
                })
                .show();
    }
}
