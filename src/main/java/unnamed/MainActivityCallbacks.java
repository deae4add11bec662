package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.activity.PurchaseDoneCallback;
import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.MainActivity;

/**
 * The main screen's tab titles, one for each page of MainPagerAdapter, and its consent step: once
 * the consent information is updated, the consent form is shown if one is required, and the ads
 * load when it is dismissed.
 */
public final class MainActivityCallbacks implements TabLayoutMediator.TabConfigurationStrategy,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private static final int[] TAB_TITLES = {R.string.tab_general, R.string.tab_appearance, R.string.tab_stats};

    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(TAB_TITLES[position]);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new PurchaseDoneCallback(activity));
    }
}
