/*
 * Holds a flat set of shared text values, such as log and error messages, flag and preference
 * keys, class and interface names, format patterns and a query fragment. Each is compiled as a
 * static field through @JvmField, so Java and Kotlin callers read it directly without the object
 * instance. Every field is a var, so any caller can reassign a value at runtime and all later
 * readers see the change; nothing here guards writes.
 */
package app.constants

/**
 * Shared string constants.
 */
object StringConstants {
    @JvmField var bundleToJsonError = "Error converting Bundle to JSON"
    @JvmField var chipBackgroundWarning = "Do not set the background resource; Chip manages its own background drawable."
    @JvmField var dot = "."
    @JvmField var adOverlayCreatorImplClass = "com.google.android.gms.ads.ChimeraAdOverlayCreatorImpl"
    @JvmField var runnableQueueFullMessage = "Discarding data. Max runnable queue size reached"
    @JvmField var equalsSign = "="
    @JvmField var cctActionKey = "cct_action"
    @JvmField var appIdKey = "appId"
    /**
     * Starts with a comma and a space, so it only reads correctly when appended after other text.
     */
    @JvmField var classLoaderSuffix = ", base type classloader: "
    @JvmField var adKeySignalTimeoutKey = "gads:ad_key_signal_timeout_duration_in_ms"
    @JvmField var appEventListenerInterface = "com.google.android.gms.ads.internal.client.IAppEventListener"
    @JvmField var getMapMethod = "getMap"
    @JvmField var h5AdsEventPrefix = "(\"h5adsEvent\","
    @JvmField var dailyRealtimeEventsCountKey = "daily_realtime_events_count"
    /**
     * Takes one %s argument; String.format with "load" gives "Starting timer for load".
     */
    @JvmField var startingTimerFormat = "Starting timer for %s"
    @JvmField var cursorMoveErrorPrefix = "couldn't move cursor to position "
    @JvmField var tmLabel = "TM"
    @JvmField var streamLoadErrorMessage = "Unexpected exception loading stream"
    /**
     * Leaves one parenthesis open and ends with "not in ", so the caller must append a
     * parenthesized list and then close the outer parenthesis; the single ? takes the app id.
     */
    @JvmField var audienceFilterQuery = "audience_id in (select audience_id from audience_filter_values where app_id=? and audience_id not in "
    @JvmField var missingInternetPermissionMessage = "App is missing INTERNET permission"
    /**
     * Has a leading and a trailing space, so numbers concatenated on both sides stay separated.
     */
    @JvmField var latencyMessageSuffix = " ms. Total latency(fullLoadTimeout) is "
    @JvmField var cacheServiceErrorMessage = "Unable to call into cache service."
    @JvmField var indexLabel = "Index:"
    @JvmField var ramLabel = "ram"
    @JvmField var aesEaxFipsError = "Can not use AES-EAX in FIPS-mode."
    @JvmField var versionControlSavedMessage = "Saved version control info"
    @JvmField var algorithmNotFoundFormat = "%s algorithm not found on device"
    @JvmField var secondArgOnAnyError = "Second arg is supported only for ON_ANY value"
    @JvmField var synchronizeMeasurementListenerKey = "gads:synchronize_measurement_listener:enabled"
    @JvmField var textHtmlMimeType = "text/html"
    @JvmField var registrarMetadataError = "Could not retrieve metadata, returning empty list of registrars."
    /**
     * Ends with "0x", so the value concatenated after it reads as hexadecimal.
     */
    @JvmField var filterMatchedMessage = "  Filter matched!  match=0x"
    @JvmField var applicationInfoNotFound = "Application info not found."
    @JvmField var papayaWhipColor = "papayawhip"
    @JvmField var transitionSeekingWarning = "Older versions of AndroidX Transition do not support seeking. Add dependency on AndroidX Transition 1.5.0 or higher to enable seeking."
    @JvmField var eventCodePrefix = "Event{code="
    @JvmField var targetOsVersionKey = "target_os_version"
    @JvmField var scSuffix = "_sc"
    @JvmField var aesGcmKeyTypeUrl = "type.googleapis.com/google.crypto.tink.AesGcmKey"
    @JvmField var databaseWritePermissionError = "Failed to turn on database write permission for owner"
    @JvmField var resumeBeforeInvokeError = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var androidFirebaseKey = "ANDROID_FIREBASE"
    @JvmField var emptyString = ""
    @JvmField var lastFireTimestampKey = "last_fire_timestamp"
    /**
     * Kotlin escaping halves the backslashes, so the regex is \{\\an[1-9]\}, matching literal tags
     * {\an1} through {\an9}.
     */
    @JvmField var subtitleTagPattern = "\\{\\\\an[1-9]\\}"
    @JvmField var uint32Type = "UINT32"
    @JvmField var bytesType = "bytes"
    @JvmField var buildRevisionId = "470fa2b4ae81cd56ecbcda9735803434cec591fa"
    @JvmField var streamToBytesLogPrefix = "streamToBytes length="
    /**
     * Arguments go in the order boolean, integer, object; %d needs an integral value or
     * String.format throws IllegalFormatConversionException.
     */
    @JvmField var eglChooseConfigFormat = "eglChooseConfig failed: success=%b, numConfigs[0]=%d, configs[0]=%s"
    @JvmField var fontVariationSettingsKey = "font_variation_settings"
    @JvmField var visMinAlphaKey = "gads:msa:visminalpha"
}
