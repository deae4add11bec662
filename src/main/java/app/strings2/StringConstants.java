/*
 * Holds shared string literals as public static fields of one class, with no methods and no state
 * beyond the fields themselves. Callers read the fields directly by class name, and nothing here
 * requires an order of calls. Each field is static and not final, so an assignment anywhere
 * replaces the value for every later reader.
 */
package app.strings2;

public class StringConstants {

    public static  String measurementManagerNullMessage ="MeasurementManagerFutures is null";
    public static  String accessibilityBooleanPropertyKey ="androidx.view.accessibility.AccessibilityNodeInfoCompat.BOOLEAN_PROPERTY_KEY";
    public static  String searchV2Name ="search_v2";
    public static  String crashlyticsTag ="FirebaseCrashlytics";
    public static  String offsetYKey ="offsetY";
    public static  String quoteSymbol ="'";
    public static  String consentFormLoadFailedMessage ="Failed to load and cache a form due to null consent form resources.";
    public static  String opaqueValue ="ak2fg1uha7dkl43hlk3h55364";
    public static  String firebaseSessionPrefix ="firebase_session_";
    public static  String hideShowNotificationsKey ="hide_show_notifications";
    /**
     * Starts with a space so it can follow a name without extra spacing.
     */
    public static  String crashedSuffix =" crashed";
    public static  String targetOsVersionKey ="target_os_version";
    public static  String sgfReasonKey ="sgf_reason";
    /**
     * The character at index n is the lowercase hex digit for value n, so charAt(11) yields 'b'
     * and charAt(15) yields 'f'; valid indexes run from 0 to 15.
     */
    public static  String hexDigits ="0123456789abcdef";
    public static  String paid3pHashKey ="paid_3p_hash_key";
    public static  String topicsAdPersonalizationKey ="is_topics_ad_personalization_allowed";
    /**
     * Ends in a space so the caller can append a name directly after it.
     */
    public static  String reportSynthesisErrorPrefix ="Could not synthesize final report file for ";
    public static  String invalidAccountTextKey ="common_google_play_services_invalid_account_text";
    public static  String viewModelFactoryMessage ="AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).";
    public static  String disableClickDuringFadeInKey ="gads:disable_click_during_fade_in";
    public static  String doubleSpace ="  ";
    public static  String unexpectedStatePrefix ="Unexpected state: ";
    public static  String minimumRetentionDurationKey ="minimum_retention_duration";
    public static  String toNetworkTypeSuffix =" to NetworkType";
    public static  String tableName ="table";
    public static  String remoteCallErrorMessage ="#007 Could not call remote method.";
    public static  String missingMetaDataMessage ="A required meta-data tag in your app's AndroidManifest.xml does not exist.  You must have the following declaration within the <application> element:     <meta-data android:name=\"com.google.android.gms.version\" android:value=\"@integer/google_play_services_version\" />";
    public static  String serviceDisconnected ="SERVICE_DISCONNECTED";
    public static  String motionLayoutTag ="MotionLayout";
    public static  String lenientToStringName ="lenientToString";
    /**
     * Same literal as remoteCallErrorMessage; string literals are interned, so both fields start
     * out referring to one String instance, yet assigning one field does not change the other.
     */
    public static  String remoteCallErrorMessageAlt ="#007 Could not call remote method.";
    public static  String blanchedAlmondColor ="blanchedalmond";
    public static  String adListenerInterface ="com.google.android.gms.ads.internal.client.IAdListener";
    /**
     * Holds a single line-feed character, so its length is 1.
     */
    public static  String newline ="\n";
    public static  String reflectedMemberName ="zzo";
    public static  String decorViewPath ="window.decorView";
    /**
     * Ends with a colon and a space; the value to report goes after it.
     */
    public static  String appendParamErrorMessage ="Unable to append parameter to URL: ";
    public static  String messageListKey ="MESSAGE_LIST";
    public static  String lowMemoryKey ="low_m";
    public static  String stringsClassName ="com.google.common.base.Strings";
    public static  String httpTimeoutMillisKey ="http_timeout_millis";
    public static  String getMethodName ="get";
    public static  String activeState ="active";
}
