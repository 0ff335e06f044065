// Stands in for the Tencent IM UI kit's TitleBarLayout (the kit is not served): a title bar with
// a left ("返回"), middle and right part.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/**
 * Inflates its fixed layout into itself and looks up the groups, title texts and right icon once,
 * so every setter relies on those ids existing in that layout. The background is fixed white, and
 * this code gives the left group no click action until setOnLeftClickListener sets one.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private LinearLayout mLeftGroup;
    private LinearLayout mRightGroup;
    private TextView mLeftTitle;
    private TextView mCenterTitle;
    private TextView mRightTitle;
    private ImageView mRightIcon;

    public TitleBarLayout(Context context) {
        super(context);
        init(context);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        inflate(context, R.layout.tuikit_title_bar, this);
        mLeftGroup = findViewById(R.id.page_title_left_group);
        mRightGroup = findViewById(R.id.page_title_right_group);
        mLeftTitle = findViewById(R.id.page_title_left_text);
        mCenterTitle = findViewById(R.id.page_title);
        mRightTitle = findViewById(R.id.page_title_right_text);
        mRightIcon = findViewById(R.id.page_title_right_icon);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mLeftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        mRightGroup.setOnClickListener(listener);
    }

    public void setTitle(String title, POSITION position) {
        switch (position) {
            case LEFT:
                mLeftTitle.setText(title);
                break;
            case RIGHT:
                mRightTitle.setText(title);
                break;
            default:
                mCenterTitle.setText(title);
                break;
        }
    }

    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        mRightIcon.setVisibility(View.VISIBLE);
    }

    public LinearLayout getLeftGroup() {
        return mLeftGroup;
    }

    public LinearLayout getRightGroup() {
        return mRightGroup;
    }

    public TextView getLeftTitle() {
        return mLeftTitle;
    }

    public TextView getMiddleTitle() {
        return mCenterTitle;
    }

    public TextView getRightTitle() {
        return mRightTitle;
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }
}
