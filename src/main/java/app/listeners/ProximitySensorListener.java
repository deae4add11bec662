/*
 * Reacts to proximity sensor readings for the lock screen. Each reading is logged along with the
 * sensor's maximum range and sets the owner's in-pocket state. When a stored preference flag is on
 * and the device is in a pocket, it cancels the pending hide job and calls setMode.
 */
package app.listeners;

import app.blackscreen.util.AnalyticsLoggerKt;
import app.blackscreen.util.PrefsStore;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import kotlin.Pair;

import kotlinx.coroutines.Job;

import unnamed.LockScreenView;

public final class ProximitySensorListener implements SensorEventListener {
    public final LockScreenView owner;

    public ProximitySensorListener(LockScreenView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        LockScreenView owner = this.owner;
        if (event == null) {
            // A null event clears the in-pocket state instead of keeping the last reading.
            owner.setInPocket(false);
            return;
        }

        float distance = event.values[0];
        // When the owner has no sensor, 0 is logged as the range.
        float maxRange = owner.proximitySensor != null ? owner.proximitySensor.getMaximumRange() : 0f;
        // 248 marks the remaining parameters as defaulted
        AnalyticsLoggerKt.logEvent(
            "proximity_sensor_data",
            new Pair<>("proximity_distance", String.valueOf(distance)),
            new Pair<>("proximity_max_range", String.valueOf(maxRange)),
            248
        );

        // Only the first value is compared. For example, a reading of 0 counts as in pocket, while
        // 1 or 5 does not.
        owner.setInPocket(distance < 1f);

        SharedPreferences mPref = PrefsStore.mPref;

        if (mPref.getBoolean("jl56k8j57lkj8l76", false) && owner.isInPocket()) {
            Job hideJob = owner.hideJob;
            if (hideJob != null) {
                // The hide job is cancelled before setMode, so it cannot fire afterwards.
                hideJob.cancel(null);
            }
            owner.setMode();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
