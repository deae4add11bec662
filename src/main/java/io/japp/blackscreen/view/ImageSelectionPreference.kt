/*
 * Builds a titled horizontal row of image tiles from a caller-supplied items list, rebuilt on
 * every bind. The Int stored under the preference key is a list position, and it picks which tile
 * gets the highlighted border. The fields items, tintColor and itemMargin must be set before
 * binding to take effect. Each tile receives an ImageSelectionClickListener with its item,
 * position, this preference and the shared preferences.
 */
package io.japp.blackscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.setMargins
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import app.blackscreen.util.PrefsStore
import app.blackscreen.util.RoundRectOutlineProvider
import app.blackscreen.util.ShortcutHelper
import app.listeners.ImageSelectionClickListener
import io.japp.blackscreen.R
import model.ImageItem

class ImageSelectionPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    /**
     * Left null, the bind loop is skipped and the row stays empty.
     */
    var items: List<ImageItem>? = null
    /**
     * When null, images keep their own colours; when set, the colour is applied as a colour filter
     * to every image.
     */
    var tintColor: Int? = null
    /**
     * Applied to all four sides of each image, but only when the image's layout params support
     * margins.
     */
    var itemMargin: Int = ShortcutHelper.dpToPx(0)

    init {
        this.layoutResource = R.layout.preference_image_selection
    }

    /**
     * Made public so code outside the class can force onBindViewHolder to run again.
     */
    public override fun notifyChanged() = super.notifyChanged()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val safeContext = context
        val sizePx = safeContext.resources.getDimensionPixelOffset(R.dimen.media_row_item_size)
        val heightPx = safeContext.resources.getDimensionPixelOffset(R.dimen.media_row_item_size)

        val cornerRadiusPx = safeContext.resources.getDimension(R.dimen.media_row_item_radius)
        val title = holder.itemView.findViewById<TextView>(R.id.title)
        val container = holder.itemView.findViewById<LinearLayout>(R.id.image_selection_list)
        title.text = this.title
        val prefs = PreferenceManager.getDefaultSharedPreferences(safeContext)
        // A missing key reads as 0, so the first tile is highlighted by default; a stored 3
        // highlights the fourth tile.
        val currentValue = prefs.getInt(key, 0)

        container.alpha = if (isEnabled) 1f else 0.5f

        // Clearing before inflating keeps a repeated bind from duplicating tiles.
        container.removeAllViews()
        items?.forEachIndexed { index, item ->
            val view = LayoutInflater.from(safeContext).inflate(R.layout.item_image_selection, container, false)
            view.layoutParams = LinearLayout.LayoutParams(sizePx, heightPx)

            val itemImage = view.findViewById<ImageView>(R.id.image_item)
            itemImage.setImageResource(item.resId)

            val params = itemImage.layoutParams
            (params as? ViewGroup.MarginLayoutParams)?.setMargins(itemMargin)

            tintColor?.let { itemImage.setColorFilter(it) }

            val imageContainer = view.findViewById<FrameLayout>(R.id.image_container)
            ShortcutHelper.setRippleBorderBackground(
                    view = imageContainer,
                    cornerRadiusPx = cornerRadiusPx,
                    borderColor = if (index == currentValue) ShortcutHelper.resolveThemeAttribute(safeContext, com.google.android.material.R.attr.colorPrimary) else ShortcutHelper.resolveThemeAttribute(safeContext, com.google.android.material.R.attr.colorSurfaceContainerHighest),
                    borderWidthPx = safeContext.resources.getDimension(R.dimen.border_width)
            )
            // Clipping the container to the same rounded rectangle as its border keeps image
            // corners from showing outside the rounded shape.
            imageContainer?.apply {
                outlineProvider = RoundRectOutlineProvider(cornerRadiusPx)
                clipToOutline = true
            }

            // Disabled rows are dimmed above, and each tile here also drops its listener and
            // clickability so taps do nothing.
            if (isEnabled) {
                view.setOnClickListener(ImageSelectionClickListener(item, this, index, prefs))
            } else {
                view.setOnClickListener(null)
                view.isClickable = false
            }
            container.addView(view)
            val currentParams = view.layoutParams as LinearLayout.LayoutParams
            // This mutates the params already attached by addView, which gives each tile, the
            // first included, a 24dp start margin.
            currentParams.marginStart = safeContext.resources.getDimensionPixelOffset(R.dimen.margin_24dp)

            // Show premium badge
            val badge = view.findViewById<TextView>(R.id.badge)
            // The badge appears only for a premium item when no purchase is recorded and the
            // item's id is not marked recently shown; otherwise it is hidden.
            if (item.premium && !PrefsStore.hasPurchase() && !PrefsStore.isRecentlyShown(item.id)) {
                badge.visibility = View.VISIBLE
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
