/*
 * Holds a flat set of public static String fields for other classes to read by name. The class has
 * no methods and no instance state, so no call order applies.
 */
package android.app.fH;

/**
 * The fields are static but not final, so they are not compile-time constants. Callers read the
 * current value at run time, a switch case label cannot use them, and any class can reassign one,
 * which changes it for every later reader.
 */
public class PmedI {
    public static String BvFIeTHTawVoZc = "nofill_urls";
    public static String CyzwIbj = "TIT1";
    public static String DrQcoZzkvFWcjDI = " Dpos/Dt:";
    public static String FJxdBiAxZyMwcEC = "ga_list_length";
    public static String GdhR = "Error while dispatching lifecycle callback.";
    public static String HotvyMmBEId = "Pruning old cache entries.";
    public static String LVI = "cache_ttl_sec";
    /**
     * The single %s slot takes one argument: String.format(LajObZ, "w1") gives "Handling schedule
     * work for w1".
     */
    public static String LajObZ = "Handling schedule work for %s";
    public static String Ltld = "}";
    public static String MjfzGQgLirhc = "Calculate width with original width ";
    public static String NTjKH = "LEGACY";
    public static String NbLDbAu = "Range";
    public static String PAn = "/reward";
    public static String PNHnvhnlg = "";
    public static String PdQEebDFPp = "rolloutVariant";
    public static String QNY = "All products should be of the same product type.";
    public static String QhclMxFxXRhpg = "gewedsjljfdslkgjskgj";
    public static String Qsq = "rtsp";
    public static String RnCDrUZ = "Invalid output encoding (mode=";
    public static String RwiojtDLTB = "IV size should be either 12 or 16 bytes";
    public static String UmAiNwPQh = "0";
    public static String VjPq = "Google";
    public static String XCMrdu = "width";
    public static String XCyUUwYMJ = "Discarding retained Fragment ";
    public static String XQrDrmEYl = "extras";
    public static String YqemqfmXyTFJhb = "ViewParent ";
    public static String YrwpsAOsCCRD = "(";
    public static String ZDZRIKxZn = "nativeClickMetaReady";
    public static String aWgRCyLbVwzJ = "US-ASCII";
    public static String bFPaJWLkbJGGP = "window";
    public static String cNVOoRzKe = "MQ";
    /**
     * IF EXISTS makes the statement succeed when the table is absent, so running it a second time
     * does not raise an SQL error.
     */
    public static String eQiNhWTAssl = "DROP TABLE IF EXISTS `WorkSpec`";
    public static String enq = "indigo";
    public static String irXdmjuPEDklBw = "ac";
    public static String jJVJdowBYlU = "Setting consent, package, consent";
    public static String kvRicko = "Protocol is null";
    public static String mNLez = "zzE";
    public static String nBzSzsZyqJP = ">";
    public static String nPyxTus = "Failed to insert trigger URI (got -1). appId";
    public static String qmmUMhZAHPJQRs = "ViewCompat";
    /**
     * The two %s slots fill in order: String.format(rIVmmJhwsks, "a", "b") gives "a/b.dex".
     * Passing fewer than two arguments makes String.format throw MissingFormatArgumentException.
     */
    public static String rIVmmJhwsks = "%s/%s.dex";
    public static String rqKLJ = "dev";
    public static String sGhWRThnsdx = "Removed fragment from active set ";
    public static String sdPXjbPUwbKu = "Guideline";
    public static String uAcMTObFuWR = " (recoverable)";
    public static String urw = "mArguments=";
    public static String zVlu = "audio/mpeg";
    public static String zaWM = " is shutting down";
}
