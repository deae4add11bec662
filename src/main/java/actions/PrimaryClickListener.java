package actions;

import android.content.Intent;
import android.view.View;

import io.japp.blackscreen.ui.onboarding.permission.OverlayPermissionActivity;
import io.japp.blackscreen.ui.onboarding.welcome.WelcomeActivity;

/**
 * "Get started" on the welcome screen: onboarding goes on to the overlay permission screen.
 */
public final class PrimaryClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public PrimaryClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, OverlayPermissionActivity.class));
    }
}
