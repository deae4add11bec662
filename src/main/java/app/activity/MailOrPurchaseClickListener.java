/*
 * Opens an email composer through a chooser from an AboutActivity for kind 0; any other kind does
 * nothing on click.
 */
package app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.japp.blackscreen.ui.AboutActivity;

/**
 * Kind 0 opens an email chooser from AboutActivity. (The other kind, a media3 player-control
 * internal, is not part of the app.)
 */
public final class MailOrPurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MailOrPurchaseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // SENDTO with a mailto URI limits the choice to apps that handle email. The
                // recipient is also set in EXTRA_EMAIL, and the subject is preset.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:support@app-support.example"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@app-support.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Black Screen");
                // The chooser lists the matching apps on each click instead of going straight to a
                // default app.
                Intent createChooser = Intent.createChooser(intent, "E-Mail");
                ((AboutActivity) this.target).startActivity(createChooser);
                break;
        }
    }
}
