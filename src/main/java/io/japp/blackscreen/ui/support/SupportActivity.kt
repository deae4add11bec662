/*
 * Runs a screen where the user picks a plan and pays through Google Play Billing, and shows a sale
 * countdown that survives restarts. onCreate builds the view binding, the preference store and the
 * BillingClient. It then starts the connection and collects SupportViewModel events, which ask
 * this activity to query in-app or subscription product details or to launch a billing flow.
 * Results come back through onPurchasesUpdated; each purchase is signature-checked and, if needed,
 * acknowledged before the view model is told via onPurchased. The countdown ticks save the
 * remaining time and a timestamp to preferences, and startSaleTimer reads both back to resume.
 */
package io.japp.blackscreen.ui.support

import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.blackscreen.util.PrefsStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.google.android.material.appbar.MaterialToolbar
import io.japp.blackscreen.R
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PlanType
import unnamed.PurchaseSecurity
import unnamed.SupportBinding
import unnamed.SupportViewModel
import unnamed.TimeConfig

class SupportActivity : AppCompatActivity(), PurchasesUpdatedListener {

    /**
     * Set in onCreate before any other member touches the views; timer ticks and purchase errors
     * write through it.
     */
    lateinit var binding: SupportBinding

    val viewModel: SupportViewModel by viewModels()

    /**
     * Built once in onCreate; the query, acknowledge and launch calls all assume it exists.
     */
    lateinit var billingClient: BillingClient

    /**
     * Holds at most one running countdown, so a restart cancels the previous one and onDestroy can
     * stop it.
     */
    var saleTimer: CountDownTimer? = null

    companion object {

        /**
         * Compared against billing response codes, where 0 is the Play Billing OK code.
         */
        const val ZERO_INDEX = 0
    }

