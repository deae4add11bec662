/*
 * Dialog fragment that shows the bundled open-source licenses page in a WebView placed inside an
 * AlertDialog.
 */
package app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import io.japp.blackscreen.R;

import kotlin.jvm.internal.Intrinsics;

public final class LicensesDialog extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
        webView.setWebViewClient(new LicenseWebViewClient());
        // The Close button has a null listener, so a click on it only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(getString(R.string.open_source_licenses)).setView(webView).setNegativeButton("Close", null).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }
}
