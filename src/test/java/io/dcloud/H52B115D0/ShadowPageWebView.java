package io.dcloud.H52B115D0;

import android.text.Html;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Robolectric's WebView that also remembers the page it shows (the last URL loaded that is no "javascript:"
 * call, or "data: " and the text of a page loaded as HTML data) and the scripts the app runs in its pages.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
    /** The "javascript:" calls and evaluated scripts the app sent into any page, oldest first. */
    public static final List<String> scripts = new ArrayList<>();
    private String pageUrl;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url != null && !url.startsWith("javascript:")) {
            pageUrl = url;
        } else if (url != null) {
            scripts.add(url);
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        scripts.add(script);
        super.evaluateJavascript(script, callback);
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        pageUrl = dataPage(data);
        super.loadData(data, mimeType, encoding);
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        pageUrl = dataPage(data);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    private static String dataPage(String html) {
        return "data: " + (html == null ? "" : Html.fromHtml(html.replaceAll("(?s)<(script|style).*?</\\1>", " "), Html.FROM_HTML_MODE_LEGACY)
                .toString().replaceAll("\\s+", " ").trim());
    }

    /** The page a WebView shows (under @Config(shadows = ShadowPageWebView.class)). */
    public static String pageUrl(WebView web) {
        return ((ShadowPageWebView) Shadow.extract(web)).pageUrl;
    }
}
