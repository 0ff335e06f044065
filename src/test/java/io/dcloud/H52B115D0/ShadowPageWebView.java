package io.dcloud.H52B115D0;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/** Robolectric's WebView that also remembers the page it shows (the last URL loaded that is no "javascript:" call). */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
    private String pageUrl;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url != null && !url.startsWith("javascript:")) {
            pageUrl = url;
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    /** The page a WebView shows (under @Config(shadows = ShadowPageWebView.class)). */
    public static String pageUrl(WebView web) {
        return ((ShadowPageWebView) Shadow.extract(web)).pageUrl;
    }
}
