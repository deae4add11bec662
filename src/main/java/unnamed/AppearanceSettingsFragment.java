/*
 * Runs the appearance settings page built from R.xml.pref_style. On creation it wires change and
 * click listeners, shows either the unlocked options or their locked placeholders depending on a
 * purchase or a recent-show check, and configures the image picker row. It then enables or
 * disables the style options for the current screen mode. While resumed it listens on the default
 * SharedPreferences and repeats that enabling step whenever the screen-mode key changes; onPause
 * removes the listener, so registration and removal must stay paired.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.activity.InterstitialLoadListener;
import app.blackscreen.util.PrefsStore;
import app.blackscreen.util.ShortcutHelper;
import app.prefs.UpgradeClickListener;

import io.japp.blackscreen.R;
import io.japp.blackscreen.view.ClockStylePreference;
import io.japp.blackscreen.view.ImageSelectionPreference;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.ImageItem;

public final class AppearanceSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * onSharedPreferenceChanged compares against this key; only a change under this exact key
     * re-applies the enabled states.
     */
    public final String keyName;

    public AppearanceSettingsFragment() {
        this.keyName = "scr33n_m0d3_pr3f";
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // super must run first: it inflates the layout and creates the RecyclerView that
        // getListView returns.
        View view = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        View list = getListView();
        // Extra bottom padding; the list keeps drawing into it
        list.setPadding(list.getPaddingLeft(), getListView().getPaddingTop(), getListView().getPaddingRight(),
                getResources().getDimensionPixelOffset(R.dimen.media_row_item_width_no_padding));
        getListView().setClipToPadding(false);
        return view;
    }


    @Override
    public final void onPause() {
            super.onPause();
            Context context = this.requireContext();
            // Removes the listener added in onResume, so a paused page no longer reacts to
            // screen-mode writes made elsewhere.
            PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
            super.onResume();
            Context context = this.requireContext();
            PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);
            // The pager keeps the other page only started, so a mode change made there is applied here.
            this.updatePreferenceStates(PrefsStore.getScreenMode() == 1);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_style, rootKey);
        Preference preference = this.findPreference("locked_battery_meter");
        // The cast throws ClassCastException if the XML gives this key another type; a null result
        // passes the cast and is handled by the checks below.
        Preference preference1 = (CheckBoxPreference)this.findPreference("gewedsjljfdslkgjskgj");
        Preference preference3 = this.findPreference("locked_album_art");
        Preference preference4 = (CheckBoxPreference)this.findPreference("5j5l34kj534lk534");
        if(preference1 != null) {
            preference1.setOnPreferenceChangeListener(new PreferenceChangeAction(this));
        }
        if(preference4 != null) {
            preference4.setOnPreferenceChangeListener(new InterstitialLoadListener(this));
        }
        if(preference != null) {
            // Both locked placeholder rows react to clicks, not to value changes, through
            // UpgradeClickListener.
            preference.setOnPreferenceClickListener(new UpgradeClickListener(this));
        }
        if(preference3 != null) {
            preference3.setOnPreferenceClickListener(new UpgradeClickListener(this));
        }
        Preference preference6 = (CheckBoxPreference)this.findPreference("jlk345h345jkh345");
        // Show the unlocked options or their locked placeholders
        if(PrefsStore.hasPurchase() || PrefsStore.isRecentlyShown(45645)) {
            if(preference1 != null) {
                preference1.setVisible(true);
            }
            if(preference6 != null) {
                preference6.setVisible(true);
            }
            if(preference != null) {
                preference.setVisible(false);
            }
        }
        else {
            if(preference1 != null) {
                preference1.setVisible(false);
            }
            if(preference6 != null) {
                preference6.setVisible(false);
            }
            if(preference != null) {
                preference.setVisible(true);
            }
        }
        if(PrefsStore.hasPurchase() || PrefsStore.isRecentlyShown(85438)) {
            if(preference4 != null) {
                preference4.setVisible(true);
            }
            if(preference3 != null) {
                preference3.setVisible(false);
            }
        }
        else {
            if(preference4 != null) {
                preference4.setVisible(false);
            }
            if(preference3 != null) {
                preference3.setVisible(true);
            }
        }
        ImageSelectionPreference imageSelectionPreference = (ImageSelectionPreference)this.findPreference("35jk4l534jlk34");
        if(imageSelectionPreference != null) {
            // The item list, the margin (20 dp converted to pixels) and the white tint are set one
            // at a time, each followed by notifyChanged so the bound row redraws with the new
            // value.
            List<ImageItem> items = ShortcutHelper.secondaryItems;
            imageSelectionPreference.setItems(items);
            imageSelectionPreference.notifyChanged();
        }
        if(imageSelectionPreference != null) {
            imageSelectionPreference.setItemMargin(ShortcutHelper.dpToPx(20));
            imageSelectionPreference.notifyChanged();
        }
        if(imageSelectionPreference != null) {
            imageSelectionPreference.setTintColor(Color.WHITE);
            imageSelectionPreference.notifyChanged();
        }
        // Runs after visibility is set. Visibility comes from the purchase gates and enabled state
        // from the screen mode, and the two are independent, so a visible unlocked box can still
        // be disabled.
        this.updatePreferenceStates(PrefsStore.getScreenMode() == 1);
    }

    /**
     * Ignores the given drawable and always installs a transparent one, so no caller or theme can
     * make a divider visible.
     */
    @Override
    public final void setDivider(Drawable divider) {
            super.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Forces height 0 whatever is requested, so dividers take no space either.
     */
    @Override
    public final void setDividerHeight(int height) {
            super.setDividerHeight(0);
    }

    /**
     * Called with true when PrefsStore.getScreenMode() returns 1. Each call looks every key up
     * again and sets it enabled to the opposite of darkness: mode 1 disables the eleven listed
     * options, and any other mode enables them. The key inside the darkness branch is only ever
     * disabled here; with darkness false it keeps whatever enabled state it had.
     */
    public final void updatePreferenceStates(boolean darkness) {
        boolean flag = !darkness;
        // Missing keys are skipped, so removing a preference from pref_style needs no change here.
        ClockStylePreference clockStylePreference = (ClockStylePreference)this.findPreference("fakfljalkfalsfk");
        if(clockStylePreference != null) {
            clockStylePreference.setEnabled(flag);
        }
        Preference preference = (CheckBoxPreference)this.findPreference("54j3kl5kj345lj");
        if(preference != null) {
            preference.setEnabled(flag);
        }
        Preference preference1 = (CheckBoxPreference)this.findPreference("d98e239ue9ee838hfb");
        if(preference1 != null) {
            preference1.setEnabled(flag);
        }
        Preference preference2 = this.findPreference("locked_battery_meter");
        if(preference2 != null) {
            preference2.setEnabled(flag);
        }
        Preference preference3 = (CheckBoxPreference)this.findPreference("gewedsjljfdslkgjskgj");
        if(preference3 != null) {
            preference3.setEnabled(flag);
        }
        Preference preference4 = this.findPreference("locked_album_art");
        if(preference4 != null) {
            preference4.setEnabled(flag);
        }
        if(darkness) {
            Preference preference5 = (CheckBoxPreference)this.findPreference("jlk345h345jkh345");
            if(preference5 != null) {
                preference5.setEnabled(false);
            }
        }
        Preference preference6 = (ListPreference)this.findPreference("jdlfskfjdslh4i3lhl");
        if(preference6 != null) {
            preference6.setEnabled(flag);
        }
        Preference preference7 = (CheckBoxPreference)this.findPreference("5j5l34kj534lk534");
        if(preference7 != null) {
            preference7.setEnabled(flag);
        }
        Preference preference8 = (ListPreference)this.findPreference("cl0ck_c0l0r_pr3f");
        if(preference8 != null) {
            preference8.setEnabled(flag);
        }
        Preference preference9 = this.findPreference("cl0ck_s1z3_pr3f");
        if(preference9 != null) {
            preference9.setEnabled(flag);
        }
        Preference preference10 = (CheckBoxPreference)this.findPreference("hkj3lh5k435h534k5l34");
        if(preference10 != null) {
            preference10.setEnabled(flag);
        }
    }


    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Intrinsics.areEqual is null-safe, so a null key simply fails to match. The new mode is
        // read from PrefsStore, not from the sharedPreferences argument.
        if(Intrinsics.areEqual(key, this.keyName)) {
            this.updatePreferenceStates(PrefsStore.getScreenMode() == 1);
        }
    }
}
