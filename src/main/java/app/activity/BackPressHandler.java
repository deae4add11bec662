/*
 * Back-press logic for MainActivity, written as a Kotlin Function1 for use as an addCallback
 * lambda. A press first returns the pager to page 0. On page 0, users with either purchase flag
 * stored as true leave at once, and all others see the exit bottom sheet.
 */
package app.activity;

import android.content.SharedPreferences;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import app.blackscreen.util.PrefsStore;
import databinding.ActivityMainBinding;
import io.japp.blackscreen.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressHandler implements Function1<OnBackPressedCallback, Unit> {
    public final MainActivity activity;

    public BackPressHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Unit invoke(OnBackPressedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
        MainActivity mainActivity = this.activity;
        ActivityMainBinding binding = mainActivity.binding;
        Unit result;
        if (binding != null) {
            ViewPager2 viewPager2 = binding.viewPager;
            // Trace: on page 2, a back press only moves to page 0, and a second press then takes
            // the exit path.
            if (viewPager2.getCurrentItem() != 0) {
                viewPager2.setCurrentItem(0);
            } else {
                SharedPreferences prefs = PrefsStore.mPref;
                if (prefs == null) {
                    // Throws if PrefsStore.mPref has not been set yet. The throw null after it is
                    // not reached when that call throws.
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                // Both purchase keys default to false, so a user with no stored purchase flags
                // gets the sheet.
                if (!prefs.getBoolean("purchase_in_app", false)) {
                    SharedPreferences prefs2 = PrefsStore.mPref;
                    if (prefs2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPref");
                        throw null;
                    }
                    if (!prefs2.getBoolean("purchase_subs", false)) {
                        // The tag lookup stops repeated back presses from adding a second sheet
                        // while one is already shown.
                        if (mainActivity.getSupportFragmentManager().findFragmentByTag("AppExitBottomSheetDialog") == null) {
                            new AppExitBottomSheet().show(mainActivity.getSupportFragmentManager(), "AppExitBottomSheetDialog");
                        }
                    } else {
                        mainActivity.finish();
                    }
                } else {
                    mainActivity.finish();
                }
            }
            result = Unit.INSTANCE;
        } else {
            // Without a binding there is no pager to check, so the activity just finishes.
            mainActivity.finish();
            result = Unit.INSTANCE;
        }
        return result;
    }
}
