/*
 * Holds string values as public static fields of one class with no methods, so other code reads
 * them by class-qualified name without an instance. The fields are static but not final, so each
 * is one shared value that a reassignment anywhere changes for every later reader.
 */
package app.ads;

/** Shared string constants. */
public class AdsStringConstants {
  public static String customDomainKey = "csa_customDomain";
  public static String containerIdError = "Must use non-zero containerViewId";
  public static String nativeVideoLoadTimeoutKey = "gads:native_video_load_timeout";
  public static String initModelKey = "init_model";
  public static String sfixed32Type = "SFIXED32";
  public static String laceSubtitleSkipMessage = "Skipping subtitle sample in laced block.";
  public static String avc3Codec = "avc3";
  public static String getMethodName = "get";
  /**
   * The 1000 ms figure is only part of the message text; nothing in this class checks a duration.
   */
  public static String adExposureLogMessage = "Not logging ad exposure. Less than 1000 ms. exposure";
  public static String mappverKey = "mappver";
  public static String guavaStringsClassName = "com.google.common.base.Strings";
  public static String trustlessTokenTimeoutKey = "gads:timeout_for_trustless_token:millis";
  public static String arecKey = "arec";
  public static String playreadyKeySystem = "playready";
  public static String buildIdRequiredKey = "com.crashlytics.RequireBuildId";
  /**
   * Holds a fully qualified, dot-separated class name as plain text rather than a Class reference,
   * so loading this class does not load or link the named class.
   */
  public static String accountAccessorInterfaceName = "com.google.android.gms.common.internal.IAccountAccessor";
  public static String firebaseAppContainerKey = "container[firebaseApp]";
  public static String ebmKey = "EBM";
  /**
   * Has the same text as MiscStringConstants.closeBrace, but it is a separate field, so
   * reassigning one leaves the other unchanged.
   */
  public static String closeBrace = "}";
  public static String unknownTypeMessage = "Unknown type";
  public static String keylineOrderMessage = "Keylines before the first focal keyline must be ordered by incrementing masked item size.";
  public static String responseKey = "response";
  public static String taskOpenBracket = "task=[";
  public static String requiresDeviceIdleKey = "requires_device_idle";
  public static String internalKeyZzp = "zzP";
  public static String comma = ",";
  public static String signalGeneratorCreatorClassName = "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl";
  public static String deepCopyValidatorKey = "DEEP_COPY_VALIDATOR_KEY";
  public static String emptyString = "";
  public static String gqiKey = "gqi";
  public static String dynamiteLoaderModuleName = "DynamiteLoaderV2CL";
  /**
   * Has the same text as emptyString but is a separate field, so the two can differ once either is
   * reassigned.
   */
  public static String emptyText = "";
  /**
   * This SQL-style selection has exactly one ? placeholder, so code that binds it must supply
   * exactly one argument.
   */
  public static String gwsQueryIdClause = "gws_query_id = ?";
  public static String gesturesPdsEnabledKey = "gads:gestures:pds:enabled";
  public static String storageLockError = "Failed to acquire storage lock";
  public static String supportedAbisKey = "SUPPORTED_ABIS";
  public static String viewStubLayoutError = "ViewStub must have a valid layoutResource";
  public static String nativeHardwareAccelerationKey = "gads:signals:native_hardware_acceleration:enabled";
  public static String gcmSenderIdKey = "gcmSenderId";
  public static String cachedSettingsExpiredMessage = "Cached settings have expired.";
  public static String currentSessionCountKey = "current_session_count";
  public static String closeParen = ")";
  public static String gmaAttestationImpressionKey = "gads:gma_attestation:impression:enable";
  public static String aftaKey = "AFTA";
  public static String lastSamplingRateKey = "last_sampling_rate";
}
