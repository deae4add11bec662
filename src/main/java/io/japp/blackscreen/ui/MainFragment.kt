/*
 * Drives the main screen that configures and starts ForegroundService, deciding from two purchase
 * flags in Prefs whether to show a banner ad and upsell surfaces. onViewCreated sets up Prefs, the
 * billing client, an ad-consent request and an observer on MainViewModel's state, and each state
 * emission is rendered by updateUi. updateUi resets the views, rebuilds three rows of selectable
 * style tiles and rewires every listener, so user choices flow back into the view model. The start
 * button sends the current state to the service. A preference listener, live between onViewCreated
 * and onDestroyView, re-renders the screen whenever either purchase flag changes.
 */
package io.japp.blackscreen.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.japp.blackscreen.R
import io.japp.blackscreen.databinding.FragmentMainBinding
import io.japp.blackscreen.billing.BillingManager
import io.japp.blackscreen.service.ForegroundService
import io.japp.blackscreen.ui.support.SupportActivity
import io.japp.blackscreen.upgrade.UpgradeBottomSheetDialog
import io.japp.blackscreen.util.Analytics
import io.japp.blackscreen.util.MainState
import io.japp.blackscreen.util.Prefs
import io.japp.blackscreen.util.Utils
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Implements PurchasesUpdatedListener so it can be handed to BillingManager, and listens to shared
 * preferences so that purchase-flag changes re-render the screen while the view exists.
 */
