/*
 * Draws a one-shot confetti burst. start() rolls a random horizontal start, fall speed, spin and
 * colour for each of the 80 pieces, then drives a 0-to-1 progress animator that invalidates the
 * view each frame. onDraw places every piece from that shared progress alone. Drawing stops once
 * progress reaches 1, and detaching from the window cancels the animator.
 */
package io.japp.blackscreen.ui.postpurchase;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.activity.SplashOrConfettiSupplier;

import java.util.Random;

/**
 * Full-screen overlay of the post-purchase screen: start() drops confetti, small rectangles in the
 * four theme colours that fall and spin across the view for a few seconds.
 */
public final class PostPurchaseConfettiView extends View {
    private static final int PIECES = 80;
    private static final long DURATION_MS = 3500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] startX = new float[PIECES];
    private final float[] speed = new float[PIECES];
    private final float[] spin = new float[PIECES];
    private final int[] pieceColors = new int[PIECES];
    private ValueAnimator animator;
    private float progress;

    public PostPurchaseConfettiView(Context context) {
        super(context);
    }

    public PostPurchaseConfettiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Colours are assigned round-robin, so with four colours piece 5 gets the second one.
        int[] colors = (int[]) new SplashOrConfettiSupplier(this, 1).invoke();
        for (int i = 0; i < PIECES; i++) {
            startX[i] = random.nextFloat();
            // Speed, from 0.6 to 1.4, scales how far a piece falls; spin is a total turn of 360 to
            // 1080 degrees over the run.
            speed[i] = 0.6f + random.nextFloat() * 0.8f;
            spin[i] = 360f + random.nextFloat() * 720f;
            pieceColors[i] = colors[i % colors.length];
        }
        // Calling start again restarts the burst rather than running two animators on the same
        // arrays.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before start or at the final frame, so the overlay clears itself.
        if (animator == null || progress >= 1f) {
            return;
        }
        float size = getResources().getDisplayMetrics().density * 8f;
        for (int i = 0; i < PIECES; i++) {
            // Pieces start 0.2 heights above the top. At speed 1.4 a piece passes the bottom near
            // progress 0.61, while at speed 0.6 it reaches only 0.64 of the height when drawing
            // stops.
            float y = (progress * speed[i] * 1.4f - 0.2f) * getHeight();
            float x = startX[i] * getWidth();
            paint.setColor(pieceColors[i]);
            canvas.save();
            canvas.rotate(progress * spin[i], x, y);
            // An 8dp by 4dp strip centred on (x, y), rotated about its own centre.
            canvas.drawRect(x - size / 2, y - size / 4, x + size / 2, y + size / 4, paint);
            canvas.restore();
        }
    }
}
