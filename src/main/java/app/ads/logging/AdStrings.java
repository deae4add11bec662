/*
 * Supplies fixed texts for the advertising and media code: JSON and bundle keys, log tags, status
 * and rating codes, a format template and error messages. Every member is a public static
 * non-final String read by class name, so reassigning one changes the text all later readers see.
 * Nothing depends on the order in which fields are read.
 */
package app.ads.logging;

public class AdStrings {
    public static String sampleAppLabel = "Porn Groove";
    public static String termKey = "term";
    public static String exoPlayerAdapterErrorMessage = "ExoPlayerAdapter exception";
    public static String idColumn = "_id";
    public static String bgCode = "BG";
    public static String gravityYKey = "gravityY";
    public static String clearcutModifyLogTag = "AdMobClearcutLogger.modify";
    public static String oneValue = "1";
    public static String copyOfExpression = "copyOf(this, newSize)";
    public static String zzcKey = "zzC";
    public static String tinkTag = "TINK";
    public static String removeUaLockFlag = "gads:remove_ua_lock:enabled";
    public static String prefStoreName = "mPref";
    public static String okStatus = "OK";
    public static String fragmentPrefix = "Fragment ";
    public static String adManagerCreatorDescriptor = "com.google.android.gms.ads.internal.client.IAdManagerCreator";
    public static String scarTag = "scar";
    /**
     * Leads with a comma and ends right after the colon, so an appended value follows with no
     * space, as in ", Size:10".
     */
    public static String sizeLabelSeparator = ", Size:";
    /**
     * Text of an empty JSON object, so parsing it yields an object with no keys.
     */
    public static String emptyJsonObject = "{}";
    public static String dataKey = "data";
    public static String utcZoneId = "UTC";
    public static String cbKey = "cb";
    public static String customBackgroundUnsupportedMessage = "Setting a custom background is not supported.";
    public static String zzjKey = "zzj";
    public static String nullRolloutAssignmentsMessage = "Null rolloutAssignments";
    public static String nullWallClockMessage = "Null wallClock";
    /**
     * Format template with twelve %s placeholders, filled in the listed order from decoderInits
     * through videoFrameProcessingOffsetCount. Passing fewer than twelve arguments to
     * String.format throws MissingFormatArgumentException. Arguments in the wrong order shift the
     * values onto the wrong labels.
     */
    public static String decoderCountersFormat = "DecoderCounters {\n decoderInits=%s,\n decoderReleases=%s\n queuedInputBuffers=%s\n skippedInputBuffers=%s\n renderedOutputBuffers=%s\n skippedOutputBuffers=%s\n droppedBuffers=%s\n droppedInputBuffers=%s\n maxConsecutiveDroppedBuffers=%s\n droppedToKeyframeEvents=%s\n totalVideoFrameProcessingOffsetUs=%s\n videoFrameProcessingOffsetCount=%s\n}";
    public static String storeKey = "store";
    /**
     * Regular expression matching any single character other than an ASCII letter, digit or
     * period. Replacing every match with nothing turns "a-b.c!" into "ab.c".
     */
    public static String nonAlphanumericPattern = "[^a-zA-Z0-9.]";
    public static String cacheOfferingUriErrorMessage = "Unable to parse Uri into cache offering.";
    public static String resettableDeviceIdKey = "resettable_device_id";
    public static String zzboKey = "zzbo";
    public static String adWebViewNotOverlayMessage = "Tried to close an AdWebView not associated with an overlay.";
    public static String emptyText = "";
    public static String requestUptimeMsKey = "requestUptimeMs";
    public static String charType = "CHAR";
    public static String pgRating = "PG";
    public static String notAllowedMessage = "Not allowed.";
    public static String contextKey = "context";
    public static String aqsPrefix = "aqs.";
    public static String appInfoNullMessage = "Application info is null, first open report might be inaccurate. appId";
    public static String launchBillingFlowAction = "LAUNCH_BILLING_FLOW";
    public static String imageUrlKey = "image_url";

}
