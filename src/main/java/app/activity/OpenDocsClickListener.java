/*
 * Opens a fixed shared document link through AboutActivity.openLink on each click, using the
 * activity the listener was built with.
 */
package app.activity;

import android.view.View;

import io.japp.blackscreen.ui.AboutActivity;

public final class OpenDocsClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public OpenDocsClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openLink("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing");
    }
}
