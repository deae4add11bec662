/*
 * Shows a titled slider with an icon whose float value is loaded from the preference's default or
 * from shared preferences. Each bind pushes the current value into the slider and hands changes to
 * a SliderChangeListener.
 */
package io.japp.blackscreen.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.listeners.SliderChangeListener
import com.google.android.material.slider.Slider
import io.japp.blackscreen.R

class SliderPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.preference.R.attr.preferenceStyle,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    init {
        this.layoutResource = R.layout.preference_slider
    }

    /**
     * Holds the value shown by the slider, starting at 0.5 until onSetInitialValue runs.
     */
    var value = 0.5f

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        // A default missing from the XML attributes falls back to 0.5.
        return a.getFloat(index, 0.5f)
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // A default that is not a Float, or is null, falls back to 0.5.
        val floatDefaultValue = (defaultValue as? Float) ?: 0.5f
        value = if (shouldPersist()) {
            // When persistence is on, a value already saved under the key wins over the default.
            preferenceManager.sharedPreferences!!.getFloat(key, floatDefaultValue)
        } else {
            floatDefaultValue
        }
        // This requests a rebind so the slider shows the loaded value.
        notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val slider = holder.findViewById(R.id.slider) as Slider
        val title = holder.findViewById(R.id.title) as TextView
        val summary = holder.findViewById(R.id.summary) as TextView
        val icon = holder.findViewById(R.id.slider_icon) as ImageView

        title.text = getTitle()
        summary.text = getSummary()

        icon.setImageDrawable(getIcon())

        slider.value = value

        // Removing earlier listeners first leaves exactly one SliderChangeListener per bind.
        slider.clearOnChangeListeners()
        slider.addOnChangeListener(SliderChangeListener(this))
    }
}
