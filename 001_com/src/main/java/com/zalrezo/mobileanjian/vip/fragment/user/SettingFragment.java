/*
 * Shows the settings screen built from preferences_setting, a list of checkbox options with the
 * list's divider, scroll bar and padding removed. onViewCreated looks up four checkbox preferences
 * and makes this fragment their change listener, and it accepts every change. Between onResume and
 * onPause the fragment also hears each stored preference change. It uses that to keep the floating
 * window and hotkey switches from both being off: whichever of the two changes last is re-checked
 * when the other is already off.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalrezo.mobileanjian.vip.R;

import app.callback.MessageSink;

public class SettingFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    // Floating Window触发器
    public CheckBoxPreference floatingWindowPref;
    // vibrate
    public CheckBoxPreference vibratePref;
    // hotkey
    public CheckBoxPreference hotkeyPref;
    // caller stop
    public CheckBoxPreference callerStopPref;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean isMessageSink = activity instanceof MessageSink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_setting);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            //移除listView的divider
            ListView listView = (ListView) view.findViewById(android.R.id.list);
            // The cast assumes the layout from PreferenceFragment contains android.R.id.list as a
            // ListView.
            listView.setDivider(null);
            listView.setVerticalScrollBarEnabled(false);
            listView.setPadding(0, 0, 0, 0);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so changes stored while the fragment is paused
        // never reach onSharedPreferenceChanged.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // Returning true lets every change to the four checkboxes be stored.
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Trace: hotkey is stored as false and the user clears floating window, so the floating
        // window key matches, hotkey reads false and the box is checked again. If the hotkey key
        // is missing it reads as true and nothing is forced. The changed key's new value is not
        // read, so a box that was just turned on is simply set on again.
        Preference preference = findPreference(key);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (preference instanceof CheckBoxPreference &&
                (getString(R.string.preference_floating_window).equals(key)//保证这两个开关不能同时关闭
                        && !sp.getBoolean(getString(R.string.preference_hotkey), true)//默认为true--有其中一个开着即可
                        || getString(R.string.preference_hotkey).equals(key)
                        && !sp.getBoolean(getString(R.string.preference_floating_window), true))) {
            ((CheckBoxPreference) preference).setChecked(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each of the four keys must name a CheckBoxPreference in preferences_setting, or the cast
        // or the listener calls below fail.
        floatingWindowPref = (CheckBoxPreference) findPreference(getString(R.string.preference_floating_window));
        vibratePref = (CheckBoxPreference) findPreference(getString(R.string.preference_vibrate));
        hotkeyPref = (CheckBoxPreference) findPreference(getString(R.string.preference_hotkey));
        callerStopPref = (CheckBoxPreference) findPreference(getString(R.string.preference_caller_stop));

        floatingWindowPref.setOnPreferenceChangeListener(this);
        vibratePref.setOnPreferenceChangeListener(this);
        hotkeyPref.setOnPreferenceChangeListener(this);
        callerStopPref.setOnPreferenceChangeListener(this);
    }
}
