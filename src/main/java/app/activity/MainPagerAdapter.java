/*
 * Supplies the three pages of the main activity's pager and creates a new fragment for a position
 * each time one is requested.
 */
package app.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.screen.BatteryStatsFragment;
import io.japp.blackscreen.ui.MainActivity;
import unnamed.SettingsFragment;
import unnamed.AppearanceSettingsFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        // Must match the positions handled in createFragment, where any position from 2 up gets
        // the stats fragment.
        return 3;
    }

    /**
     * The general settings, the appearance settings and the usage stats, in tab order.
     */
    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new SettingsFragment();
            case 1:
                return new AppearanceSettingsFragment();
            default:
                return new BatteryStatsFragment();
        }
    }

    public MainPagerAdapter(MainActivity activity) {
        // The activity passed here hosts the page fragments and drives their lifecycle through
        // FragmentStateAdapter.
        super(activity);
    }
}
