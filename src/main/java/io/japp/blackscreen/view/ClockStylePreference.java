/*
 * Shows a horizontal row of clock-style choices, with one TextClock per entry of
 * UiUtils.primaryItems, each drawn in that entry's typeface. Each bind rebuilds the row from
 * scratch and reads the selected index as an int stored under key D. The item at that position
 * gets the primary-color background and the others the secondary one. Clicks are passed to
 * ClockStyleClickListener along with the entry, this preference, the entry's index and the same
 * SharedPreferences.
 */
package io.japp.blackscreen.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.preference.Preference;

import io.japp.blackscreen.R;
import unnamed.ClockStyleClickListener;
import unnamed.ErrorListener;
import unnamed.PreferenceStore;
import unnamed.UiUtils;
import unnamed.dm1;
import unnamed.o50;
import unnamed.os1;
import unnamed.vs;
import unnamed.zl1;

public final class ClockStylePreference extends Preference {
    public ClockStylePreference(Context context) {
        this(context, null, 0, 6, null);
    }

    public ClockStylePreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ClockStylePreference(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i, 0);
        // p() later casts a view in the bound holder to LinearLayout, so this layout must provide
        // that container.
        this.W = R.layout.preference_clock_style;
    }

    @Override // androidx.preference.Preference
    public final void p(dm1 holder) {
        super.p(holder);
        Context context = this.s;
        int itemWidthPx = context.getResources().getDimensionPixelOffset(2131166348);
        int dp48Px2 = context.getResources().getDimensionPixelOffset(R.dimen.dp48);
        float dp12Px = context.getResources().getDimension(R.dimen.dp12);
        LinearLayout containerLayout = (LinearLayout) holder.a.findViewById(2131362191);
        SharedPreferences sharedPrefs = context.getSharedPreferences(zl1.b(context), 0);
        // A missing key gives 0, so the first clock is highlighted by default. A stored index past
        // the end of the list highlights nothing.
        int integer = sharedPrefs.getInt(this.D, 0);
        containerLayout.setAlpha(k() ? 1.0f : 0.5f);
        // Bind can run many times on the same row, so the old items are cleared first; otherwise
        // every rebind would append a duplicate set.
        containerLayout.removeAllViews();
        // i is the list position. It is compared with the stored int for highlighting and handed
        // to the click listener.
        int i = 0;
        for (Object obj : UiUtils.primaryItems) {
            int i2 = i + 1;
            if (i < 0) {
                vs.H();
                throw null;
            }
            ErrorListener errorListener = (ErrorListener) obj;
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_slide_clock, containerLayout, false);
            inflate.setLayoutParams(new LinearLayout.LayoutParams(itemWidthPx, dp48Px2));
            TextClock textClock = (TextClock) inflate.findViewById(R.id.textClock);
            textClock.setTypeface(os1.a(textClock.getContext(), errorListener.resId));
            // Selection shows only through this background color: the primary text color where i
            // equals the stored int, the secondary one elsewhere.
            UiUtils.setRippleBackground((FrameLayout) inflate.findViewById(R.id.iconContainer), dp12Px, i == integer ? UiUtils.resolveThemeColor(context, R.attr.textColorPrimary) : UiUtils.resolveThemeColor(context, R.attr.textColorSecondary), context.getResources().getDimension(R.dimen.dp4));
            // When k() is false, the listeners are removed and clicks disabled, matching the half
            // alpha set above; a later rebind with k() true restores them.
            if (k()) {
                inflate.setOnClickListener(new ClockStyleClickListener(errorListener, this, i, sharedPrefs));
            } else {
                inflate.setOnClickListener(null);
                inflate.setClickable(false);
            }
            containerLayout.addView(inflate);
            // These are the LinearLayout.LayoutParams set at inflation, so the cast holds; every
            // item, the first included, gets the start margin.
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            ((LinearLayout.LayoutParams) layoutParams).setMarginStart(context.getResources().getDimensionPixelOffset(2131166366));
            TextView badgeView = (TextView) inflate.findViewById(R.id.proTag);
            // The badge shows only if the entry asks for one, the user is not pro, and this badge
            // type has not been dismissed.
            if (!errorListener.showBadge || PreferenceStore.isPro() || PreferenceStore.isBadgeDismissed(errorListener.badgeType)) {
                badgeView.setVisibility(8);
            } else {
                badgeView.setVisibility(0);
                int resolveThemeColor = UiUtils.resolveThemeColor(context, R.attr.textColorPrimary);
                Float valueOf = Float.valueOf(0.0f);
                // With itemWidthPx 100 and dp12Px 12, the radii passed are 100,100,0,0,48,48,0,0.
                UiUtils.setRoundedBackground(badgeView, resolveThemeColor, vs.G(new Float[]{Float.valueOf(itemWidthPx), Float.valueOf(itemWidthPx), valueOf, valueOf, Float.valueOf(4 * dp12Px), Float.valueOf(4 * dp12Px), valueOf, valueOf}));
            }
            i = i2;
        }
    }

    /**
     * Bit 2 of i2 replaces attributeSet with null and bit 4 replaces i with 0. So mask 6 from the
     * one-argument constructor drops both, and mask 4 keeps attributeSet; marker is ignored.
     */
    public ClockStylePreference(Context context, AttributeSet attributeSet, int i, int i2, o50 marker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
