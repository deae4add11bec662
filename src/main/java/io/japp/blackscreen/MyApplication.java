/*
 * Runs once when the app process starts: it prepares the shared preferences, applies the saved
 * night mode, builds an ad request configuration holding two test device ids and initializes the
 * mobile ads SDK. The ad work sits in a try block, so any exception there goes to Crashlytics
 * instead of stopping startup. An AppOpenAdManager is created and kept in the public
 * appLifecycleTracker field only for users who are not premium.
 */
package io.japp.blackscreen;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.blackscreen.util.AppOpenAdManager;
import app.blackscreen.util.PrefsStore;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyApplication extends Application {
    public static final int DEFAULT_VALUE = 0;
    public AppOpenAdManager appLifecycleTracker;
    /** The shared banner that MainActivity keeps here and the exit sheet moves into itself. */
    public View bannerAdView;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs first because every PrefsStore.getPrefs() call below relies on it.
        PrefsStore.initPrefs(this);
        String nightMode = PrefsStore.getPrefs().getString("night_mode_pref", "-1");
        // The mode is stored as a string, so it is parsed here; with nothing stored, the default
        // "-1" gives -1.
        AppCompatDelegate.setDefaultNightMode(nightMode != null ? Integer.parseInt(nightMode) : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        List<String> testDeviceIds = Arrays.asList(new String[]{"FB1336CBC5F4A27255134D24DA16EEA5", "ABA719BA3EEDB2255C93DABC8FBD0E65"});
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        arrayList.addAll(testDeviceIds);
        RequestConfiguration adRequestConfig = new RequestConfiguration.Builder().setTestDeviceIds(arrayList).build();
        // An int that reads 0, whether stored as 0 or missing, causes the second key to be written
        // as 3; any other stored value leaves it untouched.
        if (PrefsStore.getPrefs().getInt("lkjsdflsjl45j3l56jh34", DEFAULT_VALUE) == DEFAULT_VALUE) {
            PrefsStore.getPrefs().edit().putInt("63546lk35j6lk56po", 3).apply();
        }
        try {
            // Swap in the request configuration holding the test device ids
            MobileAds.setRequestConfiguration(adRequestConfig);
            MobileAds.initialize(this, initializationStatus -> { });
            if (!PrefsStore.hasPurchase()) {
                appLifecycleTracker = new AppOpenAdManager(this);
            }
        } catch (Exception e) {
            // Nested so that a failure while reporting cannot escape onCreate.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }
}
