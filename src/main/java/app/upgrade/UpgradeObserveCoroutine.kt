/*
 * Binds an upgrade screen to its view model for as long as the activity is at least started. Each
 * time it reaches STARTED, two sibling coroutines begin: one maps purchase state onto the upgrade
 * button and one reacts to one-shot events. Each nested class builds the next with the same
 * activity and calls its invoke operator, keeping no state beyond that reference. The outer invoke
 * must run inside a coroutine, because repeatOnLifecycle suspends until the lifecycle is
 * destroyed.
 */
package app.upgrade

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.postpurchase.effects.PostPurchaseConfig
import io.japp.blackscreen.R
import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity
import io.japp.blackscreen.ui.upgrade.UpgradeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Coroutine that observes purchase state and events from the ViewModel.
 */
class UpgradeObserveCoroutine(private val activity: UpgradeActivity) {

    suspend operator fun invoke() {
        // Both collectors are cancelled when the activity falls below STARTED and are relaunched
        // on the next start, so no button or toast update runs while the screen is stopped.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The block's scope is passed in so both child launches are cancelled along with it.
            LaunchCollectorsCoroutine(activity)(this)
        }
    }

    /**
     * Launches state and event collectors in nested coroutines.
     */
    class LaunchCollectorsCoroutine(private val activity: UpgradeActivity) {

        operator fun invoke(scope: CoroutineScope) {
            // The two collectors get separate launches because collecting suspends, so a
            // sequential call would keep the second collector from ever starting.
            scope.launch { CollectStateCoroutine(activity)() }
            scope.launch { CollectEventsCoroutine(activity)() }
        }

        /**
         * Collects purchase state changes.
         */
        class CollectStateCoroutine(private val activity: UpgradeActivity) {

            suspend operator fun invoke() {
                // collectLatest would drop an unfinished handler when a newer state arrives, but
                // this handler never suspends, so every state is applied in order.
                activity.viewModel.purchaseStateFlow.collectLatest { state ->
                    UpdateButtonCoroutine(activity)(state)
                }
            }

            class UpdateButtonCoroutine(private val activity: UpgradeActivity) {

                operator fun invoke(state: UpgradeState) {
                    when (state) {
                        is UpgradeState.Loading -> {
                            activity.binding.upgradeButton.isEnabled = false
                            // While loading, the button is disabled and shows the coming-soon
                            // text, so no purchase can start before the state reaches Ready.
                            activity.binding.upgradeButton.text = activity.getString(R.string.coming_soon)
                        }
                        is UpgradeState.Ready -> {
                            activity.binding.upgradeButton.isEnabled = true
                            // Ready re-enables the button and lets the activity replace the
                            // loading text with the price.
                            activity.updatePriceText()
                        }
                        is UpgradeState.Idle -> {}
                    }
                }
            }
        }

        /**
         * Collects one-shot events from the ViewModel.
         */
        class CollectEventsCoroutine(private val activity: UpgradeActivity) {

            suspend operator fun invoke() {
                activity.viewModel.purchaseEventFlow.collect(UpgradeEventCollector(activity))
            }

            class UpgradeEventCollector(private val activity: UpgradeActivity) : kotlinx.coroutines.flow.FlowCollector<UpgradeEvent> {

                override suspend fun emit(event: UpgradeEvent) {
                    when (event) {
                        is UpgradeEvent.ShowPostPurchase -> {
                            // The config travels as the "postpurchase_config" extra, with every
                            // string resolved from resources at launch time. The result returns
                            // through the activity's purchaseLauncher.
                            activity.purchaseLauncher.launch(
                                android.content.Intent(activity, PostPurchaseActivity::class.java)
                                    .putExtra(
                                        "postpurchase_config",
                                        PostPurchaseConfig(
                                            activity.getString(R.string.post_purchase_title),
                                            activity.getString(R.string.post_purchase_subtitle),
                                            activity.getString(R.string.post_purchase_description_looping),
                                            listOf(
                                                activity.getString(R.string.pp_feature_pro),
                                                activity.getString(R.string.pp_feature_burn_in),
                                                activity.getString(R.string.pp_feature_night_detection),
                                                activity.getString(R.string.pp_feature_eye_comfort),
                                                activity.getString(R.string.pp_feature_reading)
                                            ),
                                            activity.getString(R.string.pp_stamp_caption),
                                            activity.getString(R.string.pp_unlocking_text),
                                            activity.getString(R.string.post_purchase_cta)
                                        )
                                    )
                            )
                        }
                        is UpgradeEvent.Close -> activity.completeOnboarding()
                        is UpgradeEvent.ShowError -> {
                            // Errors only show a short toast, and the button keeps the state it
                            // had.
                            Toast.makeText(activity, event.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
