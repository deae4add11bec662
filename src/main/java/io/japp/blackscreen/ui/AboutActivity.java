/*
 * Shows the about screen. It inflates the layout and checks that every required child view exists,
 * then wraps the views in an AboutBinding and installs the toolbar as the support action bar with
 * an up arrow. It then attaches a click listener to each row, each listener holding this activity.
 * The remove-ads row changes its text and stops reacting to taps when either purchase flag is set.
 * openLink opens a link in another app and turns any launch failure into an error report plus a
 * toast, so a bad link never ends the activity.
 */
package io.japp.blackscreen.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import app.activity.DialogOrTutorialClickListener;
import app.activity.MailOrPurchaseClickListener;
import app.activity.OpenDocsClickListener;
import app.activity.OpenInstagramClickListener;
import app.activity.UpgradeOrRefreshClickListener;
import app.blackscreen.util.PrefsStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.japp.blackscreen.R;

import unnamed.AboutBinding;
import unnamed.ActionClickListener;
import unnamed.ShareClickListener;

public final class AboutActivity extends AppCompatActivity {
    /**
     * Assigned only after onCreate has found every required view. It stays null if onCreate throws
     * for a missing view, so nothing may read it before onCreate completes.
     */
    public AboutBinding binding;

    @Override
    public boolean onSupportNavigateUp()
    {
        // Treats the toolbar up arrow like the back button; returning true tells AppCompat the
        // navigation was handled.
        onBackPressed();
        return true;
    }

