/*
 * Opens AboutActivity under Robolectric and checks its rows by clicking them and reading the next
 * intent started through the application shadow. freshPrefs nulls the static preference handle,
 * runs MyApplication.onCreate again and clears the preferences with a synchronous commit, so each
 * test starts without a purchase. opened() expects a view action and returns its data string.
 * findWebView searches the licences dialog's view tree depth first. The remove-ads test writes a
 * purchase and then checks a second, freshly opened activity.
 */
package io.japp.blackscreen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.activity.LicensesDialog;
import app.blackscreen.util.PrefsStore;

import io.japp.blackscreen.MyApplication;
import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private MyApplication app;

    @Before
    public void freshPrefs() {
        app = ApplicationProvider.getApplicationContext();
        PrefsStore.mPref = null;
        app.onCreate();
        // Clearing with commit() writes synchronously, so no purchase or other value left by an
        // earlier test reaches the activity.
        PrefsStore.getPrefs().edit().clear().commit();
    }

    private AboutActivity open() {
        // setup() takes the activity through its start-up lifecycle, so the binding and action bar
        // exist when tests read them.
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private Intent next() {
        // Each call pops one intent from the shadow's queue of started activities; null when none
        // is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private String opened(android.view.View row) {
        row.performClick();
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void showsVersionAndUpGoesBack() {
        AboutActivity about = open();
        assertEquals("2.0.7", about.binding.appVersion.getText().toString());
        assertTrue(about.getSupportActionBar().isShowing());
        // onSupportNavigateUp returning true, together with isFinishing, shows that the up button
        // closes the screen.
        assertTrue(about.onSupportNavigateUp());
        assertTrue(about.isFinishing());
    }

    @Test
    public void linkRowsOpenTheirAddresses() {
        AboutActivity about = open();
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", opened(about.binding.rate));
        assertEquals("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing", opened(about.binding.privacy));
        assertEquals("https://www.instagram.com/example.app/", opened(about.binding.oldDevice));
    }

    @Test
    public void failedLaunchShowsInvalidUrlAndKeepsTheScreen() {
        AboutActivity about = open();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // The activity must catch that, show the invalid_url toast and stay open.
        shadowOf(app).checkActivities(true);
        about.openLink("https://www.instagram.com/example.app/");
        assertEquals(about.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
        assertFalse(about.isFinishing());
    }

    @Test
    public void shareSendsTheStoreAddressAndFeedbackMailsSupport() {
        AboutActivity about = open();
        about.binding.share.performClick();
        // The started intent wraps the real one in EXTRA_INTENT, as a chooser intent does, so the
        // share and mail intents are read from there.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.blackscreen", share.getStringExtra(Intent.EXTRA_TEXT));
        about.binding.feedback.performClick();
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@app-support.example", mail.getDataString());
        assertEquals("Black Screen", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void licencesDialogShowsTheBundledPage() throws Exception {
        AboutActivity about = open();
        about.binding.termsLayout.performClick();
        // Idling lets the fragment transaction that shows the dialog commit before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = about.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof LicensesDialog);
        WebView web = findWebView(((DialogFragment) dialog).requireDialog().getWindow().getDecorView());
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(web).getLastLoadedUrl());
        // Links stay inside the dialog's WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.apache.org/licenses/LICENSE-2.0"));
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", shadowOf(web).getLastLoadedUrl());
        // Opening and closing the asset confirms the licences page is bundled; a missing file
        // throws and fails the test.
        about.getAssets().open("open_source_licenses.html").close();
    }

    private static WebView findWebView(android.view.View view) {
        // Depth first: returns the first WebView met, or null when the tree has none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void removeAdsOpensUpgradeUntilPurchased() {
        AboutActivity about = open();
        about.binding.removeAdsLayout.performClick();
        assertEquals(UpgradeActivity.class.getName(), next().getComponent().getClassName());

        PrefsStore.getPrefs().edit().putBoolean("purchase_subs", true).commit();
        AboutActivity paid = open();
        assertEquals(paid.getString(R.string.thank_you), paid.binding.removeAdsText.getText().toString());
        assertEquals(paid.getString(R.string.manage_your_subscription_or_restore_previous_purchases),
                paid.binding.removeAdsSubText.getText().toString());
        // Once purchased, the row has no click listener, so a click starts nothing and next()
        // returns null.
        assertFalse(paid.binding.removeAdsLayout.hasOnClickListeners());
        paid.binding.removeAdsLayout.performClick();
        assertNull(next());
    }
}
