package app.activity;

import android.content.SharedPreferences;

import androidx.viewpager2.widget.ViewPager2;

import app.blackscreen.util.PrefsStore;
import databinding.ActivityMainBinding;
import io.japp.blackscreen.ui.MainActivity;

/**
 * Back-press rule for the main screen: first go to page 0, then either finish or show the exit
 * sheet.
 */
public final class BackPressHandler implements c6.l_2 {
    public final MainActivity activity;

    public BackPressHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object b(Object obj) {
        e.m_2 callback = (e.m_2) obj;
        int initMarker = MainActivity.initMarker;
        d6.j_2.e(callback, "$this$addCallback");
        MainActivity mainActivity = this.activity;
        ActivityMainBinding binding = mainActivity.binding;
        R5.j_2 result;
        if (binding != null) {
            ViewPager2 viewPager2 = binding.viewPager;
            // On any page other than the first, back returns to page 0 instead of leaving.
            if (viewPager2.getCurrentItem() != 0) {
                viewPager2.setCurrentItem(0);
            } else {
                SharedPreferences prefs = PrefsStore.mPref;
                if (prefs == null) {
                    d6.j_2.g("mPref");
                    throw null;
                }
                // Users with either purchase flag exit directly. All others see the exit sheet.
                if (!prefs.getBoolean("purchase_in_app", false)) {
                    SharedPreferences prefs2 = PrefsStore.mPref;
                    if (prefs2 == null) {
                        d6.j_2.g("mPref");
                        throw null;
                    }
                    if (!prefs2.getBoolean("purchase_subs", false)) {
                        // Checking the tag first stops repeated back presses from stacking several
                        // sheets.
                        if (mainActivity.z().E("AppExitBottomSheetDialog") == null) {
                            new AppExitBottomSheet().Z(mainActivity.z(), "AppExitBottomSheetDialog");
                        }
                    } else {
                        mainActivity.finish();
                    }
                } else {
                    mainActivity.finish();
                }
            }
            result = R5.j_2.a;
        } else {
            // Without a binding there is no pager to check, so the activity finishes.
            mainActivity.finish();
            result = R5.j_2.a;
        }
        return result;
    }
}
