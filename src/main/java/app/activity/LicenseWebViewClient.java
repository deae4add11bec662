package app.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LicenseWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        d6.j_2.e(view, "view");
        d6.j_2.e(url, "url");
        // Links open in this same WebView. Returning true means the app has handled the
        // navigation.
        view.loadUrl(url);
        return true;
    }
}
