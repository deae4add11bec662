/*
 * Groups the About screen's views into one immutable holder. The constructor receives twelve views
 * and stores each in a public final field, so callers read them directly and none can be replaced
 * afterwards.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The views of activity_about that AboutActivity uses, bound by hand in AboutActivity.onCreate.
 */
public final class AboutBinding {
    public final LinearLayout rootView;
    public final LinearLayout termsLayout;
    public final LinearLayout removeAdsLayout;
    public final LinearLayout oldDevice;
    public final LinearLayout feedback;
    /**
     * The only Toolbar here; every other field is a LinearLayout row or a TextView label.
     */
    public final Toolbar bar;
    public final LinearLayout share;
    public final LinearLayout rate;
    public final LinearLayout privacy;
    public final TextView removeAdsText;
    public final TextView removeAdsSubText;
    public final TextView appVersion;

    /**
     * Stores the arguments exactly as given, with no null checks. Eleven of the twelve share a
     * type with another argument, so swapping two of them still compiles and silently wires a
     * click or a text to the wrong row.
     */
    public AboutBinding(LinearLayout rootView, LinearLayout termsLayout, LinearLayout removeAdsLayout,
                        LinearLayout oldDevice, LinearLayout feedback, Toolbar bar, LinearLayout share,
                        LinearLayout rate, LinearLayout privacy, TextView removeAdsText,
                        TextView removeAdsSubText, TextView appVersion) {
        this.rootView = rootView;
        this.termsLayout = termsLayout;
        this.removeAdsLayout = removeAdsLayout;
        this.oldDevice = oldDevice;
        this.feedback = feedback;
        this.bar = bar;
        this.share = share;
        this.rate = rate;
        this.privacy = privacy;
        this.removeAdsText = removeAdsText;
        this.removeAdsSubText = removeAdsSubText;
        this.appVersion = appVersion;
    }
}
