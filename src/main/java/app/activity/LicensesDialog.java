package app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.WebView;

public final class LicensesDialog extends p0.g_2 {
    @Override
    public final Dialog W() {
        // Shows the license HTML bundled in the app assets. Links stay inside the WebView through
        // LicenseWebViewClient.
        WebView webView = new WebView(O());
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
        webView.setWebViewClient(new LicenseWebViewClient());
        AlertDialog create = new AlertDialog.Builder(O()).setTitle(o(2131951847)).setView(webView).setNegativeButton("Close", null).create();
        d6.j_2.d(create, "create(...)");
        return create;
    }
}
