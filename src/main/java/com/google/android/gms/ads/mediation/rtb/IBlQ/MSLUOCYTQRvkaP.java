/*
 * Keeps one set of public static String literals: error texts, preference and event keys, an HTTP
 * header name, a media type and short separators. There is no logic here, so each value matters
 * only through its exact characters.
 */
package com.google.android.gms.ads.mediation.rtb.IBlQ;

public class MSLUOCYTQRvkaP {
  public static String DSpt = "Protocol message end-group tag did not match expected tag.";
  public static String EmX = "Updated engagement user property. scope, value";
  public static String FQyPWVs = "FIS_v2";
  public static String FfLMvfPYrkxJm = "fiam";
  public static String KyEqE = "Protocol message contained an invalid tag (zero).";
  public static String JCX = "resume";
  public static String OqJBkjFlJW = "Error storing trigger URI. appId";
  public static String PCZjUiDspMvqD = "Failed to persist App Quality Sessions session id.";
  /**
   * Standard HTTP request header; a server may answer 304 Not Modified when the resource is
   * unchanged since the given date.
   */
  public static String PMZ = "If-Modified-Since";
  public static String PgfELqwLxxO = "REMOVING";
  /**
   * Starts with a comma and a space, so a width joins after an earlier field: "h=10" + this + "20"
   * gives "h=10, w=20".
   */
  public static String RySMhr = ", w=";
  public static String TEsLuM = "firebase_last_notification";
  public static String TvWagMxAzsk = "is_clickable";
  public static String tROQpE = "Fail to parse float";
  public static String UmWRoBgvbh = "alt";
  public static String WRZUUCplvvhklZ = "Failed to build AdLoader.";
  public static String WiMfh = "Entry count in sgpd != 1 (unsupported).";
  public static String YwnKJK = "ACTION_PAGE_UP";
  public static String ZlEHJXCrHa = "FragmentManager";
  public static String cxzzYGI = "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI";
  public static String eSKVn = "-";
  public static String gReTzmyXkXf = "You should now use the AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR id when requesting this feature.";
  public static String gSRuPhBGFN = "sd_app_measure_npa_ts";
  /**
   * A closing parenthesis followed by a space, so text appended after it stays one space apart.
   */
  public static String gcIWjOt = ") ";
  public static String gcvkotEEq = "";
  public static String hAkdYsPe = "SELECTOR_TOGGLE_TAG";
  public static String ipGJFeno = "bundle_delivery_index";
  public static String lkqndSf = "Play Store package is not found.";
  public static String mSL = "Null versionCode";
  public static String mqRwsu = "audio/amr-wb";
  public static String pmyDlgeLkbzaq = "load";
  public static String sUtgHxPzpOtBcLj = "Exception while getting advertising Id info";
  /**
   * Format pattern with two %s slots: String.format(this, "count", -1) yields "count (-1) must not
   * be negative".
   */
  public static String tUnrbIbPrtp = "%s (%s) must not be negative";
  public static String uCGCHTm = "BYTES";
  public static String uDRKTAL = "=";
  public static String wPtYqDTCycFV = "CV";
  public static String xHJ = "Getting trigger URIs (FE)";
}
