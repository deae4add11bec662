/*
 * Holds one store object whose meaning depends on kind: an EnumMap of consent sources (kind 0), an
 * InitStatus parsed from a code (kind 1), a settings cache File (kind 3), or, through the int
 * constructor, any object, such as the ContextProvider that get() reads. setSourceFromCode and
 * put2 fill the map and toString serializes it, readCachedSettings parses the file, and get builds
 * an EventStore. Each method casts store to the type it needs, so it works only on a holder built
 * by the matching constructor.
 */
package app.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.EnumMap;

import org.json.JSONObject;

public final class SettingsHolder implements injection.Provider2 {
    public final int kind;
    public final Object store;

    /**
     * Takes kind and store as given, with no check that they agree.
     */
    public SettingsHolder(int value, Object store) {
        this.kind = value;
        this.store = store;
    }

    public SettingsHolder(crash.CrashContext crashContext) {
        this.kind = 3;
        this.store = new File(crashContext.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Copies into a new EnumMap, so later puts do not change the caller's map.
     */
    public SettingsHolder(EnumMap map) {
        this.kind = 0;
        this.store = new EnumMap<>(ConsentType.class);
        ((EnumMap) this.store).putAll(map);
    }

    public static SettingsHolder forCode(String str2) {

        // Example: "" or "ab" gives UNINITIALIZED, and a single character is mapped by
        // ResultCodeMapper.fromChar.
        InitStatus status = TextUtils.isEmpty(str2) || str2.length() > 1 ? InitStatus.UNINITIALIZED : ResultCodeMapper.fromChar(str2.charAt(0));

        return new SettingsHolder(1, status);
    }

    public SettingsHolder() {
        this.kind = 0;
        this.store = new EnumMap<>(ConsentType.class);
    }

    public final JSONObject readCachedSettings() {
        JSONObject jSONObject = null;
        // Level 3 is Log.DEBUG; the level 2 check below is Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fileInputStream = null;
        // Returns null when the file is missing or on any exception, including I/O and JSON parse
        // errors, which are logged.
        try {
            File file = (File) this.store;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                String s = streams.StreamUtils.readString(fileInputStream);
                jSONObject = new JSONObject(s);
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Also runs when the file was missing and the stream is still null.
            streams.StreamUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }


    public final void setSourceFromCode(ConsentType consentType, int code) {
        // Codes without a known source leave the entry UNSET.
        ConsentSource consentSource = ConsentSource.UNSET;
        // Mapping: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, and 30 gives
        // INITIALIZATION.
        if (code != -30) {
            if (code == -20) {
                consentSource = ConsentSource.API;
            } else if (code == -10) {
                consentSource = ConsentSource.MANIFEST;
            } else if (code != 0) {
                if (code == 30) {
                    consentSource = ConsentSource.INITIALIZATION;
                }
            } else {
                consentSource = ConsentSource.API;
            }
        } else {
            consentSource = ConsentSource.TCF;
        }
        ((EnumMap) this.store).put(consentType, consentSource);
    }

    public final void put2(ConsentType consentType, ConsentSource consentSource) {
        ((EnumMap) this.store).put(consentType, consentSource);
    }

    @Override
    public Object get() {
        // store must be the ContextProvider supplied through the int constructor.
        Context context = (Context) ((injection.ContextProvider) this.store).value;

        int version = Integer.valueOf(transport.EventStore.VERSION);
        return new transport.EventStore(version, context, "com.google.android.datatransport.events");
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // A leading "1" followed by one source code per consent type.
                StringBuilder status = new StringBuilder("1");
                // Codes follow ConsentType.values() order, and a missing entry adds UNSET's code,
                // so the output has exactly one code per type after the "1".
                ConsentType[] values = ConsentType.values();
                int index = 0;
                int length = values.length;

                while (index < length) {
                    ConsentType consentType = values[index];
                    ConsentSource consentSource = (ConsentSource) ((EnumMap) this.store).get(consentType);
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET;
                    }

                    status.append(consentSource.code);
                    ++index;
                }

                return status.toString();
            default:
                // Non-map kinds fall back to Object's toString.
                return super.toString();
        }
    }

}
