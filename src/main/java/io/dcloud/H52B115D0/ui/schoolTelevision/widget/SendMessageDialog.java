/*
 * Builds a bottom dialog over a list of preset messages and keeps one piece of state, mChecked,
 * which a row tap sets. The send button passes mChecked to the listener and then dismisses. Any
 * dismissal clears the choice and resets the adapter before the listener is told, so each showing
 * starts with nothing selected.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolTelevision.adapter.SendMsgAdapter;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvImModel;
import io.dcloud.H52B115D0.util.ToasUtil;

/**
 * 校园电视台发消息框：列出可发的预设消息（单选），点“发送”把选中的一条交给监听，关闭时通知监听
 */
public class SendMessageDialog extends Dialog {

    public interface OnSendMsgListener {
        void onSendMsgClick(SchoolTvImModel model);

        void onSendMsgDialogDismiss();
    }

    private final SendMsgAdapter mAdapter;
    private SchoolTvImModel mChecked;
    private OnSendMsgListener mListener;

    public SendMessageDialog(Context context, List<SchoolTvImModel> list) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_school_tv_send_msg);
        RecyclerView rv = findViewById(R.id.send_msg_rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SendMsgAdapter(context, list);
        mAdapter.setOnMessageClickListener(model -> mChecked = model);
        rv.setAdapter(mAdapter);
        findViewById(R.id.send_msg_btn).setOnClickListener(v -> {
            // With nothing chosen, the dialog stays open and only a toast is shown.
            if (mChecked == null) {
                ToasUtil.showShort(context.getString(R.string.school_tv_choose_msg));
                return;
            }
            if (mListener != null) {
                // The listener gets the model before dismiss(), so on this path onSendMsgClick
                // comes before onSendMsgDialogDismiss.
                mListener.onSendMsgClick(mChecked);
            }
            dismiss();
        });
        // Runs on every dismissal, whether by send, the back key or an outside tap; the listener
        // is optional here as well.
        setOnDismissListener(d -> {
            mChecked = null;
            mAdapter.resetAdapter();
            if (mListener != null) {
                mListener.onSendMsgDialogDismiss();
            }
        });
    }

    public void setOnSendMsgListener(OnSendMsgListener listener) {
        mListener = listener;
    }

    public void showDialog() {
        // Gravity and size are set on the window of the showing dialog, which makes it a
        // full-width sheet at the bottom, as tall as its content.
        show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