    /**
     * Handles the toolbar up arrow as a back press, then returns the default result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Called when the view model emits QueryInAppDetails; it turns every one-time id into an INAPP
     * product and passes the result list, possibly null, back to the view model.
     */
    suspend fun querySkuDetails() {
        Log.d("SupportActivity", "querySkuDetails: called")
        val products = viewModel.oneTimeIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build()

        // The billing query runs on the IO dispatcher; the suspending caller resumes on its own
        // context to deliver the list.
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams)
        }

        viewModel.onProductDetailsListQueried(productDetailsResult.productDetailsList)
    }

    /**
     * Only PURCHASED purchases are handled, so pending or unspecified ones are dropped silently
     * here.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val data = purchase.originalJson
            val signature = purchase.signature
            // A read failure during verification counts as a failed check, so the user sees the
            // error toast instead of a crash.
            val securityCheckSucceed = try {
                PurchaseSecurity.verifyPurchase(data, signature)
            } catch (e: IOException) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (ignored: Exception) {
                    // reporting must not break the purchase flow
                }
                false
            }
            if (securityCheckSucceed) {
                // An already acknowledged purchase is granted straight away; acknowledging it
                // again is skipped.
                if (purchase.isAcknowledged) {
                    viewModel.onPurchased(this@SupportActivity.applicationContext)
                } else {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                    val result = withContext(Dispatchers.IO) {
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                    }
                    // The purchase is granted only after Play accepts the acknowledgement; any
                    // other code leaves it ungranted with no message.
                    if (result.responseCode == ZERO_INDEX) {
                        viewModel.onPurchased(this@SupportActivity.applicationContext)
                    }
                }
            } else {
                val errorMsg = getString(R.string.success_purchase_failed)
                Toast.makeText(this@SupportActivity.applicationContext, errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Mirrors querySkuDetails for the view model's subscription ids with the SUBS type, feeding
     * the same view model callback.
     */
    suspend fun querySubsDetails() {
        val subscriptionIds = viewModel.subscriptionIds

        val skuList = subscriptionIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build()
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams)
        }

        viewModel.onProductDetailsListQueried(productDetailsResult.productDetailsList)
    }

    /**
     * The first call ever stamps sale_current_time with the current time so the resume arithmetic
     * below has a base.
     */
    fun startSaleTimer() {
        if (PrefsStore.getPrefs().getLong("sale_current_time", 0L) == 0L) {
            PrefsStore.getPrefs().edit().putLong("sale_current_time", System.currentTimeMillis()).apply()
        }

        // Fallback start value: one day in milliseconds minus TimeConfig.date.
        var remainingMillis = 86400000L - TimeConfig.date

        // Resume from the remaining time saved on the last tick
        val elapsedTime = PrefsStore.getPrefs().getLong("sale_start_time", 0L) - System.currentTimeMillis()
        // sale_start_time holds the remaining millis saved on the last tick and sale_current_time
        // that tick's timestamp, so the sum is the saved remainder minus time passed since.
        // Example: 50,000 saved at time T and now T+20,000 gives 30,000. On a first run the saved
        // remainder is 0 and the timestamp is now, giving 0.
        val totalTime = PrefsStore.getPrefs().getLong("sale_current_time", 0L) + elapsedTime
        // Anything up to one second, including the first-run 0 or an already expired remainder,
        // falls back to the day-based value.
        remainingMillis = if (totalTime > 1000L) totalTime else remainingMillis

        // Cancel before replacing so two timers never write the same views and keys.
        saleTimer?.cancel()
        saleTimer = SaleCountDownTimer(remainingMillis, this).apply { start() }
    }

    /**
     * Counts down in one-second steps, updating the sale label and persisting progress on every
     * tick.
     */
    class SaleCountDownTimer(remainingMillis: Long, val activity: SupportActivity)
        : CountDownTimer(remainingMillis, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            val diff = millisUntilFinished
            // Example: 3,723,000 ms gives 3 seconds, 2 minutes and 1 hour, shown as 01:02:03;
            // hours are not wrapped, so longer spans show above 24.
            val seconds = diff / 1000 % 60
            val minutes = diff / (60 * 1000) % 60
            val hours = diff / (60 * 60 * 1000)
            val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            activity.binding.saleEndText.text = activity.getString(R.string.sale_time_text, time)
            // These two writes are what startSaleTimer reads to resume after the activity is
            // recreated.
            PrefsStore.mPref.edit().putLong("sale_start_time", diff).apply()
            PrefsStore.mPref.edit().putLong("sale_current_time", System.currentTimeMillis()).apply()
        }

        override fun onFinish() {
            // Restarting on finish makes the sale loop; the last saved remainder is usually below
            // a second, so the restart takes the day-based fallback.
            activity.startSaleTimer()
        }
    }

    /**
     * Resets the free, recurring and sale cards to the inactive look, then highlights only the
     * chosen card.
     */
    fun updatePlanSelection(planType: PlanType) {
        val colorActivePlanStroke = getColor(R.color.colorPrimary)
        val colorActivePlanBackground = getColor(R.color.colorPrimaryLight)
        val dimenActivePlanStrokeWidth = resources.getDimension(R.dimen.card_selected_stroke_width).toInt()

        val colorInactivePlanStroke = getColor(R.color.gray500)
        val colorInactivePlanBackground = getColor(android.R.color.transparent)
        val dimenInactivePlanStrokeWidth = resources.getDimension(R.dimen.card_stroke_width).toInt()

        binding.cardFreePlan.setStrokeColor(colorInactivePlanStroke)
        binding.cardFreePlan.strokeWidth = dimenInactivePlanStrokeWidth
        binding.cardFreePlan.setCardBackgroundColor(colorInactivePlanBackground)

        binding.cardRecurringPlan.setStrokeColor(colorInactivePlanStroke)
        binding.cardRecurringPlan.strokeWidth = dimenInactivePlanStrokeWidth
        binding.cardRecurringPlan.setCardBackgroundColor(colorInactivePlanBackground)

        binding.cardSale.setStrokeColor(colorInactivePlanStroke)
        binding.cardSale.strokeWidth = dimenInactivePlanStrokeWidth
        binding.cardSale.setCardBackgroundColor(colorInactivePlanBackground)

        when (planType) {
            PlanType.FREE -> {
                binding.cardFreePlan.setStrokeColor(colorActivePlanStroke)
                binding.cardFreePlan.strokeWidth = dimenActivePlanStrokeWidth
                binding.cardFreePlan.setCardBackgroundColor(colorActivePlanBackground)
            }
            PlanType.RECURRING -> {
                binding.cardRecurringPlan.setStrokeColor(colorActivePlanStroke)
                binding.cardRecurringPlan.strokeWidth = dimenActivePlanStrokeWidth
                binding.cardRecurringPlan.setCardBackgroundColor(colorActivePlanBackground)
            }
            PlanType.SALE -> {
                binding.cardSale.setStrokeColor(colorActivePlanStroke)
                binding.cardSale.strokeWidth = dimenActivePlanStrokeWidth
                binding.cardSale.setCardBackgroundColor(colorActivePlanBackground)
            }
            // These plan types leave all three cards in the inactive look.
            PlanType.APPS_2TO4 -> {
                return
            }
            PlanType.I2IN -> {
                return
            }
            else -> {}
        }
    }

    /**
     * Called by Play Billing after a billing flow or a purchase change.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when {
            // Each purchase gets its own coroutine, because handlePurchase suspends for
            // verification and acknowledgement.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                purchases.forEach { purchase ->
                    lifecycleScope.launch {
                        handlePurchase(purchase)
                    }
                }
            }
            // A product the user already owns is granted without verification.
            billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                viewModel.onPurchased(applicationContext)
            }
            else -> {
                binding.paymentLayout.visibility = View.GONE
                binding.purchase.visibility = View.VISIBLE
                val errorMsg = getString(R.string.fatal_purchase_error)
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Preferences are read just below and by the timer, so the store must be set before
        // either.
        if (PrefsStore.mPref == null) {
            PrefsStore.mPref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        }

        val billingClientBuilder = BillingClient.newBuilder(this)
        with(billingClientBuilder) {
            // Pending purchases must be enabled before build; the listener routes results to
            // onPurchasesUpdated.
            enablePendingPurchases()
            setListener(this@SupportActivity)
        }
        billingClient = billingClientBuilder.build()

        val toolbar = findViewById<MaterialToolbar>(R.id.support_toolbar)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Applies the view model's saved plan so the highlight survives recreation.
        updatePlanSelection(viewModel.selectedPlan)

        // The button starts disabled; this file never enables it again.
        binding.purchase.isEnabled = false

        // Either the in-app flag or the subscription flag counts as already purchased.
        val hasPurchased = PrefsStore.mPref.getBoolean("purchase_in_app", false) ||
                PrefsStore.mPref.getBoolean("purchase_subs", false)

        if (hasPurchased) {
            binding.purchased.visibility = View.VISIBLE
            binding.purchased.text = getString(R.string.messenger_unlocked)
            binding.purchase.isEnabled = false
        } else {
            binding.purchased.text = getString(R.string.ads_removed)
        }

        // Strikes through the old price text.
        binding.saleOffText.paintFlags = binding.saleOffText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        startSaleTimer()

        binding.cardFreePlan.setOnClickListener { updatePlanSelection(PlanType.FREE) }
        binding.cardRecurringPlan.setOnClickListener { updatePlanSelection(PlanType.RECURRING) }
        binding.cardSale.setOnClickListener { updatePlanSelection(PlanType.SALE) }
        binding.purchase.setOnClickListener { viewModel.onPurchaseButtonClicked() }

        // The setup result goes to the view model; a lost connection is not retried here.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                viewModel.onBillingSetupFinished(billingResult)
            }

            override fun onBillingServiceDisconnected() {
            }
        })

        // The view model drives billing work through this flow; collection stops when the
        // lifecycle scope is cancelled.
        lifecycleScope.launchWhenCreated {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is SupportViewModel.UiEvent.QuerySubsDetails -> querySubsDetails()
                    is SupportViewModel.UiEvent.QueryInAppDetails -> querySkuDetails()
                    is SupportViewModel.UiEvent.LaunchBillingFlow -> billingClient.launchBillingFlow(this@SupportActivity, event.flowParams)
                    else -> { }
                }
            }
        }
    }

    /**
     * Ending the connection and stopping the timer keeps ticks from writing to this destroyed
     * activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingClient.endConnection()
        if (null != saleTimer) { saleTimer!!.cancel() }
    }
}
