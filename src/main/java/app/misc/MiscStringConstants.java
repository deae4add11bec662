/*
 * Holds string values as public static fields of a class with no methods, read by class-qualified
 * name. As in AdsStringConstants, the fields are not final, so any code may reassign them. Some
 * names, such as closeBrace, also appear there as separate fields with their own values.
 */
package app.misc;

/** Shared string constants. */
public class MiscStringConstants {
  public static String remoteConfigStoreError = "Error storing remote config. appId";
  /**
   * Begins with a space and ends with "=", so concatenating it places a label between earlier text
   * and a following value on one line.
   */
  public static String mWhoSeparator = " mWho=";
  public static String admobAppIdKey = "admob_app_id";
  public static String expiresKey = "expires";
  public static String iHakKey = "i-hak";
  public static String internalKeyZzbh = "zzbh";
  /**
   * Has one %s, so String.format needs one argument: with "42" it yields "Unable to schedule work
   * ID 42". Extra arguments are ignored, and a missing one throws MissingFormatArgumentException.
   */
  public static String workSchedulingErrorFormat = "Unable to schedule work ID %s";
  public static String simulatorSeparator = ", simulator=";
  public static String databaseQueryError = "Error querying database.";
  public static String googleSyndicationDomain = ".googlesyndication.com";
  public static String subripParserTag = "SubripParser";
  /**
   * Ends with a colon and a space, so a value appended to it reads as "Unable to convert object
   * enum: X".
   */
  public static String enumConversionError = "Unable to convert object enum: ";
  public static String creationTimestampKey = "creation_timestamp";
  public static String biometricPromptCompatTag = "BiometricPromptCompat";
  public static String internalKeyZzc = "zzc";
  public static String closeBrace = "}";
  public static String floatType = "FLOAT";
  public static String drxDebugTimeoutKey = "gads:drx_debug:timeout_ms";
  public static String nativeAmericanLabel = "Native American";
  public static String trustlessTokenError = "Failed putting trustless token.";
  public static String tokenCreationEpochKey = "TokenCreationEpochInSecs";
  public static String reasonKey = "reason";
  /**
   * An anchored regular expression with three digit capture groups: matching "bytes 0-99/200"
   * gives the groups 0, 99 and 200. Extra text or a missing part fails the whole match. The
   * backslashes are doubled in the Java source, so the pattern itself contains \d.
   */
  public static String byteRangeHeaderPattern = "^bytes (\\d+)-(\\d+)/(\\d+)$";
  public static String drawableCacheField = "mDrawableCache";
  public static String emptyLiteral = "";
  public static String encryptedTrackError = "Encrypted Track found but ContentEncKeyID was not found";
  public static String av1CodecType = "V_AV1";
  public static String defaultConstructorError = " must have default constructor in order to be automatically recreated";
  public static String conditionalUserPropertyError = "Failed to load conditional user property from local database";
  public static String openPurchaseBottomSheetKey = "open_purchase_bottom_sheet";
  public static String saleStartTimeKey = "sale_start_time";
  public static String floatingActionButtonName = "FloatingActionButton";
  public static String xInPixelsKey = "xInPixels";
  public static String redirectUrlKey = "redirectUrl";
  public static String adResponseSignalTimeoutKey = "gads:ad_response_key_signal_timeout_duration_in_ms";
  public static String windowKey = "window";
  public static String textPlainMimeType = "text/plain";
  public static String shortcutIntentExtra = "android.intent.extra.shortcut.INTENT";
  public static String sphericalVideoRendererName = "SphericalVideoRenderer";
  public static String dotSeparator = ".";
  public static String androidViewClassName = "android.view.View";
  public static String firstSessionIdKey = "firstSessionId";
  public static String viewActionIntent = "android.intent.action.VIEW";
  public static String successStatus = "SUCCESS";
  public static String darkwaveLabel = "Darkwave";
}
