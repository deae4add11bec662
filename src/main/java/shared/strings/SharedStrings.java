/*
 * Holds string values as public static fields of one class with no methods, so callers read them
 * by field name. The fields are not final, so any code that can see the class can reassign one,
 * and every later reader sees the new value. The values mix SQL fragments, format patterns, keys,
 * a MIME type and messages.
 */
package shared.strings;

public class SharedStrings {
    public static String goneValue = "GONE";
    public static String property = "property";
    public static String roomKey = "ROOM";
    public static String animeKey = "Anime";
    public static String filterId = "filter_id";
    public static String offlineNotificationFailed = "offline_notification_failed";
    public static String table = "completed_requests";
    /**
     * The SQL fragment stops at the open parenthesis, so a caller must append the column values
     * and a closing parenthesis to get a complete statement.
     */
    public static String insertGlobalLogEventState = "INSERT INTO global_log_event_state VALUES (";
    public static String eventStamp = "Marker added to finished log";
    public static String webpContentType = "image/webp";
    /**
     * String.format needs three integer arguments in this order; for example 5, 10, 20 gives "Pos:
     * 5, limit: 10, len: 20".
     */
    public static String serviceConnectionInfo = "Pos: %d, limit: %d, len: %d";
    public static String adapterCreationString = "android.support.v13.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT";
    public static String extraParamName = "zzf";
    public static String limitParkingMessage = "onGcacheInfoEvent";
    public static String onCacheInfo = "resume";
    public static String defaultAppendKey = "defaultCreationExtras";
    public static String failPlayerMessage = "setAdListener must be called on the main UI thread.";
    public static String whereLimitClause = "DELETE_SKIP_FILE";
    public static String broadMigrationMessage = "Uploading is not possible. App measurement disabled";
    public static String networkMetaData = "networkExtrasExpirationSecs";
    /**
     * Starts with a colon and space and ends with a space, so it reads correctly only between a
     * preceding value and an appended number.
     */
    public static String durationMessage = ": remainingSynchronizationSamples ";
    public static String sAText = "gads:cache:add_itag_to_cache_key:enabled";
    public static String abstractMapEntry = "Alternative";
    public static String letterText = "}";
    public static String encoderReset = "Attempting to perform action before initialize.";
    /**
     * A comma and space, suited to joining items into a list.
     */
    public static String createIdSQL = ", ";
    /**
     * As a date pattern this yields eight digits: a four-digit year, then a two-digit month and a
     * two-digit day.
     */
    public static String tabsCanFlex = "yyyyMMdd";
    public static String localLogoutReason = "state";
    public static String classCastMessage = "; skipping...";
    public static String pluginLabel = "emojicompat-emoji-font";
    public static String placeholderId = "MobileAds.initialize() must be called prior to setting the plugin.";
    public static String privacyPolicyValue = "native";
    public static String errorData = "Protocol message had invalid UTF-8.";
    public static String nullPointerBuffer = "center";
    public static String htmlStartTag = "(\"h5adsEvent\",";
    public static String resumeOriginalFontScale = "resettable_device_id_hash";
    public static String lifecycleUtilResult = "on_demand_backoff_base";
    public static String listText = "friendlyObstructionPurpose";
    public static String listFormat = "'";
    public static String penaltyLog = "PENALTY_LOG";
    public static String signInRequiredMessage = "The user must be signed in to make this API call.";
    /**
     * Ends with a colon and space so the offending region can be appended.
     */
    public static String missingExtentMessage = "Ignoring region with missing tts:extent: ";
    public static String httpDataSourceTag = "DefaultHttpDataSource";
}
