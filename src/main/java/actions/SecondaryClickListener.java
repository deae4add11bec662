package actions;

import android.content.Intent;
import android.view.View;

import app.blackscreen.util.PrefsStore;

import io.japp.blackscreen.ui.MainActivity;
import io.japp.blackscreen.ui.onboarding.welcome.WelcomeActivity;

/**
 * "Skip" on the welcome screen: marks onboarding done and restarts into MainActivity, as the
 * upgrade screen's skip does.
 */
public final class SecondaryClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public SecondaryClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        PrefsStore.getPrefs().edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).apply();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
