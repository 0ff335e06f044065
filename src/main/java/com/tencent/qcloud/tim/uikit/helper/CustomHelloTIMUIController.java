/*
 * Renders a custom message as a bubble that shows its text; tapping the bubble opens the message's
 * link in whatever activity handles ACTION_VIEW for that URI. A null message shows fixed
 * unsupported-message text, and tapping it gives a toast instead.
 */
package com.tencent.qcloud.tim.uikit.helper;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 绘制自定义消息，点击后打开消息中的链接
 */
public class CustomHelloTIMUIController {
    private static final String TAG = CustomHelloTIMUIController.class.getSimpleName();

    /**
     * 将自定义消息的文本显示在消息气泡中
     */
    public static void onDraw(ICustomMessageViewGroup parent, CustomMessage data) {
        // Inflated with the application context and no parent, then handed to the view group,
        // which decides where it is placed.
        View rootView = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.test_custom_message_layout1, null, false);

        parent.addMessageContentView(rootView);

        TextView textView = rootView.findViewById(R.id.test_custom_message_tv);

        if (data == null) {
            textView.setText("不支持的自定义消息");
        } else {
            textView.setText(data.text);
        }
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check is repeated here because the same click handler serves both
                // cases.
                if (data == null) {
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.link));
                // Needed because the activity is started from the application context, which is
                // not an Activity and has no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIKit.getAppContext().startActivity(intent);
            }
        });
    }

}
