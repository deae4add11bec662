package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.blackscreen.util.PrefsStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test host: a pager page standing alone in a plain AppCompatActivity, over fresh preferences. */
public final class PageHost {
    private PageHost() { }

    /** Points the app's preference store at this test's preferences, with the purchase flag given. */
    public static void prefs(boolean purchased) {
        PrefsStore.mPref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        PrefsStore.mPref.edit().clear().putBoolean("purchase_in_app", purchased).commit();
    }

    public static <F extends Fragment> F show(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
