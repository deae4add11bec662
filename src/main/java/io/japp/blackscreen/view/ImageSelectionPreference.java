/*
 * Renders a titled row of selectable image tiles from items, a list callers assign after
 * construction; if it is still null at bind, the row stays empty. Each bind clears the container
 * and reads the selected index under key D, defaulting to 0. It then builds one 48dp tile per item
 * with that item's drawable, the optional tint and iconPadding margins. The tile whose position
 * equals the stored int gets the primary-color background. Clicks go to
 * ImageSelectionClickListener with the item, this preference, its index and the prefs.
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
import unnamed.ErrorListener;
import unnamed.ImageSelectionClickListener;
import unnamed.PreferenceStore;
import unnamed.RoundedOutlineProvider;
import unnamed.UiUtils;
import unnamed.dm1;
import unnamed.o50;
import unnamed.vs;
import unnamed.zl1;

public final class ImageSelectionPreference extends Preference {
    /**
     * Null means no tiles. Order matters, because list position is the value compared with the
     * stored int and passed to the listener.
     */
    public List<ErrorListener> items;
    /**
     * When non-null, applied as a color filter to every icon; null leaves the icons untinted.
     */
    public Integer iconTint;
    /**
     * Pixel value used for all four margins of each icon inside its tile; it starts at
     * UiUtils.dpToPx(0).
     */
    public int iconPadding;

    public ImageSelectionPreference(Context context) {
        this(context, null, 0, 6, null);
    }

    public ImageSelectionPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ImageSelectionPreference(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i, 0);
        this.W = R.layout.preference_image_selection;
        this.iconPadding = UiUtils.dpToPx(0);
    }

    @Override // androidx.preference.Preference
    public final void p(dm1 holder) {
        super.p(holder);
        Context context = this.s;
        int dp48Px = context.getResources().getDimensionPixelOffset(R.dimen.dp48);
        int dp48Px2 = context.getResources().getDimensionPixelOffset(R.dimen.dp48);
        float dp12Px = context.getResources().getDimension(R.dimen.dp12);
        View findViewById = holder.a.findViewById(R.id.sliderContainer);
        LinearLayout containerLayout = (LinearLayout) findViewById;
        View findViewById2 = holder.a.findViewById(R.id.title);
        ((TextView) findViewById2).setText(this.z);
        SharedPreferences sharedPrefs = context.getSharedPreferences(zl1.b(context), 0);
        // Read fresh on every bind, so a changed stored index appears once the preference rebinds.
        int integer = sharedPrefs.getInt(this.D, 0);
        containerLayout.setAlpha(k() ? 1.0f : 0.5f);
        // Clearing before adding keeps repeated binds from stacking duplicate tiles.
        containerLayout.removeAllViews();
        List<ErrorListener> list = this.items;
        // With a null list nothing is added, but the container is still cleared and dimmed as
        // above.
        if (list != null) {
            int i = 0;
            for (Object obj : list) {
                int i2 = i + 1;
                if (i < 0) {
                    vs.H();
                    throw null;
                }
                ErrorListener error = (ErrorListener) obj;
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_image_selection, containerLayout, false);
                inflate.setLayoutParams(new LinearLayout.LayoutParams(dp48Px, dp48Px2));
                ImageView imageView = (ImageView) inflate.findViewById(R.id.iconImageView);
                imageView.setImageResource(error.resId);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // The margins apply only when the icon's params support them; otherwise
                // iconPadding has no effect.
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginLayoutParams != null) {
                    int i3 = this.iconPadding;
                    marginLayoutParams.setMargins(i3, i3, i3, i3);
                }
                // Tint is applied per bind, so changing iconTint takes effect on the next bind.
                // Setting it back to null does not clear a filter already set on a reused view.
                Integer num = this.iconTint;
                if (num != null) {
                    imageView.setColorFilter(num.intValue());
                }
                FrameLayout iconContainer = (FrameLayout) inflate.findViewById(R.id.iconContainer);
                // The primary color marks the tile whose position equals the stored int; for
                // example, with a stored 2, the third tile is highlighted.
                UiUtils.setRippleBackground(iconContainer, dp12Px, i == integer ? UiUtils.resolveThemeColor(context, R.attr.textColorPrimary) : UiUtils.resolveThemeColor(context, R.attr.textColorSecondary), context.getResources().getDimension(R.dimen.dp4));
                if (iconContainer != null) {
                    // Clipping to an outline with the same dp12 radius as the background keeps the
                    // icon within the rounded tile.
                    iconContainer.setOutlineProvider(new RoundedOutlineProvider(dp12Px));
                    iconContainer.setClipToOutline(true);
                }
                // When k() is false, clicks are removed and disabled, matching the half alpha on
                // the container.
                if (k()) {
                    inflate.setOnClickListener(new ImageSelectionClickListener(error, this, i, sharedPrefs));
                } else {
                    inflate.setOnClickListener(null);
                    inflate.setClickable(false);
                }
                containerLayout.addView(inflate);
                ViewGroup.LayoutParams layoutParams2 = inflate.getLayoutParams();
                ((LinearLayout.LayoutParams) layoutParams2).setMarginStart(context.getResources().getDimensionPixelOffset(2131166366));
                TextView badgeView = (TextView) inflate.findViewById(R.id.proTag);
                // The badge is hidden if the item has no badge flag, the user is pro, or that
                // badge type was dismissed.
                if (!error.showBadge || PreferenceStore.isPro() || PreferenceStore.isBadgeDismissed(error.badgeType)) {
                    badgeView.setVisibility(8);
                } else {
                    badgeView.setVisibility(0);
                    int resolveThemeColor = UiUtils.resolveThemeColor(context, R.attr.textColorPrimary);
                    Float valueOf = Float.valueOf(0.0f);
                    // With dp48Px 144 and dp12Px 36, the radii are 144,144,0,0,144,144,0,0, since
                    // 4 × 36 is also 144.
                    UiUtils.setRoundedBackground(badgeView, resolveThemeColor, vs.G(new Float[]{Float.valueOf(dp48Px), Float.valueOf(dp48Px), valueOf, valueOf, Float.valueOf(4 * dp12Px), Float.valueOf(4 * dp12Px), valueOf, valueOf}));
                }
                i = i2;
            }
        }
    }

    /**
     * Bit 2 of i2 nulls attributeSet and bit 4 zeroes i, so masks 6 and 4 from the shorter
     * constructors pick the defaults; marker is unused.
     */
    public ImageSelectionPreference(Context context, AttributeSet attributeSet, int i, int i2, o50 marker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
