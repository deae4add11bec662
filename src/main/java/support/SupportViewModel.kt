/*
 * Drives a support purchase screen. It maps queried billing product details to plans and display
 * prices, tracks the plan the user picks, and emits one-off UI events through a channel that the
 * screen collects as uiState. onSkuDetailsListQueried must run before a purchase click can do
 * anything, because onPurchaseButtonClicked needs stored details for the selected plan.
 * onPurchased records the kind of purchase in shared preferences and reports it back through the
 * same channel.
 */
package support

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.blackscreen.util.PrefsStore
import util.logEvent
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class SupportViewModel : ViewModel() {

    /**
     * A default Channel has no buffer, so each send suspends in viewModelScope until the screen
     * receives the event. receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val uiState = eventChannel.receiveAsFlow()

    init {
        logEvent("support_screen_open")
    }

    /**
     * Starts as ONE_TIME until onSubscriptionChanged runs. It also decides which preference flag
     * onPurchased sets.
     */
    private var selectedPlan: PlanType = PlanType.ONE_TIME
    private val skuDetailsMap: LinkedHashMap<PlanType, SkuDetails> = linkedMapOf()
    private val priceMap: LinkedHashMap<PlanType, String> = linkedMapOf()
    private val subscriptionSkus = arrayListOf("product_yearly", "product_monthly")
    private val oneTimeSkus = arrayListOf("product_one_time", "strikethrough_price")


    fun onPurchaseButtonClicked() {
        logEvent("purchase_button_tapped")
        Log.d("SupportViewModel", "onPurchaseButtonClicked: ${skuDetailsMap[selectedPlan]}")
        // If no details have arrived for the selected plan, the click is only logged.
        skuDetailsMap[selectedPlan]?.let {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(it)
                .build()

            viewModelScope.launch {
                eventChannel.send(
                    UiEvent.LaunchBillingFlow(flowParams)
                )
            }
        }
    }


    fun onPurchased(context: Context) {
        logEvent("purchased_successfully")
        // Only ANNUAL and MONTHLY count as subscriptions. Any other selected plan sets the in-app
        // flag.
        val isSubscription = selectedPlan == PlanType.ANNUAL || selectedPlan == PlanType.MONTHLY
        if (isSubscription) {
            PrefsStore.mPref.edit().putBoolean("purchase_subs", true).apply()
        } else {
            PrefsStore.mPref.edit().putBoolean("purchase_in_app", true).apply()
        }

        viewModelScope.launch {
            eventChannel.send(
                UiEvent.SubscribedSuccessfully(isSubscription)
            )
        }
    }

    /**
     * A null list, or SKUs not listed below, add nothing, but both events are still sent with
     * whatever prices are already stored.
     */
    fun onSkuDetailsListQueried(skuDetailsList: ArrayList<SkuDetails>?) {
        skuDetailsList?.forEach {
            when (it.sku) {
                "product_yearly" -> {
                    // For example, 23,990,000 micros / 1.2E7 gives 1.99917, formatted as "2.00". A
                    // price of "$23.99" stripped of digits, dots and commas leaves "$", so the
                    // result is "$2.00".
                    skuDetailsMap[PlanType.ANNUAL] = it
                    priceMap[PlanType.ANNUAL] = it.price
                    // Currency symbol of the yearly price followed by the yearly amount spread over 12 months
                    priceMap[PlanType.ANNUAL_MONTHLY] = Pattern.compile("[0-9.,]").matcher(it.price).replaceAll("") + String.format(
                        "%.2f",
                        it.priceAmountMicros / 1.2E7f
                    )
                }
                "product_monthly" -> {
                    skuDetailsMap[PlanType.MONTHLY] = it
                    priceMap[PlanType.MONTHLY] = it.price
                }
                "product_one_time" -> {
                    skuDetailsMap[PlanType.ONE_TIME] = it
                    priceMap[PlanType.ONE_TIME] = it.price
                }
                "strikethrough_price" -> {
                    skuDetailsMap[PlanType.ONE_TIME_STRIKETHROUGH] = it
                    priceMap[PlanType.ONE_TIME_STRIKETHROUGH] = it.price
                }
            }
        }

        // Both sends run in one coroutine, so the price update always reaches the screen before
        // the card toggle.
        viewModelScope.launch {
            eventChannel.send(
                UiEvent.UpdateViewsWithPrices(priceMap = priceMap)
            )
            eventChannel.send(
                UiEvent.ToggleCardViews(type = selectedPlan, priceMap = priceMap)
            )
        }
    }


    fun onSubscriptionChanged(checkedType: PlanType) {
        selectedPlan = checkedType
        viewModelScope.launch {
            eventChannel.send(
                UiEvent.ToggleCardViews(
                    type = checkedType,
                    priceMap = priceMap
                )
            )
        }
    }


    /**
     * These events are emitted on uiState. The price maps they carry are the view model's own
     * priceMap instance.
     */
    sealed class UiEvent {
        data class UpdateViewsWithPrices(
            val priceMap: LinkedHashMap<PlanType, String>
        ) : UiEvent()

        data class ToggleCardViews(
            val type: PlanType,
            val priceMap: LinkedHashMap<PlanType, String>
        ) : UiEvent()

        data class LaunchBillingFlow(
            val flowParams: BillingFlowParams
        ) : UiEvent()

        data class SubscribedSuccessfully(
             val isSubscription: Boolean
        ) : UiEvent()
    }

}
