/*
 * Holds SQL text, column names and message pieces as public static String fields, with no methods.
 * None of the fields is final, so each read fetches the current value at run time, and any
 * reassignment is seen by all later readers.
 */
package app.database;

public class DatabaseStrings{
    /**
     * Returns at most one app_id. Rows with a higher has_realtime come first, and among rows with
     * equal has_realtime the lowest rowid wins. For example, rows (rowid 1, has_realtime 0) and
     * (rowid 5, has_realtime 1) yield the app_id of rowid 5.
     */
    public static String selectAppIdQuery = "select app_id from queue order by has_realtime desc, rowid asc limit 1;";
    public static String rqPrefix = "_rq#";
    public static String iaName = "ia";
    public static String appVersionColumn = "app_version";
    public static String rowidAscOrder = "rowid asc";
    public static String oneString = "1";
    /**
     * Opens a parenthesis it does not close, so the caller appends the rest of the message.
     */
    public static String noFragmentError = "No instantiated fragment for (";
    public static String heName = "he";
    public static String variantNotSetError = "variant is not set";
    /**
     * Closes a single-quoted value and then a brace, pairing with earlier text that opened both.
     */
    public static String closingQuoteBrace = "'}";
    public static String animationFromOperationError = "Animation from operation ";
    public static String mediaCodecClassName = "android.media.MediaCodec";
    public static String textSizeKey = "text_size";
    public static String zzwTag = "zzw";
    public static String testDoubleFlag = "measurement.test.double_flag";
    public static String rtbLoggingRegexKey = "gads:rtb_logging:regex";
    public static String zzuTag = "zzu";
    public static String completingImmediatelyMessage = "Completing animating immediately";
    public static String parameterKeyLabel = ", parameterKey=";
    public static String zzmTag = "zzm";
    public static String setInspectorGestureName = "setInspectorGesture";
    public static String htmlName = "html";
    public static String videoLifecycleCallbacksName = "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks";
    public static String manualTrackingUrlsKey = "manual_tracking_urls";
    public static String zzaETag = "zzaE";
    public static String blackScreenName = "Black screen";
    public static String activityName = "activity";
    public static String base64KeyText = "SkMlFTLt8H3eQLYvgf87g2pXBfp4xPpxL3RMs974XSU=";
    public static String transportNameLabel = ", transportName=";
    public static String mapClassName = "java.util.Map";
    public static String avcMimeType = "video/avc";
    public static String closingBrace = "}";
    public static String tqgtName = "tqgt";
    public static String prioritiesNotConfiguredError = "Not all priorities have been configured";
    public static String reflectionFallbackMessage = "Reflection failed, retrying using direct instantiation";
    /**
     * Starts with a backtick, so it has to follow a backtick-quoted name inside a larger
     * statement; on its own it is not valid SQL.
     */
    public static String updateBeginSql = "` BEGIN UPDATE ";
    public static String notifyManagerKey = "notify_manager";
    public static String zzdTag = "zzd";
    public static String batterySignalExperimentKey = "gads:maybe_use_new_api_for_battery_signal:enabled";
    public static String emptyPrefetchError = "Empty prefetch";
    public static String adUrlParam = "&adurl";
    public static String crashTimeSettingsError = "Received null app settings, cannot send reports at crash time.";
    public static String uiOrientationKey = "uiOrientation";
    public static String drawableAlphaCompatKey = "drawableAlphaCompat";
}
