/*
 * Offers a fixed two-way choice between a light and a dark entry, each a labelled icon tile tinted
 * white. Binding reads the int under key D; if a value of another type is stored there, it is
 * turned into an int and written back first. The tile whose mode value equals that int is
 * highlighted. Unlike the list-driven rows, matching uses each mode's own value field rather than
 * its position. The click listener sits on the icon tile rather than the whole item and receives
 * no index.
 */
package io.japp.blackscreen.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;

import java.util.List;

import io.japp.blackscreen.R;
import unnamed.PreferenceStore;
import unnamed.RoundedOutlineProvider;
import unnamed.ScreenModeClickListener;
import unnamed.ScreenModeItem;
import unnamed.UiUtils;
import unnamed.dm1;
import unnamed.o50;
import unnamed.p62;
import unnamed.vs;
import unnamed.zl1;

public final class ScreenModePreference extends Preference {
    /**
     * Fixed at construction to two entries, light then dark. Their value fields, not their list
     * positions, are compared with the stored int.
     */
    public final List<ScreenModeItem> modes;

    public ScreenModePreference(Context context) {
        this(context, null, 0, 6, null);
    }

    public ScreenModePreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ScreenModePreference(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i, 0);
        // Reuses the image-selection row layout, so the sliderContainer and title views looked up
        // in p() come from it.
        this.W = R.layout.preference_image_selection;
        this.modes = vs.G(new ScreenModeItem[]{new ScreenModeItem(false, R.drawable.outline_light_mode_24, R.string.light, 0, 400), new ScreenModeItem(true, R.drawable.outline_dark_mode_24, R.string.dark, 1, 401)});
    }

    @Override // androidx.preference.Preference
    public final void p(dm1 holder) {
        super.p(holder);
        Context context = this.s;
        int dp52Px = context.getResources().getDimensionPixelOffset(R.dimen.dp52);
        int dp52Px2 = context.getResources().getDimensionPixelOffset(R.dimen.dp52);
        float dp12Px = context.getResources().getDimension(R.dimen.dp12);
        View findViewById = holder.a.findViewById(R.id.sliderContainer);
        LinearLayout containerLayout = (LinearLayout) findViewById;
        View findViewById2 = holder.a.findViewById(R.id.title);
        ((TextView) findViewById2).setText(this.z);
        SharedPreferences sharedPrefs = context.getSharedPreferences(zl1.b(context), 0);
        // Stays 0 when the key is missing or when p62.q gives null below.
        int intOrNull = 0;
        // getInt throws ClassCastException when the value stored under D is not an int.
        try {
            intOrNull = sharedPrefs.getInt(this.D, 0);
        } catch (ClassCastException unused) {
            // The value is stored as a string: parse it and store it back as an int.
            String string = sharedPrefs.getString(this.D, "0");
            // A null string falls back to "0"; if p62.q returns null, intOrNull keeps 0.
            Integer intOrNull2 = p62.q(string != null ? string : "0");
            if (intOrNull2 != null) {
                intOrNull = intOrNull2.intValue();
            }
            // Removing and putting in one edit replaces the old entry with an int, so later getInt
            // calls on D succeed; apply writes asynchronously.
            sharedPrefs.edit().remove(this.D).putInt(this.D, intOrNull).apply();
        }
        containerLayout.setAlpha(k() ? 1.0f : 0.5f);
        containerLayout.removeAllViews();
        for (ScreenModeItem mode : this.modes) {
            View inflate = LayoutInflater.from(context).inflate(2131558480, containerLayout, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iconImageView);
            imageView.setImageResource(mode.resId);
            // -1 is opaque white as a color int, so every icon is tinted white whatever the theme.
            imageView.setColorFilter(-1);
            ((TextView) inflate.findViewById(R.id.label)).setText(mode.titleRes);
            FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.iconContainer);
            // Only the icon container is fixed to a 52dp square; the inflated item keeps the
            // layout params from inflation.
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(dp52Px, dp52Px2));
            // Highlighting compares mode.value with the stored int; for example, a stored 1
            // highlights the entry whose value is 1.
            UiUtils.setRippleBackground(frameLayout, dp12Px, mode.value == intOrNull ? UiUtils.resolveThemeColor(context, R.attr.textColorPrimary) : UiUtils.resolveThemeColor(context, R.attr.textColorSecondary), context.getResources().getDimension(R.dimen.dp4));
            frameLayout.setOutlineProvider(new RoundedOutlineProvider(dp12Px));
            frameLayout.setClipToOutline(true);
            if (k()) {
                // The listener goes on the icon tile, so taps on the rest of the item are not
                // handled here. When k() is false, clicks are removed and disabled instead.
                frameLayout.setOnClickListener(new ScreenModeClickListener(mode, this, sharedPrefs));
            } else {
                frameLayout.setOnClickListener(null);
                frameLayout.setClickable(false);
            }
            containerLayout.addView(inflate);
            // Inflating with containerLayout as root but not attached gives the view
            // LinearLayout.LayoutParams, so this cast holds.
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            ((LinearLayout.LayoutParams) layoutParams).setMarginStart(context.getResources().getDimensionPixelOffset(2131166366));
            TextView proTag = (TextView) inflate.findViewById(R.id.proTag);
            if (!mode.showBadge || PreferenceStore.isPro() || PreferenceStore.isBadgeDismissed(mode.badgeType)) {
                proTag.setVisibility(8);
            } else {
                proTag.setVisibility(0);
                int resolveThemeColor = UiUtils.resolveThemeColor(context, R.attr.textColorPrimary);
                Float valueOf = Float.valueOf(0.0f);
                // With dp52Px 156 and dp12Px 39, the radii are 156,156,0,0,156,156,0,0.
                UiUtils.setRoundedBackground(proTag, resolveThemeColor, vs.G(new Float[]{Float.valueOf(dp52Px), Float.valueOf(dp52Px), valueOf, valueOf, Float.valueOf(4 * dp12Px), Float.valueOf(4 * dp12Px), valueOf, valueOf}));
            }
        }
    }

    public ScreenModePreference(Context context, AttributeSet attributeSet, int i, int i2, o50 marker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
