/*
 * A list fragment that shows downloadable scripts supplied by a BeeScriptPresenter and decides
 * what a tap on an item does. Type "1" items are .mqe archives: if the archive is already in the
 * download folder, it is unzipped when needed and its .prop file opens ScriptDetailActivity. Type
 * "2" items are apks: an installed package is opened, and an apk already on disk waits in
 * mSizeRdata until an asynchronous size request answers through onSizeAnswer, which installs it or
 * offers a download. Every other tap with an http URL ends in a DownLoadDialog, and an empty list
 * shows a reload button.
 */
package com.zalrezo.mobileanjian.fragment;

import com.zalrezo.mobileanjian.vip.utils.Util;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.ScriptDetailActivity;
import com.zalrezo.mobileanjian.adapter.ScriptFindListAdapter;
import com.zalrezo.mobileanjian.dialog.DownLoadDialog;
import com.zalrezo.mobileanjian.models.DownloadInfo;
import com.zalrezo.mobileanjian.models.Rdata;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.mvp.presenters.BeeScriptPresenter;
import com.zalrezo.mobileanjian.mvp.views.BeeScriptListView;
import com.zalrezo.mobileanjian.net.OkHttpManager;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.MQEScriptUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.SuffixFileFilter;

/**
 * 查找所有可用脚本
 */
public class ScriptFindFragment extends ListFragment<Rdata> implements BeeScriptListView<Rdata> {

