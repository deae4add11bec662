/*
 * Gathers public static String literals in one class: flag keys, log and error prefixes, platform
 * broadcast actions, an SQL migration statement and one-character tokens. Nothing runs here beyond
 * field initialization, and no field depends on another.
 */
package com.google.android.gms.internal.ads.xCTo;

public class EOZaPhxwqxzG{
  public static String CgXe = "gads:app_open_beta:min_version";
  public static String ClQvWCiagJ = ":";
  public static String DXNPnsxQdGs = "FirstPartyRenderer";
  public static String DcTIwvjc = "Error inserting column. appId";
  public static String DvrL = "latency";
  public static String EfNJknLkv = "android.media.action.HDMI_AUDIO_PLUG";
  public static String ElTGYjtpbr = ", ";
  public static String EmYsmNz = "Protocol message had invalid UTF-8.";
  public static String FFuxGBVlXIefdj = "width";
  public static String FGw = "hsn";
  public static String FgJpkjbLNcm = "ExoPlayerImpl";
  /**
   * Ends in a space, so an index joined after it reads "index: 5".
   */
  public static String GEFL = "index: ";
  public static String HYubZrkhyvgj = "Missing required properties:";
  public static String KfUE = "Keylines being linearly interpolated must have the same item size.";
  /**
   * Contains a newline and two spaces, so a url appended after it starts on an indented second
   * line.
   */
  public static String OySJiMdXHj = "Sending SB report\n  url: ";
  public static String PEhEWDt = "_ev";
  public static String PsUiiuZZe = "invalid position ";
  public static String QyYMwe = " item-scoped custom parameters";
  public static String SBFQmK = "timestamp";
  public static String UaITW = "Settings file does not exist.";
  /**
   * Platform broadcast action name sent when network connectivity changes.
   */
  public static String Uvj = "android.net.conn.CONNECTIVITY_CHANGE";
  public static String WeYZohCwAshgB = "gads:interscroller_ad:enabled";
  public static String YzZ = "";
  /**
   * This value and the one below are digit strings, not numbers, so they compare with equals
   * against text or need Integer.parseInt before any numeric check.
   */
  public static String ZXhrs = "1";
  public static String aYNleFuDblx = "0";
  public static String aeaGxsJ = "price";
  public static String aibndLNCkXePqX = "Invalid user property value for Numeric number filter. property, value";
  public static String cXlDWoPRwaypP = "mBreadCrumbShortTitleRes=#";
  public static String cqkgiBng = "module call";
  public static String cwGosyfxgdL = "configureCodec";
  public static String cxKpVPc = "No KMS client does support: ";
  public static String dZtvIanlXwEIg = "return";
  public static String eDfbPghIiQC = "Found purchase list of ";
  public static String ikWPOPpP = "javascript";
  public static String kKigUClTdLu = "api-call";
  public static String knIxvzHAxI = "zze";
  /**
   * Holds newlines and tab escapes, so the message prints over several indented lines, and it ends
   * with "Child of " followed by a space, ready for a name to be appended.
   */
  public static String mDiEPvMPAOxstq = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ";
  public static String mcHn = "zzd";
  /**
   * Adds a session_scoped column; SQLite rejects ADD COLUMN when that column already exists, so
   * running this twice on the same table fails.
   */
  public static String mvRNAxYsUuAHNe = "ALTER TABLE event_filters ADD COLUMN session_scoped BOOLEAN;";
  public static String nGJolpzS = "zzp";
  public static String nhtgdV = "onBackInvoked";
  public static String pPGXwi = "slice";
  public static String rKzmIJ = "onActivityCreated";
  public static String tEgmtJRCTj = "gads:omid_use_media_type_for_native:enabled";
  public static String uyt = "UNKNOWN";
  public static String vOX = "activity";
  public static String yILdZ = "play";
  public static String zxIOVTlWnbYniF = "zzk";
  public static String zyYPrVvLplAZ = "API_DISABLED_FOR_CONNECTION";
}
