/*
 * Sets up a preferences screen. U fetches Preference entries by key with b, wires click and change
 * listeners, and passes flags derived from two purchase booleans in PreferenceStore.mPref. The
 * fragment listens to the default SharedPreferences between F and E, and when the screenModeKey
 * value changes, Y is rerun with whether PreferenceStore.getScreenMode() is 1. The constructor
 * registers an activity-result callback, and A adds bottom padding to the view held in s0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import java.util.concurrent.atomic.AtomicReference;

public final class SettingsFragment extends androidx.preference.b implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Compared against the key passed to onSharedPreferenceChanged, so it must match the stored
     * preference key exactly.
     */
    public final String screenModeKey = "scr33n_m0d3_pr3f";

    public SettingsFragment() {
        // Registers for an activity result before the fragment is created.
        ResultContract contract = new ResultContract();
        RegistryProvider registryProvider = new RegistryProvider();
        ResultCallback callback = new ResultCallback(2, this);
        // When s is above 1, registration is rejected through FragmentErrors.fail. At 0 or 1 it
        // runs at once, and a negative s queues it in n0 instead.
        if (s > 1) {
            FragmentErrors.fail(this,
                    " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).",
                    "Fragment ");
            throw null;
        }
        AtomicReference reference = new AtomicReference<>();
        ResultRegistration registration = new ResultRegistration(this, callback, reference, contract, registryProvider);
        if (s >= 0) {
            registration.register();
        } else {
            n0.add(registration);
        }
        new ResultLauncher(2);
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = super.A(inflater, viewGroup, bundle);
        View listView = this.s0;
        listView.setPadding(
                listView.getPaddingLeft(), this.s0.getPaddingTop(), this.s0.getPaddingRight(),
                m().getDimensionPixelOffset(2131166348));
        // With clipToPadding off, content can scroll into the bottom padding instead of being cut
        // off at it.
        this.s0.setClipToPadding(false);
        return rootView;
    }

    @Override
    public final void E() {
        W = true;
        // Unregisters from the same default SharedPreferences file that F registers on, so each F
        // should be matched by an E.
        Context context = N();
        context.getSharedPreferences(PreferenceNames.getDefaultSharedPreferencesName(context), 0).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void F() {
        W = true;
        Context context = N();
        context.getSharedPreferences(PreferenceNames.getDefaultSharedPreferencesName(context), 0).registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Every key here goes through b, and each non-null result gets z with the opposite of blocked,
     * so blocked true passes false to all seven.
     */
    public final void Y(boolean blocked) {
        Preference pref = (CheckBoxPreference) b("j63lk6jl5jl34543k");
        if (pref != null) {
            pref.z(!blocked);
        }
        Preference pref2 = (ListPreference) b("jl7k645j74lk36");
        if (pref2 != null) {
            pref2.z(!blocked);
        }
        Preference pref3 = (ListPreference) b("sl33p_t1m3r_pr3f");
        if (pref3 != null) {
            pref3.z(!blocked);
        }
        Preference pref4 = (CheckBoxPreference) b("036kl8jlk2j52lk44");
        if (pref4 != null) {
            pref4.z(!blocked);
        }
        Preference pref5 = (CheckBoxPreference) b("jl56k8j57lkj8l76");
        if (pref5 != null) {
            pref5.z(!blocked);
        }
        Preference pref6 = (CheckBoxPreference) b("j7k65jkl75jw1er8");
        if (pref6 != null) {
            pref6.z(!blocked);
        }
        Preference pref7 = (CheckBoxPreference) b("jfalkj34lk5j3l4j3");
        if (pref7 != null) {
            pref7.z(!blocked);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change to screenModeKey reruns Y; other keys are ignored.
        if (Intrinsics.areEqual(key, screenModeKey)) {
            Y(PreferenceStore.getScreenMode() == 1);
        }
    }

    @Override
    public final void U(String rootKey) {
        X(2132148233, rootKey);
        Preference pref1 = b("hide_show_notifications");
        if (pref1 != null) {
            pref1.x = new NotificationsClickListener(this);
        }
        PreferenceCategory cat_pro = (PreferenceCategory) b("pref_cat_pro");
        if (cat_pro != null) {
            SharedPreferences purchasePrefs = PreferenceStore.mPref;
            // A missing mPref throws through throwUninitializedPropertyAccessException rather than
            // falling back to a default.
            if (purchasePrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            boolean purchased;
            // purchased is true when either purchase_in_app or purchase_subs is set, each
            // defaulting to false; the pro category gets C with its negation.
            if (!purchasePrefs.getBoolean("purchase_in_app", false)) {
                SharedPreferences subsPrefs = PreferenceStore.mPref;
                if (subsPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                purchased = subsPrefs.getBoolean("purchase_subs", false);
            } else {
                purchased = true;
            }
            cat_pro.C(!purchased);
        }
        Preference upgradePref = b("upgrade_to_pro_pref");
        if (upgradePref != null) {
            upgradePref.x = new IndexedClickListener(2, this);
        }
        Preference batt = b("disable_battery_optimizations");
        if (batt != null) {
            batt.x = new IndexedActionListener(4, this);
        }
        ListPreference sl33p_t1m3r_pr3f = (ListPreference) b("sl33p_t1m3r_pr3f");
        if (sl33p_t1m3r_pr3f != null) {
            sl33p_t1m3r_pr3f.B(new SleepTimerChangeListener(this));
        }
        Preference addHScutPref = b("add_home_shortcut_pref");
        Preference addQStilePref = b("add_qs_tile_pref");
        SharedPreferences purchasePrefs = PreferenceStore.mPref;
        if (purchasePrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // Only when neither purchase flag is set are the shortcut and tile summaries rewritten,
        // using a format resource that takes the current z as its argument.
        if (!purchasePrefs.getBoolean("purchase_in_app", false)) {
            SharedPreferences subsPrefs = PreferenceStore.mPref;
            if (subsPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            if (!subsPrefs.getBoolean("purchase_subs", false)) {
                if (addHScutPref != null) {
                    Object[] args = {addHScutPref.z};
                    String summary = m().getString(2131952157, args);
                    // l runs only when the new summary differs, so repeated calls with the same
                    // text do nothing further.
                    if (!TextUtils.equals(summary, addHScutPref.z)) {
                        addHScutPref.z = summary;
                        addHScutPref.l();
                    }
                }
                if (addQStilePref != null) {
                    Object[] args = {addQStilePref.z};
                    String summary = m().getString(2131952157, args);
                    if (!TextUtils.equals(summary, addQStilePref.z)) {
                        addQStilePref.z = summary;
                        addQStilePref.l();
                    }
                }
            }
        }
        if (addHScutPref != null) {
            addHScutPref.x = new HomeShortcutClickListener(this);
        }
        if (addQStilePref != null) {
            // C gets true only on TIRAMISU or newer.
            addQStilePref.C(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
        }
        if (addQStilePref != null) {
            addQStilePref.x = new QuickSettingsTileClickListener(this);
        }
        CheckBoxPreference checkBoxPref = (CheckBoxPreference) b("036kl8jlk2j52lk44");
        if (checkBoxPref != null) {
            checkBoxPref.w = new CheckBoxChangeListener(this, checkBoxPref);
        }
        // Applies the current screen mode once at setup, because onSharedPreferenceChanged reacts
        // only to later changes.
        Y(PreferenceStore.getScreenMode() == 1);
    }
}
