/*
 * Handles a click on one image choice. If the item is not premium, a purchase exists, or
 * PrefsStore.isRecentlyShown accepts its id, the listener's int value is stored and the preference
 * is refreshed. Otherwise a local broadcast with action open_purchase_bottom_sheet carries the
 * item instead.
 */
package app.listeners;

import app.blackscreen.util.PrefsStore;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.japp.blackscreen.view.ImageSelectionPreference;

import java.io.Serializable;

import model.ImageItem;

public final class ImageSelectionClickListener implements View.OnClickListener {
    public final ImageSelectionPreference preference;
    public final ImageItem purchaseState;
    public final SharedPreferences preferences;
    public final int value;

    public ImageSelectionClickListener(ImageItem imageItem, ImageSelectionPreference preference, int value, SharedPreferences preferences) {
        this.purchaseState = imageItem;
        this.preference = preference;
        this.value = value;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        ImageItem setOrAdMode = this.purchaseState;
        boolean premium = setOrAdMode.premium;
        ImageSelectionPreference preference = this.preference;
        // Evaluation stops at the first true test, so neither PrefsStore call happens for a free
        // item.
        if (!premium || PrefsStore.hasPurchase() || PrefsStore.isRecentlyShown(setOrAdMode.id)) {
            // The value is stored under the preference's key, and apply() writes asynchronously.
            this.preferences.edit().putInt(preference.getKey(), this.value).apply();
            // notifyChanged asks the preference to rebind, so the stored choice becomes visible.
            preference.notifyChanged();
            return;
        }
        Intent intent = new Intent("open_purchase_bottom_sheet");
        // The cast requires the item to be Serializable at runtime and throws ClassCastException
        // otherwise.
        intent.putExtra("afa9fk6las6fl7kj4l5k342342", (Serializable) setOrAdMode);
        LocalBroadcastManager.getInstance(preference.getContext()).sendBroadcast(intent);
    }
}
