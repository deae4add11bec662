/*
 * Collects text constants for keys, flag names, log text and message fragments as static,
 * non-final fields with no methods, so a reassignment anywhere is seen by every reader in the
 * process.
 */
package app.labels;

public class LabelStrings {
    public static String tornDownSearchAdError = "This Search Ad has already been torn down";
    public static String missingClickUrlError = "URL missing from click GMSG.";
    /**
     * Format pattern with one %s: String.format(receivedFormat, "ping") yields "Received ping",
     * and calling it with no argument throws MissingFormatArgumentException.
     */
    public static String receivedFormat = "Received %s";
    /**
     * The trailing space makes an appended index read as "at index 3".
     */
    public static String atIndexPrefix = "at index ";
    public static String backStackNotAllowedError = "This FragmentTransaction is not allowed to be added to the back stack.";
    public static String extensionRegistryClassName = "androidx.datastore.preferences.protobuf.ExtensionRegistry";
    public static String stringType = "STRING";
    public static String storeKey = "store";
    public static String javascriptPrefix = "javascript: ";
    public static String sampleRateSupportPrefix = "sampleRate.support, ";
    public static String configUrlAuthorityFlag = "measurement.config.url_authority";
    public static String opaqueLiteral = "gewedsjljfdslkgjskgj";
    public static String opaqueBlob = "iz9pI8M74OdFMOjBXhk6CVKK/c29GtinDT3TfbuphLdYOSnoV+Rg8WuW9whaa7rD";
    public static String densityKey = "density";
    public static String mergedTransitionLog = "Final merged transition: ";
    public static String scrollDurationError = "Scroll duration must be a positive number";
    public static String bannerCallbackClassName = "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback";
    public static String audienceFilterValuesKey = "audience_filter_values";
    public static String valueKey = "value";
    public static String systemFgDispatcherTag = "SystemFgDispatcher";
    public static String accessNetworkStatePermission = "android.permission.ACCESS_NETWORK_STATE";
    /**
     * JVM method descriptor form: the empty parentheses mean no parameters and the trailing V
     * means a void return.
     */
    public static String updateEnabledCallbacksSignature = "updateEnabledCallbacks()V";
    public static String deferredDeepLinkError = "Failed to persist Deferred Deep Link. exception";
    public static String grayColor = "gray";
    /**
     * Starts with a colon and ends with a space, so it sits between a preceding name and an
     * appended tag.
     */
    public static String unsupportedColorTagError = ": unsupported complex color tag ";
    public static String loadInterscrollerAdMethod = "adapter.loadInterscrollerAd";
    /**
     * A closing parenthesis then " #", so a number appended directly follows the hash, as in ")
     * #2".
     */
    public static String closeParenHash = ") #";
    public static String googleSignalsKey = "google_signals";
    public static String appsKey = "apps";
    public static String applicationContextKey = "applicationContext";
    public static String kotlinFloatType = "kotlin.Float";
    public static String firebaseInstallationsTag = "Firebase-Installations";
    public static String textSelectableLabel = "; isTextSelectable: ";
    public static String inspectorCredentialsEnabledFlag = "gads:inspector:credentials_enabled";
    public static String baseUrlKey = "baseurl";
    public static String l63Tag = "L63";
    public static String firstVisitKey = "first_visit";
    public static String rBothValue = "r_both";
    /**
     * The Java literal holds backslash-dot, which as a regular expression matches only a literal
     * dot: "a.b".split(dotEscapeRegex) gives ["a", "b"], whereas an unescaped "." would match
     * every character.
     */
    public static String dotEscapeRegex = "\\.";
    public static String pragmaPageCountSql = "PRAGMA page_count";
}
