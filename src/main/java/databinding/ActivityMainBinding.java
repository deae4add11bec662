package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * View binding of the main screen's layout (activity_main): the root and the views MainActivity
 * looks up, in the order its constructor is called.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final ImageView overlayIndicator;
    public final ConstraintLayout clockContainer;
    public final TextClock dateClock;
    public final MaterialCardView feedbackCard;
    public final TextView cardTitle;
    public final FrameLayout adContainer;
    public final AppCompatImageView cardImage;
    public final Toolbar toolbar;
    public final MaterialButton laterButton;
    public final View blackModeFirstView;
    public final View blackModeSecondView;
    public final View blackModeThirdView;
    public final View blackModeFourthView;
    public final ScaleRatingBar ratingBar;
    public final ExtendedFloatingActionButton overlayButton;
    public final TabLayout tabLayout;
    public final TextClock clock;
    public final TextView cardDescription;
    public final TextView cardMessage;
    public final MaterialButton clockModeButton;
    public final ViewPager2 viewPager;
    public final MaterialButton submitButton;

    public ActivityMainBinding(ConstraintLayout root, ImageView overlayIndicator, ConstraintLayout clockContainer,
            TextClock dateClock, MaterialCardView feedbackCard, TextView cardTitle, FrameLayout adContainer,
            AppCompatImageView cardImage, Toolbar toolbar, MaterialButton laterButton, View blackModeFirstView,
            View blackModeSecondView, View blackModeThirdView, View blackModeFourthView, ScaleRatingBar ratingBar,
            ExtendedFloatingActionButton overlayButton, TabLayout tabLayout, TextClock clock, TextView cardDescription,
            TextView cardMessage, MaterialButton clockModeButton, ViewPager2 viewPager, MaterialButton submitButton) {
        this.root = root;
        this.overlayIndicator = overlayIndicator;
        this.clockContainer = clockContainer;
        this.dateClock = dateClock;
        this.feedbackCard = feedbackCard;
        this.cardTitle = cardTitle;
        this.adContainer = adContainer;
        this.cardImage = cardImage;
        this.toolbar = toolbar;
        this.laterButton = laterButton;
        this.blackModeFirstView = blackModeFirstView;
        this.blackModeSecondView = blackModeSecondView;
        this.blackModeThirdView = blackModeThirdView;
        this.blackModeFourthView = blackModeFourthView;
        this.ratingBar = ratingBar;
        this.overlayButton = overlayButton;
        this.tabLayout = tabLayout;
        this.clock = clock;
        this.cardDescription = cardDescription;
        this.cardMessage = cardMessage;
        this.clockModeButton = clockModeButton;
        this.viewPager = viewPager;
        this.submitButton = submitButton;
    }
}
