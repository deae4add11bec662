/*
 * Screen that reads session statistics from the shared PrefsStore.mPref preferences and shows
 * totals, averages and battery estimates. onCreateView inflates the layout and builds a
 * StatsBinding by hand, and onViewCreated wires the mode button. onResume fills the stored totals,
 * then calls refreshDisplay for the mode text and the estimates. ScreenModeClickListener also
 * calls refreshDisplay after it changes the stored mode. Every method after onCreateView needs
 * binding set and mPref initialised, and throws otherwise.
 */
package app.screen;

import app.activity.MultiActionClickListener;
import app.blackscreen.util.AppUtils;
import app.blackscreen.util.PrefsStore;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import databinding.StatsBinding;
import io.japp.blackscreen.R;

import java.util.Arrays;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

/**
 * Shows stored session statistics and derived estimates. binding is non-null only between
 * onCreateView and onDestroyView.
 */
public final class BatteryStatsFragment extends Fragment {
    public StatsBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_stats, container, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // error below names that exact view.
        int id = R.id.change_screen;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.change_screen);
        if (linearLayout != null) {
            id = R.id.tv_current_mode;
            TextView tvCurrentMode = (TextView) ViewBindings.findChildViewById(view, R.id.tv_current_mode);
            if (tvCurrentMode != null) {
                id = R.id.tv_est_current;
                TextView tvEstCurrent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_est_current);
                if (tvEstCurrent != null) {
                    id = R.id.tv_est_time;
                    TextView tvEstTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_est_time);
                    if (tvEstTime != null) {
                        id = R.id.tv_mode_desc;
                        TextView tvModeDesc = (TextView) ViewBindings.findChildViewById(view, R.id.tv_mode_desc);
                        if (tvModeDesc != null) {
                            id = R.id.tv_stat_avg_time;
                            TextView tvStatAvgTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stat_avg_time);
                            if (tvStatAvgTime != null) {
                                // The longest-session and session-count views are found by the ids
                                // textView7 and textView8, which must exist in fragment_stats.
                                id = R.id.textView7;
                                TextView tvStatLongest = (TextView) ViewBindings.findChildViewById(view, R.id.textView7);
                                if (tvStatLongest != null) {
                                    id = R.id.textView8;
                                    TextView tvStatSessions = (TextView) ViewBindings.findChildViewById(view, R.id.textView8);
                                    if (tvStatSessions != null) {
                                        id = R.id.tv_stat_total_time;
                                        TextView tvStatTotalTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stat_total_time);
                                        if (tvStatTotalTime != null) {
                                            // The layout root must be a ScrollView; any other root
                                            // type fails this cast.
                                            ScrollView root = (ScrollView) view;
                                            // Argument order must match the StatsBinding
                                            // constructor, since several parameters share the
                                            // TextView type and a swap would still compile.
                                            this.binding = new StatsBinding(root, linearLayout, tvCurrentMode, tvEstCurrent, tvEstTime, tvModeDesc, tvStatAvgTime, tvStatLongest, tvStatSessions, tvStatTotalTime);
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; for example, a layout without
        // tv_est_time throws with that view's full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views; any later access through binding fails at checkNotNull until
        // onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        SharedPreferences sharedPreferences;
        super.onResume();
        StatsBinding _binding = this.binding;
        Intrinsics.checkNotNull(_binding);
        sharedPreferences = PrefsStore.mPref;
        if (sharedPreferences == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached; the same pattern guards each read below.
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // Every read rechecks PrefsStore.mPref, which must be initialised before the fragment
        // resumes. Missing keys read as 0.
        _binding.totalTimeText.setText(AppUtils.formatDuration(sharedPreferences.getLong("st4ts_t0t4l_t1m3_ms", 0)));
        StatsBinding bindingForSessions = this.binding;
        Intrinsics.checkNotNull(bindingForSessions);
        sharedPreferences = PrefsStore.mPref;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // The count is shown as a plain integer with no formatting.
        bindingForSessions.sessionCountText.setText(String.valueOf(sharedPreferences.getInt("st4ts_s3ss10n_c0unt", 0)));
        StatsBinding bindingForLongest = this.binding;
        Intrinsics.checkNotNull(bindingForLongest);
        sharedPreferences = PrefsStore.mPref;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        bindingForLongest.longestSessionText.setText(AppUtils.formatDuration(sharedPreferences.getLong("st4ts_l0ng3st_ms", 0)));
        StatsBinding bindingForAverage = this.binding;
        Intrinsics.checkNotNull(bindingForAverage);
        sharedPreferences = PrefsStore.mPref;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        int sessionCount = sharedPreferences.getInt("st4ts_s3ss10n_c0unt", 0);
        long avgTime = 0;
        // A count of zero or less leaves the average at 0 and avoids dividing by zero.
        if (sessionCount > 0) {
            sharedPreferences = PrefsStore.mPref;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            // Long division truncates: 125000 ms over 2 sessions gives 62500 ms, and 100 ms over 3
            // gives 33 ms.
            avgTime = sharedPreferences.getLong("st4ts_t0t4l_t1m3_ms", 0) / sessionCount;
        }
        bindingForAverage.averageTimeText.setText(AppUtils.formatDuration(avgTime));
        // Fills the mode text and both estimates from the same preferences.
        refreshDisplay();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        StatsBinding _binding = this.binding;
        Intrinsics.checkNotNull(_binding);
        // The button handler is given this fragment; binding is non-null here because onCreateView
        // either assigns it or throws.
        _binding.changeScreenButton.setOnClickListener(new MultiActionClickListener(2, this));
    }

    /**
     * Requires a live view because it writes through binding, so callers outside the lifecycle,
     * such as the mode dialog listener, must only run while the view exists.
     */
    public final void refreshDisplay() {
        SharedPreferences sharedPreferences;
        sharedPreferences = PrefsStore.mPref;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // A missing mode key defaults to 1, so a fresh install shows the first mode; any other
        // stored value, such as 2, selects the second set of texts and the 1.5 rate.
        boolean defaultMode = sharedPreferences.getInt("scr33n_typ3", 1) == 1;
        StatsBinding _binding = this.binding;
        Intrinsics.checkNotNull(_binding);
        _binding.currentModeText.setText(defaultMode ? getString(R.string.battery_status) : getString(R.string.screen_seconds));
        StatsBinding bindingForDescription = this.binding;
        Intrinsics.checkNotNull(bindingForDescription);
        bindingForDescription.modeDescriptionText.setText(defaultMode ? getString(R.string.battery_status_desc) : getString(R.string.screen_seconds_desc));
        sharedPreferences = PrefsStore.mPref;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // Converts stored milliseconds to minutes; for example, 600000 ms gives 10.0.
        float minsUsed = (float)sharedPreferences.getLong("st4ts_t0t4l_t1m3_ms", 0) / 60000f;
        float saveRatePerMin = defaultMode ? 1.8f : 1.5f;
        // In the first mode, 10.0 minutes gives 10.0 * 1.8 = 18.0; in the other mode it gives
        // 15.0.
        float mahUsed = minsUsed * saveRatePerMin;
        String latestMahText = "%.1f mAh";
        StatsBinding bindingForEstimate = this.binding;
        Intrinsics.checkNotNull(bindingForEstimate);
        // String.format uses the default locale, so the decimal separator may be a comma, as in
        // "18,0 mAh".
        String currentEstText = String.format(latestMahText, Arrays.copyOf(new Object[] { mahUsed }, 1));
        bindingForEstimate.estimatedCurrentText.setText(currentEstText);
        // Divides by 8.5 and converts minutes to milliseconds: 18.0 / 8.5 = 2.1176 min, and times
        // 60000 this gives about 127058 ms once the cast truncates.
        long dischargeMillis = (long) (mahUsed / 8.5f * 60000L);
        StatsBinding bindingForEstimatedTime = this.binding;
        Intrinsics.checkNotNull(bindingForEstimatedTime);
        // A negative result, possible only from a negative stored total, is shown as zero.
        String estTimeText = AppUtils.formatDuration(dischargeMillis >= 0L ? dischargeMillis : 0L);
        bindingForEstimatedTime.estimatedTimeText.setText(estTimeText);
    }
}
