/*
 * Passes each animated value from a ValueAnimator into setInterpolation on the ShapeBackground
 * held in the behavior's L field. Frames are skipped while that field is null.
 */
package ui.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.ShapeBackground;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, since any other type fails this cast.
        float value = (Float) animation.getAnimatedValue();
        ShapeBackground background = behavior.L;
        if (background != null) {
            background.setInterpolation(value);
        }
    }
}
