/*
 * Holds fixed text (log and error messages, storage and intent keys, interface and action names,
 * and separators) as fields of one singleton. @JvmField makes each one a plain static field for
 * Java callers, with no getter or setter. Every field is a var, so any code can reassign it at
 * runtime, and every later reader in the process sees the new value.
 */
package app.strings2

object AppStrings {
    /**
     * Ends with "=" so an id can be appended directly after it.
     */
    @JvmField var persistedEventPrefix = "PersistedEvent{id="
    @JvmField var backPressCallbackMessage = "Calling onBackPressed via onBackPressed callback"
    @JvmField var progressValueActionName = "android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE"
    @JvmField var coroutineResumeError = "call to 'resume' before 'invoke' with coroutine"
    /**
     * Starts with a period, then a newline and two tabs, so appending it to a message ends that
     * sentence and continues on an indented line.
     */
    @JvmField var flowOnHint = ".\n\t\tPlease refer to 'flow' documentation or use 'flowOn' instead"
    @JvmField var cacheLoadDelayKey = "gads:sequential_cache_delay_to_load_seconds"
    @JvmField var scopedParamsClientKey = "measurement.item_scoped_custom_parameters.client"
    @JvmField var contextKey = "context"
    @JvmField var closeBrace = "}"
    @JvmField var bufferedDurationName = "bufferedDuration"
    @JvmField var symphonicRockLabel = "Symphonic Rock"
    @JvmField var reportFullyDrawnError = "reportFullyDrawn() for ComponentActivity"
    @JvmField var audienceIdKey = "audience_id"
    /**
     * The trailing colon and space let the scheme text be appended directly.
     */
    @JvmField var emptySchemeMessage = "Action[browser]: empty scheme: "
    @JvmField var goldfishLabel = "goldfish"
    @JvmField var pauseMainThreadError = "pause must be called on the main UI thread."
    @JvmField var opaqueValue = "GXWy8XF3vIml3_MfnmSmyuKBpT3B0dWbHRR_4cgq-gA"
    @JvmField var dotSeparator = "."
    @JvmField var addressSuffix = " address"
    /**
     * Holds the same text as equalsSeparator, but the two are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    @JvmField var equalsSign = "="
    /**
     * A standard charset name, so it can be passed to Charset.forName.
     */
    @JvmField var charsetName = "UTF-8"
    @JvmField var versionName = "23.3.0"
    @JvmField var colonSeparator = ": "
    @JvmField var userAttributesKey = "user_attributes"
    @JvmField var confirmLabel = "confirm"
    @JvmField var hLetter = "H"
    @JvmField var crashlyticsHandlerName = "Crashlytics Exception Handler"
    @JvmField var linearLabel = "Linear"
    @JvmField var cacheServiceInterface = "com.google.android.gms.ads.internal.cache.ICacheService"
    @JvmField var closingQuoteParen = "')"
    @JvmField var zzrTag = "zzr"
    @JvmField var trueString = "true"
    @JvmField var mapType = "MAP"
    @JvmField var extraParamWithoutEventError = "Extra parameter without existing main event. eventName, eventId"
    @JvmField var sampleKey = "nicklaus_f"
    @JvmField var providerKey = "provider"
    /**
     * Holds the same text as coroutineResumeError.
     */
    @JvmField var coroutineInvokeError = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var aesGcmParamsError = "192 bit AES GCM Parameters are not valid"
    @JvmField var equalsSeparator = "="
    @JvmField var falseString = "false"
    @JvmField var pendingIntentKey = "pendingIntent"
    @JvmField var gqiTag = "gqi"
    @JvmField var fixed64ListPackedName = "SFIXED64_LIST_PACKED"
    @JvmField var postMethod = "POST"
    @JvmField var windowManagerKey = "windowManager"
    @JvmField var validatorNullError = "validator cannot be null"
    @JvmField var openParen = "("
    @JvmField var adapterStatusUpdateName = "AdapterInitializer.updateAdapterStatus"
    @JvmField var overlayPermissionAction = "android.settings.action.MANAGE_OVERLAY_PERMISSION"
}
