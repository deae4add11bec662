/*
 * Builds the onboarding welcome screen and plays its entrance animation. onCreate inflates the
 * layout and checks that thirteen views exist. It wraps the root and seven of those views in a
 * WelcomeBinding, makes the root the content view and gives both buttons click listeners built
 * with the activity itself. Only on a fresh start (no saved bundle), five views are hidden and
 * offset, then brought into place by one AnimatorSet whose parts begin between 200 and 900 ms, and
 * two runnables are posted for 1400 ms later. If any lookup fails, onCreate throws with the
 * resource name of the first missing id instead of showing the screen.
 */
package io.japp.blackscreen.ui.onboarding.welcome;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import actions.DelayedAccentRunnable;
import actions.PrimaryClickListener;
import actions.SecondaryClickListener;

import databinding.WelcomeBinding;

import tasks.DelayedCardRunnable;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.japp.blackscreen.R;

public final class WelcomeActivity extends AppCompatActivity {
    public static final int IDLE_STATE = 0;
    /**
     * The only state onCreate leaves behind; it stays null unless every lookup below succeeds, and
     * it is assigned before any listener or runnable receives this activity.
     */
    public WelcomeBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        // The bundle goes to super first so AppCompat can restore its own state; the same bundle
        // later decides whether the intro runs.
        super.onCreate(bundle);

        // 1. Inflate View
        View rootView = getLayoutInflater().inflate(R.layout.activity_welcome, null, false);
        // missingId always holds the id of the lookup about to run. When a lookup returns null,
        // the throw at the end reports exactly that id. Each missingId assignment must stay
        // directly before its own lookup, or the message names the wrong view.
        int missingId = R.id.btn_get_started;

