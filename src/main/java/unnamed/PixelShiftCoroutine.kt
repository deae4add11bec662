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
            val n = Random.nextInt(ShortcutHelper.dpToPx(12)) - movingPixels / 2
            val n1 = Random.nextInt(ShortcutHelper.dpToPx(12)) - movingPixels / 2
            if (abs(lockScreenView.lastBatteryLevel + n) > ShortcutHelper.dpToPx(20) ||
                abs(lockScreenView.lastBatteryStatus + n1) > ShortcutHelper.dpToPx(20)
            )
                continue

            lockScreenView.lastBatteryLevel += n
            lockScreenView.lastBatteryStatus += n1

            views.rootLayout.translationX = lockScreenView.lastBatteryLevel.toFloat()
            views.rootLayout.translationY = lockScreenView.lastBatteryStatus.toFloat()
        }
    }
}
