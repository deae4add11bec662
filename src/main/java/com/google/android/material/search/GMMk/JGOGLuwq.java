/*
 * Holds a mix of string values as public static, non-final fields: flag names, interface names,
 * key type URLs, MIME types, keys and message fragments. The class has no methods, and each value
 * matters only where a caller reads it. Several fields repeat values held in other classes. Those
 * copies are independent fields, so editing one does not change its twin.
 */
package com.google.android.material.search.GMMk;

public class JGOGLuwq {

    public static String CMXyiVZKz = "us";

    public static String FUYEkduPmNRMJl = "GF";

    public static String FjCKy = "gads:rtb_v1_1:use_manifest_appid_cld:enabled";

    /**
     * Written in JVM method descriptor form. J marks a long parameter, an object type sits between
     * L and ";", and the type after ")" is the return type.
     */
    public static String HIonvdGMIQa = "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;";

    public static String HPxzwVImLQBSI = "header";

    public static String HyV = "TRK";

    public static String JtGaUliiSvpuR = "Illegal AMR ";

    public static String KEZuuw = "goldfish";

    public static String KFXp = "@gw_adnetrefresh@";

    public static String KVrcPO = "Interrupted while awaiting app exception callback from Analytics listener.";

    public static String LDHHRvuowOcVLYF = "requires_battery_not_low";

    /**
     * Same text as BillingConstants.userAttributesKey, but held in a separate field.
     */
    public static String LGao = "user_attributes";

    public static String NTXQkI = "Property filter result";

    public static String NZeXukm = "]";

    public static String OKbxWrqnZbyKEL = "id";

    public static String OSLtHQJiFPSz = "Skipping dialogue line before complete format: ";

    public static String QXYFgk = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";

    /**
     * Same value as SignalConstants.zzuName. Because string literals are interned, the two refer
     * to one object until either is reassigned.
     */
    public static String RteDF = "zzu";

    public static String RzBFVjwavDx = "LAUNCH_BILLING_FLOW";

    public static String UICZnXbBMrGU = "com.google.android.gms.ads.internal.client.IAdManagerCreator";

    public static String USnK = "SFIXED64_LIST_PACKED";

    public static String VFeDDQJndEXlS = "/trackActiveViewUnit";

    public static String VTbHQGXMvykyhc = "Data loss. Too many events logged. appId, count";

    public static String WTHjTKYjVKeZqHW = ") from ";

    public static String XFzwJMWGAjQtbjK = "radius";

    public static String YZeMadmG = "|S||P|";

    public static String YyzEKLfdirSyHa = "Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: ";

    public static String ZdWzlPoex = "admob";

    /**
     * Same text as ViewConstants.runInForegroundKey; the two must be edited together if they are
     * to stay equal.
     */
    public static String aNDvmKPFcCHQ = "run_in_foreground";

    public static String afYbJGlLvUso = "arc.";

    public static String altmdyV = ". ErrorDomain = ";

    /**
     * A colon and a space, for joining a label to an appended value.
     */
    public static String boZGPOuA = ": ";

    public static String bvFfgjpUFHyDI = "ga_index";

    public static String cguZZZrceqpxo = "bufferForPlaybackMs";

    public static String ddlU = "cookie";

    /**
     * Same text as ViewConstants.remoteCallError.
     */
    public static String ezax = "#007 Could not call remote method.";

    public static String gDZmvHyUuShjaLG = "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";

    /**
     * Same text as ViewConstants.zeroString.
     */
    public static String iqYLGI = "0";

    public static String kukbYkLsDITqx = "; clickable: ";

    public static String leAf = "type.googleapis.com/google.crypto.tink.KmsAeadKey";

    /**
     * Same text as ViewConstants.unspecifiedString.
     */
    public static String ncdUDRHu = "unspecified";

    public static String omonQbnEsW = "end index";

    public static String rzEjLx = "MUTE_AUDIO";

    public static String ugkFfjPDv = "stored_infos_map";

    public static String vKJxAKhXf = "/aclk";

    /**
     * The MIME type for M3U8 playlists, matched as text against content type values.
     */
    public static String xoiaEiS = "application/x-mpegurl";

    public static String yzCDvEnv = "App measurement setting deferred collection";
}
