/*
 * Holds four public static int constants; no code in this file reads or changes them.
 */
package com.google.android.material.button.gySk.khnzhkngfxxdczehnfiikog;

public final class aqjqqpbwyumrvlbburrmqywqyabvj {
    public static final int EIKCUMZNKF = 460185374;
    public static final int PEMKMBDIKG = 1218937631;
    public static final int QZDPFVIVXZ = -733150649;
    public static final int WDLRMIBOUW = -289967953;
}
