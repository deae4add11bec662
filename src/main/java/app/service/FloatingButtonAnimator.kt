/*
 * Moves the floating overlay button along a straight line, rewriting its window layout params on
 * each animator frame between the given start and end coordinates.
 */
package app.service

import android.animation.ValueAnimator
import io.japp.blackscreen.service.ForegroundService

class FloatingButtonAnimator(
    private val service: ForegroundService,
    private val startX: Int,
    private val endX: Int,
    private val startY: Int,
    private val endY: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        val params = service.floatingBtnParams
        // Linear interpolation: with startX 100, endX 300 and fraction 0.5 the button lands at x
        // 200, and toInt drops any fractional pixel.
        params.x = (startX + (endX - startX) * fraction).toInt()
        params.y = (startY + (endY - startY) * fraction).toInt()
        try {
            // An exception here is caught and printed, so that frame is skipped instead of
            // escaping the animation callback.
            service.windowManager.updateViewLayout(service.floatingButton, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
