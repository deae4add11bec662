/*
 * Builds a dialog that shows the bundled open source licenses page from the app's assets inside a
 * WebView, under a title and with a single Close button.
 */
package io.japp.blackscreen.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.WebView;

import common.AppDialogFragment;
import common.LicenseWebViewClient;

import kotlinjvm.Intrinsics;

public final class LicensesDialogFragment extends AppDialogFragment {

    @Override
    public final Dialog onCreateDialog() {
        WebView webView = new WebView(requireContext());
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
        webView.setWebViewClient(new LicenseWebViewClient());
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                .setTitle("Licenses")
                .setView(webView)
                .setNegativeButton("Close", null)
                .create();
        // The built dialog is checked against null before returning, because onCreateDialog must
        // hand back a real dialog.
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        return alertDialog;
    }

}
