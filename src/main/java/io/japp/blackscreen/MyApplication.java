/*
 * Runs once when the app process starts: it prepares the shared preferences, applies the saved
 * night mode, builds an ad request configuration holding two test device ids and initializes the
 * mobile ads SDK. The ad work sits in a try block, so any exception there goes to ErrorReporter
 * instead of stopping startup. An AppOpenAdManager is created and kept in the public adManager
 * field only for users who are not premium.
 */
package io.japp.blackscreen;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdRequestConfig;
import unnamed.AdsManager;
import unnamed.AppOpenAdManager;
import unnamed.ArrayUtils;
import unnamed.ErrorReporter;
import unnamed.InitializationListener;
import unnamed.NightModeHelper;
import unnamed.PreferenceStore;

public class MyApplication extends Application {
    public static final int DEFAULT_VALUE = 0;
    public AppOpenAdManager adManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs first because every PreferenceStore.getPreferences() call below relies on it.
        PreferenceStore.init(this);
        String nightMode = PreferenceStore.getPreferences().getString("night_mode_pref", "-1");
        // The mode is stored as a string, so it is parsed here; with nothing stored, the default
        // "-1" gives -1.
        NightModeHelper.setDefaultNightMode(nightMode != null ? Integer.parseInt(nightMode) : -1);
        List<String> testDeviceIds = ArrayUtils.toList(new String[]{"FB1336CBC5F4A27255134D24DA16EEA5", "ABA719BA3EEDB2255C93DABC8FBD0E65"});
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        arrayList.addAll(testDeviceIds);
        AdRequestConfig adRequestConfig = new AdRequestConfig(arrayList);
        // An int that reads 0, whether stored as 0 or missing, causes the second key to be written
        // as 3; any other stored value leaves it untouched.
        if (PreferenceStore.getPreferences().getInt("lkjsdflsjl45j3l56jh34", DEFAULT_VALUE) == DEFAULT_VALUE) {
            PreferenceStore.getPreferences().edit().putInt("63546lk35j6lk56po", 3).apply();
        }
        try {
            // Swap in the request configuration holding the test device ids
            AdsManager adsManager = AdsManager.getInstance();
            // Holding the manager's lock means the config swap cannot interleave with other code
            // that locks on the same object.
            synchronized (adsManager.lock) {
                AdRequestConfig previousConfig = adsManager.requestConfig;
                adsManager.requestConfig = adRequestConfig;
                if (adsManager.client != null) {
                    previousConfig.getClass();
                }
            }
            MobileAds.a(this, new InitializationListener());
            if (!PreferenceStore.isPremium()) {
                adManager = new AppOpenAdManager(this);
            }
        } catch (Exception e) {
            // Nested so that a failure while reporting cannot escape onCreate.
            try {
                ErrorReporter.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }
}
