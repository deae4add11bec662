/*
 * Gathers stateless helpers for the app's UI and billing code. It acknowledges a verified Play
 * Billing purchase, builds home-screen shortcut intents and checks notification-listener access
 * and whether the foreground service runs. It also converts dp to pixels, styles views with
 * rounded or bordered backgrounds and shows the notification-access dialog. The only shared data
 * is three read-only catalogs of selectable items, so calls can come in any order; @JvmStatic and
 * @JvmField let Java callers use the members without going through INSTANCE.
 */
package app.blackscreen.util

import billing.AcknowledgeCallback
import app.activity.DialogClickListener
import io.japp.blackscreen.R
import io.japp.blackscreen.service.ForegroundService
import model.ImageItem
import model.ModeItem
import unnamed.PurchaseSecurity
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Icon
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException

object ShortcutHelper {

    /**
     * Returns without acting when there is no client, the purchase is not in state 1, or it is
     * already acknowledged. Otherwise it checks the signature over the original JSON and stops
     * after an analytics event if that fails; only a verified purchase is acknowledged, with the
     * outcome reported to an AcknowledgeCallback tagged with source.
     */
    @JvmStatic
    fun acknowledgePurchase(acknowledger: BillingClient?, purchase: Purchase, source: String) {
        if (acknowledger == null) {
            return
        }

        if (purchase.purchaseState == 1) {
            if (!purchase.isAcknowledged) {
                val originalJson = purchase.originalJson
                val signature = purchase.signature

                // A failed verification counts as an invalid signature.
                val isValid = try {
                    PurchaseSecurity.verifyPurchase(originalJson, signature)
                } catch (e: IOException) {
                    logException(e)
                    false
                }

                if (!isValid) {
                    AnalyticsLoggerKt.logEvent("invalid_purchase_signature", null, null, 0xfe)
                    return
                }

                val token = purchase.purchaseToken
                // require throws IllegalArgumentException on a null token, so an acknowledgement
                // is never sent without one.
                require(token != null) { "Purchase token must be set" }

                val ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()

                val callback = AcknowledgeCallback(source)

                acknowledger.acknowledgePurchase(ackParams, callback)
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until an Activity turns up; a chain ending
     * in a context that is neither, such as the one under an Application, yields null.
     */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        return if (context is Activity) {
            context
        } else if (context is ContextWrapper) {
            findActivity(context.baseContext)
        } else {
            null
        }
    }

    /**
     * resolveRefs is true, so attribute references are followed to their final value; data is then
     * the raw value, e.g. a color int. An attribute the theme lacks leaves the fresh TypedValue's
     * data at 0.
     */
    @JvmStatic
    fun resolveThemeAttribute(context: Context, attrRes: Int): Int {
        val outValue = TypedValue()
        context.theme.resolveAttribute(attrRes, outValue, true)
        return outValue.data
    }

    /**
     * Uses the system density rather than a context's and truncates: 10 dp at density 2.75 gives
     * 27.5, returned as 27.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return (dp * displayMetrics.density).toInt()
    }

    /**
     * Same conversion without truncation, so 10 dp at density 2.75 stays 27.5.
     */
    @JvmStatic
    fun dpToPxFloat(dp: Float): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        return dp * displayMetrics.density
    }

    /**
     * Ids are distinct across all three catalogs (1xx and 100x here, 2xx and 3xx below), though
     * one font resource appears twice, under ids 103 and 1002.
     */
    @JvmField
    val mainItems: List<ImageItem> = listOf(
        ImageItem(R.font.clock_font_06, 101, false),
        ImageItem(R.font.clock_font_00, 102, false),
        ImageItem(R.font.clock_font_01, 103, false),
        ImageItem(R.font.clock_font_12, 104, false),
        ImageItem(R.font.clock_font_0e, 105, true),
        ImageItem(R.font.clock_font_04, 106, true),
        ImageItem(R.font.clock_font_10, 107, true),
        ImageItem(R.font.clock_font_01, 1002, false),
        ImageItem(R.font.clock_font_0f, 1001, false),
        ImageItem(R.font.clock_font_0c, 1003, true),
        ImageItem(R.font.clock_font_13, 1004, true),
        ImageItem(R.font.clock_font_02, 1008, true),
        ImageItem(R.font.clock_font_03, 1009, true),
        ImageItem(R.font.clock_font_0b, 1010, true),
        ImageItem(R.font.clock_font_0d, 1011, true),
    )

    @JvmField
    val secondaryItems: List<ImageItem> = listOf(
        ImageItem(R.drawable.fab_icon_lock, 201, false),
        ImageItem(R.drawable.fab_icon_circle, 202, false),
        ImageItem(R.drawable.fab_icon_square, 203, false),
        ImageItem(R.drawable.fab_icon_diamond, 204, false),
        ImageItem(R.drawable.fab_icon_triangle, 205, true),
        ImageItem(R.drawable.fab_icon_ring, 206, true),
        ImageItem(R.drawable.fab_icon_bar, 207, true),
        ImageItem(R.drawable.fab_icon_cross, 208, true),
    )

    @JvmField
    val modeItems: List<ModeItem> = listOf(
        ModeItem(1, 301, false),
        ModeItem(2, 302, false),
        ModeItem(3, 303, false),
        ModeItem(4, 304, true),
        ModeItem(5, 305, true)
    )

    /**
     * The launch intent carries mode under "SHORTCUT_KEY", the key the target activity must read.
     * On API 26 and up a ShortcutInfo is built and the manager's result intent gets the legacy
     * extras too; older versions get a plain intent with only those extras.
     */
    @JvmStatic
    fun createShortcutIntent(mode: Int, context: AppCompatActivity, shortcutLabel: String, activityClass: Class<*>): Intent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            val intent = Intent(context, activityClass).apply {
                // ShortcutInfo.Builder rejects an intent without an action, so ACTION_MAIN is set
                // in this branch.
                action = Intent.ACTION_MAIN
                putExtra("SHORTCUT_KEY", mode)
            }
            // One id per mode, e.g. mode 2 gives "toggle_black_screen_shortcut_2", so re-pinning
            // the same mode reuses that id.
            val shortcutId = "toggle_black_screen_shortcut_$mode"

            val shortcut = ShortcutInfo.Builder(context, shortcutId)
                .setShortLabel(shortcutLabel)
                .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher))
                .setIntent(intent)
                .build()

            val shortcutIntent = shortcutManager.createShortcutResultIntent(shortcut)
            val shortcutIcon = Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher)
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutLabel)
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortcutIcon)
            // Legacy launcher extra asking not to add a second copy of an existing shortcut.
            shortcutIntent.putExtra("duplicate", false)
            shortcutIntent
        } else {
            val intent = Intent(context, activityClass).apply {
                putExtra("SHORTCUT_KEY", mode)
            }

            val shortcutIcon = Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher)
            val shortcutIntent = Intent().apply {
                putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutLabel)
                putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortcutIcon)
                putExtra("duplicate", false)
            }

            shortcutIntent
        }
    }

    /**
     * The setting is one flat string of enabled listener components; it is null when none are
     * enabled, which yields false, and otherwise a substring test on the package name decides.
     */
    @JvmStatic
    fun isNotificationListenerEnabled(context: Context): Boolean {
        val pkgName = context.packageName
        val flat = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
        return flat != null && flat.contains(pkgName)
    }

    /**
     * On API 26 and up getRunningServices reports only the caller's own services. A match needs
     * both ForegroundService's class name and the foreground flag, so a running but not foreground
     * instance returns false.
     */
    @JvmStatic
    fun isForegroundServiceRunning(contextWrapper: ContextWrapper): Boolean {
        val manager = contextWrapper.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (ForegroundService::class.java.name == service.service.className && service.foreground) {
                return true
            }
        }

        return false
    }

    /**
     * Any exception from Crashlytics itself, for example when Firebase is not set up, is swallowed
     * so that reporting never crashes the caller.
     */
    @JvmStatic
    fun logException(exception: Exception) {
        try {
            FirebaseCrashlytics.getInstance().recordException(exception)
        } catch (e: Exception) {
            // Ignored.
        }
    }

    /**
     * GradientDrawable expects eight radii, an x and y pair for each corner starting top-left and
     * going clockwise.
     */
    @JvmStatic
    fun setRoundedBackground(view: TextView, color: Int, radii: List<Float>) {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.setColor(color)
        background.cornerRadii = radii.toFloatArray()
        view.background = background
    }

    /**
     * Sets a rounded black background with a colored border and a ripple foreground.
     *
     * @param view  - root layout
     * @param cornerRadiusPx   - background corner radius in pixels
     * @param borderColor   - border color
     * @param borderWidthPx - stroke width in pixels
     */
    @JvmStatic
    fun setRippleBorderBackground(
        view: FrameLayout?,
        cornerRadiusPx: Float,
        borderColor: Int,
        borderWidthPx: Float
    ) {
        if (view == null) {
            return
        }

        // Eight equal values give the same circular radius on all four corners.
        val radii = listOf(cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx)

        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.setColor(Color.BLACK)
        background.cornerRadii = radii.toFloatArray()

        // Width is truncated to whole pixels (1.5 becomes 1); zero dash width and gap draw a solid
        // line.
        background.setStroke(borderWidthPx.toInt(), borderColor, 0.0f, 0.0f)
        view.background = background

        val colorInt = ContextCompat.getColor(view.context, R.color.tile_ripple)
        val list = intArrayOf(colorInt)
        // The single empty state set matches every state, so the ripple color is the same whatever
        // state the view is in.
        val colorStateList = ColorStateList(arrayOf(IntArray(0)), list)
        // With a null mask the ripple is clipped to its content, here the rounded background, so
        // the ripple follows the rounded corners.
        val rectangleDrawable = RippleDrawable(colorStateList, null, view.background)

        view.foreground = rectangleDrawable
    }

    /**
     * Builds and shows the dialog at once; the positive button's action goes to a
     * DialogClickListener built with 1 and the context, and the negative button gets a
     * DismissOnClickListener.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context) {
        val builder = MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.notification_access_title))
        builder.setMessage(context.getString(R.string.notification_access_message))
        builder.setPositiveButton(context.getString(R.string.notification_access_open), DialogClickListener(1, context))
        builder.setNegativeButton(context.getString(R.string.notification_access_cancel), DismissOnClickListener())

        builder.create().show()
    }
}