        // 2. Manual Binding with Null Check
        MaterialButton btnGetStarted = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_get_started);
        // The lookups are nested so each runs only after the previous one found its view; the
        // first null skips every remaining lookup and falls through to the throw at the end. A
        // view that exists but has a different class than its cast fails here with
        // ClassCastException, not with the missing-view message.
        if (btnGetStarted != null) {
            missingId = R.id.btn_skip;
            MaterialButton btnSkip = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_skip);
            if (btnSkip != null) {
                missingId = R.id.content_layout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
                if (contentLayout != null) {
                    missingId = R.id.details_layout;
                    LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.details_layout);
                    if (detailsLayout != null) {
                        missingId = R.id.hole_ripple;
                        // hole_ripple is fetched only to prove it exists and is not kept; the same
                        // holds for every lookup tested inline inside its own if (hole depth,
                        // watermark, hook, title and touch hint).
                        if (((TextClock) ViewBindings.findChildViewById(rootView, R.id.hole_ripple)) != null) {
                            missingId = R.id.welcome_footer;
                            View welcomeFooter = ViewBindings.findChildViewById(rootView, R.id.welcome_footer);
                            if (welcomeFooter != null) {
                                missingId = R.id.welcome_hole_card;
                                MaterialCardView welcomeHoleCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.welcome_hole_card);
                                if (welcomeHoleCard != null) {
                                    missingId = R.id.welcome_hole_depth;
                                    if (((MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.welcome_hole_depth)) != null) {
                                        missingId = R.id.welcome_hole_light;
                                        View welcomeHoleLight = ViewBindings.findChildViewById(rootView, R.id.welcome_hole_light);
                                        if (welcomeHoleLight != null) {
                                            missingId = R.id.welcome_hole_watermark;
                                            if (((TextClock) ViewBindings.findChildViewById(rootView, R.id.welcome_hole_watermark)) != null) {
                                                missingId = R.id.welcome_hook;
                                                if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.welcome_hook)) != null) {
                                                    missingId = R.id.welcome_title;
                                                    if (((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.welcome_title)) != null) {
                                                        missingId = R.id.welcome_touch_hint_text;
                                                        if (((MaterialButton) ViewBindings.findChildViewById(rootView, R.id.welcome_touch_hint_text)) != null) {
                                                            // The cast requires the layout's root element to be
                                                            // a ConstraintLayout; any other root type throws
                                                            // ClassCastException here.
                                                            final ConstraintLayout root = (ConstraintLayout) rootView;
                                                            // Only the root and seven of the thirteen checked
                                                            // views go into the binding; which field each
                                                            // argument lands in is decided by the WelcomeBinding
                                                            // constructor, so reordering these arguments changes
                                                            // which view the code below animates.
                                                            binding = new WelcomeBinding(root, btnGetStarted, btnSkip, contentLayout, detailsLayout, welcomeFooter, welcomeHoleCard, welcomeHoleLight);
                                                            // The content is set only after every check passes,
                                                            // so a failed lookup never shows a half-verified
                                                            // layout.
                                                            setContentView(root);

                                                            binding.primaryButton.setOnClickListener(new PrimaryClickListener(this));
                                                            binding.secondaryButton.setOnClickListener(new SecondaryClickListener(this));

                                                            // A null bundle means a first creation rather than a
                                                            // rebuild from saved state, such as after a
                                                            // rotation. On a rebuild, no start values are set
                                                            // and no animation or runnable is scheduled, so the
                                                            // views keep the properties the inflated layout
                                                            // gives them.
                                                            if (bundle == null) {
                                                                // Initialize opacity and positions
                                                                binding.holeView.setAlpha(0f);
                                                                binding.holeView.setScaleX(0.6f);
                                                                binding.holeView.setScaleY(0.6f);

                                                                binding.accentView.setAlpha(0f);
                                                                binding.accentView.setScaleX(0.5f);
                                                                binding.accentView.setScaleY(0.5f);
                                                                binding.accentView.setRotation(-30f);

                                                                binding.contentView.setAlpha(0f);
                                                                binding.contentView.setTranslationY(80f);

                                                                binding.detailsView.setAlpha(0f);
                                                                binding.detailsView.setTranslationY(40f);

                                                                binding.footerView.setAlpha(0f);
                                                                binding.footerView.setTranslationY(60f);

                                                                // Line 1: Content (Opacity and Translation)
                                                                ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(binding.contentView, View.ALPHA, 0f, 1f);
                                                                // Content fades in from 200 to 800 ms.
                                                                contentAlpha.setDuration(600);
                                                                contentAlpha.setStartDelay(200);
                                                                ObjectAnimator contentTrans = ObjectAnimator.ofFloat(binding.contentView, View.TRANSLATION_Y, 80f, 0f);
                                                                // The content slide ends at 200 + 700 = 900 ms, 100
                                                                // ms after its fade.
                                                                contentTrans.setDuration(700);
                                                                contentTrans.setStartDelay(200);
                                                                // A tension of 0.8 is below the interpolator's
                                                                // default of 2, so the content slides a little past
                                                                // 0 and settles back with a smaller bounce than the
                                                                // default gives.
                                                                contentTrans.setInterpolator(new OvershootInterpolator(0.8f));

                                                                // Line 2: Hole (Opacity and Scale)
                                                                ObjectAnimator holeAlpha = ObjectAnimator.ofFloat(binding.holeView, View.ALPHA, 0f, 1f);
                                                                // The hole fades from 400 to 1200 ms, while its
                                                                // scale runs 400 to 1300 ms from 60% to full size on
                                                                // both axes.
                                                                holeAlpha.setDuration(800);
                                                                holeAlpha.setStartDelay(400);
                                                                ObjectAnimator holeScaleX = ObjectAnimator.ofFloat(binding.holeView, View.SCALE_X, 0.6f, 1f);
                                                                holeScaleX.setDuration(900);
                                                                holeScaleX.setStartDelay(400);
                                                                holeScaleX.setInterpolator(new DecelerateInterpolator());
                                                                ObjectAnimator holeScaleY = ObjectAnimator.ofFloat(binding.holeView, View.SCALE_Y, 0.6f, 1f);
                                                                holeScaleY.setDuration(900);
                                                                holeScaleY.setStartDelay(400);
                                                                holeScaleY.setInterpolator(new DecelerateInterpolator());

                                                                // Line 3: Accent (Opacity, Scale and Rotation)
                                                                ObjectAnimator accentAlpha = ObjectAnimator.ofFloat(binding.accentView, View.ALPHA, 0f, 1f);
                                                                // The accent starts at 500 ms: the fade ends at 1200
                                                                // ms and the scale, from 50% to full size, ends at
                                                                // 1300 ms.
                                                                accentAlpha.setDuration(700);
                                                                accentAlpha.setStartDelay(500);
                                                                ObjectAnimator accentScaleX = ObjectAnimator.ofFloat(binding.accentView, View.SCALE_X, 0.5f, 1f);
                                                                accentScaleX.setDuration(800);
                                                                accentScaleX.setStartDelay(500);
                                                                accentScaleX.setInterpolator(new DecelerateInterpolator());
                                                                ObjectAnimator accentScaleY = ObjectAnimator.ofFloat(binding.accentView, View.SCALE_Y, 0.5f, 1f);
                                                                accentScaleY.setDuration(800);
                                                                accentScaleY.setStartDelay(500);
                                                                accentScaleY.setInterpolator(new DecelerateInterpolator());
                                                                ObjectAnimator accentRotate = ObjectAnimator.ofFloat(binding.accentView, View.ROTATION, -30f, 0f);
                                                                // The rotation from -30 to 0 degrees is the longest
                                                                // accent part and ends at 500 + 900 = 1400 ms, the
                                                                // same delay used for the two posted runnables.
                                                                accentRotate.setDuration(900);
                                                                accentRotate.setStartDelay(500);
                                                                accentRotate.setInterpolator(new DecelerateInterpolator());

                                                                // Line 4: Details (Opacity and Translation)
                                                                ObjectAnimator detailsAlpha = ObjectAnimator.ofFloat(binding.detailsView, View.ALPHA, 0f, 1f);
                                                                // Details fade from 700 to 1200 ms and slide the
                                                                // last 40 px until 1300 ms.
                                                                detailsAlpha.setDuration(500);
                                                                detailsAlpha.setStartDelay(700);
                                                                ObjectAnimator detailsTrans = ObjectAnimator.ofFloat(binding.detailsView, View.TRANSLATION_Y, 40f, 0f);
                                                                detailsTrans.setDuration(600);
                                                                detailsTrans.setStartDelay(700);
                                                                detailsTrans.setInterpolator(new DecelerateInterpolator());

                                                                // Line 5: Footer (Opacity and Translation)
                                                                ObjectAnimator footerAlpha = ObjectAnimator.ofFloat(binding.footerView, View.ALPHA, 0f, 1f);
                                                                // The footer is the last part to start: its fade
                                                                // runs 900 to 1400 ms.
                                                                footerAlpha.setDuration(500);
                                                                footerAlpha.setStartDelay(900);
                                                                ObjectAnimator footerTrans = ObjectAnimator.ofFloat(binding.footerView, View.TRANSLATION_Y, 60f, 0f);
                                                                // The footer slide ends at 900 + 600 = 1500 ms,
                                                                // which makes it the last animator to finish and
                                                                // fixes the length of the whole set.
                                                                footerTrans.setDuration(600);
                                                                footerTrans.setStartDelay(900);
                                                                footerTrans.setInterpolator(new DecelerateInterpolator());

                                                                // playTogether starts all thirteen animators at the
                                                                // same moment; the staggering comes only from their
                                                                // own start delays, so changing one delay moves just
                                                                // that part without shifting the others.
                                                                AnimatorSet set = new AnimatorSet();
                                                                set.playTogether(
                                                                        contentAlpha, contentTrans,
                                                                        holeAlpha, holeScaleX, holeScaleY,
                                                                        accentAlpha, accentScaleX, accentScaleY, accentRotate,
                                                                        detailsAlpha, detailsTrans,
                                                                        footerAlpha, footerTrans
                                                                );
                                                                set.start();

                                                                // Both runnables are posted 1400 ms from this point,
                                                                // about when the set starts. By then every animator
                                                                // except the footer slide, which ends at 1500 ms,
                                                                // has finished. The integer arguments and the
                                                                // activity are handed over as they are.
                                                                binding.holeView.postDelayed(new DelayedCardRunnable(2, this), 1400);
                                                                binding.accentView.postDelayed(new DelayedAccentRunnable(0, this), 1400);
                                                            }
                                                            // This return keeps the success path, with or
                                                            // without the intro, from reaching the throw below.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Report the first required view that was not found
        String missingName = rootView.getResources().getResourceName(missingId);
        // getResourceName returns the full package:type/entry form, so the message names the exact
        // id whose lookup returned null. missingId always holds an id from R, so this name lookup
        // has a valid id to resolve.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
