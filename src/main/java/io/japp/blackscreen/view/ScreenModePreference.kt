/*
 * Shows a fixed pair of screen-mode tiles, each with a white-tinted icon and a caption, and
 * highlights the one whose index matches the Int stored under the preference key. Reading that
 * value also repairs an older string-typed entry by rewriting it as an Int. Clicks go to a
 * ScreenModeClickListener attached to each tile's image container. That listener is given the
 * mode, this preference and the shared preferences.
 */
package io.japp.blackscreen.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import app.blackscreen.util.PrefsStore
import app.blackscreen.util.RoundRectOutlineProvider
import app.blackscreen.util.ShortcutHelper
import app.listeners.ScreenModeClickListener
import io.japp.blackscreen.R
import model.ScreenModeItem

class ScreenModePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    /**
     * Selection is matched on each mode's index field, not its list position. The ids are only
     * used here for the recently-shown badge check.
     */
    val modes = listOf(
        ScreenModeItem(
            premium = false,
            iconRes = R.drawable.ic_carbon_circles_solid,
            titleRes = R.string.saver,
            index = 0,
            id = 400
        ),
        ScreenModeItem(
            premium = true,
            iconRes = R.drawable.ic_mynaui_mobile,
            titleRes = R.string.mobile,
            index = 1,
            id = 401
        )
    )

    init {
        this.layoutResource = R.layout.preference_image_selection
    }

    public override fun notifyChanged() = super.notifyChanged()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val safeContext = context
        val sizePx = safeContext.resources.getDimensionPixelOffset(R.dimen.media_row_item_size_no_padding)
        val heightPx = safeContext.resources.getDimensionPixelOffset(R.dimen.media_row_item_size_no_padding)

        val cornerRadiusPx = safeContext.resources.getDimension(R.dimen.media_row_item_radius)
        val title = holder.itemView.findViewById<TextView>(R.id.title)
        val container = holder.itemView.findViewById<LinearLayout>(R.id.image_selection_list)
        title.text = this.title
        val prefs = PreferenceManager.getDefaultSharedPreferences(safeContext)
        // SharedPreferences.getInt throws ClassCastException when the key holds another type. A
        // stored string "1" becomes 1, and an unparsable or null string becomes 0. The value is
        // then written back as an Int so later reads take the normal path.
        val currentMode = try {
            prefs.getInt(key, 0)
        } catch (e: ClassCastException) {
            val fallback = prefs.getString(key, "0")?.toIntOrNull() ?: 0
            prefs.edit().remove(key).putInt(key, fallback).apply()
            fallback
        }

        container.alpha = if (isEnabled) 1f else 0.5f
        container.removeAllViews()

        // Each bind clears the container and inflates both modes again, so rebinding never
        // duplicates tiles.
        modes.forEach { item ->
            val view = LayoutInflater.from(safeContext).inflate(R.layout.item_screen_mode, container, false)

            val icon = view.findViewById<ImageView>(R.id.image_item)
            icon.setImageResource(item.iconRes)
            icon.setColorFilter(Color.WHITE)

            val title = view.findViewById<TextView>(R.id.title_item)
            title.setText(item.titleRes)

            val imageContainer = view.findViewById<FrameLayout>(R.id.image_container)
            // Here the fixed square size goes on the image container rather than the whole tile,
            // leaving room for the caption below it.
            imageContainer.layoutParams = LinearLayout.LayoutParams(sizePx, heightPx)
            ShortcutHelper.setRippleBorderBackground(
                view = imageContainer,
                cornerRadiusPx = cornerRadiusPx,
                borderColor = if (item.index == currentMode) ShortcutHelper.resolveThemeAttribute(safeContext, com.google.android.material.R.attr.colorPrimary) else ShortcutHelper.resolveThemeAttribute(safeContext, com.google.android.material.R.attr.colorSurfaceContainerHighest),
                borderWidthPx = safeContext.resources.getDimension(R.dimen.border_width)
            )
            imageContainer?.apply {
                outlineProvider = RoundRectOutlineProvider(cornerRadiusPx)
                clipToOutline = true
            }

            if (isEnabled) {
                // The listener sits on the image container, not the whole tile, so only the
                // bordered square reacts to taps.
                imageContainer.setOnClickListener(ScreenModeClickListener(item, this, prefs))
            } else {
                imageContainer.setOnClickListener(null)
                imageContainer.isClickable = false
            }
            container.addView(view)
            // Inflating with the container as root, without attaching, gives the view LinearLayout
            // params, which is what makes this cast succeed.
            val currentParams = view.layoutParams as LinearLayout.LayoutParams
            currentParams.marginStart = safeContext.resources.getDimensionPixelOffset(R.dimen.margin_24dp)

            // Show premium badge
            val badge = view.findViewById<TextView>(R.id.badge)
            // The badge is shown only for the premium mode, and only while no purchase is recorded
            // and id 401 is not marked recently shown.
            if (item.premium && !PrefsStore.hasPurchase() && !PrefsStore.isRecentlyShown(item.id)) {
                badge.visibility = View.VISIBLE
                // The badge radii scale with the no-padding size used in this class, so they
                // differ from those in the other selection rows.
                ShortcutHelper.setRoundedBackground(
                    view = badge,
                    color = ShortcutHelper.resolveThemeAttribute(safeContext, com.google.android.material.R.attr.colorPrimary),
                    radii = listOf(
                        sizePx.toFloat(), sizePx.toFloat(),
                        0f, 0f,
                        cornerRadiusPx * 4f, cornerRadiusPx * 4f,
                        0f, 0f
                    )
                )
            } else {
                badge.visibility = View.GONE
            }
        }
    }
}
