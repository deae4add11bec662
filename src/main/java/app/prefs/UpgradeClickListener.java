package app.prefs;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.preference.Preference;

import async.PendingResult;
import async.ResultHandler;

import crashreports.CrashReport;
import crashreports.ReportSender;

import fragment.BaseFragment;
import fragment.FragmentHost;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import java.io.File;

import listeners.ListenerList;

import logging.Logger;

import playback.PlaybackState;

import player.PlayerApi;

/**
 * owner is cast to a different type by each interface method. An instance works only for the one
 * use matching the object it was built with; any other cast throws ClassCastException.
 */
public final class UpgradeClickListener implements Preference.d_2, ListenerList.Event, ResultHandler {
    public final Object owner;

    public UpgradeClickListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public boolean a(Preference preference) {
        BaseFragment fragment = (SettingsFragment) this.owner;
        if (fragment != null) {
            // Only a fragment that is added and has a context may start the upgrade screen.
            if (fragment.getContext() == null || !fragment.isAdded()) {
                fragment = null;
            }
            if (fragment != null) {
                Context context = fragment.getContext();
                if (context != null) {
                    Intent intent = UpgradeActivity.Companion.createIntent(context);
                    FragmentHost host = fragment.host;
                    if (host == null) {
                        // A fragment that is added but has no host is treated as a hard error, not
                        // skipped.
                        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                    }
                    host.context.startActivity(intent, null);
                }
            }
        }
        // Always reports the click as handled, even when nothing was started.
        return true;
    }

    @Override
    public Object handleReportResult(PendingResult result) {
        ((ReportSender) this.owner).getClass();
        boolean enqueued;
        if (result.isSuccessful()) {
            CrashReport report = (CrashReport) result.getResult();
            Logger logger = Logger.INSTANCE;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getReportId());
            File file = report.getFile();
            // Failing to delete the file is only logged. The result still counts as enqueued.
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", result.getException());
            enqueued = false;
        }
        return Boolean.valueOf(enqueued);
    }

    @Override
    public void consume(Object obj) {
        PlayerApi.Listener listener = (PlayerApi.Listener) obj;
        PlaybackState state = (PlaybackState) this.owner;
        // The flag is read first; the listener receives value then flag.
        boolean changeFlag = state.changeFlag;
        listener.onStateChanged(state.changeValue, changeFlag);
    }
}
