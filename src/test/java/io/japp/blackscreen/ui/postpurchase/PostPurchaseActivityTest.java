/*
 * Runs the post-purchase screen, built from a PostPurchaseConfig passed as an intent extra,
 * through its timed reveal. The activity is only created and started. Its sequence advances as the
 * main looper is idled, and until the sequence ends neither back nor the channels view has any
 * effect. Afterwards the test checks the final visible state, and that clicking channels finishes
 * the screen with RESULT_OK.
 */
package io.japp.blackscreen.ui.postpurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.postpurchase.effects.PostPurchaseConfig;

import io.japp.blackscreen.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostPurchaseActivityTest {
    @Test
    public void revealsInSequenceAndLetsGoOnlyWhenUnlocked() {
        // "Welcome" becomes the title text, and the three feature labels become three rows in
        // pp_features.
        PostPurchaseConfig config = new PostPurchaseConfig("Welcome", "Unlocked", "All yours",
                Arrays.asList("One", "Two", "Three"), "Premium", "Unlocking…", "Continue");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PostPurchaseActivity.class)
                .putExtra("postpurchase_config", config);
        PostPurchaseActivity activity = Robolectric.buildActivity(PostPurchaseActivity.class, intent).create().start().get();

        // Before the sequence has run, back and the button do nothing.
        assertEquals(View.INVISIBLE, activity.title.getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.channels.performClick();
        assertFalse(activity.isFinishing());

        // Eight seconds of looper time cover the whole reveal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.VISIBLE, activity.heroBadge.getVisibility());
        assertEquals("Welcome", activity.title.getText().toString());
        assertEquals(View.VISIBLE, activity.title.getVisibility());
        LinearLayout features = activity.findViewById(R.id.pp_features);
        assertEquals(3, features.getChildCount());
        assertEquals(View.VISIBLE, features.getChildAt(2).getVisibility());
        assertEquals(View.VISIBLE, activity.stamp.getVisibility());
        assertEquals(View.VISIBLE, activity.channels.getVisibility());
        // The percent label reads 100 %, yet both progress labels are hidden and pp_cta is
        // visible, so the unlocking step has finished.
        assertEquals("100 %", ((TextView) activity.continueLabelPct).getText().toString());
        assertEquals(View.INVISIBLE, activity.continueLabelUnlocking.getVisibility());
        assertEquals(View.INVISIBLE, activity.continueLabelPct.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pp_cta).getVisibility());

        // The same click that did nothing before the reveal now finishes the screen.
        activity.channels.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
