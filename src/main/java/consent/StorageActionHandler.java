/*
 * Handles the JSON storage actions "write" and "clear". It resolves each key to a
 * SharedPreferences file and entry through KeyResolver, groups the edits per file in a
 * PreferenceWriter, and commits them. A write also records each stored key in the EventLogger's
 * "written_values" set. Integers for tracked keys are collected, and if any were written they are
 * turned into Firebase Analytics consent types and statuses and passed to setConsent by
 * reflection, using handles cached in ConsentCache. Unknown actions return false. Both known
 * actions return true even when single keys fail.
 */
package consent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.n0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import common.PackageManagers;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StorageActionHandler implements ActionHandler {
    public final Application application;
    public final EventLogger preferences;
    public final ConsentSettings context;
    public final ConsentExecutor executor;

    public StorageActionHandler(Application application, EventLogger preferences, ConsentSettings context, ConsentExecutor executor) {
        super();
        this.application = application;
        this.preferences = preferences;
        this.executor = executor;
        this.context = context;
    }

    /**
     * Returns the ConsentExecutor given to the constructor as this handler's Executor.
     */
    @Override  // consent.ActionHandler
    public Executor getExecutor() {
        return this.executor;
    }

    /**
     * Returns false only for an unrecognised action. Bad arguments or keys are logged, and the
     * action still reports true.
     */
    @Override  // consent.ActionHandler
    public boolean handleAction(String action, JSONObject args) {
        int actionIndex;
        // The hash values only pre-select a case, and equals confirms it. "write" maps to 0,
        // "clear" to 1, and anything else to -1, including a different string with the same hash.
        switch(action.hashCode()) {
            case 94746189: {
                actionIndex = action.equals("clear") ? 1 : -1;
                break;
            }
            case 113399775: {
                actionIndex = action.equals("write") ? 0 : -1;
                break;
            }
            default: {
                actionIndex = -1;
            }
        }

        Application application = this.application;
        // Index 0 skips past the clear code to the write branch below. Index 1 runs clear, and -1
        // returns false.
        if(actionIndex != 0) {
            if(actionIndex != 1) {
                return false;
            }

            // clear needs a non-empty "keys" array. A missing or empty array is logged as wrong
            // arguments and still returns true.
            JSONArray keys = args.optJSONArray("keys");
            if(keys != null && keys.length() != 0) {
                // The HashSet drops duplicate keys, so each entry is removed once. Empty strings
                // are logged with their position and skipped.
                HashSet keySet = new HashSet();
                int length = keys.length();
                int index;
                for(index = 0; index < length; ++index) {
                    String key = keys.optString(index);
                    if(TextUtils.isEmpty(key)) {
                        Log.d("UserMessagingPlatform", "Action[clear]: empty key at index: " + index);
                    }
                    else {
                        keySet.add(key);
                    }
                }

                // Editors are created lazily, one per preferences file, so every key in the same
                // file shares one commit.
                PreferenceWriter writer = new PreferenceWriter(application);
                for(Object item: keySet) {
                    String key = ((String)item);
                    n0_2 location = KeyResolver.resolve(application, key);
                    // A key KeyResolver cannot map is logged and skipped, and the remaining keys
                    // are still removed.
                    if(location == null) {
                        Log.d("UserMessagingPlatform", "clearKeys: unable to process key: " + key);
                    }
                    else {
                        String fileName = ((String)location.D);
                        if(!writer.editors.containsKey(fileName)) {
                            writer.editors.put(fileName, writer.context.getSharedPreferences(fileName, 0).edit());
                        }

                        (((SharedPreferences.Editor)writer.editors.get(fileName))).remove(((String)location.E));
                    }
                }

                // Commits run only after every removal is queued. They use the synchronous commit,
                // so the handler returns after the data is stored.
                Iterator editorIterator = writer.editors.values().iterator();
                while(true) {
                    if(!editorIterator.hasNext()) {
                        break;
                    }

                    Object editor = editorIterator.next();
                    (((SharedPreferences.Editor)editor)).commit();
                }

                return true;
            }

            Log.d("UserMessagingPlatform", "Action[clear]: wrong args." + args.toString());
            return true;
        }

        // The write branch treats every top-level key of args as a storage key, with its value as
        // the data to store.
        PreferenceWriter writer = new PreferenceWriter(application);
        HashMap consentValues = writer.consentValues;
        HashMap editors = writer.editors;
        EventLogger preferences = this.preferences;
        Iterator keyIterator = args.keys();
        while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            Object value = args.opt(key);
            Log.d("UserMessagingPlatform", "Writing to storage: [" + key + "] " + value);
            Context writerContext = writer.context;
            // The resolved location gives the preferences file name in D and the entry name inside
            // that file in E. A null location falls through to the failure log below.
            n0_2 location = KeyResolver.resolve(writerContext, key);
            if(location != null) {
                String fileName = ((String)location.D);
                if(!editors.containsKey(fileName)) {
                    editors.put(fileName, writerContext.getSharedPreferences(fileName, 0).edit());
                }

                SharedPreferences.Editor editor = (SharedPreferences.Editor)editors.get(fileName);
                String prefKey = (String)location.E;
                // Values are stored by runtime type. Integer uses putInt, Long putLong, and
                // Boolean and String their own setters. Double and Float are both stored with
                // putFloat, so a Double is narrowed, e.g. 0.1 is stored as the nearest float. Any
                // other type, such as a nested JSONObject or JSONArray, is logged as a failure.
                if(value instanceof Integer) {
                    Integer intValue = (Integer)value;
                    editor.putInt(prefKey, intValue);
                    // Only integers whose entry name is in TRACKED_KEYS feed the Firebase update.
                    // Other integers are just stored.
                    if(PreferenceWriter.TRACKED_KEYS.contains(prefKey)) {
                        consentValues.put(prefKey, intValue);
                    }

                    // writtenKeys records the key as given in args, not the resolved entry name.
                    preferences.writtenKeys.add(key);
                    continue;
                }

                if(value instanceof Long) {
                    editor.putLong(prefKey, (((Long)value)).longValue());
                    preferences.writtenKeys.add(key);
                    continue;
                }

                if(value instanceof Double) {
                    editor.putFloat(prefKey, (((Double)value)).floatValue());
                    preferences.writtenKeys.add(key);
                    continue;
                }

                if(value instanceof Float) {
                    editor.putFloat(prefKey, (((Float)value)).floatValue());
                    preferences.writtenKeys.add(key);
                    continue;
                }

                if(value instanceof Boolean) {
                    editor.putBoolean(prefKey, (((Boolean)value)).booleanValue());
                    preferences.writtenKeys.add(key);
                    continue;
                }

                if(value instanceof String) {
                    editor.putString(prefKey, ((String)value));
                    preferences.writtenKeys.add(key);
                    continue;
                }
            }

            // Reached for keys that did not resolve and for values of an unsupported type.
            Log.d("UserMessagingPlatform", "Failed writing key: " + key);
        }

        // The whole writtenKeys set is saved, so keys from this call join whatever the set already
        // held. This commit happens before the per-file editors are committed.
        preferences.sharedPreferences.edit().putStringSet("written_values", preferences.writtenKeys).commit();
        Iterator editorIterator = writer.editors.values().iterator();
        while(true) {
            if(!editorIterator.hasNext()) {
                break;
            }

            Object editor = editorIterator.next();
            (((SharedPreferences.Editor)editor)).commit();
        }

        // Firebase is updated only when at least one tracked value was written in this call.
        if(!consentValues.isEmpty()) {
            ConsentSettings settings = this.context;
            ConsentCache cache = settings.cache;
            AtomicReference firebaseAvailable = cache.firebaseAvailable;
            AtomicReference consentValueValueOf = cache.consentValueValueOf;
            AtomicReference consentTypeValueOf = cache.consentTypeValueOf;
            AtomicReference setConsentMethod = cache.setConsentMethod;
            AtomicReference analyticsInstance = cache.analyticsInstance;
            boolean available;
            // firebaseAvailable has three states. null means not yet checked, and after the first
            // check the cached TRUE or FALSE is reused without reflection.
            if(firebaseAvailable.get() != null) {
                available = ((Boolean)firebaseAvailable.get()).booleanValue();
            }
            else if(cache.context == null) {
                firebaseAvailable.set(Boolean.FALSE);
                available = false;
            }
            else {
                // Firebase is reached through reflection so that it stays optional at runtime
                try {
                    // getInstance is static, so it is invoked with a null receiver and the cache's
                    // context as its argument.
                    analyticsInstance.set(FirebaseAnalytics.class.getDeclaredMethod("getInstance", Context.class).invoke(null, cache.context));
                    setConsentMethod.set(FirebaseAnalytics.class.getDeclaredMethod("setConsent", Map.class));
                    Method statusValueOf = FirebaseAnalytics.a_2.class.getDeclaredMethod("valueOf", String.class);
                    Method typeValueOf = FirebaseAnalytics.b_2.class.getDeclaredMethod("valueOf", String.class);
                    // The valueOf stored in consentValueValueOf is later used to turn consent type
                    // names into enums, and the one in consentTypeValueOf turns GRANTED or DENIED
                    // into enums. Any change to which handle goes where must change both the
                    // stores here and the uses below.
                    consentTypeValueOf.set(statusValueOf);
                    consentValueValueOf.set(typeValueOf);
                    firebaseAvailable.set(Boolean.TRUE);
                    available = true;
                }
                catch(Exception e) {
                    Log.w("UserMessagingPlatform", "No Firebase class found. ", e);
                    firebaseAvailable.set(Boolean.FALSE);
                    available = false;
                }
            }

            if(available) {
                Context settingsContext = settings.context;
                AtomicReference metadataRef = cache.metadataRef;
                // Metadata is fetched once and cached. On failure metadataRef stays null, so the
                // fetch is tried again on the next update, and status 5 falls back to logging "No
                // default metadata".
                if(metadataRef.get() == null) {
                    try {
                        metadataRef.set(PackageManagers.of(settingsContext).getApplicationInfo(settingsContext.getPackageName(), 128).metaData);
                    }
                    catch(PackageManager.NameNotFoundException | NullPointerException e) {
                        // The failure is only logged, and consent mapping still goes ahead without
                        // metadata.
                        Log.w("UserMessagingPlatform", "Failed to get metadata. ", e);
                    }
                }

                // gdprApplies is read before the loop because it is an input to the status-5 rule,
                // not a consent type, and the loop skips it.
                Integer gdprApplies = ((Integer)consentValues.get("IABTCF_gdprApplies"));
                HashMap consentMap = new HashMap();
                for(String valueKey: (Set<String>)consentValues.keySet()) {
                    if(valueKey.equals("IABTCF_gdprApplies")) {
                        continue;
                    }

                    // ANALYTICS_STORAGE is the default, and the analytics key keeps it. A tracked
                    // key not named in the switch skips to the next key.
                    String consentType = "ANALYTICS_STORAGE";
                    String metadataKey = "google_analytics_default_allow_analytics_storage";
                    switch(valueKey) {
                        case "UMP_CoMoAdPersonalizationPurposeConsentStatus": {
                            metadataKey = "google_analytics_default_allow_ad_personalization_signals";
                            consentType = "AD_PERSONALIZATION";
                            break;
                        }
                        case "UMP_CoMoAnalyticsStoragePurposeConsentStatus": {
                            break;
                        }
                        case "UMP_CoMoAdStoragePurposeConsentStatus": {
                            metadataKey = "google_analytics_default_allow_ad_storage";
                            consentType = "AD_STORAGE";
                            break;
                        }
                        case "UMP_CoMoAdUserDataPurposeConsentStatus": {
                            metadataKey = "google_analytics_default_allow_ad_user_data";
                            consentType = "AD_USER_DATA";
                            break;
                        }
                        default: {
                            continue;
                        }
                    }

                    int consentStatus = (Integer)consentValues.get(valueKey);
                    // Status 1 maps to GRANTED and 2 to DENIED. -1 and 4 leave the type unset, 5
                    // uses the manifest default, and any other value is logged. Example: AdStorage
                    // status 2 gives AD_STORAGE = DENIED.
                    switch(consentStatus) {
                        case -1: {
                            break;
                        }
                        case 1: {
                            consentMap.put(consentType, "GRANTED");
                            break;
                        }
                        case 2: {
                            consentMap.put(consentType, "DENIED");
                            break;
                        }
                        case 4: {
                            break;
                        }
                        case 5: {
                            // Fall back to the default declared in the app's manifest metadata
                            Object defaultValue = null;
                            if(metadataRef.get() != null) {
                                Object stored = (((Bundle)metadataRef.get())).get(metadataKey);
                                if(stored instanceof Boolean || stored instanceof String) {
                                    defaultValue = stored;
                                }
                            }

                            if(defaultValue == null) {
                                Log.w("UserMessagingPlatform", "No default metadata");
                            }
                            else if((defaultValue instanceof Boolean)) {
                                // A Boolean default maps directly: true gives GRANTED and false
                                // gives DENIED.
                                String statusName = "GRANTED";
                                if(true != (((Boolean)defaultValue)).booleanValue()) {
                                    statusName = "DENIED";
                                }

                                consentMap.put(consentType, statusName);
                            }
                            else if((defaultValue instanceof String) && defaultValue.equals("eu_consent_policy")
                                    && (consentType.equals("AD_PERSONALIZATION") || consentType.equals("AD_USER_DATA"))
                                    && gdprApplies != null) {
                                // The String rule needs "eu_consent_policy", a type of
                                // AD_PERSONALIZATION or AD_USER_DATA, and gdprApplies written in
                                // this same call. Example: AD_USER_DATA with gdprApplies 0 gives
                                // GRANTED, while gdprApplies 1 gives DENIED.
                                String statusName;
                                if(gdprApplies.intValue() == 1) {
                                    statusName = "DENIED";
                                }
                                else {
                                    statusName = "GRANTED";
                                }

                                consentMap.put(consentType, statusName);
                            }
                            else {
                                Log.w("UserMessagingPlatform", "Failed to get the default eu_consent_policy value.");
                            }

                            break;
                        }
                        default: {
                            Log.w("UserMessagingPlatform", "Invalid CoMo consent status: " + consentStatus);
                        }
                    }
                }

                Log.d("UserMessagingPlatform", "Update Firebase: " + consentMap.toString());
                // Each type and status string is converted to Firebase's enums through the cached
                // valueOf handles. A pair that fails is logged and dropped, and the other pairs
                // are still sent.
                HashMap firebaseConsent = new HashMap();
                Iterator typeIterator = consentMap.keySet().iterator();
                while(typeIterator.hasNext()) {
                    String type = ((String)typeIterator.next());
                    try {
                        Enum typeEnum = (Enum)((Method)consentValueValueOf.get()).invoke(null, type);
                        Method statusMethod = (Method)consentTypeValueOf.get();
                        firebaseConsent.put(typeEnum, (Enum)statusMethod.invoke(null, consentMap.get(type)));
                    }
                    catch(Exception e) {
                        Log.w("UserMessagingPlatform", "Failed to invoke the Firebase static method.", e);
                    }
                }

                // setConsent is called only when its handle resolved and at least one pair
                // converted. It is invoked on the cached analytics instance.
                if(setConsentMethod.get() != null && !firebaseConsent.isEmpty()) {
                    try {
                        ((Method)setConsentMethod.get()).invoke(analyticsInstance.get(), firebaseConsent);
                    }
                    catch(Exception e) {
                        Log.w("UserMessagingPlatform", "Failed to invoke Firebase method. ", e);
                    }
                }
            }

            // The collected values are cleared whether or not Firebase was available.
            consentValues.clear();
        }

        return true;
    }
}