    public void openLink(String url) { // Any failure to open the URL is reported and shown as a toast
        try {
            // ACTION_VIEW lets the system choose the app that handles the URI. If no app can
            // handle it, startActivity throws and control lands in the catch below.
            Intent launcher = new Intent(Intent.ACTION_VIEW);
            launcher.setData(Uri.parse(url));
            // NEW_TASK starts the viewer in its own task instead of stacking it on this activity's
            // task.
            launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launcher);
        } catch (Exception e) {
            // The reporter call has its own try so that a failure while reporting cannot stop the
            // toast from showing.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
            Toast.makeText(this, getString(R.string.invalid_url), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached; the root is passed to setContentView only
        // after every lookup succeeds. The later cast assumes the layout root is a LinearLayout.
        View root = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // Bind every required view; the first missing one is reported below
        int missingId = R.id.termsLayout;
        LinearLayout termsLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.termsLayout);
        if (termsLayout != null) {
            missingId = R.id.removeAdsLayout;
            LinearLayout removeAdsLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.removeAdsLayout);
            if (removeAdsLayout != null) {
                missingId = R.id.appName;
                // appName, the five images and versionLayout are only checked for presence; they
                // are not passed to AboutBinding.
                if ((TextView) ViewBindings.findChildViewById(root, R.id.appName) != null) {
                    missingId = R.id.oldDevice;
                    LinearLayout oldDevice = (LinearLayout) ViewBindings.findChildViewById(root, R.id.oldDevice);
                    if (oldDevice != null) {
                        missingId = R.id.imgFeedback;
                        if ((ImageView) ViewBindings.findChildViewById(root, R.id.imgFeedback) != null) {
                            missingId = R.id.imgPrivacy;
                            if ((ImageView) ViewBindings.findChildViewById(root, R.id.imgPrivacy) != null) {
                                missingId = R.id.imgRate;
                                if ((ImageView) ViewBindings.findChildViewById(root, R.id.imgRate) != null) {
                                    missingId = R.id.imgShare;
                                    if ((ImageView) ViewBindings.findChildViewById(root, R.id.imgShare) != null) {
                                        missingId = R.id.imgTerms;
                                        if ((ImageView) ViewBindings.findChildViewById(root, R.id.imgTerms) != null) {
                                            missingId = R.id.feedback;
                                            LinearLayout feedback = (LinearLayout) ViewBindings.findChildViewById(root, R.id.feedback);
                                            if (feedback != null) {
                                                missingId = R.id.bar;
                                                Toolbar bar = (Toolbar) ViewBindings.findChildViewById(root, R.id.bar);
                                                if (bar != null) {
                                                    missingId = R.id.share;
                                                    LinearLayout share = (LinearLayout) ViewBindings.findChildViewById(root, R.id.share);
                                                    if (share != null) {
                                                        missingId = R.id.rate;
                                                        LinearLayout rate = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rate);
                                                        if (rate != null) {
                                                            missingId = R.id.privacy;
                                                            LinearLayout privacy = (LinearLayout) ViewBindings.findChildViewById(root, R.id.privacy);
                                                            if (privacy != null) {
                                                                missingId = R.id.removeAdsText;
                                                                TextView removeAdsText = (TextView) ViewBindings.findChildViewById(root, R.id.removeAdsText);
                                                                if (removeAdsText != null) {
                                                                    missingId = R.id.removeAdsSubText;
                                                                    TextView removeAdsSubText = (TextView) ViewBindings.findChildViewById(root, R.id.removeAdsSubText);
                                                                    if (removeAdsSubText != null) {
                                                                        missingId = R.id.versionLayout;
                                                                        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.versionLayout) != null) {
                                                                            missingId = R.id.appVersion;
                                                                            TextView appVersion = (TextView) ViewBindings.findChildViewById(root, R.id.appVersion);
                                                                            if (appVersion != null) {
                                                                                LinearLayout rootLayout = (LinearLayout) root;
                                                                                // Arguments are positional, and several share a
                                                                                // type, such as the LinearLayouts and TextViews, so
                                                                                // a reordering here would compile and silently bind
                                                                                // the wrong views.
                                                                                binding = new AboutBinding(rootLayout,
                                                                                        termsLayout, removeAdsLayout, oldDevice, feedback,
                                                                                        bar, share, rate, privacy,
                                                                                        removeAdsText, removeAdsSubText, appVersion);
                                                                                setContentView(rootLayout);

                                                                                // Install the toolbar as the support action bar
                                                                                Toolbar toolbar = binding.bar;
                                                                                setSupportActionBar(toolbar);
                                                                                ActionBar actionBar = getSupportActionBar();
                                                                                if (actionBar != null) {
                                                                                    actionBar.setDisplayHomeAsUpEnabled(true);
                                                                                }
                                                                                // Each listener receives this activity.
                                                                                binding.rate.setOnClickListener(new ActionClickListener(this, 0));
                                                                                binding.privacy.setOnClickListener(new OpenDocsClickListener(this));
                                                                                binding.share.setOnClickListener(new ShareClickListener(this));
                                                                                binding.feedback.setOnClickListener(new MailOrPurchaseClickListener(0, this));
                                                                                // The shown version is a fixed literal, not read
                                                                                // from package info, so it changes only when this
                                                                                // literal is edited.
                                                                                binding.appVersion.setText("2.0.7");
                                                                                binding.termsLayout.setOnClickListener(new DialogOrTutorialClickListener(this, 0));
                                                                                binding.oldDevice.setOnClickListener(new OpenInstagramClickListener(this));
                                                                                binding.removeAdsLayout.setOnClickListener(new UpgradeOrRefreshClickListener(0, this));

                                                                                // Either purchase flag counts as paid.
                                                                                // PrefsStore.getPrefs() must already be set
                                                                                // here, because it is read without the null fallback
                                                                                // used by the shortcut activities.
                                                                                if (PrefsStore.getPrefs().getBoolean("purchase_in_app", false) || PrefsStore.getPrefs().getBoolean("purchase_subs", false)) {
                                                                                    binding.removeAdsText.setText(getString(R.string.thank_you));
                                                                                    binding.removeAdsSubText.setText(getString(R.string.your_support_goes_long_way_in_improving_the_features_of_this_app_));
                                                                                    // Subscribers get the management text in place of
                                                                                    // the thank-you subtext set just above; one-time
                                                                                    // buyers keep the thank-you subtext.
                                                                                    if (PrefsStore.getPrefs().getBoolean("purchase_subs", false)) {
                                                                                        // Subscription user - point to subscription management
                                                                                        binding.removeAdsSubText.setText(getString(R.string.manage_your_subscription_or_restore_previous_purchases));
                                                                                    }
                                                                                    // With the listener removed, a paid user tapping the
                                                                                    // row gets no response.
                                                                                    binding.removeAdsLayout.setOnClickListener(null);
                                                                                }
                                                                                // The success path returns here; reaching the throw
                                                                                // below means some lookup returned null.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

}
