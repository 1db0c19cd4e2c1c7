/*
 * Lists the apps installed in the BoxEngine sandbox for user 0, showing each with the label, icon,
 * version and file size of the same package as installed on the device, and marks a row updatable
 * when the device copy is newer. initDataAfterView starts AcquireAppInfosTask, which fills the
 * shared datas list in the background and then binds it to a VAInstallGameAdapter that holds the
 * same list reference. A tap on a row with no update opens the app, while a long press records the
 * row and opens a delete dialog whose DELETE answer uninstalls and removes it. onDestroy cancels
 * both the load task and the adapter's update task.
 */
package com.zalrezo.mobileanjian.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.model.bean.InstallAppInfo;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.fragment.user.adapter.VAInstallGameAdapter;
import com.zalrezo.mobileanjian.inf.RightBtnOpera;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.otherva.InstallUtil;
import com.zalrezo.mobileanjian.otherva.Utils;
import com.zalrezo.mobileanjian.vip.view.DialogFactory;
import com.jalsatix.boxzs.client.engine.BoxEngine;
import com.jalsatix.boxzs.remote.InstalledInfo;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VAInstallGameFragment extends BasicFragment implements AdapterView.OnItemLongClickListener, RightBtnOpera {

    private VAInstallGameAdapter mAdapter;
    /**
     * One list shared by three parts: the loading task fills it, the adapter reads it, and the
     * delete path removes from it. Because the adapter is given this same reference, a removal
     * here shows once notifyDataSetChanged runs.
     */
    private List<InstallAppInfo> datas = new ArrayList<>();
    private ListView mListView;
    private LinearLayout mLLEmpty;
    private AcquireAppInfosTask mTask;
    /**
     * Row chosen by the last long press, or -1 when no delete is pending. rightBtnOpera reads it
     * and sets it back to -1.
     */
    private int selectPosition = -1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_va_install_game, container, false);
        mListView = (ListView) inflate.findViewById(R.id.lv_user_va_install_game);
        mLLEmpty = (LinearLayout) inflate.findViewById(R.id.empty);

        return inflate;
    }

    @Override
    public void initDataAfterView() {
        // A fresh task is built on each call because an AsyncTask can execute only once. The
        // reference is kept so onDestroy can cancel it.
        mTask = new AcquireAppInfosTask(getActivity());
        mTask.execute();
    }

    @Override
    public void initListener() {
        mListView.setOnItemLongClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final InstallAppInfo installAppInfo = datas.get(position);

                // Only rows without a newer device version react to a tap, so an updatable row
                // must first be updated through its row button. The package's plugins are removed
                // before openApp runs.
                if (!installAppInfo.isEnableBtn) {
                    Utils.uninstallAllGamePlugin(getActivity(), 0, installAppInfo.packageName);
                    InstallUtil.openApp(installAppInfo.packageName, 0);
                    getActivity().moveTaskToBack(true);
                }
            }
        });
    }

    @Override
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(getActivity().getString(R.string.user_center_install_game_app));
    }

    /**
     * Overridden with an empty body, so a startActivityForResult call made through this fragment
     * launches nothing and no result arrives.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored because the dialog answers later through rightBtnOpera, with this
        // fragment passed as the callback.
        selectPosition = position;
        DialogFactory.showDeleteDialog(getChildFragmentManager(), this, FloatEditBean.getDeleteFloatBean(getActivity(), getString(R.string.delete_game_on_select)));
        // Returning true consumes the long press, so the item click listener does not also fire
        // for the same gesture.
        return true;
    }

    @Override
    public void rightBtnOpera(ActionBarOperaEnum fragmentEnum, Object entity) {
        switch (fragmentEnum) {
            case DELETE:
                //双发保护，防止selectPosition 越界
                if (selectPosition != -1) {
                    // The item is read before it is removed, because the uninstall needs its
                    // package name. The list is then trimmed and the adapter notified so the row
                    // disappears.
                    InstallAppInfo installAppInfo = datas.get(selectPosition);
                    InstallUtil.uninstallApp(installAppInfo.packageName);
                    datas.remove(selectPosition);
                    mAdapter.notifyDataSetChanged();
                    selectPosition = -1;
                }
                break;

        }
    }

    /**
     * Compares dotted version names part by part and returns a negative, zero or positive value.
     * If either name is null the result is 0, so no update is signalled from the name alone.
     */
    private static int compareVersionNames(String a, String b) {
        if (a == null || b == null) {
            return 0;
        }
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // The shorter name is padded with "0" parts. For example, "1.2" against "1.2.0" compares 0
        // with 0 in the third part and returns 0.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            // Parts made only of digits are compared as numbers through BigDecimal, which avoids
            // overflow on long digit runs. So "1.10" against "1.9" compares 10 with 9 and returns
            // a positive value. Any other part falls back to string order, so "2a" sorts before
            // "2b".
            int c = sa.matches("\\d+") && sb.matches("\\d+")
                    ? new BigDecimal(sa).compareTo(new BigDecimal(sb)) : sa.compareTo(sb);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Loads the sandbox app list off the main thread and builds one InstallAppInfo per package. It
     * shows a progress dialog before the work and binds the adapter after it.
     */
    class AcquireAppInfosTask extends AsyncTask<Void, Void, Void> {

        private Context mContext;

        public AcquireAppInfosTask(Context act) {
            this.mContext = act;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            List<InstalledInfo> touristAppInfos = null;

            try {
                // A failure here leaves touristAppInfos null, which skips the rebuild below.
                touristAppInfos = BoxEngine.getInstance().getInstalledApps(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When the sandbox list is null or empty, datas is not cleared, so it keeps whatever
            // it already holds.
            if (touristAppInfos != null && touristAppInfos.size() > 0) {
                datas.clear();
                PackageManager manager = mContext.getPackageManager();
                for (InstalledInfo installedInfo : touristAppInfos) {
                    try {
                        if (!TextUtils.isEmpty(installedInfo.packageName)) {
                            InstallAppInfo appInfo = new InstallAppInfo();
                            appInfo.packageName = installedInfo.packageName;
                            PackageInfo vaPackageInfo = installedInfo.getPackageInfo(0);
                            // Throws NameNotFoundException when the package is in the sandbox but
                            // not on the device. The catch below then skips only that entry.
                            PackageInfo packageInfo = manager.getPackageInfo(appInfo.packageName, 0);
                            appInfo.setAppName(packageInfo.applicationInfo.loadLabel(manager).toString());
                            appInfo.packageName = packageInfo.packageName;
                            appInfo.appVersionName = packageInfo.versionName;
                            appInfo.icon = packageInfo.applicationInfo.loadIcon(manager);
                            // Prefers publicSourceDir and falls back to sourceDir when it is null.
                            appInfo.path = packageInfo.applicationInfo.publicSourceDir != null ? packageInfo.applicationInfo.publicSourceDir : packageInfo.applicationInfo.sourceDir;
                            appInfo.appVersionCode = String.valueOf(packageInfo.versionCode);
                            // The size is the length of the file at that path. The "M" suffix is
                            // appended to the string form of the BigDecimal.
                            int appSize = Integer.valueOf((int) new File(appInfo.path).length());
                            BigDecimal bd = InstallAppInfo.parseApkSize(appSize);
                            appInfo.appSize = bd + "M";
                            boolean isEnable = false;
                            // Update is offered when the device versionName is higher than the
                            // sandbox one, compared part by part, or the device versionCode is higher. For
                            // example, device 105 against sandbox 100 gives 5 > 0, so true.
                            isEnable = vaPackageInfo != null && (compareVersionNames(appInfo.appVersionName, vaPackageInfo.versionName) > 0
                                    || packageInfo.versionCode - vaPackageInfo.versionCode > 0);
                            appInfo.isEnableBtn = isEnable;//有可更新版本，可以点击更新按钮
                            datas.add(appInfo);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            dismisProgressDialog();
            // The empty view is attached only after loading, so the empty state is not shown while
            // the task is still running.
            mListView.setEmptyView(mLLEmpty);
            //更新列表
            mAdapter = new VAInstallGameAdapter(datas, getActivity());
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's update task is cancelled first, then the load task. Both references are
        // cleared so they are not reused.
        if (mAdapter != null && mAdapter.mMTask != null) {
            mAdapter.mMTask.cancel(true);
            mAdapter.mMTask = null;
        }
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
    }
}
