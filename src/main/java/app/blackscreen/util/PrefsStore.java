package app.blackscreen.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import model.ImageItem;

/**
 * Centralized store to read app preferences and enforce premium-only features.
 *
 */
public final class PrefsStore {


    /**
     * Null until initPrefs runs, so it must be called before any other method here.
     */
    public static SharedPreferences mPref;

    /**
     * Initializes the preferences store.
     *
     * @param context Application or Activity context
     */
    public static void initPrefs(Context context){
        // Only the first call creates the instance and later contexts are ignored. The application
        // context is used so no activity is retained.
        if (mPref == null) {
            mPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
    }

    /**
     * Returns the SharedPreferences instance.
     */
    public static SharedPreferences getPrefs() {
        SharedPreferences sp = mPref;
        return sp;
    }
    /**
     * Checks if the user has any active subscription or in-app purchase.
     *
     * @return true if premium user, false otherwise
     */
    public static boolean hasPurchase() {
        SharedPreferences prefs = getPrefs();
        // Either purchase flag counts as premium.
        return prefs.getBoolean("purchase_in_app", false) || getPrefs().getBoolean("purchase_subs", false);
    }

    /**
     * Checks whether the timestamp stored for the given key lies within the last 24 hours.
     *
     * @param key Unique identifier for the feature
     * @return true if the stored timestamp is less than 24 hours old
     */
    public static boolean isRecentlyShown(int key) {
        // A missing key reads as 0 and counts as old. A timestamp in the future returns false. The
        // window is 86,400,000 ms.
        long shownAt = getPrefs().getLong("ajl4k3j324kl3432kl423k42klj_" + key, 0L);
        long now = System.currentTimeMillis();
        if (now < shownAt) return false;
        return now - shownAt < 24L * 60L * 60L * 1000L;
    }

/**
 * Retrieves the selected primary shortcut index.
 *
 */
public static int getPrimaryIndex() {
    int index = getPrefs().getInt("fakfljalkfalsfk", 0);
    // The stored index must be within mainItems, or get() throws.
    ImageItem item = ShortcutHelper.mainItems.get(index);
    // A premium item with no purchase and no recent unlock has its stored selection reset to 0.
    // The getter repairs the preference as well as the return value. apply() writes
    // asynchronously.
    if (item.premium && !hasPurchase() && !isRecentlyShown(item.id)) {
        getPrefs().edit()
                .putInt("fakfljalkfalsfk", 0)
                .apply();
        return 0;
    }
    return index;
}

    /**
     * Retrieves the selected secondary shortcut index.
     *
     */
    public static int getSecondaryIndex() {
    int index = getPrefs().getInt("35jk4l534jlk34", 0);
    // The stored index must be within secondaryItems, or get() throws.
    ImageItem item = ShortcutHelper.secondaryItems.get(index);
    if (item.premium && !hasPurchase() && !isRecentlyShown(item.id)) {
        getPrefs().edit()
                .putInt("35jk4l534jlk34", 0)
                .apply();
        return 0;
    }
     return index;
}

    /**
     * Retrieves the selected screen mode (premium-only).
     * - If mode 1 is selected without a purchase or a recent unlock,
     *   it is reset to mode 0.
     *
     */
public static int getScreenMode() {
    int mode = getPrefs().getInt("scr33n_m0d3_pr3f", 0);
    // Only mode 1 is gated, with unlock key 401. Other modes are returned as stored.
    if (mode == 1 && !hasPurchase() && !isRecentlyShown(401)) {
        getPrefs().edit()
                .putInt("scr33n_m0d3_pr3f", 0)
                .apply();
        return 0;
    }
    return mode;
}

    /**
     * Gets flag A (premium-only).
     * Without a purchase or a recent unlock the flag is reset to false.
     *
     * @return true if allowed, false otherwise
     */
public static boolean getFlagA() {
    boolean val = getPrefs().getBoolean("5j5l34kj534lk534", false);
    // The same gate, with unlock key 85438.
    if (val && !hasPurchase() && !isRecentlyShown(85438)) {
        getPrefs().edit()
                .putBoolean("5j5l34kj534lk534", false)
                .apply();
        return false;
    }
    return val;
}

    /**
     * Gets flag B (premium-only).
     * Without a purchase or a recent unlock the flag is reset to false.
     *
     * @return true if allowed, false otherwise
     */
    public static boolean getFlagB() {
        boolean val = getPrefs().getBoolean("gewedsjljfdslkgjskgj", false);
        // The same gate, with unlock key 45645.
        if (val && !hasPurchase() && !isRecentlyShown(45645)) {
            getPrefs().edit()
                    .putBoolean("gewedsjljfdslkgjskgj", false)
                    .apply();
            return false;
        }
        return val;
    }

}
