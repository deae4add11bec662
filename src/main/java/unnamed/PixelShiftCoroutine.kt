/*
 * Every minute while the scope is active, nudges the lock screen's root layout by a random offset,
 * keeping the running total in shiftX and shiftY.
 */
package unnamed

import app.blackscreen.util.ShortcutHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.abs
import kotlin.random.Random

/**
 * 1분마다 화면 요소의 위치를 무작위로 조금씩 옮기는 코루틴
 */
class PixelShiftCoroutine(private val lockScreenView: LockScreenView) {
    suspend fun run(scope: CoroutineScope) {
        val views = lockScreenView.views
        while (scope.isActive) {
            delay(60000L)
            val movingPixels = ShortcutHelper.dpToPx(12)
            // nextInt(n) gives 0 until n, so subtracting n/2 centres the step: with n of 36 px, dx
            // runs from -18 to 17.
            val dx = Random.nextInt(ShortcutHelper.dpToPx(12)) - movingPixels / 2
            val dy = Random.nextInt(ShortcutHelper.dpToPx(12)) - movingPixels / 2
            // If either running total would pass 20 dp, that minute's step is skipped whole.
            if (abs(lockScreenView.shiftX + dx) > ShortcutHelper.dpToPx(20) ||
                abs(lockScreenView.shiftY + dy) > ShortcutHelper.dpToPx(20)
            )
                continue

            lockScreenView.shiftX += dx
            lockScreenView.shiftY += dy

            views.rootLayout.translationX = lockScreenView.shiftX.toFloat()
            views.rootLayout.translationY = lockScreenView.shiftY.toFloat()
        }
    }
}
