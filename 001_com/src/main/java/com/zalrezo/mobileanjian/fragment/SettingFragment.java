/*
 * Shows the settings preference screen and runs an in-app update flow. Checkbox changes reach
 * onSharedPreferenceChanged only between onResume and onPause, and that callback keeps the
 * floating window and hotkey options from both being off. Tapping the update preference asks
 * UpdatePresenter for a check. The answer comes back through checkUpdateResult, which opens a
 * dialog whose button starts a download. Progress, failure and completion then arrive as local
 * broadcasts in onReceive, which updates the dialog's progress bar and button and launches the APK
 * install, relying on the mDownloadInfo and dialog views set up earlier.
 */
package com.zalrezo.mobileanjian.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.models.DownloadInfo;
import com.zalrezo.mobileanjian.models.UpdateResult;
import com.zalrezo.mobileanjian.mvp.presenters.UpdatePresenter;
import com.zalrezo.mobileanjian.mvp.views.UpdateView;
import com.zalrezo.mobileanjian.net.DownloadManagerWrapper;
import com.zalrezo.mobileanjian.service.DownLoadResultReceiver;
import com.zalrezo.mobileanjian.service.DownloadService;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

/**
 * Serves as its own preference listener, update view and download broadcast receiver, so every
 * callback below reads and writes the same fields.
 */
