/*
 * Holds shared string values for the advertising code: bundle and preference keys, feature-flag
 * names, log tags, MIME types, method names and error texts. Each is a public static field without
 * final, read directly by class name. Any code may reassign one, and every later reader then sees
 * the new text. The class has no methods and no instances.
 */
package app.ads.config;

public class ConfigStrings {
    public static String customTabsServiceAction = "android.support.customtabs.action.CustomTabsService";
    public static String appLocalesRecordFile = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";
    public static String formattedPriceKey = "formattedPrice";
    public static String peekByteKey = "peekByte";
    public static String gmaDiskKey = "gmaDisk";
    public static String actionUnknown = "ACTION_UNKNOWN";
    public static String htmlType = "HTML";
    public static String encodedBlobValue = "AMztxBQmasdCMrU1nlH2RhtlfSPsjcYFxTHFmKvCDYM=";
    public static String adInspectorNotInTestMode = "AD_INSPECTOR_NOT_IN_TEST_MODE";
    public static String shortTokenValue = "nrwv";
    public static String noListenerMessage = "No valid listener is set in BroadcastManager";
    public static String searchV2Key = "search_v2";
    public static String onLmdOverlayClickedCallback = "onLMDOverlayClicked";
    public static String instantiationTypeSetMessage = "Instantiation type has already been set.";
    public static String supportTransparentBackgroundKey = "support_transparent_background";
    public static String httpLoggerTag = "l.http";
    public static String adBaseUrlKey = "ad_base_url";
    public static String tooltipPopupTag = "TooltipPopup";
    public static String hevcMimeType = "video/hevc";
    public static String adapterInitStartedKey = "adapter_init_started";
    /**
     * Starts with a semicolon and ends with an equals sign, so appending a number gives a ready
     * fragment such as ";dc_ms=42" that joins an existing string without any extra separator.
     */
    public static String dcMsSeparator = ";dc_ms=";
    /**
     * Ends with a period and a trailing space, so detail appended after it stays separated from
     * the sentence.
     */
    public static String webViewInitErrorMessage = "Failed to initialize webview for loading SDKCore. ";
    public static String onVideoEndErrorMessage = "Unable to call onVideoEnd()";
    /**
     * Ends with a colon and space, leaving room for the detail concatenated after it.
     */
    public static String videoDecoderPropertiesErrorMessage = "Could not encode video decoder properties: ";
    public static String rawAudioMimeType = "audio/raw";
    public static String emptyString = "";
    /**
     * Flag names follow one pattern: a colon-separated path that ends in "enabled". A lookup keyed
     * on one must use the full text, because a partial path is a different key.
     */
    public static String paidV2UserOptionGmsgFlag = "gads:paidv2:user_option_gmsg_handlers:enabled";
    public static String endKey = "end";
    public static String setCookieMethodName = "setCookie";
    public static String includePackageNameFlag = "gads:include_package_name:enabled";
    public static String gaiTag = "gai";
    public static String zzbaKey = "zzba";
    public static String statusKey = "status";
    public static String closeParen = ")";
    public static String flexDurationKey = "flex_duration";
    public static String emptyTracksErrorMessage = "Empty tracks are not allowed";
    public static String setRenderInBrowserMethodName = "setRenderInBrowser";
    /**
     * Begins with a comma and space and ends with a space, so placing it between a message and a
     * number such as 3 yields "..., global CPU queue size = 3".
     */
    public static String globalCpuQueueSizeLabel = ", global CPU queue size = ";
    public static String sha256Algorithm = "SHA256";
    public static String riscv64Abi = "riscv64";
    public static String propertyFiltersKey = "property_filters";
    public static String accountSignInErrorMessage = "The specified account could not be signed in.";
    public static String zzgKey = "zzg";
    public static String localMeasurementServiceMessage = "Using local app measurement service";

}
