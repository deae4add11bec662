/*
 * Shared click listener whose integer kind picks both the action and the type the target is cast
 * to. Kind 0 handles the MainActivity feedback card, 1 the overlay-permission onboarding screen, 2
 * the post-purchase screen, and 3 the support screen. A kind paired with the wrong target type
 * fails with ClassCastException only when the view is clicked. A kind outside 0 to 3 does nothing.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.blackscreen.util.ShortcutHelper;
import databinding.ActivityMainBinding;
import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.MainActivity;
import io.japp.blackscreen.ui.onboarding.permission.OverlayPermissionActivity;
import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;
import io.japp.blackscreen.ui.support.SupportActivity;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;
import model.ImageItem;
import permission.OverlaySettingsClickListener;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, and read only by the switch in onClick.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                ActivityMainBinding binding = mainActivity.binding;
                Float rating = null;
                Float currentRating;
                if (binding != null) {
                    currentRating = binding.ratingBar.getRating();
                } else {
                    currentRating = null;
                }
                // Ratings of 4 or 5 open the store page, lower ones an e-mail for feedback.
                openTarget: {
                    // Trace: a rating of 5 skips this block and opens the store. A rating of 4
                    // enters the block, reads the rating again, fails the second test and also
                    // reaches the store. A rating of 3.5, or a missing binding, takes the e-mail
                    // path and leaves by the labeled break.
                    if (currentRating == null || currentRating.floatValue() != 5.0f) {
                        ActivityMainBinding bindingForRating = mainActivity.binding;
                        if (bindingForRating != null) {
                            rating = bindingForRating.ratingBar.getRating();
                        }
                        if (rating == null || rating.floatValue() != 4.0f) {
                            // Both paths call AppPrefs.markFlagSet before starting their intent,
                            // so the call happens whichever target opens.
                            AppPrefs.markFlagSet();
                            Intent intent = new Intent("android.intent.action.SENDTO");
                            intent.setData(Uri.parse("mailto:support@feedback.example"));
                            intent.putExtra("android.intent.extra.EMAIL", "support@feedback.example");
                            intent.putExtra("android.intent.extra.SUBJECT", "Feedback: Black Screen");
                            // SENDTO with a mailto URI limits the chooser to apps that handle that
                            // scheme.
                            mainActivity.startActivity(Intent.createChooser(intent, "E-Mail"));
                            break openTarget;
                        }
                    }
                    AppPrefs.markFlagSet();
                    List<ImageItem> items = ShortcutHelper.mainItems;
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=io.japp.blackscreen"));
                    // NEW_TASK opens the store page in its own task instead of on this activity's
                    // back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainActivity.startActivity(intent);
                }
                // Both paths reach this step, because the labeled break leaves only the inner
                // block. After any rating choice, the card is removed from the screen.
                ActivityMainBinding bindingForCard = mainActivity.binding;
                if (bindingForCard != null) {
                    // GONE, so the card also gives up its layout space.
                    bindingForCard.feedbackCard.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                OverlayPermissionActivity overlayPermissionActivity = (OverlayPermissionActivity) this.target;
                // When fromSettings is true the screen only closes. Otherwise it moves on to
                // UpgradeActivity only if the overlay permission is already granted, and without
                // the permission a dialog offers to open settings.
                if (overlayPermissionActivity.fromSettings) {
                    overlayPermissionActivity.finish();
                } else if (Settings.canDrawOverlays(overlayPermissionActivity)) {
                    Intent intent2 = new Intent(overlayPermissionActivity, UpgradeActivity.class);
                    // Marks this launch with extra_from_onboarding set to true, for
                    // UpgradeActivity to read.
                    intent2.putExtra("extra_from_onboarding", true);
                    overlayPermissionActivity.startActivity(intent2);
                } else {
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(overlayPermissionActivity);
                    alertDialogBuilder.setTitle(R.string.overlay_permission_required_title);
                    alertDialogBuilder.setMessage(R.string.overlay_permission_required_message);
                    // The dialog has only a positive button. Its listener receives this activity.
                    alertDialogBuilder.setPositiveButton(R.string.permission_open_settings, new OverlaySettingsClickListener(overlayPermissionActivity)).create().show();
                }
                return;
            }
            case 2: {
                PostPurchaseActivity postPurchaseActivity = (PostPurchaseActivity) this.target;
                // Before the purchase is done this click does nothing. After it, the activity
                // closes with RESULT_OK.
                if (postPurchaseActivity.purchaseDone) {
                    postPurchaseActivity.setResult(Activity.RESULT_OK);
                    postPurchaseActivity.finish();
                }
                return;
            }
            case 3: {
                ((SupportActivity) this.target).getViewModel().onPurchaseButtonClicked();
                return;
            }
        }
    }
}
