/*
 * Provides keys, event names, MIME types, two regular expressions and an SQL table definition as
 * public static String fields. The class has no methods, so callers compile the patterns or run
 * the SQL themselves.
 */
package app.signals;

public class SignalStrings {
    public static String dayUnit = "DAY";
    public static String generateSignalsAction = "generate-signals";
    public static String missingPackageNameMessage = "Package name missing in canOpenApp GMSG.";
    public static String firstOpenAfterInstallEvent = "first_open_after_install";
    public static String rendererKey = "renderer";
    public static String networkExtrasExpirationKey = "networkExtrasExpirationSecs";
    public static String appSwitchedEvent = "app_switched";
    public static String collectSignalsKey = "collect_signals";
    /**
     * Java unescaping turns \\- into \- and \\/ into \/ inside the pattern. Input
     * "ca-app-pub-12/unit_1/x" matches with group 1 "ca-app-pub-12", group 2 "unit_1" and group 3
     * "/x". Group 3 is optional, so "ca-app-pub-12/unit_1" also matches, with group 3 null.
     */
    public static String adUnitPatternRegex = "^(ca-app-pub-[a-zA-Z0-9\\-]+)\\/([a-zA-Z0-9_\\-]+)(\\/.*)?$";
    public static String utf8Charset = "UTF-8";
    public static String umpMessagePresentedKey = "UMP_messagePresented";
    public static String consentSignalSufficientKey = "CONSENT_SIGNAL_SUFFICIENT";
    public static String disableNpaFlagKey = "measurement.disable_npa_for_dasher_and_unicorn";
    public static String zzgTag = "zzg";
    public static String fragmentedMp4ExtractorName = "FragmentedMp4Extractor";
    public static String extraKey = "extra";
    public static String mainThreadServiceCallMessage = "BlockingServiceConnection.getServiceWithTimeout() called on main thread";
    public static String measurementProxyInterface = "com.google.android.gms.ads.measurement.IAppMeasurementProxy";
    public static String oneString = "1";
    public static String closeParen = ")";
    public static String closeResizedAdEvent = "closeResizedAd";
    public static String measurementPackage = "com.google.android.gms.measurement";
    public static String adUrlQueryPrefix = "?adurl=";
    public static String optionsKey = "options";
    public static String ac3MimeType = "audio/ac3";
    public static String signInFailedPrefix = "onSignInFailed for ";
    public static String actionKey = "action";
    public static String millisecondsUnit = "ms";
    /**
     * Each component allows one to three digits with no spaces. "rgb(255,0,12)" matches with
     * groups "255", "0" and "12". "rgb(1, 2, 3)" fails on the spaces, and "rgb(999,0,0)" matches
     * because only the digit count is limited.
     */
    public static String rgbColorRegex = "^rgb\\((\\d{1,3}),(\\d{1,3}),(\\d{1,3})\\)$";
    public static String orDescendantSuffix = " (or a descendant).";
    public static String phoneKey = "phone";
    public static String checkboxAnimResource = "btn_check_material_anim";
    public static String proto2Syntax = "PROTO2";
    public static String networkName = "Network";
    public static String playServicesUtilName = "GooglePlayServicesUtil";
    public static String storageBucketKey = "google_storage_bucket";
    public static String emptyValue = "";
    /**
     * The composite primary key allows one row per (log_source, reason) pair. Inserting a second
     * row with the same pair violates the key constraint unless the insert uses a conflict clause.
     */
    public static String createLogEventDroppedTableSql = "CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL,reason INTEGER NOT NULL,events_dropped_count BIGINT NOT NULL,PRIMARY KEY(log_source, reason))";
    public static String naValue = "na";
    public static String lvCode = "lv";
}
