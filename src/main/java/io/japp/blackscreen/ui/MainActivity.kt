/*
 * Runs the main screen of an app that can show a black screen with a clock, either in this
 * activity or as an overlay drawn by ForegroundService. onCreate binds the layout, installs the
 * toolbar, links the tabs to the pager, styles the clock from preferences, and starts billing,
 * consent, ads and the changelog dialog. Shared preferences are the state everything shares:
 * onSharedPreferenceChanged restyles the local clock and forwards each change to the bound
 * service's view. The two purchase flags gate consent, ads and the menu, and a change to either
 * recreates the activity. The service is bound from onStart to onStop, and while it is bound this
 * activity sits in the service's stop listener list so that onOverlayStopped can reset the screen.
 */
package io.japp.blackscreen.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.LocaleList
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.MobileAds
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.willy.ratingbar.ScaleRatingBar

import io.japp.blackscreen.R
import io.japp.blackscreen.service.ForegroundService
import io.japp.blackscreen.ui.upgrade.UpgradeActivity

import java.util.Locale
import java.util.Queue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import app.activity.ActionCallback
import app.activity.ActionClickListener
import app.activity.AppPrefs
import app.activity.BackPressHandler
import app.activity.BillingSetupListener
import app.activity.EmptyListener
import app.activity.ForegroundServiceStarter
import app.activity.HideBannerListener
import app.activity.InAppPurchaseQuery
import app.activity.MainPagerAdapter
import app.activity.OverlayToggleListener
import app.activity.SubsPurchaseQuery
import app.activity.SwitchRunnable
import app.activity.ToastRunnable
import app.blackscreen.util.AnalyticsLoggerKt
import app.blackscreen.util.DismissOnClickListener
import app.blackscreen.util.PrefsStore
import app.blackscreen.util.ShortcutHelper
import app.blackscreen.util.WhatsNewContent
import app.service.ServiceBinder
import app.service.Stoppable
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.ActivityMainBinding
import io.japp.blackscreen.MyApplication
import unnamed.ClockRunnable
import unnamed.LocaleUtils
import unnamed.MainActivityCallbacks
import unnamed.RatingChangeListener

/**
 * Listens to three sources: shared preference changes, registered in onCreate and unregistered in
 * onDestroy; the service's stop listener list, joined on connect and left in onStop; and billing
 * purchase updates.
 */
