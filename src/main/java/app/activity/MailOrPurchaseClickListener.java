package app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.media3.ui.c_2;

import app.media.PlayerControl;
import app.media.TrackSettings;

import io.japp.blackscreen.ui.AboutActivity;

/**
 * Kind 0 opens an email chooser from AboutActivity. Any other kind resets track selection on the
 * c_2 control view.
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
                // SENDTO with a mailto URI limits the chooser to email apps. The recipient is also
                // passed as an extra.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:support@app-support.example"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@app-support.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Black Screen");
                Intent createChooser = Intent.createChooser(intent, "E-Mail");
                ((AboutActivity) this.target).startActivity(createChooser);
                break;
            default:
                c_2 controlView = ((c_2.i_2) this.target).this$0$;
                PlayerControl player = controlView.M0;
                // With no player, or with command 29 unavailable, nothing changes and N stays
                // open.
                if (player != null && player.isCommandAvailable(29)) {
                    TrackSettings trackSettings = controlView.M0.getTrackSettings();
                    controlView.M0.setTrackSettings(trackSettings.buildUpon().clearType(3).resetOverrides().resetPreferences().resetFlags().build());
                    controlView.N.dismiss();
                    break;
                }
                break;
        }
    }
}
