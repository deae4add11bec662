/*
 * Runs the post-purchase celebration. onCreate reads a PostPurchaseConfig from the intent and
 * fills the labels. It then queues a fixed timeline of reveal runnables on a main-thread Handler,
 * while a separate ValueAnimator counts from 0 to 100 over the configured duration. When that
 * counter ends, finishSequence fades the unlocking labels, shows the button and sets both exit
 * flags. onDestroy clears the Handler queue and the animators list, so no queued step or listener
 * runs after the screen is gone.
 */
package io.japp.blackscreen.ui.postpurchase;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.ActionClickListener;
import app.postpurchase.effects.ActionRunnable;
import app.postpurchase.effects.BackPressCallback;
import app.postpurchase.effects.CompositeRunnable;
import app.postpurchase.effects.HideOnEndListener;
import app.postpurchase.effects.PercentLabelListener;
import app.postpurchase.effects.PostPurchaseConfig;
import app.postpurchase.effects.RadialShaderFactory;
import app.postpurchase.effects.RowRevealRunnable;
import app.postpurchase.effects.StampRevealRunnable;
import app.postpurchase.effects.TaskRunnable;
import app.postpurchase.effects.TitleRevealRunnable;

import com.google.android.material.color.MaterialColors;

import io.japp.blackscreen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Celebration shown after a purchase (started by UpgradeObserveCoroutine with a
 * PostPurchaseConfig under "postpurchase_config"). Badge, title, feature rows, stamp, channels and
 * confetti are revealed in sequence while an "unlocking" percentage runs over the configured time.
 * Back does nothing until then; afterwards back or the button finish with RESULT_OK.
 */
public final class PostPurchaseActivity extends AppCompatActivity {
    public static int REQUEST_CODE;

    /** One feature line: its row, check mark and label. */
    public static final class FeatureRow {
        public final View row;
        public final View check;
        public final TextView label;

        public FeatureRow(View row, View check, TextView label) {
            this.row = row;
            this.check = check;
            this.label = label;
        }
    }

    public PostPurchaseConfettiView confettiView;
    public View heroBadge;
    public TextView title;
    public View stamp;
    public LinearLayout channels;
    public View continueLabelUnlocking;
    public View continueLabelPct;
    /**
     * Holds each animator started in this class so onDestroy can cancel them.
     */
    public final List<Animator> animators = new ArrayList<>();
    /**
     * Both flags stay false until finishSequence sets them after the counter ends.
     */
    public boolean canExit;
    public boolean purchaseDone;
    /**
     * Bound to the main looper so every posted reveal step runs on the UI thread, and onDestroy
     * can drop all pending steps in one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_purchase);
        // The extra is required: if it is missing, config is null and the first setText on it
        // below fails.
        PostPurchaseConfig config = (PostPurchaseConfig) getIntent().getSerializableExtra("postpurchase_config");

        confettiView = findViewById(R.id.pp_confetti);
        heroBadge = findViewById(R.id.pp_hero_badge);
        title = findViewById(R.id.pp_title);
        stamp = findViewById(R.id.pp_stamp);
        channels = findViewById(R.id.pp_channels);
        continueLabelUnlocking = findViewById(R.id.pp_unlocking);
        continueLabelPct = findViewById(R.id.pp_percent);
        // This is the same view as continueLabelPct; the update lambda writes to this typed local.
        TextView percent = (TextView) continueLabelPct;
        TextView cta = findViewById(R.id.pp_cta);

        ShapeDrawable glow = new ShapeDrawable(new RectShape());
        glow.setShaderFactory(new RadialShaderFactory(MaterialColors.getColor(this, com.google.android.material.R.attr.colorPrimary, 0)));
        findViewById(R.id.pp_glow).setBackground(glow);

        title.setText(config.title);
        ((TextView) findViewById(R.id.pp_subtitle)).setText(config.titleHighlight);
        ((TextView) findViewById(R.id.pp_description)).setText(config.description);
        ((TextView) stamp).setText(config.stampLabel);
        ((TextView) continueLabelUnlocking).setText(config.unlockingLabel);
        cta.setText(config.ctaLabel);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));
        channels.setOnClickListener(new ActionClickListener(2, this));

        // The reveal sequence: badge and confetti, title, the rows one after another from
        // alternating sides, then stamp and channels.
        float offset = getResources().getDisplayMetrics().density * 24f;
        handler.post(new CompositeRunnable(0, this));
        handler.postDelayed(new ActionRunnable(this, 0), 200);
        handler.postDelayed(new TitleRevealRunnable(this, offset), 300);
        LinearLayout features = findViewById(R.id.pp_features);
        // Rows start 700 ms in and follow every 250 ms, even indexes sliding from -offset and odd
        // ones from +offset. With three lines the rows run at 700, 950 and 1200 ms, the stamp step
        // at 1450 ms and the final task at 1750 ms.
        long delay = 700;
        for (int i = 0; i < config.featureLines.size(); i++) {
            FeatureRow row = addFeatureRow(features, config.featureLines.get(i));
            handler.postDelayed(new RowRevealRunnable(row, this, i % 2 == 0 ? -offset : offset), delay);
            delay += 250;
        }
        handler.postDelayed(new StampRevealRunnable(this, offset), delay);
        handler.postDelayed(new TaskRunnable(0, this), delay + 300);

        // Runs apart from the reveal timeline: its length is config.sequenceDurationMs, so the
        // counter may end before or after the last row appears.
        ValueAnimator progress = ValueAnimator.ofInt(0, 100);
        progress.setDuration(config.sequenceDurationMs);
        progress.addUpdateListener(animation -> percent.setText(getString(R.string.pp_percent, (int) animation.getAnimatedValue())));
        // Only the natural end of this counter unlocks exit. onDestroy strips the listeners before
        // cancelling, so its cancel never reaches finishSequence.
        progress.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishSequence(cta);
            }
        });
        progress.start();
        animators.add(progress);
    }

    /**
     * Inflates against the container to get its layout params without attaching, then adds the row
     * itself so rows keep config order.
     */
    private FeatureRow addFeatureRow(LinearLayout features, String text) {
        View row = getLayoutInflater().inflate(R.layout.item_pp_feature, features, false);
        TextView label = row.findViewById(R.id.pp_feature_label);
        label.setText(text);
        features.addView(row);
        return new FeatureRow(row, row.findViewById(R.id.pp_feature_check), label);
    }

    /** End of the sequence: the unlocking labels fade out, the button text shows and leaving is allowed. */
    private void finishSequence(TextView cta) {
        // Both labels fade from full to zero alpha with the default duration, and each fade gets
        // its own end listener.
        ObjectAnimator hideUnlocking = ObjectAnimator.ofFloat(continueLabelUnlocking, "alpha", 1f, 0f);
        hideUnlocking.addListener(new HideOnEndListener(0, this));
        ObjectAnimator hidePercent = ObjectAnimator.ofFloat(continueLabelPct, "alpha", 1f, 0f);
        hidePercent.addListener(new PercentLabelListener(0, this));
        hideUnlocking.start();
        hidePercent.start();
        animators.add(hideUnlocking);
        animators.add(hidePercent);
        cta.setVisibility(View.VISIBLE);
        purchaseDone = true;
        canExit = true;
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable, so queued reveal steps cannot touch the
        // views of a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // Listeners are removed before cancel because cancel delivers onAnimationEnd. Iterating a
        // copy keeps the loop apart from the list itself.
        for (Animator animator : new ArrayList<>(animators)) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDestroy();
    }
}
