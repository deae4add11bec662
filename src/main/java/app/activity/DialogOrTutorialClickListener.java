/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 shows the licenses dialog over an
 * AboutActivity, and any other kind sends a back press through an OverlayTutorialActivity's
 * dispatcher.
 */
package app.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.japp.blackscreen.ui.AboutActivity;
import io.japp.blackscreen.ui.onboarding.tutorial.OverlayTutorialActivity;

public final class DialogOrTutorialClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public DialogOrTutorialClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AboutActivity hostActivity = (AboutActivity) this.target;
                // A null tag is passed, so the dialog cannot later be looked up by tag in the
                // fragment manager.
                new LicensesDialog().show(hostActivity.getSupportFragmentManager(), null);
                break;
            default:
                ((OverlayTutorialActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
