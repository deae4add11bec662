/*
 * Settings screen that loads its preferences, attaches click and change handlers to rows found by
 * key, and turns a group of mode-dependent rows on or off from PrefsStore.getScreenMode. While
 * resumed, it listens to the app's shared preferences and reruns that toggle whenever prefKey
 * changes. The constructor also registers an activity-result request with a BooleanResultContract
 * and a FlacExtractorLoader(0) callback, which must happen before the fragment is created.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.blackscreen.util.PrefsStore;

import contract.BooleanResultContract;

import fragment.PendingRegistration;
import fragment.ResultLauncher;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import preferences.PreferenceNames;

import registry.RegistryProvider;

public final class SettingsFragment extends androidx.preference.b_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Only changes to this key trigger the enable/disable pass; Objects.equals makes a null key
     * simply not match.
     */
    public final String prefKey = "scr33n_m0d3_pr3f";

    public SettingsFragment() {
        // Registers the activity-result callback while the fragment is still being created.
        BooleanResultContract contract = new BooleanResultContract();
        FlacExtractorLoader callback = new FlacExtractorLoader(0);
        RegistryProvider registryProvider = new RegistryProvider(this);
        // Registration is refused once state is past 1, as the message requires it to happen
        // before creation.
        if (state > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        PendingRegistration registration = new PendingRegistration(this, registryProvider, reference, contract, callback);
        // With state at 0 or above the registration executes at once; below 0 it is queued in
        // pendingRegistrations instead.
        if (state >= 0) {
            registration.execute();
        } else {
            pendingRegistrations.add(registration);
        }
        new ResultLauncher();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = this.D0;
        // Keeps D0's left, top and right padding and sets only the bottom from a dimension
        // resource. With clip-to-padding off, content can draw into that bottom space instead of
        // being cut off there.
        view.setPadding(view.getPaddingLeft(), this.D0.getPaddingTop(), this.D0.getPaddingRight(), getResources().getDimensionPixelOffset(2131166026));
        this.D0.setClipToPadding(false);
        return root;
    }

    @Override
    public final void onPause() {
        this.superCalled = true;
        Context context = requireContext();
        // Unregistering here mirrors the registration in onResume, so preference changes are
        // handled only while the fragment is resumed; both calls use the same file name and mode
        // 0.
        context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), 0).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        this.superCalled = true;
        Context context = requireContext();
        context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), 0).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void V(String str) {
        // Rows are looked up by key after the resource is loaded, and each lookup is null-checked,
        // so a key absent from the resource is skipped.
        Y(str, 2132148228);
        Preference notificationsPref = d("hide_show_notifications");
        if (notificationsPref != null) {
            notificationsPref.I = new NotificationsClickListener(this);
        }
        Preference upgradePref = d("upgrade_to_pro_pref");
        if (upgradePref != null) {
            SharedPreferences sharedPreferences = PrefsStore.mPref;
            boolean purchased = false;
            // The upgrade row stays shown only until a purchase flag is set. For example,
            // purchase_in_app false and purchase_subs true give purchased true, so B receives
            // false.
            purchased = (sharedPreferences.getBoolean("purchase_in_app", false)
                    || PrefsStore.mPref.getBoolean("purchase_subs", false)) || purchased;
            upgradePref.B(!purchased);
            upgradePref.I = new UpgradeClickListener(this);
        }
        Preference batteryPref = d("disable_battery_optimizations");
        if (batteryPref != null) {
            batteryPref.I = new PreferenceActionHandler(this);
        }
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) d("036kl8jlk2j52lk44");
        if (checkBoxPreference != null) {
            checkBoxPreference.H = new CheckBoxChangeListener(this, checkBoxPreference);
        }
        // Syncs the rows with the current mode once on load; onSharedPreferenceChanged repeats
        // this later.
        setPreferencesEnabled(PrefsStore.getScreenMode() == 1);
    }

    // The mode-dependent preferences are switched off while screen mode 1 is active.
    public final void setPreferencesEnabled(boolean disable) {
        // The argument is true in screen mode 1, so each of the seven rows below (six checkboxes
        // and one list) receives z(false) then and z(true) otherwise; rows that are not found are
        // skipped.
        boolean enabled = !disable;
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) d("54j3kl5kj345lj");
        if (checkBoxPreference != null) {
            checkBoxPreference.z(enabled);
        }
        CheckBoxPreference checkBoxPreference2 = (CheckBoxPreference) d("j63lk6jl5jl34543k");
        if (checkBoxPreference2 != null) {
            checkBoxPreference2.z(enabled);
        }
        ListPreference listPreference = (ListPreference) d("jl7k645j74lk36");
        if (listPreference != null) {
            listPreference.z(enabled);
        }
        CheckBoxPreference checkBoxPreference3 = (CheckBoxPreference) d("036kl8jlk2j52lk44");
        if (checkBoxPreference3 != null) {
            checkBoxPreference3.z(enabled);
        }
        CheckBoxPreference checkBoxPreference4 = (CheckBoxPreference) d("jl56k8j57lkj8l76");
        if (checkBoxPreference4 != null) {
            checkBoxPreference4.z(enabled);
        }
        CheckBoxPreference checkBoxPreference5 = (CheckBoxPreference) d("j7k65jkl75jw1er8");
        if (checkBoxPreference5 != null) {
            checkBoxPreference5.z(enabled);
        }
        CheckBoxPreference checkBoxPreference6 = (CheckBoxPreference) d("jfalkj34lk5j3l4j3");
        if (checkBoxPreference6 != null) {
            checkBoxPreference6.z(enabled);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if (Objects.equals(str, this.prefKey)) {
            setPreferencesEnabled(PrefsStore.getScreenMode() == 1);
        }
    }
}
