package unnamed;

import android.content.Intent;
import android.view.View;

import io.japp.blackscreen.ui.AboutActivity;

/**
 * The share row of the about screen: sends the app's store address as plain text, through the
 * system's share sheet.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public ShareClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.blackscreen");
        activity.startActivity(Intent.createChooser(send, null));
    }
}
