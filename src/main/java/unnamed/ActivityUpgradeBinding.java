/*
 * Carries the upgrade screen's views as public final fields, filled once by the constructor: a
 * ScrollView root, four buttons, three cards, a shimmer container, and a set of layouts and text
 * views that the activity reads instead of looking them up again.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout activity_upgrade (written by hand; UpgradeActivity finds the views). */
public final class ActivityUpgradeBinding {
    /**
     * Typed as ScrollView, so the whole upgrade screen scrolls as one unit.
     */
    public final ScrollView rootView;
    public final ImageButton closeButton;
    public final MaterialButton restoreButton;
    public final MaterialButton skipButton;
    public final MaterialButton upgradeButton;
    public final MaterialCardView oneTimeCard;
    public final MaterialCardView monthlyCard;
    public final MaterialCardView yearlyCard;
    public final LinearLayout contentLayout;
    /**
     * ShimmerFrameLayout is the Facebook Shimmer library's container; it animates a shimmering
     * highlight over its children while its shimmer is started.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final LinearLayout linearLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;

    /**
     * All twenty arguments are positional and unchecked. The TextView run and the MaterialButton
     * and MaterialCardView triples share types, so a swapped pair still compiles and binds text or
     * clicks to the wrong view.
     */
    public ActivityUpgradeBinding(ScrollView rootView, ImageButton closeButton, MaterialButton restoreButton,
                                  MaterialButton skipButton, MaterialButton upgradeButton, MaterialCardView oneTimeCard,
                                  MaterialCardView monthlyCard, MaterialCardView yearlyCard, LinearLayout contentLayout,
                                  ShimmerFrameLayout shimmerLayout, LinearLayout linearLayout, TextView textView1,
                                  TextView textView2, TextView textView3, TextView textView4, TextView textView5,
                                  TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.restoreButton = restoreButton;
        this.skipButton = skipButton;
        this.upgradeButton = upgradeButton;
        this.oneTimeCard = oneTimeCard;
        this.monthlyCard = monthlyCard;
        this.yearlyCard = yearlyCard;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
    }
}
