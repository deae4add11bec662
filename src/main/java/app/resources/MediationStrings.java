/*
 * Holds a flat set of public static String fields in one place: message texts, lookup keys,
 * separators, SQL statements, interface names and a broadcast action name. Nothing is computed,
 * and there are no methods and no initialization order to respect. The fields are not final, so
 * every read sees whatever value was last assigned to that field.
 */
package app.resources;

public class MediationStrings{
  public static String remoteCallErrorMessage = "#007 Could not call remote method.";
  public static String noActivityForUrlError = "Couldn't find an Activity to view url/mimetype: ";
  public static String delimiterKey = "delimiter";
  /**
   * A single double-quote character of length 1; the backslash only escapes it inside the Java
   * literal.
   */
  public static String quoteChar = "\"";
  public static String userDataKey = "user-data";
  public static String displayKey = "display";

  public static String jClassKey = "jClass";
  public static String mediationAdapterListenerName = "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener";
  public static String adClickKey = "ad_click";
  public static String topicsConsentExpiryKey = "topics_consent_expiry_time_ms";
  public static String circleValue = "circle";
  public static String deCode = "DE";
  public static String opaqueTextValue = "WfvM4SeNDVyFarUKUVpVTE2MRQkjnaN4GpgwC5lMrmyQkCennlTSSkgCAZvzOVXK";
  /**
   * Ends with a space so that a count joined after it reads as a sentence: appending 25 gives
   * "Event can't contain more than 25".
   */
  public static String eventLimitError = "Event can't contain more than ";
  public static String materialBackHelperTag = "MaterialBackHelper";
  public static String creativeSlotKey = "creative_slot";
  /**
   * A literal vertical bar. String.split treats its argument as a regular expression, and there a
   * lone bar matches empty text, so splitting on this value needs escaping first.
   */
  public static String pipeSeparator = "|";
  /**
   * Has spaces on both sides of the comma, so it fits between two values: "expected 3" + this +
   * "4" gives "expected 3, but was 4".
   */
  public static String butWasSeparator = ", but was ";
  public static String promiseCreatedLog = "callJs > getEngine: Promise created";
  public static String decryptionMismatchError = "Decryption failed (OutputPrefix mismatch).";
  /**
   * Two characters, a backslash and then t, not a tab, because the literal escapes the backslash
   * itself.
   */
  public static String tabEscape = "\\t";
  public static String rtbNativeAssetsKey = "rtb_native_required_assets";
  public static String settingPrefix = "Setting ";
  public static String appIdUnknownError = "AppId not known when logging event";
  public static String onLayoutChildrenMessage = "You must override onLayoutChildren(Recycler recycler, State state) ";
  public static String scaledScrollFactorError = "Could not find method getScaledScrollFactor() on ViewConfiguration";
  public static String apiAvailabilityTag = "GoogleApiAvailability";
  public static String znName = "zzn";
  public static String opaqueBlobValue = "gYgEHbtWs2qrOou4Pi9x8/evNQKl7xufkAwk8FBwpKpll2nmAbj5wvKo77J2SETY";
  public static String lessThanSign = "<";
  public static String eventCountError = "Data loss. Too many events logged. appId, count";
  public static String versionString = "1.2.4";
  public static String latencyLabel = "latency";
  public static String sessionConfigFetcherTag = "SessionConfigFetcher";
  public static String targetKey = "target";
  public static String userPropertiesError = "Failed to get user properties as. appId";



  public static String initStatusError = "Unable to get Initialization status.";
  public static String channelReadError = "Failed to read from channel";
  public static String databaseOpenError = "Error opening database";


  public static String aesCmacName = "AES_CMAC";
  public static String tpe2Code = "TPE2";
  /**
   * Preference key that the IAB Transparency and Consent Framework defines for the stored consent
   * string.
   */
  public static String iabTcfStringKey = "IABTCF_TCString";
  public static String playServicesUnavailableError = "Google Play services not available";


  public static String noneValue = "NONE";
  public static String zzyName = "zzy";
  public static String gammaValue = "Gamma 2.2";
  public static String noUnsupportedTypeValue = "NO_UNSUPPORTED_TYPE";
  public static String scrollViewChildError = "ScrollView can host only one direct child";
  public static String uint64ListPackedType = "UINT64_LIST_PACKED";



  public static String appOpenCallbackName = "com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback";

  public static String mainImmediateDispatcherName = "Dispatchers.Main.immediate";
  /**
   * IF EXISTS lets this statement run without error when the table is absent, so running it again
   * is harmless.
   */
  public static String dropWorkSpecTableSql = "DROP TABLE IF EXISTS `WorkSpec`";
  public static String dropOfflineSignalSql = "DROP TABLE IF EXISTS offline_signal_statistics";

  public static String emptyMessage ="";

  /**
   * Platform broadcast action name; the system sends this broadcast as sticky, so registering for
   * it hands back the latest battery state at once.
   */
  public static String batteryChangedAction = "android.intent.action.BATTERY_CHANGED";

}