class MainFragment : Fragment(R.layout.fragment_main),
    PurchasesUpdatedListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Nullable because it is only created in onViewCreated; onDestroyView ends it only if one was
     * built.
     */
    private var billingManager: BillingManager? = null
    /**
     * Replaced on every loadAd call; loadAd checks isInitialized so that the first call has
     * nothing to tear down.
     */
    private lateinit var adView: AdView
    /**
     * Kept in a field because the consent callback reads isConsentFormAvailable after the
     * asynchronous update finishes.
     */
    private var consentInformation: ConsentInformation? = null
    private val viewModel by viewModels<MainViewModel>()
    private lateinit var binding: FragmentMainBinding
    /**
     * Set by the yes and no buttons so that the updateUi pass after an answer skips the
     * upgrade-sheet check once; that pass clears it again.
     */
    private var skipNextUpdate = false

    /**
     * Registered as a field initializer because activity-result launchers must be registered while
     * the fragment is being created, not later from a click. The result is ignored.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
    }

    /**
     * Only called because onViewCreated ends with setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_main, menu)
    }

    /**
     * Undoes the setup from onViewCreated: without unregistering, a preference change after the
     * view is gone would reach updateUi and the old binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Prefs.mPref.unregisterOnSharedPreferenceChangeListener(this)
        billingManager?.end()
    }

    /**
     * Both handled items return true to consume the click; anything else falls through to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.about -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_mainFragment_to_aboutFragment))
                return true
            }
            R.id.remove_ads -> {
                startActivity(
                    Intent(
                        requireContext(),
                        SupportActivity::class.java
                    )
                )
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only hides the remove-ads item, when either purchase flag is set. It runs again after
     * invalidateOptionsMenu, which onSharedPreferenceChanged calls when a flag changes.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val removeAdsMenuItem = menu.findItem(R.id.remove_ads)
        val purchasedInApp = Prefs.mPref.getBoolean("purchase_in_app", false)
        val purchasedSub = Prefs.mPref.getBoolean("purchase_subs", false)
        if (purchasedInApp || purchasedSub) {
            removeAdsMenuItem.isVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val applicationContext = requireContext().applicationContext
        // Prefs must hold a SharedPreferences before any mPref read below and in updateUi;
        // initialising only when missing keeps an existing instance.
        if (!Prefs.isInitialized()) {
            Prefs.mPref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        }
        val toolbar: Toolbar = view.findViewById(R.id.materialToolbar)
        (activity as MainActivity).setSupportActionBar(toolbar)

        // The overlay permission is only checked at runtime on API 23 and above; without it the
        // user is sent to the permission dialog destination.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(requireContext())) {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_permissionDialogFragment))
            }
        }
        binding = FragmentMainBinding.bind(view)

        // Registered before the billing client is built, so a purchase flag written during setup
        // still re-renders the screen.
        Prefs.mPref.registerOnSharedPreferenceChangeListener(this)
        val billingManager = BillingManager(requireContext(), this)
        this.billingManager = billingManager
        billingManager.setListener { billingResult, purchases -> }
        val purchasedInApp = Prefs.mPref.getBoolean("purchase_in_app", false)
        // Ad consent is requested only when neither purchase flag is set; purchased users never
        // see the consent flow.
        if (!purchasedInApp && !Prefs.mPref.getBoolean("purchase_subs", false)) {
            val params: ConsentRequestParameters = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            if (context != null && isAdded) {
                consentInformation =
                    UserMessagingPlatform.getConsentInformation(requireContext())
                // On success the ad is reloaded only if a consent form is available; the failure
                // callback does nothing, leaving the ad from the loadAd call below.
                consentInformation?.requestConsentInfoUpdate(requireActivity(), params, {
                    if (consentInformation?.isConsentFormAvailable == true) loadAd()
                }, { })
            }
        }
        // Runs right away, whatever the consent outcome; a later call from the consent callback
        // destroys this AdView and loads a new one.
        loadAd()
        // viewModelScope outlives view recreation on configuration changes, so loadState is not
        // cancelled when the view is destroyed mid-load.
        viewModel.viewModelScope.launch {
            viewModel.loadState()
        }
        // Observed with viewLifecycleOwner so emissions stop when the view is destroyed; null
        // states are skipped.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state?.let(::updateUi)
        }
        // Sets the button label from the current service state before the first emission reaches
        // updateUi.
        viewLifecycleOwner.lifecycleScope.launch {
            updateStartButton(Utils.isServiceRunning(requireContext()))
        }
        setHasOptionsMenu(true)
    }

    /**
     * Builds and loads an adaptive, collapsible banner, but only while neither purchase flag is
     * set. Returns early when detached, because requireContext and requireActivity would throw.
     */
    fun loadAd() {
        if (context == null || !isAdded) return
        // Removes and destroys the previous banner first, so repeated calls (consent callback,
        // re-creation) never stack two AdViews in the container.
        if (::adView.isInitialized) { binding.adViewContainer.removeView(adView); adView.destroy() }
        adView = AdView(requireContext())
        val purchasedInApp = Prefs.mPref.getBoolean("purchase_in_app", false)
        // A fresh AdView is always created above, but it is only added and loaded when no purchase
        // flag is set.
        if (!purchasedInApp && !Prefs.mPref.getBoolean("purchase_subs", false)) {
            binding.adViewContainer.addView(adView)
            adView.adUnitId = "ca-app-pub-0000000000000000~0000000000"
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = binding.adViewContainer.width.toFloat()
            // If the container hasn't been laid out yet, fall back to the full screen width.
            val widthPixels = if (adWidthPixels == 0f) outMetrics.widthPixels.toFloat() else adWidthPixels
            // The ad size API takes dp. For example, an unmeasured container on a 1080 px wide
            // screen with density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp.
            val adWidth = (widthPixels / density).toInt()
            val adSize: AdSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
            adView.setAdSize(adSize)
            val extras = Bundle()
            // Network extras for the AdMob adapter that ask for a collapsible banner anchored at
            // the bottom.
            extras.putString("collapsible", "bottom")
            // The request id below is reused for five minutes (300000 ms) after it was made, so
            // reloads within that window send the same id.
            val requestIdTimestamp =
                Prefs.mPref.getLong("adjfladks4l5j434l2k34j2", 0)
            val expectedTime = requestIdTimestamp + 5 * 60 * 1000
            val currentTimeMillis = System.currentTimeMillis()
            var requestId =
                Prefs.mPref.getString("falj4l534jl3j4l234j3l", null)
            // On first run the stored time is 0, so expectedTime is 300000 ms after the epoch and
            // a new id is always made. Later, if the id was stored at T, a load at T plus 4
            // minutes reuses it and one at T plus 6 minutes replaces it and resets the time.
            if (currentTimeMillis > expectedTime || requestId == null) {
                requestId = UUID.randomUUID().toString()
                Prefs.mPref.edit().putString("falj4l534jl3j4l234j3l", requestId).apply()
                Prefs.mPref.edit().putLong("adjfladks4l5j434l2k34j2", currentTimeMillis)
                    .apply()
            }
            extras.putString("collapsible_request_id", requestId)
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
            adView.loadAd(adRequest)
        }
    }

    /**
     * Only changes the label; the click handler is set in updateUi and always calls startService.
     */
    fun updateStartButton(serviceRunning: Boolean) {
        val text =
            getString(if (serviceRunning) R.string.stop else R.string.start)
        binding.blackScreenSwitch.text = text
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {}

    /**
     * Renders one MainState. Every pass first resets enabled flags and the background alpha, then
     * sets visibility, checkbox values and listeners, and rebuilds the style rows from scratch.
     * Calling it repeatedly is therefore expected: onSharedPreferenceChanged calls it too.
     */
    fun updateUi(state: MainState) {
        val binding = binding
        val singleTapCheckbox = binding.singleTapToWakeCheckbox
        // Reset to enabled because a previous pass may have disabled them while the service was
        // running.
        singleTapCheckbox.isEnabled = true
        val alwaysOnDisplayCheckbox = binding.alwaysOnDisplayCheckbox
        alwaysOnDisplayCheckbox.isEnabled = true
        val hideFloatingCheckbox = binding.checkboxHideFloatingButton
        hideFloatingCheckbox.isEnabled = true
        val bgImage = binding.bgImage
        bgImage.alpha = 0f
        val launchCount = state.launchCount
        val adFab = binding.adFab
        // The ad button appears from the second launch on (launchCount 2 or more), unless it was
        // dismissed or either purchase flag is set. For example, launchCount 1 keeps it gone.
        if (!state.adFabDismissed && launchCount >= 2) {
            if (!Prefs.mPref.getBoolean("purchase_in_app", false) &&
                !Prefs.mPref.getBoolean("purchase_subs", false)
            ) {
                adFab.visibility = View.VISIBLE
            } else {
                adFab.visibility = View.GONE
            }
        } else {
            adFab.visibility = View.GONE
        }
        // Re-set on every pass; setting a click listener replaces the previous one, so clicks are
        // not doubled.
        adFab.setOnClickListener {
            openDraftAiOrInstall(requireContext())
        }
        alwaysOnDisplayCheckbox.isChecked = state.alwaysOnDisplay
        singleTapCheckbox.isChecked = state.singleTapToWake
        hideFloatingCheckbox.isChecked = state.hideFloatingButton
        val enjoyingCard = binding.enjoyingCard
        val enjoyingAnswered = state.enjoyingAnswered
        // From the fifth launch until the question is answered, unpurchased users see the enjoying
        // card, and the ad button is hidden so the two never show together.
        if (launchCount >= 5 && !enjoyingAnswered) {
            if (!Prefs.mPref.getBoolean("purchase_in_app", false) &&
                !Prefs.mPref.getBoolean("purchase_subs", false)
            ) {
                enjoyingCard.visibility = View.VISIBLE
                adFab.visibility = View.GONE
            } else {
                enjoyingCard.visibility = View.GONE
            }
        } else {
            enjoyingCard.visibility = View.GONE
        }
        // Local to this pass, so each rebuild gets a fresh guard; it stops a second tap on yes or
        // no from sending a second answer before the card hides.
        var answered = false
        binding.yesBtn.setOnClickListener {
            if (!answered) {
                answered = true
                skipNextUpdate = true
                binding.enjoyingCard.visibility = View.GONE
                viewModel.onEnjoyingAnswered(true)
            }
        }
        binding.noBtn.setOnClickListener {
            if (!answered) {
                answered = true
                skipNextUpdate = true
                binding.enjoyingCard.visibility = View.GONE
                viewModel.onEnjoyingAnswered(false)
            }
        }
        // The pass right after an answer consumes the flag and skips the upgrade check. Later
        // passes with enjoyingAnswered true and no premium may show the sheet.
        if (skipNextUpdate) {
            skipNextUpdate = false
        } else {
            if (enjoyingAnswered && !Prefs.isPremium()) {
                val currentTimeMillis = System.currentTimeMillis()
                Prefs.preferences().getLong("539584hfsjdhfjh2342dsf", 0L)
                val lastShownTime = Prefs.preferences().getLong("fdjaslj345jl34kjrwelk", 0L)
                val shownCount = Prefs.preferences().getInt("faljl45jh3ljslkrfslksjd354", 0)
                // Days to wait before showing the upgrade sheet again, growing with each showing
                val intervalDays = when (shownCount) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 4
                    else -> 7
                }
                // Elapsed time is truncated to whole days (86400000 ms each). For example, with
                // shownCount 3 the wait is 4 days: 3.5 days since the last showing gives 3 and
                // nothing shows, while 4.2 days gives 4 and the sheet opens.
                if ((currentTimeMillis - lastShownTime) / 86400000 >= intervalDays) {
                    val dialog = UpgradeBottomSheetDialog()
                    dialog.arguments = Bundle()
                    dialog.show(parentFragmentManager, "UpgradeBottomSheetDialog")
                    // The count is capped at 100; any count of 4 or more already maps to the 7-day
                    // wait.
                    var newCount = Prefs.mPref.getInt("faljl45jh3ljslkrfslksjd354", 0) + 1
                    if (newCount > 100) {
                        newCount = 100
                    }
                    Prefs.mPref.edit().putInt("faljl45jh3ljslkrfslksjd354", newCount).apply()
                    val shownTime = System.currentTimeMillis()
                    Prefs.mPref.edit().putLong("fdjaslj345jl34kjrwelk", shownTime).apply()
                    Analytics.logEvent("upgrade_card_shown")
                }
            }
        }
        // While the service runs, the preference items and the three checkboxes are disabled and
        // the background image is dimmed to half opacity. This undoes the resets at the top of the
        // pass.
        if (Utils.isServiceRunning(requireContext())) {
            Utils.disableViews(binding.llPrefItems)
            bgImage.alpha = 0.5f
            singleTapCheckbox.isEnabled = false
            alwaysOnDisplayCheckbox.isEnabled = false
            hideFloatingCheckbox.isEnabled = false
        }
        // Tapping a label forwards the click to its checkbox, so label and box toggle the same
        // setting.
        binding.alwaysondisplayTv.setOnClickListener {
            binding.alwaysOnDisplayCheckbox.performClick()
        }
        binding.singleTapToWakeTv.setOnClickListener {
            binding.singleTapToWakeCheckbox.performClick()
        }
        binding.tvHideFloatingButton.setOnClickListener {
            binding.checkboxHideFloatingButton.performClick()
        }
        // Each change is written back through the view model.
        alwaysOnDisplayCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAlwaysOnDisplay(isChecked)
        }
        singleTapCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSingleTapToWake(isChecked)
        }
        hideFloatingCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setHideFloatingButton(isChecked)
        }
        binding.blackScreenSwitch.setOnClickListener {
            startService()
        }
        // Refreshes the label from the actual service state on every pass, not from MainState.
        updateStartButton(Utils.isServiceRunning(requireContext()))

        // Tiles are rebuilt on each pass, so removeAllViews keeps only one set. clockViews keeps
        // the tiles in the same order as Utils.clockStyles, so an index into one matches the
        // other.
        val clockContainer = binding.llClockItems
        clockContainer.removeAllViews()
        val clockViews = ArrayList<View>()
        Utils.clockStyles.forEachIndexed { index, style ->
            val itemView = View.inflate(clockContainer.context, R.layout.item_clock_style, null)
            val itemWidth = resources.getDimensionPixelOffset(R.dimen.space_100dp)
            val itemHeight = resources.getDimensionPixelOffset(R.dimen.space_64dp)
            itemView.layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
            val timeView = itemView.findViewById<TextClock>(R.id.tv_time)
            timeView?.typeface = ResourcesCompat.getFont(requireContext(), style.resId)
            // Every tile starts with the unselected stroke colour; only the selected tile is
            // recoloured after the loop.
            itemView.findViewById<MaterialCardView>(R.id.cv_main).strokeColor =
                ContextCompat.getColor(requireContext(), R.color.color_unselected_clock_style)
            clockContainer.addView(itemView)
            clockViews.add(itemView)
            itemView.setOnClickListener {
                viewModel.updateClockStyle(style, index)
            }
            (itemView.layoutParams as LinearLayout.LayoutParams).marginStart =
                resources.getDimensionPixelOffset(R.dimen.space_16dp)
            val proLabel = itemView.findViewById<TextView>(R.id.tv_pro)
            // Pro styles show a label only while neither purchase flag is set; the label
            // background uses non-zero radius values only in its first two slots.
            if (style.isPro &&
                !Prefs.mPref.getBoolean("purchase_in_app", false) &&
                !Prefs.mPref.getBoolean("purchase_subs", false)
            ) {
                proLabel.visibility = View.VISIBLE
                val accentColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
                val radius = itemWidth.toFloat()
                Utils.setRoundedBackground(
                    accentColor,
                    proLabel,
                    listOf(radius, radius, 0f, 0f, 0f, 0f, 0f, 0f)
                )
            } else {
                proLabel.visibility = View.GONE
            }
        }
        // A saved pro selection falls back to index 0 when no purchase flag is set. For example, a
        // stored clockStyle of 3 pointing to a pro style highlights tile 0 and previews style 0.
        val clockStyles = Utils.clockStyles
        var selectedClockStyle = state.clockStyle
        if (clockStyles[selectedClockStyle].isPro &&
            !Prefs.mPref.getBoolean("purchase_in_app", false) &&
            !Prefs.mPref.getBoolean("purchase_subs", false)
        ) {
            selectedClockStyle = 0
        }
        // getOrNull leaves all tiles unselected, instead of throwing, if the index has no tile.
        clockViews.getOrNull(selectedClockStyle)
            ?.findViewById<MaterialCardView>(R.id.cv_main)
            ?.strokeColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        // The large time preview uses the same resolved style as the highlighted tile.
        binding.timeTv.typeface =
            ResourcesCompat.getFont(requireContext(), clockStyles[selectedClockStyle].resId)

        // Same pattern as the clock row: rebuild, grey strokes, a pro label for unpurchased users,
        // then highlight the resolved selection, falling back to 0 for a pro choice.
        val floatingLockContainer = binding.llFloatingLockItems
        floatingLockContainer.removeAllViews()
        val floatingLockViews = ArrayList<View>()
        Utils.floatingLockStyles.forEachIndexed { index, style ->
            val itemView =
                View.inflate(floatingLockContainer.context, R.layout.item_floating_lock_style, null)
            val itemWidth = resources.getDimensionPixelOffset(R.dimen.space_64dp)
            val itemHeight = resources.getDimensionPixelOffset(R.dimen.space_64dp)
            itemView.layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
            val lockView = itemView.findViewById<ImageView>(R.id.iv_lock)
            lockView?.setImageResource(style.resId)
            itemView.findViewById<MaterialCardView>(R.id.cv_main).strokeColor =
                ContextCompat.getColor(requireContext(), R.color.primary_10)
            floatingLockContainer.addView(itemView)
            floatingLockViews.add(itemView)
            itemView.setOnClickListener {
                viewModel.updateFloatingLockStyle(style, index)
            }
            (itemView.layoutParams as LinearLayout.LayoutParams).marginStart =
                resources.getDimensionPixelOffset(R.dimen.space_16dp)
            val proLabel = itemView.findViewById<TextView>(R.id.tv_pro)
            if (style.isPro &&
                !Prefs.mPref.getBoolean("purchase_in_app", false) &&
                !Prefs.mPref.getBoolean("purchase_subs", false)
            ) {
                proLabel.visibility = View.VISIBLE
                val accentColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
                val radius = itemWidth.toFloat()
                Utils.setRoundedBackground(
                    accentColor,
                    proLabel,
                    listOf(radius, radius, 0f, 0f, 0f, 0f, 0f, 0f)
                )
            } else {
                proLabel.visibility = View.GONE
            }
        }
        val floatingLockStyles = Utils.floatingLockStyles
        var selectedFloatingLockStyle = state.floatingLockStyle
        if (floatingLockStyles[selectedFloatingLockStyle].isPro &&
            !Prefs.mPref.getBoolean("purchase_in_app", false) &&
            !Prefs.mPref.getBoolean("purchase_subs", false)
        ) {
            selectedFloatingLockStyle = 0
        }
        floatingLockViews.getOrNull(selectedFloatingLockStyle)
            ?.findViewById<MaterialCardView>(R.id.cv_main)
            ?.strokeColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)

        // Same pattern again for the taps-to-wake options, each tile showing its tap count as
        // text.
        val tapsContainer = binding.llTapsToWakeItems
        tapsContainer.removeAllViews()
        val tapsViews = ArrayList<View>()
        Utils.tapsToWakeOptions.forEachIndexed { index, option ->
            val itemView = View.inflate(tapsContainer.context, R.layout.item_taps_to_wake, null)
            val itemWidth = resources.getDimensionPixelOffset(R.dimen.space_48dp)
            val itemHeight = resources.getDimensionPixelOffset(R.dimen.space_48dp)
            itemView.layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
            val tapsView = itemView.findViewById<TextView>(R.id.tv_taps)
            tapsView?.text = option.taps.toString()
            itemView.findViewById<MaterialCardView>(R.id.cv_main).strokeColor =
                ContextCompat.getColor(requireContext(), R.color.primary_10)
            tapsContainer.addView(itemView)
            tapsViews.add(itemView)
            itemView.setOnClickListener {
                viewModel.updateTapsToWake(option, index)
            }
            (itemView.layoutParams as LinearLayout.LayoutParams).marginStart =
                resources.getDimensionPixelOffset(R.dimen.space_16dp)
            val proLabel = itemView.findViewById<TextView>(R.id.tv_pro)
            if (option.isPro &&
                !Prefs.mPref.getBoolean("purchase_in_app", false) &&
                !Prefs.mPref.getBoolean("purchase_subs", false)
            ) {
                proLabel.visibility = View.VISIBLE
                val accentColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
                val radius = itemWidth.toFloat()
                Utils.setRoundedBackground(
                    accentColor,
                    proLabel,
                    listOf(radius, radius, 0f, 0f, 0f, 0f, 0f, 0f)
                )
            } else {
                proLabel.visibility = View.GONE
            }
        }
        val tapsToWakeOptions = Utils.tapsToWakeOptions
        var selectedTapsToWake = state.tapsToWake
        if (tapsToWakeOptions[selectedTapsToWake].isPro &&
            !Prefs.mPref.getBoolean("purchase_in_app", false) &&
            !Prefs.mPref.getBoolean("purchase_subs", false)
        ) {
            selectedTapsToWake = 0
        }
        tapsViews.getOrNull(selectedTapsToWake)
            ?.findViewById<MaterialCardView>(R.id.cv_main)
            ?.strokeColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
    }

    /**
     * Launches the other app by package name if it can be launched; otherwise shows a bottom sheet
     * offering to install it.
     */
    fun openDraftAiOrInstall(context: Context) {
        val packageName = "io.japp.draftai"
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity, which is the case that shows the install sheet.
        if (launchIntent == null) {
            val sheetDialog = BottomSheetDialog(context)
            val view: View = LayoutInflater.from(context).inflate(
                R.layout.bottom_sheet_install_app,
                requireView().findViewById(R.id.bottom_sheet_container)
            )
            sheetDialog.setContentView(view)
            sheetDialog.show()
            val notNowBtn = view.findViewById<MaterialButton>(R.id.not_now_btn)
            val appIconImageView = view.findViewById<ImageView>(R.id.app_icon)
            val appTitleTextView = view.findViewById<TextView>(R.id.app_title_tv)
            val appTaglineTextView = view.findViewById<TextView>(R.id.app_des_tv)
            val playButton = view.findViewById<ImageView>(R.id.play_btn)
            appTitleTextView.text = "DraftAI"
            appTaglineTextView.text =
                "Generate text in any text field of any app! Just write \"/gpt\" followed by your prompt!"
            appIconImageView.setImageResource(R.drawable.draft_ai_icon)
            playButton.setOnClickListener {
                sheetDialog.dismiss()
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            notNowBtn.setOnClickListener { sheetDialog.dismiss() }
        } else {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        }
    }

    /**
     * Asks for notification permission when needed, then starts ForegroundService with the current
     * state.
     */
    fun startService() {
        // The permission is only requested on API 33 and above, where POST_NOTIFICATIONS is a
        // runtime permission.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            // launch returns at once, so the service start below goes ahead whatever the user
            // answers.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val intent = Intent(
                requireContext(),
                ForegroundService::class.java
            )
            intent.action = "start_foreground_service"
            // The whole current MainState is passed to the service as a Parcelable extra; a null
            // state passes a null extra.
            intent.putExtra("extra_pref_obj", viewModel.state.value as Parcelable?)
            // From API 26, a service started from here must use startForegroundService; older
            // versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requireContext().startForegroundService(intent)
            } else {
                requireContext().startService(intent)
            }
        }
    }

    /**
     * Reacts only to the two purchase keys; other preference writes are ignored.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        if (key == "purchase_in_app" || key == "purchase_subs") {
            // Re-rendering updates pro labels, selections, the ad button and the enjoying card for
            // the new purchase status.
            viewModel.state.value?.let(::updateUi)
            // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so remove-ads is hidden
            // after a purchase.
            if (context != null && isAdded) requireActivity().invalidateOptionsMenu()
            val purchasedInApp = Prefs.mPref.getBoolean("purchase_in_app", false)
            if (purchasedInApp || Prefs.mPref.getBoolean("purchase_subs", false)) {
                // The binding is lateinit, so its access here is wrapped and any exception is
                // reported to Crashlytics instead of crashing.
                try {
                    binding.adViewContainer.visibility = View.GONE
                    binding.adFab.visibility = View.GONE
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                // Reached when a purchase key changes and neither flag is now true, so the user is
                // told the purchase lapsed.
                if (context != null && isAdded) {
                    Toast.makeText(
                        requireContext(),
                        "Purchase expired, please purchase again",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Shows the container again; it holds whatever AdView loadAd last added, if any.
                binding.adViewContainer.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
