/*
 * Handles a click on one screen-mode choice. A premium item with no purchase, whose id
 * PrefsStore.isRecentlyShown rejects, sends a local broadcast with action
 * open_purchase_bottom_sheet carrying the item. Any other item has its mode index stored and the
 * preference refreshed.
 */
package app.listeners;

import app.blackscreen.util.PrefsStore;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.japp.blackscreen.view.ScreenModePreference;

import java.io.Serializable;

import model.ScreenModeItem;

public final class ScreenModeClickListener implements View.OnClickListener {
    public final ScreenModePreference preference;
    public final ScreenModeItem settings;
    public final SharedPreferences preferences;

    public ScreenModeClickListener(ScreenModeItem screenModeItem, ScreenModePreference preference, SharedPreferences preferences) {
        this.settings = screenModeItem;
        this.preference = preference;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        ScreenModeItem setOrAdMode = settings;
        boolean premium = setOrAdMode.premium;
        ScreenModePreference preference = this.preference;
        // This is the reverse of the image and clock checks: all three conditions must hold to
        // block the change.
        if (premium && !PrefsStore.hasPurchase() && !PrefsStore.isRecentlyShown(setOrAdMode.id)) {
            Intent intent = new Intent("open_purchase_bottom_sheet");
            // The item must be Serializable at runtime, or the cast throws ClassCastException.
            intent.putExtra("afa9fk6las6fl7kj4l5k342342", (Serializable) setOrAdMode);
            LocalBroadcastManager.getInstance(preference.getContext()).sendBroadcast(intent);
            return;
        }
        SharedPreferences pref = this.preferences;
        // The key here is a fixed string, not the preference's key. The stored value is the item's
        // mode index.
        pref.edit().putInt("scr33n_m0d3_pr3f", setOrAdMode.index).apply();
        // notifyChanged asks the preference to rebind, so the saved mode is shown.
        preference.notifyChanged();
    }
}
