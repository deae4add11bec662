package unnamed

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
            val movingPixels = 12.dpToPx()
            val n = Random.nextInt(12.dpToPx()) - movingPixels / 2
            val n1 = Random.nextInt(12.dpToPx()) - movingPixels / 2
            if (abs(lockScreenView.lastBatteryLevel + n) > 20.dpToPx() ||
                abs(lockScreenView.lastBatteryStatus + n1) > 20.dpToPx()
            )
                continue

            lockScreenView.lastBatteryLevel += n
            lockScreenView.lastBatteryStatus += n1

            views?.contentView?.translationX = lockScreenView.lastBatteryLevel.toFloat()
            views?.contentView?.translationY = lockScreenView.lastBatteryStatus.toFloat()
        }
    }
}
