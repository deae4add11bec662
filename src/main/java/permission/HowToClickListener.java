/*
 * Click listener that opens OverlayTutorialActivity from the OverlayPermissionActivity it holds.
 */
package permission;

import android.content.Intent;
import android.view.View;

import io.japp.blackscreen.ui.onboarding.permission.OverlayPermissionActivity;
import io.japp.blackscreen.ui.onboarding.tutorial.OverlayTutorialActivity;

/**
 * The "how to" text under the overlay row: opens the tutorial.
 */
public final class HowToClickListener implements View.OnClickListener {
    public final int kind;
    public final OverlayPermissionActivity activity;

    public HowToClickListener(int kind, OverlayPermissionActivity overlayPermissionActivity) {
        this.kind = kind;
        this.activity = overlayPermissionActivity;
    }

    @Override
    public final void onClick(View view) {
        // Started from the permission screen, so the tutorial opens on top of it and back returns
        // there.
        activity.startActivity(new Intent(activity, OverlayTutorialActivity.class));
    }
}