class MainActivity :
	AppCompatActivity(),
	SharedPreferences.OnSharedPreferenceChangeListener,
	Stoppable,
	PurchasesUpdatedListener {

	companion object {
		/**
		 * Default for the last-shown timestamp and the shown counter in onResume. With no stored
		 * timestamp, the days since the last showing are counted from the epoch, so the first
		 * schedule check always passes.
		 */
		const val INITIAL_VALUE = 0
	}

	/**
	 * Stays null if any required view is missing, because onCreate throws before assigning it.
	 * Later code reaches views only through safe calls.
	 */
	@JvmField
	var binding: ActivityMainBinding? = null
	val viewModel: AppPrefs by ViewModelLazy(
		AppPrefs::class,
		{ viewModelStore },
		{ defaultViewModelProviderFactory },
		{ defaultViewModelCreationExtras },
	)
	/**
	 * Built in onCreate, passed to acknowledgePurchase in verifyPurchases, and has endConnection() called on
	 * it in onDestroy.
	 */
	var billingClient: BillingClient? = null
	/**
	 * Non-null only between onServiceConnected and onServiceDisconnected or onStop. Preference
	 * changes can arrive while unbound, so every use goes through a safe call.
	 */
	var foregroundService: ForegroundService? = null
	/**
	 * Set only when bindService returns true, so onStop unbinds only a binding that succeeded.
	 */
	var serviceBound = false
	var consentInformation: ConsentInformation? = null
	/**
	 * Placed in adContainer by loadAds. Both banners are paused, resumed and destroyed with the
	 * activity lifecycle.
	 */
	var topBannerAd: AdView? = null
	var bottomBannerAd: AdView? = null

	val serviceConnection = object : ServiceConnection {
		override fun onServiceConnected(
			name: ComponentName,
			service: IBinder
		) {
			// The cast expects the binder handed out by ForegroundService. The reference it holds
			// can yield null, and then foregroundService is left null.
			val binder = service as ServiceBinder
			val connectedService = binder.serviceRef.get()
			foregroundService = connectedService
			if (connectedService != null) {
				val listeners = connectedService.stopListeners
				// The contains check stops a reconnect from adding the activity twice, so
				// onOverlayStopped runs once for each stop.
				if (!listeners.contains(this@MainActivity)) {
					listeners.add(this@MainActivity)
				}
			}
		}

		// Only drops the reference. Removing the activity from the stop listener list happens in
		// onStop.
		override fun onServiceDisconnected(name: ComponentName) {
			foregroundService = null
		}
	}

	val purchaseReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			if (intent.action == "open_purchase_bottom_sheet") {
				val activity = this@MainActivity
				// Launches UpgradeActivity only when the lifecycle is at least STARTED. A
				// broadcast that arrives while the activity is stopped is dropped instead of
				// starting a screen from the background.
				val targetContext: Context? =
					if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) activity else null
				targetContext?.startActivity(UpgradeActivity.Launcher.createIntent(activity))
			}
		}
	}

	/**
	 * Registered in a field initializer, so the launcher exists before the activity starts.
	 * Permission results are delivered to PermissionResultCallback.
	 */
	val permissionLauncher: ActivityResultLauncher<String> =
		registerForActivityResult(ActivityResultContracts.RequestPermission(), ActionCallback(this))


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Inflated with no parent and without attaching. The root is handed to setContentView once
		// every child view is found.
		val view = layoutInflater.inflate(R.layout.activity_main, null, false)
		// Updated before each lookup, so if the block returns null, missingId holds the first view
		// that could not be found.
		var missingId = R.id.overlay_indicator
		// Each lookup leaves the block with null at the first view that is absent. Views that are
		// checked but not kept, such as the barrier and some layouts and cards, must still exist.
		val inflatedBinding = run bind@{
			val overlayIndicator = ViewBindings.findChildViewById(view, R.id.overlay_indicator) as ImageView? ?: return@bind null
			missingId = R.id.clock_container
			val clockContainer = ViewBindings.findChildViewById(view, R.id.clock_container) as ConstraintLayout? ?: return@bind null
			missingId = R.id.clock_barrier
			ViewBindings.findChildViewById(view, R.id.clock_barrier) as Barrier? ?: return@bind null
			missingId = R.id.date_clock
			val dateClock = ViewBindings.findChildViewById(view, R.id.date_clock) as TextClock? ?: return@bind null
			missingId = R.id.feedback_card
			val feedbackCard = ViewBindings.findChildViewById(view, R.id.feedback_card) as MaterialCardView? ?: return@bind null
			missingId = R.id.feedback_card_content
			ViewBindings.findChildViewById(view, R.id.feedback_card_content) as ConstraintLayout? ?: return@bind null
			missingId = R.id.feedback_card_title
			val cardTitle = ViewBindings.findChildViewById(view, R.id.feedback_card_title) as TextView? ?: return@bind null
			missingId = R.id.main_ad_container
			val adContainer = ViewBindings.findChildViewById(view, R.id.main_ad_container) as FrameLayout? ?: return@bind null
			missingId = R.id.feedback_card_image
			val cardImage = ViewBindings.findChildViewById(view, R.id.feedback_card_image) as AppCompatImageView? ?: return@bind null
			missingId = R.id.main_toolbar
			val toolbar = ViewBindings.findChildViewById(view, R.id.main_toolbar) as Toolbar? ?: return@bind null
			missingId = R.id.feedback_later_button
			val laterButton = ViewBindings.findChildViewById(view, R.id.feedback_later_button) as MaterialButton? ?: return@bind null
			missingId = R.id.black_mode_first_view
			val blackModeFirstView = ViewBindings.findChildViewById(view, R.id.black_mode_first_view) as View? ?: return@bind null
			missingId = R.id.black_mode_second_view
			val blackModeSecondView = ViewBindings.findChildViewById(view, R.id.black_mode_second_view) as View? ?: return@bind null
			missingId = R.id.black_mode_third_view
			val blackModeThirdView = ViewBindings.findChildViewById(view, R.id.black_mode_third_view) as View? ?: return@bind null
			missingId = R.id.black_mode_fourth_view
			val blackModeFourthView = ViewBindings.findChildViewById(view, R.id.black_mode_fourth_view) as View? ?: return@bind null
			missingId = R.id.preview_card
			ViewBindings.findChildViewById(view, R.id.preview_card) as MaterialCardView? ?: return@bind null
			missingId = R.id.pages_card
			ViewBindings.findChildViewById(view, R.id.pages_card) as MaterialCardView? ?: return@bind null
			missingId = R.id.feedback_rating_bar
			val ratingBar = ViewBindings.findChildViewById(view, R.id.feedback_rating_bar) as ScaleRatingBar? ?: return@bind null
			missingId = R.id.overlay_button
			val overlayButton = ViewBindings.findChildViewById(view, R.id.overlay_button) as ExtendedFloatingActionButton? ?: return@bind null
			missingId = R.id.main_tab_layout
			val tabLayout = ViewBindings.findChildViewById(view, R.id.main_tab_layout) as TabLayout? ?: return@bind null
			missingId = R.id.preview_clock
			val clock = ViewBindings.findChildViewById(view, R.id.preview_clock) as TextClock? ?: return@bind null
			missingId = R.id.feedback_card_description
			val cardDescription = ViewBindings.findChildViewById(view, R.id.feedback_card_description) as TextView? ?: return@bind null
			missingId = R.id.feedback_card_message
			val cardMessage = ViewBindings.findChildViewById(view, R.id.feedback_card_message) as TextView? ?: return@bind null
			missingId = R.id.clock_mode_button
			val clockModeButton = ViewBindings.findChildViewById(view, R.id.clock_mode_button) as MaterialButton? ?: return@bind null
			missingId = R.id.main_view_pager
			val viewPager = ViewBindings.findChildViewById(view, R.id.main_view_pager) as ViewPager2? ?: return@bind null
			missingId = R.id.feedback_submit_button
			val submitButton = ViewBindings.findChildViewById(view, R.id.feedback_submit_button) as MaterialButton? ?: return@bind null
			// The root must be a ConstraintLayout. The binding keeps the root plus 22 child views,
			// in the order its constructor expects.
			ActivityMainBinding(
				view as ConstraintLayout, overlayIndicator, clockContainer, dateClock, feedbackCard,
				cardTitle, adContainer, cardImage, toolbar, laterButton,
				blackModeFirstView, blackModeSecondView, blackModeThirdView, blackModeFourthView, ratingBar,
				overlayButton, tabLayout, clock, cardDescription, cardMessage,
				clockModeButton, viewPager, submitButton,
			)
		}
		if (inflatedBinding == null) {
			// The error message uses the resource name of missingId.
			throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
		}
		binding = inflatedBinding

		// Listens on the default preferences file in mode 0. This registration is what drives
		// onSharedPreferenceChanged.
		PreferenceManager.getDefaultSharedPreferences(this)
			.registerOnSharedPreferenceChangeListener(this@MainActivity)
		// Must run before any read through PrefsStore below.
		PrefsStore.initPrefs(this)
		setContentView(binding?.root)
		// The adapter has to be set before the tab mediator is attached, because the attach step
		// rejects a pager without one.
		binding?.viewPager?.adapter = MainPagerAdapter(this)

		// Installs the toolbar as the action bar. This fails if the window decor already supplies
		// an action bar.
		setSupportActionBar(binding?.toolbar)

		// The builder is given this activity, which implements PurchasesUpdatedListener, and
		// pending one-time purchases. BillingSetupListener is then passed to the built client.
		val billingBuilder = BillingClient.newBuilder(this)
		billingBuilder.setListener(this@MainActivity)
		billingBuilder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
		val client = billingBuilder.build()
		billingClient = client
		client.startConnection(BillingSetupListener(this@MainActivity))

		binding?.let {
			val dateClock = it.dateClock
			val clock = it.clock
			val viewPager = it.viewPager
			val tabLayout = it.tabLayout
			val tabLayoutMediator = TabLayoutMediator(
				tabLayout,
				viewPager,
				MainActivityCallbacks(this@MainActivity)
			)
			// Attaches the mediator between the tabs and the pager
			tabLayoutMediator.attach()

			// Runs before the clock is styled and may start or stop the overlay service, depending
			// on the stored flag and the overlay permission.
			updateOverlayState(it)
			clock.apply {
				// The stored font index picks an entry of ShortcutHelper.mainItems, so it must fall
				// within that list.
				typeface = ResourcesCompat.getFont(this@MainActivity, ShortcutHelper.mainItems[PrefsStore.getPrimaryIndex()].resId)
			}
			dateClock.apply {
				// Both the 12-hour and 24-hour formats get the same stored pattern. The default
				// "E, MMM d" is used when the key is absent or the stored value is null.
				format12Hour = PrefsStore.getPrefs().getString("jdlfskfjdslh4i3lhl", "E, MMM d") ?: "E, MMM d"
				format24Hour = PrefsStore.getPrefs().getString("jdlfskfjdslh4i3lhl", "E, MMM d") ?: "E, MMM d"
			}
			applyClockFormat()
			// Queued on the clock view's message queue instead of being run immediately.
			clock.post(ClockRunnable(1, this@MainActivity))
			updateViewVisibility()
		}
		binding?.let {
			it.overlayButton.setOnClickListener(OverlayToggleListener(this@MainActivity, it))
		}

		try {
			// Local broadcasts with this action open the upgrade screen through purchaseReceiver.
			// A registration failure is only printed.
			LocalBroadcastManager.getInstance(this@MainActivity)
				.registerReceiver(purchaseReceiver, IntentFilter("open_purchase_bottom_sheet"))
		} catch (e: Exception) {
			e.printStackTrace()
		}

		// Consent is requested only when neither purchase flag is set. Paying users skip the
		// request entirely.
		if (!PrefsStore.mPref.getBoolean("purchase_in_app", false)) {
			if (!PrefsStore.mPref.getBoolean("purchase_subs", false)) {
				val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
				val consentInfo = UserMessagingPlatform.getConsentInformation(this@MainActivity)
				consentInformation = consentInfo
				if (consentInfo != null) {
					val successListener = MainActivityCallbacks(this@MainActivity)
					// A failure is ignored. The request is only dispatched here, not awaited.
					consentInfo.requestConsentInfoUpdate(this@MainActivity, params, successListener) { }
				}
			}
		}

		// Runs right after the consent task is queued, without waiting for it to finish.
		loadAds()
		handleIntent(intent)

		// The stored number defaults to -1, so the first launch shows the dialog. Storing 3
		// afterwards stops it until the threshold in this check is raised. Entries are numbered
		// from one, for example "1. item".
		if (3 > PrefsStore.mPref.getInt("63546lk35j6lk56po", -1)) {
			AnalyticsLoggerKt.logEvent("whats_new_dialog_shown", null, null, 254)
			val changes = WhatsNewContent.changelog.mapIndexed { index, item -> "${index + 1}. $item" }.joinToString("\n")
			val dialogBuilder = AlertDialog.Builder(this@MainActivity)
				.setTitle(getString(R.string.changelog_title, "2.0.7"))
			dialogBuilder.setMessage(changes)
			dialogBuilder.setPositiveButton(getString(R.string.ok), DismissOnClickListener())
			dialogBuilder.create().show()
			PrefsStore.mPref.edit().putInt("63546lk35j6lk56po", 3).apply()
		}

		// Falls back to "en". When no app-specific locales are set, the system locale list is
		// matched against supported_locales; otherwise the app locale list is. A changed stored
		// value reaches the language branch of onSharedPreferenceChanged, which applies it.
		var language = "en"
		try {
			if (AppCompatDelegate.getApplicationLocales().isEmpty) {
				val firstMatch = LocaleList.getDefault().getFirstMatch(resources.getStringArray(R.array.supported_locales))
				if (firstMatch != null) {
					val matchedLanguage = firstMatch.language
					if (matchedLanguage != null) {
						language = LocaleUtils.normalizeLanguage(matchedLanguage)
					}
				}
			} else {
				val appLocales = AppCompatDelegate.getApplicationLocales()
				val supportedLocales = resources.getStringArray(R.array.supported_locales)
				val firstMatch = appLocales.getFirstMatch(supportedLocales)
				if (firstMatch != null) {
					val matchedLanguage = firstMatch.language
					if (matchedLanguage != null) {
						language = LocaleUtils.normalizeLanguage(matchedLanguage)
					}
				}
			}
			PrefsStore.mPref.edit().putString("l2j4k23k4jl2kj34l3k2", language).apply()
		} catch (e: Exception) {
			// Reporting is best effort: a failure while recording the exception is swallowed.
			try {
				FirebaseCrashlytics.getInstance().recordException(e)
			} catch (e2: Exception) {
			}
		}

		// The back-press handler is tied to this activity as lifecycle owner, so it is active only
		// while the activity's lifecycle allows.
		onBackPressedDispatcher.addCallback(this, true, BackPressHandler(this@MainActivity))
	}

	/**
	 * The overlay counts as on only when the stored flag is true and overlay permission is
	 * granted. The service is started only when it is not running and stopped only when it is, so
	 * calling this on every onResume is harmless.
	 */
	fun updateOverlayState(mainBinding: ActivityMainBinding) {
		if (PrefsStore.mPref.getBoolean("j65kl7j756k6l6756j", false) && Settings.canDrawOverlays(this@MainActivity)) {
			setOverlayStatusText(true)
			mainBinding.overlayIndicator.alpha = 0.5f

			if (!ShortcutHelper.isForegroundServiceRunning(this@MainActivity)) {
				startForegroundService()
			}
		} else {
			setOverlayStatusText(false)
			mainBinding.overlayIndicator.alpha = 0.0f

			if (ShortcutHelper.isForegroundServiceRunning(this@MainActivity)) {
				stopForegroundService()
			}
		}
	}

	/**
	 * On API 33 and later, a missing notification permission triggers a request, but the service
	 * start below does not wait for the answer. On O and later the intent goes through
	 * ForegroundServiceStarter; older versions use startService.
	 */
	fun startForegroundService() {
		if (ContextCompat.checkSelfPermission(this@MainActivity, "android.permission.POST_NOTIFICATIONS")
			!= PackageManager.PERMISSION_GRANTED &&
			android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
		) {
			permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
		}
		Intent(this@MainActivity, ForegroundService::class.java).also {
			it.action = "start_foreground_service"
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				ForegroundServiceStarter.startService(this@MainActivity, it)
			} else {
				startService(it)
			}
		}
	}

	/**
	 * The stop request is a start intent carrying the stop action, so the service itself handles
	 * shutting down. Nothing is sent if it is not running.
	 */
	fun stopForegroundService() {
		if (ShortcutHelper.isForegroundServiceRunning(this@MainActivity)) {
			Intent(this@MainActivity, ForegroundService::class.java).also {
				it.action = "stop_foreground_service"
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
					ForegroundServiceStarter.startService(this@MainActivity, it)
				} else {
					startService(it)
				}
			}
		}
	}

	override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
	}

	/**
	 * Checks in-app purchases and then subscriptions, each queried on the IO dispatcher. A null
	 * result or a billing result whose response code is not 0 leaves that kind's flag untouched. A
	 * matching product is acknowledged and time-stamped, and a false flag is set to true with a runnable
	 * posted to the main looper. Example: an in-app purchase of "product_yearly" while the flag is
	 * false sets it, and the preference listener then recreates the activity.
	 */
	suspend fun verifyPurchases() {
		val inAppResult = withContext(Dispatchers.IO) { InAppPurchaseQuery(this@MainActivity).run() }
		if (inAppResult != null) {
			val billingResult = inAppResult.billingResult
			if (billingResult != null && billingResult.responseCode == 0) {
				var found = false
				for (purchase in inAppResult.purchasesList) {
					for (sku in purchase.products) {
						when (sku) {
							"product_monthly", "product_yearly", "product_one_time" -> {
								ShortcutHelper.acknowledgePurchase(billingClient, purchase, "inapp")
								PrefsStore.mPref.edit().putLong("ak2fg1uha7dkl43hlk3h55364", System.currentTimeMillis()).apply()
								if (PrefsStore.mPref.getBoolean("purchase_in_app", false).not()) {
									PrefsStore.mPref.edit().putBoolean("purchase_in_app", true).apply()
									Handler(Looper.getMainLooper()).post(ToastRunnable(this@MainActivity))
								}
								found = true
							}
						}
					}
				}
				// A flag is cleared only when no matching product was found and isPurchaseMissing
				// confirms the purchase is gone. A query that returns no matching product is not
				// enough on its own.
				if (!found) {
					if (PrefsStore.mPref.getBoolean("purchase_in_app", false)) {
						if (AppPrefs.isGracePeriodOver("inapp")) {
							PrefsStore.mPref.edit().putBoolean("purchase_in_app", false).apply()
						}
					}
				}
			}
		}
		val subsResult = withContext(Dispatchers.IO) { SubsPurchaseQuery(this@MainActivity).run() }
		if (subsResult != null) {
			val billingResult = subsResult.billingResult
			if (billingResult != null && billingResult.responseCode == 0) {
				var found = false
				for (purchase in subsResult.purchasesList) {
					for (sku in purchase.products) {
						when (sku) {
							"product_monthly", "product_yearly", "product_one_time" -> {
								ShortcutHelper.acknowledgePurchase(billingClient, purchase, "subs")
								PrefsStore.mPref.edit().putLong("ak2fg1uha7dkl43hlk3h55364", System.currentTimeMillis()).apply()
								if (PrefsStore.mPref.getBoolean("purchase_subs", false).not()) {
									PrefsStore.mPref.edit().putBoolean("purchase_subs", true).apply()
									Handler(Looper.getMainLooper()).post(SwitchRunnable(0, this@MainActivity))
								}
								found = true
							}
						}
					}
				}
				// Follows the same rule for subscriptions, using the "purchase_subs" flag and the
				// "subs" type.
				if (!found) {
					if (PrefsStore.mPref.getBoolean("purchase_subs", false)) {
						if (AppPrefs.isGracePeriodOver("subs")) {
							PrefsStore.mPref.edit().putBoolean("purchase_subs", false).apply()
						}
					}
				}
			}
		}
	}

	/**
	 * Ads load only when both purchase flags are false; otherwise the container is hidden. Every
	 * call destroys the previous top banner and initializes MobileAds again before building a new
	 * banner.
	 */
	fun loadAds() {
		if (!PrefsStore.mPref.getBoolean("purchase_in_app", false) &&
			!PrefsStore.mPref.getBoolean("purchase_subs", false)
		) {
			topBannerAd?.destroy()
			MobileAds.initialize(this@MainActivity, EmptyListener())
			val bannerAd = AdView(this@MainActivity)
			topBannerAd = bannerAd
			bannerAd.setAdUnitId("YOUR_COLLAPSIBLE_BANNER_AD_UNIT_ID")
			binding?.adContainer?.removeAllViews()
			binding?.adContainer?.addView(topBannerAd)
			val display = windowManager.defaultDisplay
			val outMetrics = DisplayMetrics()
			display.getMetrics(outMetrics)
			// Width in dp, truncated. For example, 1080 pixels at density 2.625 gives 411.
			val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()

			// Anchored adaptive size for the current orientation
			val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@MainActivity, adWidth)
			topBannerAd?.setAdSize(adSize)
			try {
				val extras = Bundle()
				// Asks for a banner that collapses to the bottom and tags the request with the
				// view model's request id. Any failure is reported, not thrown.
				extras.putString("collapsible", "bottom")
				extras.putString("collapsible_request_id", AppPrefs.getSessionUuid())
				val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
				topBannerAd?.loadAd(adRequest)
			} catch (e: Exception) {
				try {
					FirebaseCrashlytics.getInstance().recordException(e)
				} catch (e2: Exception) {
				}
			}
			if (!PrefsStore.mPref.getBoolean("purchase_in_app", false)) {
				if (PrefsStore.mPref.getBoolean("purchase_subs", false)) {
					return
				}
				// The bottom banner is rebuilt each time. It is inline adaptive at the full width
				// in dp, with its height bounded by the screen height in dp.
				bottomBannerAd?.destroy()
				val displayMetrics = resources.displayMetrics
				val bottomAdWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()

				// Inline adaptive size for the current orientation
				val bottomAdSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this@MainActivity, bottomAdWidth)
				val bottomAd = AdView(this@MainActivity)
				bottomAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID")
				bottomAd.setAdSize(bottomAdSize)
				bottomBannerAd = bottomAd
				bottomAd.loadAd(AdRequest.Builder().build())
				// The exit sheet shows this banner.
				(application as? MyApplication)?.bannerAdView = bottomAd
				return
			}
			return
		}
		binding?.adContainer?.visibility = View.GONE
	}

	/**
	 * Called from both onCreate and onNewIntent, so a purchase action opens UpgradeActivity
	 * whether the activity is new or already running.
	 */
	fun handleIntent(intent: Intent?) {
		if (intent?.action == "open_purchase_bottom_sheet") {
			val upgradeIntent = Intent(this@MainActivity, UpgradeActivity::class.java).apply {
				putExtra("extra_from_onboarding", false)
			}
			startActivity(upgradeIntent)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_main, menu)
		return true
	}

	/**
	 * Hides the remove-ads item once either purchase flag is set. The purchase branch of
	 * onSharedPreferenceChanged invalidates the menu, so this runs again after a change.
	 */
	override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		super.onPrepareOptionsMenu(menu)
		val menuRemoveAds = menu.findItem(R.id.menu_remove_ads)
		if (PrefsStore.mPref.getBoolean("purchase_in_app", false) ||
			PrefsStore.mPref.getBoolean("purchase_subs", false)
		) {
			menuRemoveAds.isVisible = false
		}
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.menu_about -> {
				val intent = Intent(this@MainActivity, AboutActivity::class.java)
				startActivity(intent)
				true
			}

			R.id.menu_remove_ads -> {
				// Uses the same at-least-STARTED check as purchaseReceiver. This branch returns
				// the superclass result, not true.
				val context: Context? = if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) this@MainActivity else null
				context?.startActivity(Intent(context, UpgradeActivity::class.java).apply {
					putExtra("extra_from_onboarding", false)
				})
				super.onOptionsItemSelected(item)
			}

			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onSharedPreferenceChanged(
		sharedPreferences: SharedPreferences,
		key: String?,
	) {
		// A null key matches no branch. Each style branch updates this screen first and then the
		// bound service's view, if any.
		when (key) {
			"d98e239ue9ee838hfb" -> {
				// Changing the flag that applyClockFormat reads updates the time patterns here and
				// in the overlay.
				applyClockFormat()

				foregroundService?.blackScreenView?.applyClockFormats()
			}

			"cl0ck_s1z3_pr3f" -> {
				applyClockStyle()

				foregroundService?.blackScreenView?.applyClockFormats()
			}

			"purchase_subs", "purchase_in_app" -> {
				// The toast appears only when both flags end up false, that is, after a purchase
				// is lost. In every case the activity is recreated, so ads, consent and the menu
				// are rebuilt from the new flags.
				invalidateOptionsMenu()
				if (!PrefsStore.mPref.getBoolean("purchase_in_app", false)) {
					if (!PrefsStore.mPref.getBoolean("purchase_subs", false)) {
						recreate()
						Toast.makeText(this@MainActivity, getString(R.string.main_changes_hit_toast), Toast.LENGTH_SHORT).show()
						return
					}
				}
				recreate()
			}

			"fakfljalkfalsfk" -> {
				// A font change swaps the typeface and then resizes, because the width of "00:00"
				// depends on the font.
				binding?.clock?.typeface = ResourcesCompat.getFont(this, ShortcutHelper.mainItems[PrefsStore.getPrimaryIndex()].resId)
				applyClockStyle()

				foregroundService?.blackScreenView?.applyStyle()
			}

			"scr33n_m0d3_pr3f" -> {
				updateViewVisibility()
			}

			"night_mode_pref" -> {
				// Night mode is stored as a string, with -1 used when it is absent or null.
				AppCompatDelegate.setDefaultNightMode(PrefsStore.mPref.getString("night_mode_pref", "-1")?.toInt() ?: -1)
			}

			"cl0ck_c0l0r_pr3f" -> {
				applyClockStyle()

				foregroundService?.blackScreenView?.applyStyle()
			}

			"l2j4k23k4jl2kj34l3k2" -> {
				// The system language, normalized, is the fallback when nothing is stored, and
				// "en" is used if the read returns null.
				val defaultLanguage = LocaleUtils.normalizeLanguage(Locale.getDefault().language)
				val storedLanguage = PrefsStore.mPref.getString("l2j4k23k4jl2kj34l3k2", defaultLanguage)
				AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(storedLanguage ?: "en"))
			}

			"hkj3lh5k435h534k5l34" -> {
				foregroundService?.reloadOverlay()
			}

			"lj25l35kj432l5k52" -> {
				foregroundService?.refreshOverlayButtons()
			}

			"35jk4l534jlk34" -> {
				// The overlay's floating button icon is taken from ShortcutHelper.secondaryItems at the
				// stored index.
				val service = foregroundService
				if (service != null) {
					val buttonIndex = PrefsStore.getSecondaryIndex()
					service.floatingButton?.setImageResource(
						ShortcutHelper.secondaryItems[buttonIndex].resId,
					)
				}
			}

			"jdlfskfjdslh4i3lhl" -> {
				// Both formats are set to the same stored date pattern, matching onCreate, and the
				// overlay reloads its formats.
				binding?.dateClock?.format12Hour =
					PrefsStore.mPref.getString("jdlfskfjdslh4i3lhl", "E, MMM d") ?: "E, MMM d"
				binding?.dateClock?.format24Hour =
					PrefsStore.mPref.getString("jdlfskfjdslh4i3lhl", "E, MMM d") ?: "E, MMM d"

				foregroundService?.blackScreenView?.applyClockFormats()
			}
		}
	}

	/**
	 * When the flag is true, the 12-hour pattern is H:mm too, so the clock shows 24-hour time
	 * whatever the system setting. The 24-hour pattern is always H:mm.
	 */
	fun applyClockFormat() {
		binding?.clock?.format12Hour = if (PrefsStore.mPref.getBoolean("d98e239ue9ee838hfb", false)) {
			"H:mm"
		} else {
			"h:mm"
		}
		binding?.clock?.format24Hour = "H:mm"
	}

	fun applyClockStyle() {
		binding?.let { b ->
			val clock = b.clock
			val sharedPref = PrefsStore.mPref
			// Clamped to 0..1 and shifted by 0.5, so the scale runs from 0.5 to 1.5. The default
			// 0.5 gives 1.0, which is a 32dp clock and an 8dp date.
			val scaleForPreference: Float = sharedPref.getFloat("cl0ck_s1z3_pr3f", 0.5f).coerceIn(0f, 1f)

			val scale = scaleForPreference + 0.5f
			val initialSize = ShortcutHelper.dpToPx(32) * scale
			clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialSize)

			val text = "00:00"
			val paint = clock.paint
			val textWidth = paint.measureText(text)

			// Shrinks the text when "00:00" is wider than the container minus 16dp. Example: 400px
			// of text in a 300px space scales the size by 0.75. Before layout the container width
			// is 0, so no shrinking happens.
			val parentWidth = (binding?.clockContainer?.width ?: 0) - ShortcutHelper.dpToPx(16)
			val adjustedSize = if (textWidth > 0 && parentWidth > 0 && textWidth > parentWidth) {
				initialSize * parentWidth / textWidth
			} else {
				initialSize
			}

			clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjustedSize)
			binding?.dateClock?.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				ShortcutHelper.dpToPx(8) * scale,
			)
			// Falls back to white when no color is stored. The clock and the date always share the
			// parsed color.
			val colorHexCode = sharedPref.getString("cl0ck_c0l0r_pr3f", "#FFFFFF")
				?: "#FFFFFF"
			val targetColor = Color.parseColor(colorHexCode)

			clock.setTextColor(targetColor)
			binding?.dateClock?.setTextColor(targetColor)
		}
	}

	fun updateViewVisibility() {
		// Screen mode 1 hides the clock, date and clock mode button and shows the four black mode
		// views. It also switches the container background between the two colors.
		val isBlackScreenMode = PrefsStore.getScreenMode() == 1
		binding?.clock?.visibility = if (isBlackScreenMode) View.GONE else View.VISIBLE
		binding?.dateClock?.visibility = if (isBlackScreenMode) View.GONE else View.VISIBLE
		binding?.clockModeButton?.visibility = if (isBlackScreenMode) View.GONE else View.VISIBLE

		binding?.blackModeThirdView?.visibility = if (isBlackScreenMode) View.VISIBLE else View.GONE
		binding?.blackModeFourthView?.visibility = if (isBlackScreenMode) View.VISIBLE else View.GONE
		binding?.blackModeFirstView?.visibility = if (isBlackScreenMode) View.VISIBLE else View.GONE
		binding?.blackModeSecondView?.visibility = if (isBlackScreenMode) View.VISIBLE else View.GONE

		binding?.clockContainer?.setBackgroundColor(
			getColor(
				if (isBlackScreenMode) R.color.Gray_900 else R.color.blue_100_500,
			),
		)
	}

	fun setOverlayStatusText(enabled: Boolean) {
		binding?.overlayButton?.let { textView ->
			if (enabled) {
				textView.text = getString(R.string.overlay_status_enabled)
			} else {
				textView.text = getString(R.string.overlay_status_disabled)
			}
		}
	}

	/**
	 * BIND_AUTO_CREATE creates the service if it is not running. A failure to bind is reported and
	 * leaves serviceBound false.
	 */
	override fun onStart() {
		super.onStart()
		try {
			if (bindService(Intent(this@MainActivity, ForegroundService::class.java), serviceConnection, BIND_AUTO_CREATE)) {
				serviceBound = true
			}
		} catch (e: Exception) {
			try {
				FirebaseCrashlytics.getInstance().recordException(e)
			} catch (e2: Exception) {
			}
		}
	}

	override fun onStop() {
		super.onStop()
		try {
			// The activity leaves the service's stop listener list before its reference is
			// cleared, so a stopped activity is no longer called back.
			if (serviceBound) {
				unbindService(serviceConnection)
				serviceBound = false
				foregroundService?.stopListeners?.remove(this@MainActivity)
				foregroundService = null
			}
		} catch (e: Exception) {
			try {
				FirebaseCrashlytics.getInstance().recordException(e)
			} catch (e2: Exception) {
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Also unregisters the preference listener and local receiver and destroys both banners,
		// ending everything onCreate and loadAds set up.
		billingClient?.endConnection()
		PreferenceManager.getDefaultSharedPreferences(this)
			.unregisterOnSharedPreferenceChangeListener(this@MainActivity)
		try {
			LocalBroadcastManager.getInstance(this@MainActivity).unregisterReceiver(purchaseReceiver)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		topBannerAd?.destroy()
		bottomBannerAd?.destroy()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		handleIntent(intent)
	}

	override fun onPause() {
		// The banners are paused before super.onPause, and in onResume they resume after
		// super.onResume.
		topBannerAd?.pause()
		bottomBannerAd?.pause()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		topBannerAd?.resume()
		bottomBannerAd?.resume()
		binding?.let {
			updateOverlayState(it)
		}

		// The counter goes up on every resume, not only on launch.
		val launchCount = PrefsStore.mPref.getInt("lkjsdflsjl45j3l56jh34", 0) + 1
		PrefsStore.mPref.edit().putInt("lkjsdflsjl45j3l56jh34", launchCount).apply()

		// The feedback card is skipped for premium users, when the flag below is set, or until the
		// counter reaches 7. Because the check uses the already incremented value, the seventh
		// resume is the first that can show it.
		if (PrefsStore.hasPurchase() || PrefsStore.getPrefs().getBoolean("sdfghjkjhgfd4567876543fghfhf", false) ||
			PrefsStore.getPrefs().getInt("lkjsdflsjl45j3l56jh34", 0) < 7
		) {
			if (PrefsStore.getPrefs().getBoolean("sdfghjkjhgfd4567876543fghfhf", false) && !PrefsStore.hasPurchase()) {
				val currentTime = System.currentTimeMillis()
				val lastShown = PrefsStore.getPrefs().getLong("fdjaslj345jl34kjrwelk", INITIAL_VALUE.toLong())
				val timesShown = PrefsStore.getPrefs().getInt("faljl45jh3ljslkrfslksjd354", INITIAL_VALUE)
				// Whole days by integer division of milliseconds, so 3.5 days counts as 3.
				val daysSinceLast = (currentTime - lastShown) / (1000 * 60 * 60 * 24)

				// The wait grows with the number of showings: 0, 1, 2, 4, then 7 days. Example:
				// after three showings, the upgrade screen returns only once 4 days have passed.
				val daysNeededToShow = when (timesShown) {
					0 -> 0
					1 -> 1
					2 -> 2
					3 -> 4
					else -> 7
				}
				if (daysSinceLast >= daysNeededToShow) {
					binding?.feedbackCard?.visibility = View.GONE
					startActivity(Intent(this@MainActivity, UpgradeActivity::class.java).apply {
						putExtra("extra_from_onboarding", false)
					})
					var newTimesShown = PrefsStore.mPref.getInt("faljl45jh3ljslkrfslksjd354", 0) + 1
					// The counter is capped at 100. Every count from 4 up waits 7 days anyway.
					if (newTimesShown > 100) {
						newTimesShown = 100
					}
					PrefsStore.mPref.edit().putInt("faljl45jh3ljslkrfslksjd354", newTimesShown).apply()
					PrefsStore.mPref.edit().putLong("fdjaslj345jl34kjrwelk", System.currentTimeMillis()).apply()
					AnalyticsLoggerKt.logEvent("upgrade_card_shown", null, null, 254)
					return
				}
			}
			binding?.feedbackCard?.visibility = View.GONE
			return
		}

		binding?.cardTitle?.text = getString(R.string.card_view_title_text)
		binding?.submitButton?.text = getString(R.string.card_view_sub_title_text)
		binding?.laterButton?.text = getString(R.string.card_view_later_button_text)
		binding?.laterButton?.visibility = View.VISIBLE
		// The card is hidden while it is filled in and shown at the end, with the submit button
		// starting disabled.
		binding?.feedbackCard?.visibility = View.GONE
		binding?.cardMessage?.visibility = View.VISIBLE
		binding?.ratingBar?.visibility = View.VISIBLE
		binding?.cardDescription?.visibility = View.VISIBLE
		binding?.cardImage?.visibility = View.VISIBLE
		binding?.cardMessage?.text = getString(R.string.rate_app_message)
		binding?.submitButton?.visibility = View.VISIBLE
		binding?.submitButton?.isEnabled = false
		binding?.ratingBar?.setOnRatingChangeListener(RatingChangeListener(this))
		binding?.submitButton?.setOnClickListener(ActionClickListener(0, this))
		binding?.laterButton?.setOnClickListener(HideBannerListener(this))
		binding?.feedbackCard?.visibility = View.VISIBLE
		AnalyticsLoggerKt.logEvent("feedback_card_shown", null, null, 254)
	}

	/**
	 * Called by the service through its stop listener list. Only this screen's state is reset; the
	 * service is not stopped from here.
	 */
	override fun stop() {
		AppPrefs.setFlag(false)
		setOverlayStatusText(false)
		binding?.overlayIndicator?.alpha = 0F
	}
}
