package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** View binding of the stats page layout (fragment_stats), with the views BatteryStatsFragment binds. */
public final class StatsBinding {
    public final ScrollView root;
    public final LinearLayout changeScreenButton;
    public final TextView currentModeText;
    public final TextView estimatedCurrentText;
    public final TextView estimatedTimeText;
    public final TextView modeDescriptionText;
    public final TextView averageTimeText;
    public final TextView longestSessionText;
    public final TextView sessionCountText;
    public final TextView totalTimeText;

    public StatsBinding(ScrollView root, LinearLayout changeScreenButton, TextView currentModeText, TextView estimatedCurrentText,
            TextView estimatedTimeText, TextView modeDescriptionText, TextView averageTimeText, TextView longestSessionText,
            TextView sessionCountText, TextView totalTimeText) {
        this.root = root;
        this.changeScreenButton = changeScreenButton;
        this.currentModeText = currentModeText;
        this.estimatedCurrentText = estimatedCurrentText;
        this.estimatedTimeText = estimatedTimeText;
        this.modeDescriptionText = modeDescriptionText;
        this.averageTimeText = averageTimeText;
        this.longestSessionText = longestSessionText;
        this.sessionCountText = sessionCountText;
        this.totalTimeText = totalTimeText;
    }

    public ScrollView getRoot() {
        return root;
    }
}
