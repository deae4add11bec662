package app.tasks;

import android.app.ActivityManager;

import java.util.List;

/**
 * getHistoricalProcessExitReasons exists only from API level 30 upward.
 */
public final class ProcessExitReasons {
    // A null package, pid 0 and a limit of 0 ask for every recorded exit of this app.
    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
