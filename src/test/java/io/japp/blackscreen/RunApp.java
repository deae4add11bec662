package io.japp.blackscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric (its host here): mvn -q test -Dtest=RunApp [-Dapp.activity=io.japp.blackscreen.ui.AboutActivity] [-Dapp.onboarded=true]
 * Opens the launcher activity (or the named one), lets the main looper run for a few seconds, prints the view
 * tree with its texts and the activity or service it started next. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("app.activity", "");
        if (name.isEmpty()) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            name = launch.getComponent().getClassName();
        }
        if (Boolean.getBoolean("app.onboarded")) {
            // As after onboarding: the splash goes on to the main screen instead of the welcome screen.
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).commit();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity a = Robolectric.buildActivity(cls).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("app.idle", 7)));
        System.out.println("== started " + name + " (title: " + a.getTitle() + ")");
        dump(a.getWindow().getDecorView(), 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) System.out.println("== next activity: " + next.getComponent() + " action=" + next.getAction());
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null) System.out.println("== next service: " + service.getComponent() + " action=" + service.getAction());
        if (a.isFinishing()) System.out.println("== " + name + " finished");
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try { s.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
