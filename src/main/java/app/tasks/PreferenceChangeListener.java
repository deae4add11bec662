/*
 * Watches shared preferences for IAB TCF consent keys and, when a watched key changes, logs it and
 * schedules the component's consent refresh task with a delay of 500. With the extended-listener
 * flag on, changes to the TC string, gdprApplies or EnableAdvertiserConsentMode keys all trigger
 * the refresh; with it off, only the TC string does. Other keys are ignored.
 */
package app.tasks;

import android.content.SharedPreferences;

import common.EventUtils;

import java.util.Objects;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final AppComponent owner;

    public PreferenceChangeListener(AppComponent component) {
        this.owner = component;
    }

    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        AppComponent component = this.owner;
        // The flag is read on each change, so switching it takes effect without registering the
        // listener again.
        if (((AppImpl) component.app).config.getBoolean(null, Flags.TCF_LISTENER_EXTENDED)) {
            // Objects.equals accepts a null key without throwing; such a callback matches no
            // watched key and is ignored.
            if (Objects.equals(key, "IABTCF_TCString") || Objects.equals(key, "IABTCF_gdprApplies") || Objects.equals(key, "IABTCF_EnableAdvertiserConsentMode")) {
                Logger2 logger = ((AppImpl) component.app).logger;
                AppImpl.checkInitialized(logger);
                // The message names the TC string even when one of the other two keys triggered
                // it.
                logger.verbose.log("IABTCF_TCString change picked up in listener.");
                BaseTask consentTask = component.consentRefreshTask;
                EventUtils.checkNotNull(consentTask);
                consentTask.schedule(500);
            }
        } else if (Objects.equals(key, "IABTCF_TCString")) {
            Logger2 logger2 = ((AppImpl) component.app).logger;
            AppImpl.checkInitialized(logger2);
            logger2.verbose.log("IABTCF_TCString change picked up in listener.");
            BaseTask consentTask2 = component.consentRefreshTask;
            EventUtils.checkNotNull(consentTask2);
            consentTask2.schedule(500);
        }
    }
}