    /**
     * Used as the tag of every size request, so onDestroy can cancel them all with a single
     * cancelTag call.
     */
    private static final String TAG = "requireTextSize";
    private BeeScriptPresenter mBeeScriptPresenter;
    private Button mButtonReload;
    private DownLoadDialog downLoadDialog;
    /**
     * Written from the OkHttp callback thread; the comparison in onSizeAnswer uses the size passed
     * to it, not this field.
     */
    private long loadTextSize;
    /** 下载目录里已有文件、正等着自己文件大小应答的apk条目 */
    private Rdata mSizeRdata;
    /**
     * Handles taps on item child views; the item's type string picks the branch, and early returns
     * decide whether the download step at the end is reached.
     */
    private BGAOnItemChildClickListener mOnItemChildClickListener = new BGAOnItemChildClickListener() {
        @Override
        public void onItemChildClick(ViewGroup parent, View childView, int position) {
            final Rdata rdata = (Rdata) mRecyclerViewAdapter.getItem(position);

            // The size request is sent for every apk tap before anything else is checked, so
            // answers also arrive for installed apps; onSizeAnswer ignores them unless mSizeRdata
            // holds this same item.
            if (rdata.getType().equals("2")) {
                String url2 = rdata.getDownURL();
                Request request = new Request.Builder()
                        .url(url2)
                        .tag(TAG)
                        .build();
                Call call = OkHttpManager.getInstance().getOkHttpClient().newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // File.length() is never negative, so a failed request always ends in the
                        // download dialog.
                        onSizeAnswer(rdata, -1);
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        // contentLength is -1 when the server sends no length, which also leads to
                        // the download dialog.
                        loadTextSize = response.body().contentLength();
                        Logger.e("文件大小:" + loadTextSize);
                        onSizeAnswer(rdata, loadTextSize);
                    }
                });
            }
            Logger.e("rdata = " + rdata);
            // The analytics event always carries the title; a type label is added only for types
            // "1" and "2".
            Map<String, String> scriptMap = new HashMap<String, String>();
            scriptMap.put(getString(R.string.activity_find_script_key_script_item), rdata.getTitle());
            if (rdata.getType().equals("1")) {
                scriptMap.put(getString(R.string.activity_find_script_key_script_type), getString(R.string.activity_find_script_key_script_type_mqe));
            } else if (rdata.getType().equals("2")) {
                scriptMap.put(getString(R.string.activity_find_script_key_script_type), getString(R.string.activity_find_script_key_script_type_apk));
            }
            MobclickAgent.onEvent(getActivity(), getString(R.string.activity_find_script), scriptMap);

            // The package name doubles as the local file name; for mqe items it includes the
            // suffix, e.g. "demo.mqe", from which "demo.mq" and "demo.prop" are derived below.
            File destinationFile = new File(PathUtil.getMobileAnjianDownloadPath(), rdata.getPackageName());
            if (rdata.getType().equals("1")) {
                final String[] suffixs = new String[]{".mqe"};
                File selectedFileParent = new File(PathUtil.getMobileAnjianDownloadPath());
                // Only .mqe files are listed; listFiles returns null when the folder is missing or
                // unreadable, which the null check covers.
                File[] beingInstalledApks = selectedFileParent.listFiles((FileFilter) new SuffixFileFilter(suffixs));
                if (beingInstalledApks != null && beingInstalledApks.length > 0) {
                    for (File installedApk : beingInstalledApks) {
                        if (installedApk.getName().equals(rdata.getPackageName())) {
                            try {
                                // The extracted .mq file marks an archive that is already
                                // unpacked, so unzipping into the same folder happens only when it
                                // is absent.
                                File mqFile = new File(selectedFileParent, FilenameUtils.removeExtension(rdata.getPackageName()) + ".mq");
                                Logger.e("mqFile = " + mqFile.getAbsolutePath());
                                if (!mqFile.exists()) {
                                    Util.unzip(installedApk, installedApk.getParentFile().getAbsolutePath(), null);
                                }
                            } catch (ZipException e) {
                                // An unzip failure is only logged; the code still tries to read
                                // the .prop file.
                                e.printStackTrace();
                            }
                            File rFolder = selectedFileParent;
                            File mqePropFile = new File(rFolder, FilenameUtils.removeExtension(rdata.getPackageName()) + ".prop");
                            try {
                                Script scriptBean = MQEScriptUtil.getScript(mqePropFile, rFolder);
                                Intent scriptDetailIntent = new Intent(getActivity(), ScriptDetailActivity.class);
                                scriptDetailIntent.putExtra(Script.class.getCanonicalName(), scriptBean);
                                startActivityAnimated(scriptDetailIntent);
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Even when the .prop file cannot be read, the tap ends here, so an
                            // archive already on disk never leads to a new download.
                            return;
                        }
                    }
                }
            } else if (rdata.getType().equals("2")) {
                Logger.e("进入apk判断页面");
                //如果是安装了就直接打开,如果是没有安装就判断文件是否存在 且大小一样:若一样就直接安装,如果大小不一样那直接下载
                //先查是否安装
                if (AppUtil.isAInstallPackage(getActivity(), rdata.getPackageName())) {
                    AppUtil.openApp(getActivity(), rdata.getPackageName());
                    Logger.e("安装了就打开");
                    return;
                } else {//没有安装就查看是否存在
                    if (destinationFile.exists()) {//存在
                        //看看两个大小是否一样,若一样就直接安装：这个条目的大小应答回来后再比较(onSizeAnswer)
                        mSizeRdata = rdata;
                        return;
                    }
                }
            }
            // Reached by mqe items with no local archive, apk items with no local file, and any
            // other type; URLs not starting with "http" do nothing. The item's hashCode, as a
            // string, serves as the download id.
            if (!TextUtils.isEmpty(rdata.getDownURL())) {
                if (rdata.getDownURL().startsWith("http")) {
                    DownloadInfo downloadInfo = new DownloadInfo(rdata.getDownURL(), rdata.hashCode() + "", destinationFile.getAbsolutePath());
                    downLoadDialog = new DownLoadDialog(getActivity(), downloadInfo, getString(R.string.download_agree) + "\"" + rdata.getTitle() + "\"", rdata);
                    downLoadDialog.show();
                    Logger.e("不存在，就下载");
                }
            }
        }
    };

    /**
     * 下载目录里已有这个apk时，拿到它自己的文件大小后再比较：一样就直接安装，不一样(或没拿到)就下载
     */
    private void onSizeAnswer(final Rdata rdata, final long size) {
        // The OkHttp callback runs off the main thread; posting to the RecyclerView moves the
        // check and the dialog or install onto the UI thread, where mSizeRdata is also set.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Reference comparison: answers for items not waiting for a size check are
                // ignored.
                if (mSizeRdata != rdata) {
                    return;
                }
                // Cleared before acting, so a second answer for the same item does nothing unless
                // the item is tapped again.
                mSizeRdata = null;
                File destinationFile = new File(PathUtil.getMobileAnjianDownloadPath(), rdata.getPackageName());
                Logger.e("存在:loadTextSize:=" + size + ",destinationFile.length()=" + destinationFile.length());
                // E.g. a reported size of 2048 with a 2048-byte local file installs it directly; a
                // 1024-byte local file, or a size of -1, opens the download dialog for the same
                // path instead.
                if (size == destinationFile.length()) {
                    //一样就直接安装 就直接安装
                    AppUtil.installAPK(getContext(), destinationFile);
                } else {
                    DownloadInfo downloadInfo = new DownloadInfo(rdata.getDownURL(), rdata.hashCode() + "", destinationFile.getAbsolutePath());
                    downLoadDialog = new DownLoadDialog(getActivity(), downloadInfo, getString(R.string.download_agree) + "\"" + rdata.getTitle() + "\"", rdata);
                    downLoadDialog.show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart(getString(R.string.find_scripts));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.find_scripts));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed, so it does not outlive the fragment.
        if (downLoadDialog != null) {
            if (downLoadDialog.isShowing()) {
                downLoadDialog.dismiss();
            }
        }
        // Cancels size requests still in flight; an answer already posted is still checked against
        // mSizeRdata.
        OkHttpManager.getInstance().cancelTag(TAG);
    }

    @Override
    protected void initListData() {
        // The reload runs the superclass load first, then asks the presenter for fresh data.
        super.initListData();
        mBeeScriptPresenter.initListData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mButtonReload = (Button) view.findViewById(R.id.button_fragment_list_reload);
        // The adapter must exist before the presenter starts loading, because setDataList writes
        // into it.
        initScriptFindAdapter();
        initPresenter();
    }

    // 列表为空时显示重新加载按钮
    @Override
    protected void probablyEmpty(List<Rdata> mListData) {
        super.probablyEmpty(mListData);
        // The reload button appears for both a null list and an empty one.
        if (mListData == null || mListData.isEmpty()) {
            mButtonReload.setVisibility(View.VISIBLE);
            mButtonReload.setOnClickListener(new ReloadButtonOnClickListener());
        } else {
            mButtonReload.setVisibility(View.GONE);
        }
    }

    private void initScriptFindAdapter() {
        // 实例化整个列表适配器 R.layout.item_script_find item的布局
        mRecyclerViewAdapter = new ScriptFindListAdapter(mRecyclerView, R.layout.item_script_find);
        //声明item子控件的点击事件
        mRecyclerViewAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setBackgroundResource(R.color.gray_200);
    }

    private void initPresenter() {
        // The presenter reports its results back to this fragment through the BeeScriptListView
        // methods, such as setDataList.
        mBeeScriptPresenter = new BeeScriptPresenter(this, getActivity());
        mBeeScriptPresenter.initListData();
    }

    @Override
    public void setDataList(List<Rdata> tList) {
        super.setDataList(tList);
        // A null list still reaches the superclass, but the adapter keeps its current items.
        if (tList != null) {
            mRecyclerViewAdapter.setData(tList);
        }
    }

    private class ReloadButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Goes through initListData, so it repeats the same superclass and presenter load as
            // any other reload.
            initListData();
        }
    }

}
