/*
 * Wraps a title-bar layout already inflated inside a given root view. The container and its three
 * TextViews are looked up once, and setters are exposed for the back, title and right-hand slots.
 * By default the left text finishes the context as an Activity, until another listener replaces
 * that action. The right text is made visible whenever an icon or label is set on it. Icons are
 * applied as compound drawables, so their bounds are set before each one is attached, or they
 * would not show.
 */
package io.dcloud.H52B115D0.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;

public class TitleBar {

    private View mRoot;
    private LinearLayout mRootLl;
    private TextView mLeftTv;
    private TextView mMiddleTv;
    private TextView mRightTv;
    Context mContext;
    /**
     * ctx must be an Activity, because the default back click casts it to one. root must hold the
     * title-bar views; a missing middle TextView throws at setTypeface below.
     */
    public TitleBar(Context ctx, View root){
        mContext = ctx;
        mRoot = root;
        mRootLl = (LinearLayout) mRoot.findViewById(R.id.common_titlebar_layout);
        mLeftTv = (TextView) mRoot.findViewById(R.id.common_titlebar_left_tv);
        mMiddleTv = (TextView) mRoot.findViewById(R.id.common_titlebar_middle_tv);
        mRightTv = (TextView) mRoot.findViewById(R.id.common_titlebar_right_tv);
        mMiddleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).finish();
            }
        });
    }
    /**
     * Replaces the default finish-on-click handler.
     */
    public void setTitleBarBackListener(View.OnClickListener listener){
        mLeftTv.setOnClickListener(listener);
    }
    /**
     * true applies the title-bar colour resource; false makes the root transparent.
     */
    public void setTitleBarBackground(boolean isSetBackground){
        if (isSetBackground){
            mRoot.setBackgroundColor(mContext.getResources().getColor(R.color.common_titlebar_bg));
        }else {
            mRoot.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
    }

    /**
     * color is a colour resource id, not an ARGB value, and is resolved through the context's
     * resources.
     */
    public void setTitleBarBackground(int color) {
        if (mRoot != null) {
            mRoot.setBackgroundColor(mContext.getResources().getColor(color));
        }
    }
    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setTitleBarRightVisible(int Visibility){
        mRightTv.setVisibility(Visibility);
    }
    /**
     * Shows the icon at its minimum width and height, left of any right-hand text, and sets the
     * click handler. The drawable is loaded through the application-wide resources.
     */
    public void setTitleBarRight(int drawable,View.OnClickListener listener){
        Drawable drawable1 = YhzxApplication.getInstance().getResources().getDrawable(drawable);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
        mRightTv.setCompoundDrawables(drawable1, null, null, null);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setOnClickListener(listener);
    }

    public void setTitleBarRight(int drawable,int size,View.OnClickListener listener){
        // Same as the two-argument form, with the icon drawn size x size pixels.
        Drawable drawable1 = YhzxApplication.getInstance().getResources().getDrawable(drawable);
        drawable1.setBounds(0, 0, size, size);
        mRightTv.setCompoundDrawables(drawable1, null, null, null);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setOnClickListener(listener);
    }

    /**
     * text is a string resource id, resolved through the application resources.
     */
    public void setTitleBarRightString(int text,View.OnClickListener listener){
        mRightTv.setText(YhzxApplication.getInstance().getResources().getString(text));
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setOnClickListener(listener);
    }

    public void setTitleBarRightString(String text,View.OnClickListener listener){
        mRightTv.setText(text);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setOnClickListener(listener);
    }

    public void setTitleTv(int stringID){
        mMiddleTv.setText(YhzxApplication.getInstance().getResources().getString(stringID));
    }

    public TextView getTitleLeftTv() {
        return mLeftTv;
    }

    public TextView getTitleTv(){
        return mMiddleTv;
    }

    public LinearLayout getRootLayout(){
        return mRootLl;
    }

    public void setTitleTv(String string){
        mMiddleTv.setText(string);
    }

    /**
     * Puts a fixed 70 by 40 pixel icon to the right of the title with 10 pixels of padding, and
     * makes the title clickable.
     */
    public void setTitleTv(String text,int drawable,View.OnClickListener listener){
        mMiddleTv.setText(text);
        Drawable drawable1 = mContext.getResources().getDrawable(drawable);
        drawable1.setBounds(0, 0,70,40);
        mMiddleTv.setCompoundDrawables(null, null, drawable1, null);
        mMiddleTv.setCompoundDrawablePadding(10);
        mMiddleTv.setOnClickListener(listener);
    }
    /**
     * INVISIBLE keeps the back slot's layout space, so the title does not shift.
     */
    public void hideTitleBarBack(){
        mLeftTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Like the three-argument setTitleTv, but sizes the icon by its minimum dimensions, loads it
     * through the application resources and forces the title to be visible.
     */
    public void setTitleTvRightDrawable(String text,int drawable,View.OnClickListener listener){
        mMiddleTv.setText(text);
        Drawable drawable1 = YhzxApplication.getInstance().getResources().getDrawable(drawable);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
        mMiddleTv.setCompoundDrawables(null, null, drawable1, null);
        mMiddleTv.setVisibility(View.VISIBLE);
        mMiddleTv.setOnClickListener(listener);
    }
}
