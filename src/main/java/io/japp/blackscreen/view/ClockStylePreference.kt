/*
 * Builds a horizontal row of clock-font tiles for one preference, one tile per entry in
 * ShortcutHelper.mainItems, each showing a TextClock in that entry's font. Every bind rebuilds the
 * row. The Int stored under the preference key picks which position gets the highlighted border.
 * Each tile receives a ClockStyleClickListener built from its item, its position, this preference
 * and the shared preferences.
 */
package io.japp.blackscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import app.blackscreen.util.PrefsStore
import app.blackscreen.util.ShortcutHelper
import app.listeners.ClockStyleClickListener
import io.japp.blackscreen.R

class ClockStylePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    init {
        this.layoutResource = R.layout.preference_clock_style_selection
    }

    /**
     * Preference.notifyChanged is protected, so overriding it as public lets other classes that
     * hold this preference trigger a rebind.
     */
    public override fun notifyChanged() = super.notifyChanged()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val safeContext = context
        val sizePx = safeContext.resources.getDimensionPixelOffset(R.dimen.media_row_item_width_no_padding)
        val heightPx = safeContext.resources.getDimensionPixelOffset(R.dimen.media_row_item_size)

        val cornerRadiusPx = safeContext.resources.getDimension(R.dimen.media_row_item_radius)
        val container = holder.itemView.findViewById<LinearLayout>(R.id.clock_style_list)
        val prefs = PreferenceManager.getDefaultSharedPreferences(safeContext)
        // The stored value is a list position, not an id. With nothing saved it reads 0 and the
        // first tile is highlighted; a saved 2 highlights the third.
        val currentValue = prefs.getInt(key, 0)

        val items = ShortcutHelper.mainItems

        container.alpha = if (isEnabled) 1f else 0.5f

        // Bound item views can be bound again, so clearing first stops tiles from piling up on
        // each rebind.
        container.removeAllViews()
        items.forEachIndexed { index, item ->
            val view = LayoutInflater.from(safeContext).inflate(R.layout.item_clock_style, container, false)
            view.layoutParams = LinearLayout.LayoutParams(sizePx, heightPx)

            val itemClock = view.findViewById<TextClock>(R.id.clock_item)
            itemClock.typeface = ResourcesCompat.getFont(itemClock.context, item.resId)

            val imageContainer = view.findViewById<FrameLayout>(R.id.image_container)
            // Only the tile whose position equals the stored value gets the primary-colour border;
            // every other tile gets the neutral container colour at the same width.
            ShortcutHelper.setRippleBorderBackground(
                view = imageContainer,
                cornerRadiusPx = cornerRadiusPx,
                borderColor = if (index == currentValue) ShortcutHelper.resolveThemeAttribute(safeContext, com.google.android.material.R.attr.colorPrimary) else ShortcutHelper.resolveThemeAttribute(safeContext, com.google.android.material.R.attr.colorSurfaceContainerHighest),
                borderWidthPx = safeContext.resources.getDimension(R.dimen.border_width)
            )

            // When the preference is disabled the row is already dimmed to half alpha, and each
            // tile also loses its listener and clickability.
            if (isEnabled) {
                view.setOnClickListener(ClockStyleClickListener(item, this, index, prefs))
            } else {
                view.setOnClickListener(null)
                view.isClickable = false
            }
            container.addView(view)
            val currentParams = view.layoutParams as LinearLayout.LayoutParams
            // This edits the same params object that was set before addView, so every tile, the
            // first included, gets a start margin.
            currentParams.marginStart = safeContext.resources.getDimensionPixelOffset(R.dimen.margin_24dp)

            // Show premium badge
            val badge = view.findViewById<TextView>(R.id.badge)
            if (item.premium && !PrefsStore.hasPurchase() && !PrefsStore.isRecentlyShown(item.id)) {
                badge.visibility = View.VISIBLE
                // Of the eight radii only the first two (sizePx) and the fifth and sixth (four
                // times cornerRadiusPx, e.g. 32 for a radius of 8) are nonzero, so the other
                // corners stay square.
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
