/*
 * Opens a fixed social profile link through AboutActivity.openLink on each click, using the
 * activity passed at construction.
 */
package app.activity;

import android.view.View;

import io.japp.blackscreen.ui.AboutActivity;

public final class OpenInstagramClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public OpenInstagramClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openLink("https://www.instagram.com/example.app/");
    }
}
