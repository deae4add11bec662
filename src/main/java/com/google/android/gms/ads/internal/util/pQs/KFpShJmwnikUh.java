/*
 * Holds text values as public static String fields, with no methods, and other code reads them by
 * class name. None of the fields is final, so each read gets the current value, and any assignment
 * is visible to all later readers. Several fields share the same text, such as the three set to
 * "zze", but each remains a separate variable.
 */
package com.google.android.gms.ads.internal.util.pQs;

public class KFpShJmwnikUh{
    public static String AHfHY = "ad_user_data";
    public static String AMJGrzBhUK = "zzc";
    public static String ATDiiMNRLrfCZiI = "zzg";
    public static String BiJskaLO = " importance";
    public static String CVyShjbKNWPM = "Can't get the number of an unknown enum value.";
    public static String EXeZLcbbCZGgSaZ = "gads:mixed_content_never_allow:enabled";
    public static String FCIrddGJagVycd = "cens";
    public static String FGRdPMYapDneT = "zze";
    /**
     * Expects a number appended, e.g. "negative size: -1".
     */
    public static String GBxCKlqXgSqrwEc = "negative size: ";
    public static String HZyoDYcjLUR = "KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS";
    public static String HeEhwYTQ = "manufacturer";
    public static String IgxSyDqDOwVV = "application/x-image-uri";
    public static String IuvCaUSkQ = "admob_app_id";
    public static String JWeVmCzdtwvVnC = "zze";
    public static String KRHIfPQBDKkrM = "gads:scar_decrypt_csi_for_gbid:enabled";
    public static String KqkKVMDqIpB = "Lo-Fi";
    public static String KyWiEnvHabN = "";
    public static String MUyIdGmxa = "gads:maximum_query_json_cache_size";
    public static String MwaN = "qoeCachedBytes";
    public static String NGKo = "waiting-for-response";
    public static String NcEL = "application/x-mp4-vtt";
    /**
     * A binary class name that Class.forName accepts.
     */
    public static String OBAEwP = "java.lang.Number";
    public static String OVj = "IN_APP_MESSAGE_INTENT";
    public static String OdP = "FragmentManager";
    public static String OpPQREnQVVxOP = "TransitionLayout";
    public static String PDwgvKhkOaW = "movefrom ACTIVITY_CREATED: ";
    public static String SkKQ = "acc";
    public static String WtOIGRIPqeKiB = ".";
    /**
     * A two-argument pattern: String.format(XSwYx, "upload", 500) gives "upload failed. Response
     * code: 500". Passing fewer arguments throws MissingFormatArgumentException.
     */
    public static String XSwYx = "%s failed. Response code: %s";
    public static String XeHvJn = "Rescheduling Workers.";
    public static String YTzMWWTeILZ = "1";
    public static String YcfXlpPVNHwMYtV = ",";
    /**
     * A suffix that goes after a name or value, so it starts with a space.
     */
    public static String YqluD = " < 0";
    public static String YvtrfvhucYXQq = "src";
    public static String ZUKGsp = "C8NIMy/t/HZjKrbJt0Xe/Cv+czK1jvEhHHQsIVfXSJE=";
    public static String ZcOBFYQFW = "CN";
    public static String bqUYEoBbJv = "query_g";
    public static String cEAAjwOERxBSwJ = "measurement.upload.max_public_user_properties";
    public static String cyVr = "zzar";
    public static String fJrSMtGEV = "S_TEXT/ASS";
    public static String htR = "is_init";
    public static String ivhPYUglzaF = "";
    public static String mCERUSZpA = ". LoadNewJavascriptEngine(onEngLoadedTimeout) latency is ";
    public static String mGSohxGdusouV = "Rewarded can not be shown before loaded";
    public static String oFBHccfGR = "(2)Read invalid user property value, ignoring it";
    public static String orjAmnCiHjP = "tick";
    public static String qShwhCJtKdlmN = "";
    public static String qgTGqoMhezKLX = "gads:gestures:ns:enabled";
    /**
     * IF EXISTS lets the drop succeed even when the table is absent, so the statement can run
     * repeatedly.
     */
    public static String rmRVlTofo = "DROP TABLE IF EXISTS `Dependency`";
    public static String sUVXQgG = "Missing required view with ID: ";
    public static String soZswmVo = " not found. Did any MotionEvents get skipped?";
    public static String vpsLMVYp = "gads:use_local_ad_shield_utils:enabled";
    public static String vxpoHsRbpz = "view";
    /**
     * Ends in an opening single quote, so the value appended after it needs a closing quote of its
     * own.
     */
    public static String xSuzyQWJb = ", but is '";
    public static String yXOeAw = "state";
    public static String zQZAVNGMGSDGvHW = "zze";
    /**
     * Takes three integers: String.format(zapG, 3, 10, 20) gives "Pos: 3, limit: 10, len: 20". A
     * non-integer argument throws IllegalFormatConversionException.
     */
    public static String zapG = "Pos: %d, limit: %d, len: %d";
}
