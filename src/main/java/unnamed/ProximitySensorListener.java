/*
 * Turns proximity readings into an in-pocket state on view, logs each reading, and when a stored
 * preference and view.A are both set, acts on view's job u and calls view.d().
 */
package unnamed;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class ProximitySensorListener implements SensorEventListener {
    public final o21 view;

    public ProximitySensorListener(o21 view) {
        this.view = view;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        o21 view = this.view;
        if (sensorEvent != null) {
            float distance = sensorEvent.values[0];
            Sensor sensor = view.z;
            // Without a sensor in view.z the logged maximum range is 0.0.
            float maximumRange = sensor != null ? sensor.getMaximumRange() : 0.0F;
            String distanceText = String.valueOf(distance);
            String maximumRangeText = String.valueOf(maximumRange);
            hx0.l("proximity_sensor_data", new qh1<>("proximity_distance", distanceText), new qh1<>("proximity_max_range", maximumRangeText), 248);
            // Readings below 1.0 count as in pocket: 0.0 sets it true, 5.0 sets it false.
            view.setInPocket(distance < 1.0F);
            SharedPreferences sPrefs = bm1.a;
            // The preference defaults to false; i(null) is called on u only when u is non-null,
            // while d() runs in either case.
            if (sPrefs.getBoolean("jl56k8j57lkj8l76", false) && view.A) {
                yx0 job = view.u;
                if (job != null) {
                    job.i(null);
                }
                view.d();
            }
            return;
        }
        // A null event clears the in-pocket state instead of keeping the previous one.
        view.setInPocket(false);
    }
}
