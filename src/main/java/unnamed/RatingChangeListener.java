package unnamed;

import com.willy.ratingbar.BaseRatingBar;

import databinding.ActivityMainBinding;
import io.japp.blackscreen.ui.MainActivity;

/**
 * The feedback card's submit button starts disabled and is enabled once a rating is picked.
 */
public final class RatingChangeListener implements BaseRatingBar.OnRatingChangeListener {
    public final MainActivity activity;

    public RatingChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        ActivityMainBinding binding = activity.binding;
        if (binding != null) {
            binding.submitButton.setEnabled(rating > 0f);
        }
    }
}
