/*
 * A full-screen black overlay that shows a clock, a date, a battery meter and the current track,
 * and switches between a dimmed resting state and a state with controls shown. The init block
 * inflates the layout into a LockScreenBinding and wires the tap handlers. setMode puts the view
 * back into the resting state. scheduleHide shows the controls and calls setMode again after five
 * seconds. The battery receiver is registered only while controls are up, and the coroutine scope
 * lives from attach to detach. Changes are reported to the external LockScreenListener.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.blackscreen.util.PrefsStore
import app.blackscreen.util.ShortcutHelper
import app.listeners.BatteryReceiver
import app.listeners.ProximitySensorListener
import app.listeners.SeekBarListener
import io.japp.blackscreen.R
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import io.japp.blackscreen.view.batterymeter.BatteryMeterView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LockScreenView(context: Context) : FrameLayout(context, null, 0) {

    /**
     * The scope is a var because onDetachedFromWindow cancels it and onAttachedToWindow builds a
     * new one; SupervisorJob keeps one failing child from cancelling its siblings.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    var shiftX = 0
    var shiftY = 0
    var currentTrack: TrackInfo? = null
    var mode = 0
    /**
     * The root tap handler toggles on this flag; setMode sets it back to true, and the
     * scheduleHide coroutine sets it to false as its first step.
     */
    private var controlsVisible = true
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Only one countdown to setMode exists at a time, because scheduleHide and the root tap
     * handler cancel this job before doing anything else.
     */
    @JvmField var hideJob: Job? = null
    var listener: LockScreenListener? = null
    @JvmField val proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    private val sensorListener = ProximitySensorListener(this)
    var lastEventTime = 0L
    /**
     * Cleared on detach and in the skip-previous handler; while true, and while the boolean stored
     * under jl56k8j57lkj8l76 is set, onInterceptTouchEvent swallows every touch.
     */
    var isInPocket = false
    /**
     * Register and unregister both check this flag, so the receiver is never registered twice and
     * unregisterReceiver, which throws for a receiver that is not registered, only runs after a
     * registration.
     */
    private var batteryReceiverRegistered = false
    private var sensorJob: Job? = null
    @JvmField val views: LockScreenBinding

    private val batteryReceiver = BatteryReceiver(this)

    companion object {
        const val MODE_BLACK = 0
    }

    init {
        setBackgroundColor(Color.BLACK)
        // Inflated with attachToRoot false and then added by hand, so root is the layout's own top
        // view; the ConstraintLayout cast below relies on that.
        val root = LayoutInflater.from(context).inflate(R.layout.lock_screen, this, false)
        addView(root)

        // Every child looked up here must be present in the inflated layout
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val albumArt = requireChild<ImageView>(R.id.album_art)
        val batteryMeter = requireChild<BatteryMeterView>(R.id.battery_meter)
        val batteryToggle = requireChild<ImageView>(R.id.battery_toggle)
        val skipPrevious = requireChild<ImageView>(R.id.skippreviousimage)
        val skipNext = requireChild<ImageView>(R.id.skipnextimage)
        val rootLayout = root as ConstraintLayout
        val timeClock = requireChild<TextClock>(R.id.time_clock)
        val topLayer = requireChild<LinearLayout>(R.id.top_layer)
        val bottomLayer = requireChild<LinearLayout>(R.id.bottom_layer)
        val trackInfoLayer = requireChild<LinearLayout>(R.id.track_info_layer)
        val seekBar = requireChild<AppCompatSeekBar>(R.id.seek_bar)
        val dateClock = requireChild<TextClock>(R.id.date_clock)
        val titleText = requireChild<TextView>(R.id.text_title)
        val artistText = requireChild<TextView>(R.id.text_artist)
        val batteryLevelText = requireChild<TextView>(R.id.battery_level_text)
        val unlockButton = requireChild<MaterialButton>(R.id.unlock_button)
        val playPauseButton = requireChild<ImageView>(R.id.play_pause_button)

        views = LockScreenBinding(
            albumArt,
            batteryMeter,
            batteryToggle,
            skipPrevious,
            skipNext,
            rootLayout,
            timeClock,
            topLayer,
            bottomLayer,
            trackInfoLayer,
            seekBar,
            dateClock,
            titleText,
            artistText,
            batteryLevelText,
            unlockButton,
            playPauseButton
        )

        // Returns to the resting state and reports a skip back; in the pocket case it also reports
        // onHidden and clears isInPocket, so touches reach children again.
        skipPrevious.setOnClickListener {
            setMode()
            listener?.onSkipPrevious()
            if (PrefsStore.mPref.getBoolean("jl56k8j57lkj8l76", false) && isInPocket) {
                listener?.onHidden()
                isInPocket = false
            }
        }

        skipNext.setOnClickListener {
            listener?.onSkipNext()
        }

        batteryToggle.setOnClickListener {
            setMode()
        }

        // Style and formats are applied before the first setMode; both of them call
        // updateClockSize, so the clock is sized twice during construction.
        applyStyle()
        applyClockFormats()
        // With this boolean set, the unlock button starts hidden; scheduleHide reads the same key
        // after it makes the button visible.
        if (PrefsStore.mPref.getBoolean("j63lk6jl5jl34543k", false)) {
            views.unlockButton.visibility = GONE
        }
        // The first tap after setMode takes the branch that hides everything and cancels any
        // pending countdown; the next tap shows the controls and starts a new five-second
        // countdown through scheduleHide.
        rootLayout.setOnClickListener {
            if (controlsVisible) {
                controlsVisible = false
                hideJob?.cancel()
                listener?.onBrightness(-1f)
                views.unlockButton.visibility = GONE
                views.bottomLayer.visibility = GONE
                views.topLayer.visibility = GONE
            } else {
                controlsVisible = true
                views.unlockButton.visibility = VISIBLE
                // The battery row and the track row come back only if their preferences allow it,
                // and the track row also needs a current track.
                if (PrefsStore.getFlagB()) {
                    views.bottomLayer.visibility = VISIBLE
                }
                if (PrefsStore.getFlagA() && currentTrack != null) {
                    views.topLayer.visibility = VISIBLE
                }
                scheduleHide()
            }
        }

        views.unlockButton.setOnClickListener {
            listener?.onUnlock()
        }
        // The view is constructed in the resting state.
        setMode()
    }

    fun updateClockSize() {
        val clock = views.timeClock
        // For example, the default 0.5 gives scale 1.0 and a 64dp clock, while 1.0 gives scale 1.5
        // and 96dp; stored values outside 0..1 are clamped first.
        val pref = PrefsStore.mPref.getFloat("cl0ck_s1z3_pr3f", 0.5f)
        val normalized = pref.coerceIn(0f, 1f)
        val scale = normalized + 0.5f
        val base = ShortcutHelper.dpToPx(64) * scale
        clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, base)
        // "00:00" serves as the width sample for the clock text at the chosen size.
        val fmt = "00:00"
        val measured = clock.paint.measureText(fmt)
        val availWidth = resources.displayMetrics.widthPixels - ShortcutHelper.dpToPx(32)
        // If that sample is wider than the screen less 32dp, the size shrinks in proportion: for
        // example, a base of 300px, a measured width of 1200 and 1048 available give 300 × 1048 /
        // 1200 = 262px.
        if (measured > 0 && availWidth > 0 && measured > availWidth) {
            val adjusted = base * availWidth / measured
            clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjusted)
        }
        // The date size follows the same scale but is not fitted to the width, so 16dp × 1.5 gives
        // 24dp.
        views.dateClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, ShortcutHelper.dpToPx(16) * scale)
    }

    fun scheduleHide() {
        hideJob?.cancel()
        hideJob = scope.launch {
            controlsVisible = false
            listener?.onBrightness(-1f)

            try {
                // Battery updates are only received while controls are up; setMode and
                // onDetachedFromWindow unregister the receiver, and an exception during
                // registration is ignored, which leaves the flag false.
                if (!batteryReceiverRegistered) {
                    context.registerReceiver(
                        batteryReceiver,
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                    )
                    batteryReceiverRegistered = true
                }
            } catch (_: Exception) {
            }

            val unlockBtn = views.unlockButton
            val dateTv = views.dateClock
            val bottom = views.bottomLayer
            val timeTv = views.timeClock

            timeTv.typeface = ResourcesCompat.getFont(context, ShortcutHelper.mainItems[PrefsStore.getPrimaryIndex()].resId)

            if (PrefsStore.getFlagB()) {
                bottom.visibility = VISIBLE
            }
            if (PrefsStore.getFlagA() && currentTrack != null) {
                views.topLayer.visibility = VISIBLE
            }

            timeTv.visibility = VISIBLE
            dateTv.visibility = VISIBLE
            unlockBtn.visibility = VISIBLE
            views.batteryToggle.visibility = VISIBLE

            timeTv.alpha = 1f
            dateTv.alpha = 1f
            bottom.alpha = 1f

            if (PrefsStore.getPrefs()
                    .getBoolean("j63lk6jl5jl34543k", false)
            ) {
                unlockBtn.visibility = GONE
            }

            // After 5000 ms the view returns to the resting state; cancelling hideJob before then
            // stops this.
            delay(5000L)
            setMode()
        }
    }

    /**
     * Stores the track and fills the top row; when the track is null or album art is turned off,
     * the row is hidden and the old texts and image stay in place.
     */
    fun updateMetadata(trackInfo: TrackInfo?) {
        currentTrack = trackInfo
        if (!PrefsStore.getFlagA() || trackInfo == null) {
            views.topLayer.visibility = GONE
            return
        }
        val artBitmap = trackInfo.artwork
        // The track row shows only when controlsVisible is false.
        views.topLayer.visibility = if (!controlsVisible) VISIBLE else GONE

        val tvTitle = views.titleText
        val tvArtist = views.artistText
        val artwork = views.albumArt
        val seekBar = views.seekBar

        // Missing fields fall back to placeholder titles, and each TextView is only written when
        // its text actually changes.
        val newTitle = trackInfo.title ?: "Unknown Title"
        if (tvTitle.text?.toString() != newTitle) tvTitle.text = newTitle
        val newArtist = trackInfo.artist ?: "Unknown Artist"
        if (tvArtist.text?.toString() != newArtist) tvArtist.text = newArtist
        tvArtist.isSelected = true
        tvTitle.isSelected = true

        if (artBitmap != null) {
            // Bitmap does not override equals, so the image is reset only when a different Bitmap
            // instance arrives.
            if ((artwork.drawable as? BitmapDrawable)?.bitmap != artBitmap) {
                artwork.setImageBitmap(artBitmap)
            }
        } else {
            artwork.setImageResource(R.drawable.ic_album_placeholder)
        }

        // A new SeekBarListener is installed on every metadata update, replacing the previous one.
        seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
    }

    /**
     * Resting state: it unregisters the battery receiver, shows or hides the clock, date and
     * battery according to preferences, reports brightness 0 and hides the unlock button, the
     * battery toggle and the track row.
     */
    fun setMode() {
        controlsVisible = true
        try {
            if (batteryReceiverRegistered) {
                context.unregisterReceiver(batteryReceiver)
                batteryReceiverRegistered = false
            }
        } catch (_: Exception) {
        }

        val bottom = views.bottomLayer
        val timeClock = views.timeClock
        val dateClock = views.dateClock

        // This boolean defaults to true, so the clock and date show unless it has been stored as
        // false.
        if (PrefsStore.getPrefs().getBoolean("54j3kl5kj345lj", true)) {
            timeClock.visibility = VISIBLE
            dateClock.visibility = VISIBLE
            if (PrefsStore.getFlagB()) {
                bottom.visibility = VISIBLE
            } else {
                bottom.visibility = GONE
            }
            val showPercent = PrefsStore.getPrefs().getBoolean("jlk345h345jkh345", false)
            val batteryText = views.batteryLevelText
            if (showPercent) {
                batteryText.visibility = VISIBLE
                // The capacity is read on the IO dispatcher and then written on Main, because
                // views may only be touched from the main thread.
                scope.launch(Dispatchers.IO) {
                    val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                    val level = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                    launch(Dispatchers.Main) {
                        views.batteryLevelText.text = "$level%"
                    }
                }
            } else {
                batteryText.visibility = GONE
            }
            // The clock, date and battery row are dimmed to half opacity unless this boolean is
            // set.
            if (!PrefsStore.getPrefs()
                    .getBoolean("j7k65jkl75jw1er8", false)
            ) {
                bottom.alpha = 0.5f
                timeClock.alpha = 0.5f
                dateClock.alpha = 0.5f
            } else {
                bottom.alpha = 1.0f
                timeClock.alpha = 1.0f
                dateClock.alpha = 1.0f
            }
        } else {
            timeClock.visibility = GONE
            dateClock.visibility = GONE
            bottom.visibility = GONE
        }

        listener?.onBrightness(0f)
        views.unlockButton.visibility = GONE
        views.batteryToggle.visibility = GONE
        views.topLayer.visibility = GONE
    }

    /**
     * The font comes from the theme at the stored index, and one stored colour, white by default
     * or when null, tints the clock, date, battery text and meter.
     */
    fun applyStyle() {
        val index = PrefsStore.getPrimaryIndex()
        views.timeClock.typeface = ResourcesCompat.getFont(context, ShortcutHelper.mainItems[index].resId)
        updateClockSize()

        val colorHex = PrefsStore.getPrefs().getString("cl0ck_c0l0r_pr3f", "#FFFFFF")
        val color = Color.parseColor(colorHex ?: "#FFFFFF")
        views.timeClock.setTextColor(color)
        views.dateClock.setTextColor(color)
        views.batteryLevelText.setTextColor(color)
        views.batteryMeter.setColor(color)
        views.batteryMeter.setChargingColor(color)
    }

    /**
     * TextClock uses format24Hour when the system is set to 24-hour time and format12Hour
     * otherwise; the date reads the same key for both patterns.
     */
    fun applyClockFormats() {
        val defaultDateFormat = "E, MMM d"
        val dateFormat = PrefsStore.mPref.getString(
            "jdlfskfjdslh4i3lhl",
            defaultDateFormat
        )
        views.dateClock.setFormat12Hour(dateFormat ?: defaultDateFormat)
        views.dateClock.setFormat24Hour(dateFormat ?: defaultDateFormat)

        val format12Hour = if (PrefsStore.mPref.getBoolean(
                "d98e239ue9ee838hfb",
                false
            )
        ) {
            // When the boolean is set, the 12-hour pattern also shows 24-hour time, so the clock
            // shows H:mm whatever the system setting.
            "H:mm"
        } else {
            "h:mm"
        }
        views.timeClock.setFormat12Hour(format12Hour)
        views.timeClock.setFormat24Hour("H:mm")
        updateClockSize()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Recreated here because a previous detach cancels the scope, and a cancelled scope
        // launches no further coroutines.
        if (!scope.isActive) {
            scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
        if (PrefsStore.mPref.getBoolean(
                "jfalkj34lk5j3l4j3",
                true
            )
        ) {
            sensorJob = scope.launch(Dispatchers.Main) {
                PixelShiftCoroutine(this@LockScreenView).run(this)
            }
        }

        if (PrefsStore.mPref.getBoolean(
                "jl56k8j57lkj8l76",
                false
            )) {
            // Devices without a proximity sensor return null, and then no listener is registered.
            proximitySensor?.let {
                sensorManager.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen width can change with the configuration, so the clock is fitted again.
        updateClockSize()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
        // Clears any translation left on rootLayout so that the next attach starts from zero
        // offset.
        views.rootLayout.translationX = 0f
        views.rootLayout.translationY = 0f
        sensorJob?.cancel()
        try {
            if (batteryReceiverRegistered) {
                context.unregisterReceiver(batteryReceiver)
                batteryReceiverRegistered = false
            }
        } catch (_: Exception) {
        }
        // Called even if nothing was registered on attach.
        sensorManager.unregisterListener(sensorListener)
        isInPocket = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (PrefsStore.mPref.getBoolean("jl56k8j57lkj8l76", false) && isInPocket) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setKeepScreenOnEnabled(enabled: Boolean) {
        // Keeps the screen on only while rootLayout is attached and visible, as View.keepScreenOn
        // works.
        views.rootLayout.keepScreenOn = enabled
    }

    interface LockScreenListener {
        fun onShown()
        fun onHidden()
        fun onUnlock()
        fun onBrightness(brightness: Float)
        fun onSeek(position: Int)
        fun onSkipPrevious()
        fun onSkipNext()
    }
}
