/*
 * Binds a Material Slider row with a title, summary and icon, and keeps the slider position in the
 * value field. The default comes from the XML attribute as a float, or 0.5 when absent. During
 * initial setup, the float stored under key D replaces that default when E() is true. Each bind
 * pushes value into the slider, clears slider.E and adds one SliderChangeListener that holds this
 * preference.
 */
package io.japp.blackscreen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;

import io.japp.blackscreen.R;
import unnamed.SliderChangeListener;
import unnamed.dm1;
import unnamed.o50;
import unnamed.qf5;

public final class SliderPreference extends Preference {
    /**
     * Starts at 0.5; v() overwrites it, and p() copies it into the slider on every bind.
     */
    public float value;

    public SliderPreference(Context context) {
        this(context, null, 0, 0, 14, null);
    }

    public SliderPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 0, 12, null);
    }

    public SliderPreference(Context context, AttributeSet attributeSet, int i) {
        this(context, attributeSet, i, 0, 8, null);
    }

    public SliderPreference(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        this.value = 0.5f;
        this.W = R.layout.preference_slider;
    }

    @Override // androidx.preference.Preference
    public final void p(dm1 holder) {
        super.p(holder);
        View findViewById = holder.q(R.id.slider);
        Slider slider = (Slider) findViewById;
        ArrayList arrayList = slider.E;
        View findViewById2 = holder.q(R.id.title);
        TextView textView = (TextView) findViewById2;
        View findViewById3 = holder.q(R.id.summary);
        TextView textView2 = (TextView) findViewById3;
        View findViewById4 = holder.q(R.id.sliderIconImageView);
        ImageView imageView = (ImageView) findViewById4;
        textView.setText(this.z);
        textView2.setText(j());
        Drawable drawable = this.C;
        if (drawable == null) {
            // Resolved once from B and cached in C, so later binds reuse it; a B of 0 leaves the
            // icon empty.
            drawable = this.B != 0 ? qf5.i(this.s, this.B) : null;
            this.C = drawable;
        }
        imageView.setImageDrawable(drawable);
        // The slider is set from the field, not read back from it, so the field is what a rebind
        // shows.
        slider.setValue(this.value);
        // Clearing first keeps repeated binds from stacking listeners on the same slider.
        arrayList.clear();
        arrayList.add(new SliderChangeListener(this));
    }

    @Override // androidx.preference.Preference
    public final Object s(TypedArray a, int i) {
        // A missing attribute yields 0.5, the same as the field's starting value.
        return Float.valueOf(a.getFloat(i, 0.5f));
    }

    @Override // androidx.preference.Preference
    public final void v(Object obj) {
        // A non-Float default, including null, falls back to 0.5.
        Float f = obj instanceof Float ? (Float) obj : null;
        float floatValue = f != null ? f.floatValue() : 0.5f;
        // For example, with an XML default of 0.3 and a stored 0.8, this gives 0.8 when E() is
        // true and 0.3 when it is false.
        this.value = E() ? t.d().getFloat(this.D, floatValue) : floatValue;
        l();
    }

    public SliderPreference(Context context, AttributeSet attributeSet, int i, int i2, int i3, o50 marker) {
        // Bits 2, 4 and 8 of i3 default attributeSet to null, i to seekBarPreferenceStyle and i2
        // to 0. So masks 14, 12 and 8 from the shorter constructors fill in whatever they omit.
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? R.attr.seekBarPreferenceStyle : i, (i3 & 8) != 0 ? 0 : i2);
    }
}
