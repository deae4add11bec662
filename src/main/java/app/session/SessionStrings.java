/*
 * Collects message prefixes, keys, MIME types, an intent action and an HTTP header name as public
 * static String fields. No methods exist, so readers just use the fields, and there is no shared
 * logic or required order.
 */
package app.session;

public class SessionStrings {
    /**
     * These fields are non-final statics, so an assignment anywhere in the program changes the
     * value every other reader sees.
     */
    public static String overlayConnectionError = "Error connecting LMD Overlay service";
    public static String sessionScopedPrefix = "Session-Scoped ";
    public static String adServicesVersionKey = "ad_services_version";
    public static String emsgSchemePrefix = "EMSG: scheme=";
    public static String centerYKey = "centerY";
    public static String noTombstonesMessage = "No Tombstones data found for session ";
    public static String resolutionCanceledMessage = "Error resolution was canceled by the user, original error message: ";
    public static String expiredEventKey = "expired_event";
    public static String dataKey = "data";
    public static String darkOliveGreenColor = "darkolivegreen";
    public static String floatType = "float";
    public static String boxBackgroundModeMessage = "The current box background mode ";
    public static String parsePixelsMessage = "Parse pixels for ";
    public static String jpegMimeType = "image/jpeg";
    public static String interstitialLoadOnBgThreadKey = "gads:interstitial_load_on_bg_thread";
    public static String remoteModuleVersionMessage = "Failed to retrieve remote module version: ";
    public static String iconKey = "icon";
    /**
     * zzdSecondTag and zzdThirdTag hold the same text, so equals between them is true. They are
     * still separate fields, so reassigning one does not affect the other.
     */
    public static String zzdSecondTag = "zzd";
    public static String gmsSigLatencyKey = "gms_sig_latency_key";
    public static String zzdThirdTag = "zzd";
    public static String workProgressUpdaterName = "WorkProgressUpdater";
    public static String remoteConfigSource = "internal.remoteConfig";
    public static String zzfTag = "zzF";
    public static String adsResponseListenerInterface = "com.google.android.gms.ads.internal.request.IAdsServiceResponseListener";
    public static String textAlignKey = "textAlign";
    public static String positiveButtonTextResIdKey = "POSITIVE_BUTTON_TEXT_RES_ID_KEY";
    /**
     * This value equals the platform's Intent.ACTION_SCREEN_OFF string, so an IntentFilter built
     * with it matches that system broadcast.
     */
    public static String screenOffAction = "android.intent.action.SCREEN_OFF";
    public static String unknownOutputPrefixMessage = "unknown output prefix type";
    public static String oneValue = "1";
    /**
     * HTTP header names are case-insensitive, so a server treats this the same as "user-agent".
     */
    public static String userAgentHeader = "User-Agent";
    public static String intentAsyncKey = "intent_async";
    /**
     * Ends with a colon and space, so the caller appends the key: prefix + "id" gives "Multiple
     * entries with same key: id".
     */
    public static String duplicateKeyMessage = "Multiple entries with same key: ";
    public static String cacheSettingsFailedMessage = "Failed to cache settings";
    public static String dtsHdMimeType = "audio/vnd.dts.hd";
    public static String videoTrackLaggingMessage = "MEDIA_INFO_VIDEO_TRACK_LAGGING";
    public static String paidV2PublisherOptionKey = "paidv2_publisher_option";
    public static String readOnlyCollectionMessage = "Operation is not supported for read-only collection";
    public static String indexPrefix = "Index:";
    public static String interstitialMbKey = "interstitial_mb";
    /**
     * This opens a parenthesised hex value without closing it. The caller must append the digits
     * and ")", as in " (0x1f)".
     */
    public static String hexOpenSuffix = " (0x";
    public static String firebaseInstallationIdPrefix = ", firebaseInstallationId=";
    public static String billingClientName = "BillingClient";
    public static String emCode = "em";
    public static String noIntentSendersMessage = "No IntentSenders were started for ";
}
