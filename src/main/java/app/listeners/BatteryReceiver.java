/*
 * Updates the lock screen's battery meter and percentage text from a battery-status broadcast,
 * using the level and plug-source extras in the intent.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import unnamed.LockScreenView;

public final class BatteryReceiver extends BroadcastReceiver {
    public final LockScreenView owner;

    public BatteryReceiver(LockScreenView owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive (Context context , Intent intent) {
        // A missing level extra becomes 0. The level goes to the meter and the text as is, so 57
        // is shown as "57%".
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Charging means plugged into AC, USB or wireless. The default -1 for a missing extra
        // matches none of these and counts as not charging.
        boolean isCharging = (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS);
        LockScreenView owner = this.owner;
        // views is checked before each of the three updates, so a null views skips them without
        // throwing.
        if (owner.views != null) {
            owner.views.batteryMeter.setCharging(isCharging);
        }
        if (owner.views != null) {
            owner.views.batteryMeter.setChargeLevel(level);
        }
        if (owner.views != null) {
            owner.views.batteryLevelText.setText(level + "%");
        }
    }
}
