/*
 * Subclasses the com.tencent.smtt.sdk WebView, adding only a stored reference to the constructing
 * Context across its three constructors.
 */
package io.dcloud.H52B115D0.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class XftWebView extends WebView {
    Context mContext;

    public XftWebView(Context context) {
        super(context);
        mContext = context;
    }

    public XftWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public XftWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }
}
