/*
 * Holds keys, error and log texts, a MIME type, a class-name string and separators as public
 * static String fields. No methods exist, so the only interaction is reading or reassigning
 * fields, and no call order applies.
 */
package com.google.ads.mediation.uPo;

public class VCwdc {
    /**
     * One string carries two comma-separated names. Splitting it on "," yields "_npa" and "npa".
     */
    public static String AMbUUgbC = "_npa,npa";
    public static String BUpruOGVyjW = "public_error";
    public static String DlrVbhCB = "P85";
    /**
     * The escape \" makes this a one-character string holding a double quote, so its length is 1.
     */
    public static String FtiKFfs = "\"";
    public static String HfJet = "app_instance_id";
    public static String JEYW = "android_id";
    public static String JOyXajo = "heights";
    /**
     * This separator goes between two values: "(" + 5 + JPXKWPBZj + 3 + ")" gives "(5) >= end
     * (3)".
     */
    public static String JPXKWPBZj = ") >= end (";
    public static String JYHBBVKOqAVdvgq = "com.google.android.gms.common.internal.IAccountAccessor";
    public static String Jhh = ", list=";
    public static String KOmuYGTCanRg = "dynamite-enter";
    public static String LPoW = "network";
    public static String LwyJGZp = "";
    public static String MIJbA = "Can't load animation resource ID #0x";
    public static String NSlIzz = "V_MS/VFW/FOURCC";
    public static String PGA = "v";
    public static String PJgfSHVL = "FragmentManager";
    public static String PzgjbFxqYvnm = "GmsClient";
    public static String RZjWoyzmmcZIbbe = "No corresponding native ad listener";
    public static String RrjIK = "name";
    public static String UPSzqcLHegkqz = "common_google_play_services_sign_in_failed_title";
    public static String VAhF = "PreferenceDialogFragment.positiveText";
    public static String VlrURG = "Context cannot be null.";
    public static String WGyoOwkTs = "kotlin.collections.Map.Entry";
    public static String XsPJzNuM = "-worker-";
    public static String ZqtvRrL = "text/html";
    public static String ZzrACLCASSzjJUz = "quality_signals";
    public static String abEyT = "gads:interstitial:ad_overlay_omit_ad_html";
    public static String bcA = "schedule_requested_at";
    /**
     * The single %s slot takes one argument: String.format(cRbN, "x") gives "Bundle returned from
     * x doesn't contain required fields.".
     */
    public static String cRbN = "Bundle returned from %s doesn't contain required fields.";
    public static String dXyaYtnfO = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
    public static String ebUCDmxEgXDp = "url must not be null.";
    public static String fdQjG = "customControlsRequested";
    public static String hPHspFGk = ", uiOrientation=";
    /**
     * Other classes also hold a field with this same "zzd" text. Since the fields are non-final,
     * they can diverge once any one of them is reassigned.
     */
    public static String iWMf = "zzd";
    public static String jqmrQCpfSwNa = "3";
    public static String kEEwWadqMkiZl = "Cannot connect to remote service, fallback to local instance.";
    public static String kJqH = "SM";
    public static String npyUubAbTM = "display";
    public static String okfYBE = "_c";
    public static String qNfknUh = " Accesses: ";
    public static String spB = "buildId";
    public static String tniHjFfaor = "ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript";
    public static String tyYsHEAC = "1.8.9";
    /**
     * This opens a brace without closing it, so the caller appends the contents and "}".
     */
    public static String uoRjbZvGx = "{WorkSpec: ";
    public static String xCOwmBDxLUx = "lat_init";
    public static String xylNwaWlz = "requester_type_2";
    public static String zTHivdtmHhoBsgx = "chocolate";
    public static String zelUAqogaI = "android:visibility:screenLocation";
}
