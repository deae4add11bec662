/*
 * Holds a single shared set of text values: log and error messages, lookup keys, flag names,
 * format strings and fragments meant to be concatenated. Every field is a mutable var, so any
 * caller can reassign one at runtime, and the change is seen by every later reader in the process.
 */
package app.constants

object ConstantStrings {
    @JvmField var googleLabel: String = "Google"
    @JvmField var noSessionsSubscribersMessage: String = "No Sessions subscribers. Not listening to lifecycle events."
    @JvmField var emptyValue: String = ""
    @JvmField var audioRawMimeType: String = "audio/raw"
    @JvmField var audioType: String = "audio"
    @JvmField var emptyValueAlt: String = ""
    @JvmField var nullIdentifierMessage: String = "Null identifier"
    @JvmField var loadRtbInterstitialAdMethod: String = "adapter.loadRtbInterstitialAd"
    @JvmField var bgAdKeySignalGenFlag: String = "gads:bg_ad_key_signal_gen:enabled"
    /**
     * Appending base64-encoded image text to this prefix gives a complete data URI string.
     */
    @JvmField var pngDataUriPrefix: String = "data:image/png;base64,"
    @JvmField var inAppLinkHandlingFlag: String = "gads:in_app_link_handling_for_android_11_enabled:enabled"
    @JvmField var bytesListKey: String = "BYTES_LIST"
    @JvmField var unableToWriteFieldMessage: String = "unable to write field: "
    /**
     * The value holds one %s placeholder. For example, String.format(undefinedFunctionFormat,
     * "foo") gives "Undefined has no function foo".
     */
    @JvmField var undefinedFunctionFormat: String = "Undefined has no function %s"
    @JvmField var recursiveRendererName: String = "RecursiveRenderer"
    @JvmField var locationKey: String = "Location"
    @JvmField var crashlyticsName: String = "FirebaseCrashlytics"
    @JvmField var dbRecreateMessage: String = "Opening the local database failed, dropping and recreating it"
    /**
     * The backslash stops Kotlin from reading $0 as a string template, so the stored value is the
     * literal this$0.
     */
    @JvmField var outerThisField: String = "this\$0"
    @JvmField var dialogFragmentPrefix: String = "DialogFragment "
    @JvmField var castErrorMessage: String = "null cannot be cast to non-null type kotlinx.coroutines.internal.DispatchedContinuation<T of kotlinx.coroutines.DispatchedTaskKt.resume>"
    @JvmField var showBlackScreenExpr: String = "getString(R.string.show_black_screen)"
    @JvmField var resumeBeforeInvokeMessage: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var cancelFutureOnCancelPrefix: String = "CancelFutureOnCancel["
    @JvmField var fileSeparator: String = ", file="
    @JvmField var zzgLookupName: String = "zzg"
    /**
     * Like the other prefixes ending in a space, this one expects a value appended after it. For
     * example, httpTimeoutPrefix + 30 gives "HTTP timeout: 30".
     */
    @JvmField var httpTimeoutPrefix: String = "HTTP timeout: "
    @JvmField var requireKeyword: String = "require"
    @JvmField var appIdMetadataKey: String = "com.google.app.id"
    @JvmField var admobAppIdKey: String = "admob_app_id"
    @JvmField var emptyValueOther: String = ""
    @JvmField var closeParen: String = ")"
    @JvmField var enumType: String = "ENUM"
    @JvmField var effectiveDirectAddressKey: String = "effectiveDirectAddress"
    @JvmField var zipCentralDirectoryMessage: String = "ZIP Central Directory is not immediately followed by End of Central Directory"
    @JvmField var loadedCachedSettingsPrefix: String = "Loaded cached settings: "
    @JvmField var fragmentManagerName: String = "FragmentManager"
    @JvmField var newLabel: String = "New"
    @JvmField var chipGroupDividerWarning: String = "Changing divider drawables have no effect. ChipGroup do not use divider drawables as spacing."
    @JvmField var locationReadyEvent: String = "locationReady"
    @JvmField var contentSelectionEndName: String = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END"
    /**
     * The leading space lets this value follow a number directly. For example, 1080 plus this
     * suffix gives "1080 windowWidthPx".
     */
    @JvmField var windowWidthSuffix: String = " windowWidthPx"
    @JvmField var discardingFragmentMessage: String = "Discarding retained Fragment "
    @JvmField var buildIdsLibName: String = "com.google.firebase.crashlytics.build_ids_lib"
    /**
     * This field and closeParenOther hold the same text as closeParen but are separate fields, so
     * reassigning one leaves the others unchanged.
     */
    @JvmField var closeParenAlt: String = ")"
    @JvmField var closeParenOther: String = ")"
    @JvmField var contentMimeTypesName: String = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES"
    @JvmField var elementName: String = "element"
}
