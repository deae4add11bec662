package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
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

import io.japp.blackscreen.view.ClockStylePreference;
import io.japp.blackscreen.view.ImageSelectionPreference;

import java.util.List;

public final class SettingsFragment2 extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final String keyName;

    public SettingsFragment2() {
        this.keyName = "";
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        View list = this.mList;
        // Extra bottom padding; the list keeps drawing into it
        list.setPadding(list.getPaddingLeft(), this.mList.getPaddingTop(), this.mList.getPaddingRight(),
                getResources().getDimensionPixelOffset(2131166348));
        this.mList.setClipToPadding(false);
        return view;
    }


    @Override
    public final void onPause() {
            this.mCalled = true;
            Context context = this.requireContext();
            context.getSharedPreferences(PreferencesProvider.getPreferencesName(context), 0).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
            this.mCalled = true;
            Context context = this.requireContext();
            context.getSharedPreferences(PreferencesProvider.getPreferencesName(context), 0).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onCreatePreferences(String s) {
        setPreferencesFromResource(2132148234, s);
        Preference preference = this.findPreference("");
        Preference preference1 = (CheckBoxPreference)this.findPreference("");
        Preference preference3 = this.findPreference("");
        Preference preference4 = (CheckBoxPreference)this.findPreference("");
        if(preference1 != null) {
            preference1.mOnChangeListener = new PreferenceChangeAction(this);
        }
        if(preference4 != null) {
            preference4.mOnChangeListener = new PreferenceChangeCallback(this);
        }
        if(preference != null) {
            preference.mOnClickListener = new PreferenceClickAction(3, this);
        }
        if(preference3 != null) {
            preference3.mOnClickListener = new PreferenceClickCallback(5, this);
        }
        Preference preference6 = (CheckBoxPreference)this.findPreference("");
        // Show the unlocked options or their locked placeholders
        if(PreferenceStore.hasFullAccess() || PreferenceStore.hasFeature(45645)) {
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
        if(PreferenceStore.hasFullAccess() || PreferenceStore.hasFeature(85438)) {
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
        ImageSelectionPreference imageSelectionPreference = (ImageSelectionPreference)this.findPreference("");
        if(imageSelectionPreference != null) {
            List<ErrorListener> items = UiUtils.secondaryItems;
            imageSelectionPreference.items = items;
            imageSelectionPreference.notifyChanged();
        }
        if(imageSelectionPreference != null) {
            imageSelectionPreference.iconPadding = UiUtils.dpToPx(20);
            imageSelectionPreference.notifyChanged();
        }
        if(imageSelectionPreference != null) {
            imageSelectionPreference.iconTint = -1;
            imageSelectionPreference.notifyChanged();
        }
        this.updatePreferenceStates(PreferenceStore.getMode() == 1);
    }

    @Override
    public final void setDivider(Drawable divider) {
            super.setDivider(new ColorDrawable(0));
    }

    @Override
    public final void setDividerHeight(int height) {
            super.setDividerHeight(0);
    }

    public final void updatePreferenceStates(boolean darkness) {
        boolean flag = !darkness;
        ClockStylePreference clockStylePreference = (ClockStylePreference)this.findPreference("");
        if(clockStylePreference != null) {
            clockStylePreference.setEnabled(flag);
        }
        Preference preference = (CheckBoxPreference)this.findPreference("");
        if(preference != null) {
            preference.setEnabled(flag);
        }
        Preference preference1 = (CheckBoxPreference)this.findPreference("");
        if(preference1 != null) {
            preference1.setEnabled(flag);
        }
        Preference preference2 = this.findPreference("");
        if(preference2 != null) {
            preference2.setEnabled(flag);
        }
        Preference preference3 = (CheckBoxPreference)this.findPreference("");
        if(preference3 != null) {
            preference3.setEnabled(flag);
        }
        Preference preference4 = this.findPreference("");
        if(preference4 != null) {
            preference4.setEnabled(flag);
        }
        if(darkness) {
            Preference preference5 = (CheckBoxPreference)this.findPreference("");
            if(preference5 != null) {
                preference5.setEnabled(false);
            }
        }
        Preference preference6 = (ListPreference)this.findPreference("");
        if(preference6 != null) {
            preference6.setEnabled(flag);
        }
        Preference preference7 = (CheckBoxPreference)this.findPreference("");
        if(preference7 != null) {
            preference7.setEnabled(flag);
        }
        Preference preference8 = (ListPreference)this.findPreference("");
        if(preference8 != null) {
            preference8.setEnabled(flag);
        }
        Preference preference9 = this.findPreference("");
        if(preference9 != null) {
            preference9.setEnabled(flag);
        }
        Preference preference10 = (CheckBoxPreference)this.findPreference("");
        if(preference10 != null) {
            preference10.setEnabled(flag);
        }
    }


    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(EqualityUtils.areEqual(key, this.keyName)) {
            this.updatePreferenceStates(PreferenceStore.getMode() == 1);
        }
    }
}
