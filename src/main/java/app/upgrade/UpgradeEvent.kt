package app.upgrade

import kotlinx.coroutines.channels.SendChannel

/** One-shot events from UpgradeViewModel to the upgrade screen (UpgradeObserveCoroutine collects them). */
sealed class UpgradeEvent {
    /** A purchase was recorded: the post-purchase screen is shown. */
    object ShowPostPurchase : UpgradeEvent()

    /** A purchase was recorded without celebration: the screen completes. */
    object Close : UpgradeEvent()

    data class ShowError(val message: String) : UpgradeEvent()
}

/** Hands an event to the screen without suspending; the channel is buffered. */
fun SendChannel<UpgradeEvent>.post(event: UpgradeEvent) {
    trySend(event)
}
