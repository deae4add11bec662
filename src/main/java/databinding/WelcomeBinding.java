package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The views of activity_welcome that WelcomeActivity uses, bound by hand.
 */
public final class WelcomeBinding {
    public final ConstraintLayout root;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final LinearLayout contentView;
    public final LinearLayout detailsView;
    public final View footerView;
    public final MaterialCardView holeView;
    public final View accentView;

    public WelcomeBinding(ConstraintLayout root, MaterialButton primaryButton, MaterialButton secondaryButton,
                          LinearLayout contentView, LinearLayout detailsView, View footerView,
                          MaterialCardView holeView, View accentView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentView = contentView;
        this.detailsView = detailsView;
        this.footerView = footerView;
        this.holeView = holeView;
        this.accentView = accentView;
    }
}
