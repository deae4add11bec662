/*
 * Click listener that dismisses the feedback card without opening anything. Like the rating paths,
 * it calls AppPrefs.markFlagSet, then hides the card if the binding exists.
 */
package app.activity;

import android.view.View;

import databinding.ActivityMainBinding;
import io.japp.blackscreen.ui.MainActivity;

public final class HideBannerListener implements View.OnClickListener {
    public final MainActivity activity;

    public HideBannerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        AppPrefs.markFlagSet();
        ActivityMainBinding binding = mainActivity.binding;
        if (binding != null) {
            binding.feedbackCard.setVisibility(View.GONE);
        }
    }
}
