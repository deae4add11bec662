/*
 * Backs the purchase screen by caching Play Billing product details, offer tokens and display
 * prices per plan, and it reaches the screen only through one-way UiEvents. After
 * onBillingSetupFinished asks for product queries, the results passed to
 * onProductDetailsListQueried fill the three maps and push prices to the screen. Plan taps go
 * through onSubscriptionChanged. onPurchaseButtonClicked then builds billing parameters from the
 * maps for the selected plan, and onPurchased records the kind of purchase in shared preferences.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.blackscreen.util.AnalyticsLoggerKt
import app.blackscreen.util.PrefsStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SupportViewModel : ViewModel() {

    // 구독 정보를 Google Play Console에 설정된 ID
    val subscriptionIds = arrayListOf<String>("product_yearly", "product_monthly")
    // 구독되지 않는 정보를 Google Play Console에 설정된 ID
    val oneTimeIds = arrayListOf<String>("product_one_time", "strikethrough_price")


    /**
     * Holds details only for plans whose product came back with a usable offer; a plan absent here
     * cannot be purchased.
     */
    private val productDetailsByPlan = mutableMapOf<PlanType, ProductDetails>()
    /**
     * Set only for subscription plans, from the offer chosen by findOfferPhase.
     */
    private val offerTokensByPlan = mutableMapOf<PlanType, String>() // 구독의 경우
    private val priceTextByPlan = mutableMapOf<PlanType, String>() // 화면에서 보여지는 가격

    /**
     * A default Channel has no buffer, so each send suspends until the screen receives it, and
     * receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Picks both the product bought in onPurchaseButtonClicked and the preference flag written in
     * onPurchased.
     */
    var selectedPlan: PlanType = PlanType.ONE_TIME

    init {
        // 화면 열림 이벤트 기록 (Analytics)
        AnalyticsLoggerKt.logEvent("support_screen_open", null, null, 254)
    }

    // 상품 정보를 받은 후 호출될 메서드
    fun onProductDetailsListQueried(productDetailsList: List<ProductDetails>?) {
        // A null list stores nothing, but the events below are still sent with whatever prices are
        // already cached.
        productDetailsList?.forEach { productDetails ->
            when (productDetails.productId) {
                "product_monthly" -> {
                    val basePhase = findBasePhase(productDetails)
                    val offerPhase = findOfferPhase(productDetails)
                    basePhase?.let {
                        productDetailsByPlan[PlanType.MONTHLY] = productDetails
                        offerPhase?.let { phase -> phase.offerToken?.let { offerTokensByPlan[PlanType.MONTHLY] = it } }
                        // The shown price is the first pricing phase of the base offer, not the
                        // promotional one.
                        priceTextByPlan[PlanType.MONTHLY] = basePhase.pricingPhases.pricingPhaseList.first().formattedPrice
                    }
                }
                "product_yearly" -> {
                    val basePhase = findBasePhase(productDetails)
                    val offerPhase = findOfferPhase(productDetails)
                    basePhase?.let {
                        productDetailsByPlan[PlanType.ANNUAL] = productDetails
                        offerPhase?.let { phase -> phase.offerToken?.let { offerTokensByPlan[PlanType.ANNUAL] = it } }
                        priceTextByPlan[PlanType.ANNUAL] = basePhase.pricingPhases.pricingPhaseList.first().formattedPrice

                        val basePlan = basePhase.pricingPhases.pricingPhaseList.first()
                        // Keeps the currency symbol by stripping digits, dots and commas, e.g.
                        // "$29.99" becomes "$".
                        val symbol = basePlan.formattedPrice.replace("[0-9.,]".toRegex(), "")
                        // Micros divided by 12 million give a per-month amount: 29,990,000 becomes
                        // about 2.499, formatted as "2.50" with the default locale's decimal
                        // separator.
                        val price = String.format("%.2f", basePlan.priceAmountMicros / 12000000f)
                        priceTextByPlan[PlanType.ANNUAL_MONTHLY] = symbol + price
                    }
                }
                "product_one_time" -> {
                    productDetails.oneTimePurchaseOfferDetails?.let {
                        productDetailsByPlan[PlanType.ONE_TIME] = productDetails
                        priceTextByPlan[PlanType.ONE_TIME] = it.formattedPrice
                    }
                }
                "strikethrough_price" -> {
                    // 취소선으로 표시할 가격만 저장
                    productDetails.oneTimePurchaseOfferDetails?.let {
                        // Never added to productDetailsByPlan, so this price can only be
                        // displayed, never bought.
                        priceTextByPlan[PlanType.ONE_TIME_STRIKETHROUGH] = it.formattedPrice
                    }
                }
            }
        }

        // UI에 상품 정보를 업데이트하도록 이벤트 전송
        viewModelScope.launch {
            // The live mutable map is sent, not a copy, so later writes show through to receivers
            // holding it.
            eventChannel.send(UiEvent.UpdateViewsWithPrices(priceTextByPlan))
            eventChannel.send(UiEvent.ToggleCardViews(selectedPlan, priceTextByPlan))
        }
    }


    fun onPurchaseButtonClicked() {
        AnalyticsLoggerKt.logEvent("purchase_button_tapped", null, null, 254)
        // Null when this plan's product never arrived, in which case the click only logs.
        val productDetails = productDetailsByPlan[selectedPlan]
        Log.d(TAG, "onPurchaseButtonClicked: $productDetails")
        productDetails?.let {
            val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(it)
            // Only subscription plans have a token; one-time purchases go without one.
            offerTokensByPlan[selectedPlan]?.let { offerToken ->
                productDetailsParamsBuilder.setOfferToken(offerToken)
            }

            val productDetailsParamsList = listOf(
                productDetailsParamsBuilder.build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // UI에 결제 Flow를 시작하도록 이벤트 전송
            viewModelScope.launch {
                eventChannel.send(UiEvent.LaunchBillingFlow(billingFlowParams))
            }
        }
    }

    fun onPurchased(context: Context) {
        AnalyticsLoggerKt.logEvent("purchased_successfully", null, null, 254)
        val isSubs = selectedPlan == PlanType.ANNUAL || selectedPlan == PlanType.MONTHLY
        // Any plan other than ANNUAL or MONTHLY, including ANNUAL_MONTHLY, is recorded as an
        // in-app purchase.
        if (selectedPlan == PlanType.ANNUAL || selectedPlan == PlanType.MONTHLY) {
            PrefsStore.mPref.edit { putBoolean("purchase_subs", true) }
        } else {
            PrefsStore.mPref.edit { putBoolean("purchase_in_app", true) }
        }
        // 결제 성공 이벤트 전송
        viewModelScope.launch {
            eventChannel.send(UiEvent.SubscribedSuccessfully(isSubs))
        }
    }

    fun onSubscriptionChanged(planType: PlanType) {
        this.selectedPlan = planType
        // Re-sends the cached prices so the cards redraw for the new selection.
        viewModelScope.launch {
            eventChannel.send(UiEvent.ToggleCardViews(planType, priceTextByPlan))
        }
    }

    // Billing is connected: the screen queries the subscription and then the one-time products.
    fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any other response code sends nothing, so no products are queried.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            viewModelScope.launch {
                eventChannel.send(UiEvent.QuerySubsDetails)
                eventChannel.send(UiEvent.QueryInAppDetails)
            }
        }
    }

    sealed class UiEvent {
        object QuerySubsDetails : UiEvent()
        object QueryInAppDetails : UiEvent()
        data class LaunchBillingFlow(val flowParams: BillingFlowParams) : UiEvent()
        data class SubscribedSuccessfully(val isSubscription: Boolean) : UiEvent()
        data class UpdateViewsWithPrices(val priceMap: Map<PlanType, String>) : UiEvent()
        data class ToggleCardViews(val type: PlanType, val priceMap: Map<PlanType, String>) : UiEvent()
    }

    private companion object {
        private const val TAG = "SupportViewModel"

        private fun findBasePhase(productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
            val offerDetails = productDetails.subscriptionOfferDetails
            // Prefers the offer without an offerId, the base plan, and falls back to the first
            // offer.
            return offerDetails
                ?.firstOrNull { offerDetail ->
                    offerDetail.offerId == null
                }
                ?: offerDetails?.firstOrNull()
        }

        private fun findOfferPhase(productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
            val offerDetails = productDetails.subscriptionOfferDetails
            // Prefers an offer with an offerId; when none has one, it falls back to the first
            // offer, so the token stored is that offer's even though it has no offerId.
            return offerDetails
                ?.firstOrNull { offerDetail ->
                    offerDetail.offerId != null
                }
                ?: offerDetails?.firstOrNull()
        }
    }
}
