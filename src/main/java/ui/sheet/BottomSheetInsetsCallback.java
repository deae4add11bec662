/*
 * On each progress step of an insets animation, finds the first running animation whose type mask
 * includes the keyboard bit. It sets the view's translationY to LerpUtils.lerp of that animation's
 * interpolated fraction, maxTranslation and 0, and leaves the view untouched if no keyboard
 * animation is running.
 */
package ui.sheet;

import compat.InsetsAnimation;
import compat.WindowInsetsState;

import android.view.View;

import java.util.List;

import animation.LerpUtils;

public final class BottomSheetInsetsCallback extends InsetsAnimation.Callback {
    public final View view;
    public final int[] location = new int[2];
    /**
     * This is 0 until assigned, which makes both lerp ends 0.
     */
    public int maxTranslation;
    public int previousTop;

    public BottomSheetInsetsCallback(View view) {
        this.view = view;
    }

    @Override
    public final WindowInsetsState onProgress(WindowInsetsState insets, List<InsetsAnimation> runningAnimations) {
        for (InsetsAnimation animation : runningAnimations) {
            // type mask 8 marks the keyboard insets
            if ((animation.impl.getTypeMask() & 8) != 0) {
                int maxTranslation = this.maxTranslation;
                float translation = LerpUtils.lerp(animation.impl.getInterpolatedFraction(), maxTranslation, 0);
                view.setTranslationY(translation);
                break;
            }
        }

        // The insets are returned unchanged, so this callback only moves the view.
        return insets;
    }
}
