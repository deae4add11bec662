/*
 * Collects message text, SQL, flag names and keys as public static String fields, with no methods,
 * and other code reads them by class name. None of the fields is final, so readers see the current
 * value at run time. The three fields activityName, activityTypeName and activityTypeName2 start
 * with equal text. Because string literals are interned they begin as the same object, but
 * assigning one of them leaves the others unchanged.
 */
package app.firebase;

public class FirebaseStrings{
    /**
     * Starts with ", " so it can sit between the fields of a longer description, after an earlier
     * label and its value.
     */
    public static String mediumSizeLabel = ", mediumSize=";
    public static String firstPageError = "firstPage cannot be after currentPage";
    public static String purchaseSubsName = "purchase_subs";
    public static String uploadRetryTimeFlag = "measurement.upload.retry_time";
    public static String unknownHmacError = "unknown Hmac algorithm: ";
    public static String activityName = "activity";
    public static String adRequestName = "AD_REQUEST";
    /**
     * Already ends with "null=", so only the entry's value is appended, e.g. giving "null key in
     * entry: null=5".
     */
    public static String nullKeyEntryError = "null key in entry: null=";
    public static String focusedViewLabel = "requestFocus: Saved focused view ";
    public static String spaceText = " ";
    public static String androidAppInfoLabel = ", androidAppInfo=";
    public static String compileShaderName = "compileShader";
    public static String autoValue = "auto";
    /**
     * Adds a nullable INTEGER column to apps. SQLite rejects the statement if the column already
     * exists, so it can run only once per database.
     */
    public static String addUnmatchedPfoSql = "ALTER TABLE apps ADD COLUMN unmatched_pfo INTEGER;";
    public static String validFromTimestampColumn = "valid_from_timestamp";
    public static String mtName = "MT";
    public static String vorbisMimeType = "audio/vorbis";
    public static String negativeTextKey = "PreferenceDialogFragment.negativeText";
    /**
     * Expects hex digits appended, e.g. errorCodePrefix + Integer.toHexString(255) gives "error
     * code: 0xff".
     */
    public static String errorCodePrefix = "error code: 0x";
    public static String projectIdError = "Please set your Project ID. A valid Firebase Project ID is required to communicate with Firebase server APIs: It identifies your application with Firebase.Please refer to https://firebase.google.com/support/privacy/init-options.";
    public static String methodName = "method";
    public static String resumingByRcvName = "S_RESUMING_BY_RCV";
    public static String appSetIdTimeoutError = "The operation to get app set ID timed out. Please try again later.";
    /**
     * Ends in the word appId with no trailing space or colon, so any id appended is joined
     * directly to it.
     */
    public static String appVersionMismatchError = "App version does not match; dropping event. appId";
    public static String localesKey = "locales";
    public static String activityTypeName = "activity";
    public static String placeholderSurfaceError = "Failed to release placeholder surface";
    public static String blockedEventError = "Dropping blocked event. appId";
    public static String sphericalRendererName = "SphericalVideoRenderer";
    public static String hyName = "hy";
    public static String exceptionMarkerError = "Could not create app exception marker file.";
    public static String aesCtrKeyError = "Only version 0 keys inner AES CTR keys are accepted";
    /**
     * Lowercase scheme text with no "://" separator attached.
     */
    public static String httpScheme = "http";
    public static String nonagonBannerExclusionsFlag = "gads:nonagon:banner:ad_unit_exclusions";
    public static String activityTypeName2 = "activity";
    public static String attributionBehaviorName = "ATTRIBUTION_BEHAVIOR";
    public static String processJsonError = "process json failed";
    public static String lrName = "LR";
    public static String colorTransferName = "color-transfer";
    public static String coresLabel = ", cores=";
    public static String closeName = "close";
    public static String unsupportedFormTypeError = "Unsupported form type: ";
    public static String localVisibleBoxKey = "localVisibleBoxVisible";
    public static String volumeBeforePreparedError = "AdMediaPlayerView setMediaPlayerVolume() called before onPrepared().";
    public static String showName = "show";
    public static String roomName = "ROOM";
    public static String crashlyticsInstallIdMessage = "Determining Crashlytics installation ID...";
    public static String disableInstanceIdFlag = "measurement.integration.disable_firebase_instance_id";
    public static String couldNotConvertError = "Could not convert ";
    public static String nName = "n";
    public static String purchasesListenerError = "To use this API you must specify a PurchasesUpdateListener when initializing a BillingClient.";
    public static String csiLogConsentKeyList = "gads:csi_log_consent:shared_preference_key_list";
    public static String rs256Name = "RS256";
}