public class SettingFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener,
        SharedPreferences.OnSharedPreferenceChangeListener, UpdateView, DownLoadResultReceiver.Receiver {
    private CheckBoxPreference mCheckBoxPreferenceFloatWindow;
    private CheckBoxPreference mCheckBoxPreferenceVibrate;
    private CheckBoxPreference mCheckBoxPreferenceHotkey;
    private CheckBoxPreference mCheckBoxPreferenceCallerStop;
    private Preference mPreferenceUpdate;

    private UpdatePresenter mUpdatePresenter;
    /**
     * Latest update info from the presenter; null means no update is available.
     */
    private UpdateResult.Data mData;
    /**
     * Only one update dialog is kept; a new check result dismisses the previous dialog before
     * replacing it.
     */
    private AlertDialog mUpdateDialog;
    private TextView mTextViewMessage;
    private Button mUpdateButton;
    private ProgressBar mProgressBar;

    /**
     * Negative-button handler for optional updates: it cancels the running download by its tag,
     * and does nothing if update was never pressed, because mDownloadInfo is then still null.
     */
    private DialogInterface.OnClickListener mCancleOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mDownloadInfo != null) {
                DownloadManagerWrapper.getInstance().cancelDownlond(mDownloadInfo.getDownloadTag());
            }
        }
    };

    /**
     * Set when the update button is pressed; its destination path is later passed to the installer
     * on completion.
     */
    private DownloadInfo mDownloadInfo;
    /**
     * Registered with LocalBroadcastManager once a download has been started; each new download
     * replaces it with a fresh instance.
     */
    private DownLoadResultReceiver mDownLoadResultReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the preference hierarchy from XML. Each key looked up in onViewCreated must exist
        // here, or the listener calls there fail on a null preference.
        addPreferencesFromResource(R.xml.preferences_setting);
        mUpdatePresenter = new UpdatePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the sync logic in onSharedPreferenceChanged
        // runs only while the screen is in the foreground.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        MobclickAgent.onPageStart(getString(R.string.setting)); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        // Uses the same page name as onPageStart so the analytics library can close that page's
        // session.
        MobclickAgent.onPageEnd(getString(R.string.setting));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // super may return null; otherwise the default list is restyled with no dividers, no
        // scrollbar and no padding.
        if (v != null) {
            ListView lv = (ListView) v.findViewById(android.R.id.list);
            lv.setDivider(null);
            lv.setVerticalScrollBarEnabled(false);
            lv.setPadding(0, 0, 0, 0);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each cast assumes the key maps to a CheckBoxPreference in the XML.
        mCheckBoxPreferenceFloatWindow = (CheckBoxPreference) findPreference(getString(R.string.preference_floating_window));
        mCheckBoxPreferenceVibrate = (CheckBoxPreference) findPreference(getString(R.string.preference_vibrate));
        mCheckBoxPreferenceHotkey = (CheckBoxPreference) findPreference(getString(R.string.preference_hotkey));
        mCheckBoxPreferenceCallerStop = (CheckBoxPreference) findPreference(getString(R.string.preference_caller_stop));
        mPreferenceUpdate = findPreference(getString(R.string.preference_check_update));

        mCheckBoxPreferenceFloatWindow.setOnPreferenceChangeListener(this);
        mCheckBoxPreferenceVibrate.setOnPreferenceChangeListener(this);
        mCheckBoxPreferenceHotkey.setOnPreferenceChangeListener(this);

        // 停止呼叫监听.
        mCheckBoxPreferenceCallerStop.setOnPreferenceChangeListener(this);
        mPreferenceUpdate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {

                // The presenter reports back through checkUpdateResult; returning true marks the
                // click as handled.
                mUpdatePresenter.checkUpdate(getActivity());
                return true;
            }
        });

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Accepts every change, so each checkbox value is always saved; the cross-check between
        // options happens afterwards in onSharedPreferenceChanged.
        return true;
    }

    // 哨兵,防止两个快捷键同时关闭.

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs after a value is saved. Because && binds tighter than ||, the test below reads: the
        // floating window changed while the hotkey is off, or the hotkey changed while the
        // floating window is off; a missing value counts as true. Example: the hotkey is off and
        // the user unchecks the floating window, so the key matches, the hotkey reads false, and
        // the floating window box is checked again, leaving one option on.
        Preference preference = findPreference(key);
        SharedPreferences defaultSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (preference instanceof CheckBoxPreference) {
            if ((getString(R.string.preference_floating_window).equals(key))
                    && (defaultSharedPreferences.getBoolean(getString(R.string.preference_hotkey), true)
                    == false) ||

                    (getString(R.string.preference_hotkey).equals(key))
                            && (defaultSharedPreferences.getBoolean(getString(R.string.preference_floating_window), true)
                            == false)) {
                /*
                 * 对于快捷键和浮动窗口,两个进行同步.
                 */
                CheckBoxPreference CheckBoxPref = (CheckBoxPreference) preference;
                CheckBoxPref.setChecked(true);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops download broadcasts once the fragment is gone, since onReceive touches the dialog
        // views.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mDownLoadResultReceiver);
    }

    /**
     * The loading hooks of UpdateView are left empty, so this screen shows no loading state during
     * the check.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingDialog(int Id, DialogInterface.OnCancelListener onCancelListener) {

    }

    @Override
    public void showLoadingDialog(String message, DialogInterface.OnCancelListener onCancelListener) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void checkUpdateResult(final UpdateResult.Data data) {
        if (mUpdateDialog != null) {
            mUpdateDialog.isShowing();
            mUpdateDialog.dismiss();
        }

        mData = data;

        if (mData == null) {
            // A null result is treated as already up to date.
            ToastUtil.showToastShort(getActivity(), getActivity().getString(R.string.latest_version));
        } else {
            Logger.e("mData = " + mData);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_update, null));
            // Back presses and outside touches cannot close the dialog; only optional updates get
            // a cancel button.
            builder.setCancelable(false);
            if (!mData.getType().equals(UpdateResult.TYPE_FORCED)) {
                builder.setNegativeButton(R.string.cancel, mCancleOnClickListener);
            }
            // The listener here is null; the real handler is attached after show, so pressing the
            // button does not close the dialog while the download runs.
            builder.setPositiveButton(R.string.update_now, null);
            builder.setTitle(R.string.update);
            mUpdateDialog = builder.create();
            mUpdateDialog.show();

            // Dialog views exist only after show(), so these lookups must stay after that call.
            mProgressBar = (ProgressBar) mUpdateDialog.findViewById(R.id.progressBar_dialog_update);
            mProgressBar.getProgressDrawable().setColorFilter(
                    getResources().getColor(R.color.blue_app), PorterDuff.Mode.SRC_IN);
            mTextViewMessage = (TextView) mUpdateDialog.findViewById(R.id.textview_dialog_message);
            mTextViewMessage.setText(data.getNotice());
            mUpdateButton = mUpdateDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button mCancleButton = mUpdateDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            // For forced updates the negative button is also hidden, leaving only the update
            // action.
            if (mData.getType().equals(UpdateResult.TYPE_FORCED)) {
                mCancleButton.setVisibility(View.GONE);
            }
            mUpdateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the button for the progress bar until a failure or completion
                    // broadcast restores it.
                    mUpdateButton.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);

                    // The APK is saved in the directory from PathUtil, named with the quick_macro
                    // string plus .apk.
                    mDownloadInfo =
                            new DownloadInfo(mData.getAttachment(), SettingFragment.class.getCanonicalName(),
                                    FilenameUtils.concat(
                                            PathUtil.getMobileAnjianPath(),
                                            getString(R.string.quick_macro) + ".apk"
                                    ));
                    DownloadManagerWrapper.getInstance().init(getActivity().getApplicationContext(), mDownloadInfo);
                    //注册广播，监听下载进度
                    if (mDownLoadResultReceiver != null) {
                        LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
                                .unregisterReceiver(mDownLoadResultReceiver);
                    }
                    mDownLoadResultReceiver = new DownLoadResultReceiver(SettingFragment.this);
                    IntentFilter intentFilter = new IntentFilter();
                    // These three action strings must match the cases in onReceive.
                    intentFilter.addAction("action.download.complete");
                    intentFilter.addAction("action.download.failed");
                    intentFilter.addAction("action.download.onprogress");
                    LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
                            .registerReceiver(mDownLoadResultReceiver, intentFilter);

                    //启动下载服务
                    Intent intent = new Intent(getActivity().getApplicationContext(), DownloadService.class);
                    getActivity().getApplicationContext().startService(intent);

                }
            });


        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Handles the three actions registered in the update button handler; any other action is
        // ignored.
        switch (intent.getAction()) {
            case "action.download.onprogress":
                // Progress is read from an extra keyed by CircleProgressView's canonical name, and
                // is 0 when the extra is missing.
                int Progress = intent.getIntExtra(CircleProgressView.class.getCanonicalName(), 0);
                mProgressBar.setProgress(Progress);
                break;
            case "action.download.failed":
                Logger.e("ACTION_DOWNLOAD_FAILED");
                // On failure the progress bar is hidden and the update button comes back, so the
                // user can retry.
                mProgressBar.setVisibility(View.GONE);
                mUpdateButton.setVisibility(View.VISIBLE);
                intent.getIntExtra("error_code", 1009);
                break;
            case "action.download.complete":
                Logger.e("ACTION_DOWNLOAD_COMPLETE");
                mProgressBar.setVisibility(View.GONE);
                mUpdateButton.setVisibility(View.VISIBLE);
                // The button becomes an install action for later taps, and installation also
                // starts right away.
                mUpdateButton.setText(R.string.install);
                mUpdateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.installAPK(getActivity(),
                                new File(mDownloadInfo.getDestinationPath()));
                    }
                });
                AppUtil.installAPK(getActivity(),
                        new File(mDownloadInfo.getDestinationPath()));
                break;
        }
    }
}
