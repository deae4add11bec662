/*
 * Sets up a preferences screen. onCreatePreferences fetches Preference entries by key, wires click
 * and change listeners, and passes flags derived from two purchase booleans in PrefsStore.mPref. The
 * fragment listens to the default SharedPreferences between onResume and onPause, and when the
 * screenModeKey value changes, updatePreferenceStates is rerun with whether
 * PrefsStore.getScreenMode() is 1. The constructor registers an activity-result callback, and
 * onCreateView adds bottom padding to the list.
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

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.blackscreen.util.PrefsStore;
import app.prefs.PreferenceActionHandler;
import app.prefs.UpgradeClickListener;

import io.japp.blackscreen.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Compared against the key passed to onSharedPreferenceChanged, so it must match the stored
     * preference key exactly.
     */
    public final String screenModeKey = "scr33n_m0d3_pr3f";

    public SettingsFragment() {
        // Registers for an activity result before the fragment is created.
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = super.onCreateView(inflater, viewGroup, bundle);
        View listView = getListView();
        listView.setPadding(
                listView.getPaddingLeft(), getListView().getPaddingTop(), getListView().getPaddingRight(),
                getResources().getDimensionPixelOffset(R.dimen.media_row_item_width_no_padding));
        // With clipToPadding off, content can scroll into the bottom padding instead of being cut
        // off at it.
        getListView().setClipToPadding(false);
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters from the same default SharedPreferences file that onResume registers on, so
        // each onResume is matched by an onPause.
        Context context = requireContext();
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = requireContext();
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);
        // The pager keeps the other page only started, so a mode change made there is applied here.
        updatePreferenceStates(PrefsStore.getScreenMode() == 1);
    }

    /**
     * Every key here goes through findPreference, and each non-null result gets setEnabled with the opposite of blocked,
     * so blocked true passes false to all seven.
     */
    public final void updatePreferenceStates(boolean blocked) {
        Preference hideUnlockButtonPref = (CheckBoxPreference) findPreference("j63lk6jl5jl34543k");
        if (hideUnlockButtonPref != null) {
            hideUnlockButtonPref.setEnabled(!blocked);
        }
        Preference tapsToUnlockPref = (ListPreference) findPreference("jl7k645j74lk36");
        if (tapsToUnlockPref != null) {
            tapsToUnlockPref.setEnabled(!blocked);
        }
        Preference sleepTimerPref = (ListPreference) findPreference("sl33p_t1m3r_pr3f");
        if (sleepTimerPref != null) {
            sleepTimerPref.setEnabled(!blocked);
        }
        Preference biometricLockPref = (CheckBoxPreference) findPreference("036kl8jlk2j52lk44");
        if (biometricLockPref != null) {
            biometricLockPref.setEnabled(!blocked);
        }
        Preference pocketModePref = (CheckBoxPreference) findPreference("jl56k8j57lkj8l76");
        if (pocketModePref != null) {
            pocketModePref.setEnabled(!blocked);
        }
        Preference fullBrightnessClockPref = (CheckBoxPreference) findPreference("j7k65jkl75jw1er8");
        if (fullBrightnessClockPref != null) {
            fullBrightnessClockPref.setEnabled(!blocked);
        }
        Preference pixelShiftPref = (CheckBoxPreference) findPreference("jfalkj34lk5j3l4j3");
        if (pixelShiftPref != null) {
            pixelShiftPref.setEnabled(!blocked);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change to screenModeKey reruns updatePreferenceStates; other keys are ignored.
        if (Intrinsics.areEqual(key, screenModeKey)) {
            updatePreferenceStates(PrefsStore.getScreenMode() == 1);
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_general, rootKey);
        Preference notificationsPref = findPreference("hide_show_notifications");
        if (notificationsPref != null) {
            notificationsPref.setOnPreferenceClickListener(new NotificationsClickListener(this));
        }
        PreferenceCategory proCategory = (PreferenceCategory) findPreference("pref_cat_pro");
        if (proCategory != null) {
            SharedPreferences purchasePrefs = PrefsStore.mPref;
            // A missing prefs throws through throwUninitializedPropertyAccessException rather than
            // falling back to a default.
            if (purchasePrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            boolean purchased;
            // purchased is true when either purchase_in_app or purchase_subs is set, each
            // defaulting to false; the pro category gets setVisible with its negation.
            if (!purchasePrefs.getBoolean("purchase_in_app", false)) {
                SharedPreferences subsPrefs = PrefsStore.mPref;
                if (subsPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                purchased = subsPrefs.getBoolean("purchase_subs", false);
            } else {
                purchased = true;
            }
            proCategory.setVisible(!purchased);
        }
        Preference upgradePref = findPreference("upgrade_to_pro_pref");
        if (upgradePref != null) {
            upgradePref.setOnPreferenceClickListener(new UpgradeClickListener(this));
        }
        Preference batteryOptimizationPref = findPreference("disable_battery_optimizations");
        if (batteryOptimizationPref != null) {
            batteryOptimizationPref.setOnPreferenceClickListener(new PreferenceActionHandler(this));
        }
        ListPreference sleepTimerPref = (ListPreference) findPreference("sl33p_t1m3r_pr3f");
        if (sleepTimerPref != null) {
            sleepTimerPref.setOnPreferenceChangeListener(new SleepTimerChangeListener(this));
        }
        Preference addHScutPref = findPreference("add_home_shortcut_pref");
        Preference addQStilePref = findPreference("add_qs_tile_pref");
        SharedPreferences purchasePrefs = PrefsStore.mPref;
        if (purchasePrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // Only when neither purchase flag is set are the shortcut and tile titles rewritten,
        // using a format resource that takes the current title as its argument.
        if (!purchasePrefs.getBoolean("purchase_in_app", false)) {
            SharedPreferences subsPrefs = PrefsStore.mPref;
            if (subsPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            if (!subsPrefs.getBoolean("purchase_subs", false)) {
                if (addHScutPref != null) {
                    Object[] args = {addHScutPref.getTitle()};
                    String summary = getResources().getString(R.string.title_pro_suffix, args);
                    // setTitle runs only when the new title differs, so repeated calls with the same
                    // text do nothing further.
                    if (!TextUtils.equals(summary, addHScutPref.getTitle())) {
                        addHScutPref.setTitle(summary);
                    }
                }
                if (addQStilePref != null) {
                    Object[] args = {addQStilePref.getTitle()};
                    String summary = getResources().getString(R.string.title_pro_suffix, args);
                    if (!TextUtils.equals(summary, addQStilePref.getTitle())) {
                        addQStilePref.setTitle(summary);
                    }
                }
            }
        }
        if (addHScutPref != null) {
            addHScutPref.setOnPreferenceClickListener(new HomeShortcutClickListener(this));
        }
        if (addQStilePref != null) {
            // setVisible gets true only on TIRAMISU or newer.
            addQStilePref.setVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
        }
        if (addQStilePref != null) {
            addQStilePref.setOnPreferenceClickListener(new QuickSettingsTileClickListener(this));
        }
        CheckBoxPreference checkBoxPref = (CheckBoxPreference) findPreference("036kl8jlk2j52lk44");
        if (checkBoxPref != null) {
            checkBoxPref.setOnPreferenceChangeListener(new CheckBoxChangeListener(this, checkBoxPref));
        }
        // Applies the current screen mode once at setup, because onSharedPreferenceChanged reacts
        // only to later changes.
        updatePreferenceStates(PrefsStore.getScreenMode() == 1);
    }
}
