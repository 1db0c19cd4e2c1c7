/*
 * Adds cloud backup and download of scripts to a list fragment for a logged-in user. The cloud
 * menu icon opens login when no user name is stored, otherwise it opens a choice dialog. A choice
 * shows a progress dialog and asks CloudStorageApi which scripts would be overwritten.
 * CloudHandler receives every asynchronous result: an empty overlap list starts the transfer at
 * once through showBackupDialog, and a non-empty one first asks for confirmation in
 * showOverlayDialog. Later messages update and close the transfer dialog and refresh the
 * cloud/local count label, which is also requested on resume and after removal.
 */
package com.zalrezo.mobileanjian.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.LoginActivity;
import com.zalrezo.mobileanjian.adapter.CloudOverListAdapter;
import com.zalrezo.mobileanjian.dialog.DialogManager;
import com.zalrezo.mobileanjian.models.Account;
import com.zalrezo.mobileanjian.mvp.views.CSListView;
import com.zalrezo.mobileanjian.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * T is the list item type passed on to ListFragment; this class adds the layout, the count label
 * and the cloud features.
 */
public abstract class CSListFragment<T> extends
        ListFragment<T> implements CSListView<T> {

    /**
     * Built with the fragment, so Handler() binds it to the looper of the constructing thread.
     * Every CloudStorageApi call here passes this same instance, so all results arrive in its
     * handleMessage.
     */
    private CloudHandler mCloudHandler = new CloudHandler(this);

    /**
     * Transfer dialog created in showBackupDialog; the upload and download finish messages dismiss
     * it. It stays null until the first transfer starts.
     */
    private AlertDialog mUpdateAlertDialog;

    private AlertDialog mOverlayAlertDialog;

    /**
     * Count label found in onViewCreated; count messages show or hide it, and so does onResume.
     */
    private TextView mTextViewCloudCount;

    /**
     * Status line inside the transfer dialog. It is assigned only in showBackupDialog, so progress
     * messages rely on that dialog having been shown first.
     */
    private TextView mTextViewCloudUpdate;

    private ImageView mImageButtonCloud;

    /**
     * Cancelling the progress dialog shown while the overlap list is fetched also cancels the
     * pending CloudStorageApi operation.
     */
    private DialogInterface.OnCancelListener mOnCancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            Logger.e("取消");
            CloudStorageApi.getInstance().Cancel();
        }
    };

    /**
     * The upload operate type is passed with the overlap query; the COVERLAP upload message in
     * CloudHandler carries the flow on.
     */
    private View.OnClickListener mCloudBackupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogManager.getInstance().showProgressDialog(getActivity(), R.string.upbacking, mOnCancelListener);
            CloudStorageApi.getInstance().GetCoverLapScripts(mCloudHandler, getUserName(), CloudStorageApi.CLOUD_STORAGE_OPERATE_TYPE_UPLOAD);
        }
    };

    /**
     * Same as the backup listener, but with the download operate type and the downloading text.
     */
    private View.OnClickListener mCloudDownloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogManager.getInstance().showProgressDialog(getActivity(), R.string.downloading, mOnCancelListener);
            CloudStorageApi.getInstance().GetCoverLapScripts(mCloudHandler, getUserName(), CloudStorageApi.CLOUD_STORAGE_OPERATE_TYPE_DOWNLOAD);
        }
    };

    /**
     * Used as the cancel button of both the overlay and the transfer dialogs. The AlertDialog
     * closes itself on a button press, and this call cancels the operation.
     */
    private DialogInterface.OnClickListener cancleOnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CloudStorageApi.getInstance().Cancel();
        }
    };

    /**
     * Confirming the overwrite goes on to the actual transfer.
     */
    private DialogInterface.OnClickListener overlayOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            showBackupDialog();
        }
    };

    /**
     * Static, and holds the fragment only through a WeakReference, so queued messages do not keep
     * a destroyed fragment alive. Such messages find null and are dropped.
     */
    private static class CloudHandler extends Handler {

        private CSListFragment mCSListFragment;

        /**
         * Filled from the "SucNum" and "FailedNum" bundle entries of finish and cancel messages.
         * Bundle.getInt gives 0 when a key is missing.
         */
        private int mSuccessCount = 0;

        private int mFailedCount = 0;

        public CloudHandler(CSListFragment csListFragment) {
            mCSListFragmentWeakReference = new WeakReference<>(csListFragment);
        }

        private WeakReference<CSListFragment> mCSListFragmentWeakReference;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message first dismisses the progress dialog shown by the backup/download click,
            // including progress and count messages.
            DialogManager.getInstance().progressDialogDismiss();
            mCSListFragment = mCSListFragmentWeakReference.get();
            @SuppressWarnings("unchecked")
            List<String> overlayList = (List<String>) msg.obj;
            // Messages are acted on only while the fragment is alive, attached (needed by
            // getString and getActivity) and a user name is still stored.
            if (null != mCSListFragment && mCSListFragment.isAdded() && !TextUtils.isEmpty(mCSListFragment.getUserName())) {
                switch (msg.what) {
                    // 上传脚本完成
                    case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_FINISH:
                        Logger.e("上传完成");
                        Bundle bundle = msg.getData();
                        mSuccessCount = bundle.getInt("SucNum");
                        mFailedCount = bundle.getInt("FailedNum");
                        // For example, SucNum 3 and FailedNum 1 format cloud_finish with 3 and 1.
                        ToastUtil.showToastLong(mCSListFragment.getActivity(),
                                mCSListFragment.getString(R.string.cloud_finish, mSuccessCount, mFailedCount));
                        mCSListFragment.mUpdateAlertDialog.dismiss();
                        break;

                    // 上传脚本失败
                    case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_FAILED:
                        Logger.e("上传失败");
                        break;

                    // 上传脚本取消
                    case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_CANCEL:
                        Logger.e("上传取消");
                        bundle = msg.getData();
                        mSuccessCount = bundle.getInt("SucNum");
                        mFailedCount = bundle.getInt("FailedNum");
                        ToastUtil.showToastLong(mCSListFragment.getActivity(),
                                mCSListFragment.getString(R.string.cloud_finish, mSuccessCount, mFailedCount));
                        break;

                    // 下载脚本完成
                    case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_FINISH:
                        Logger.e("下载脚本完成");
                        // There is no break here, so a finished download goes on to run the cancel
                        // case below: it shows the counts toast, requests new counts and reloads
                        // the list.
                        mCSListFragment.mUpdateAlertDialog.dismiss();

                    // 下载脚本取消
                    case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_CANCEL:
                        Logger.e("下载脚本取消");
                        bundle = msg.getData();
                        mSuccessCount = bundle.getInt("SucNum");
                        mFailedCount = bundle.getInt("FailedNum");
                        ToastUtil.showToastLong(mCSListFragment.getActivity(),
                                mCSListFragment.getString(R.string.cloud_finish, mSuccessCount, mFailedCount));
                        // The new counts come back as another message to this same handler;
                        // reloading the list makes the downloaded scripts appear.
                        CloudStorageApi.getInstance().GetCloudAndLocalScriptsNum(mCSListFragment.mCloudHandler, mCSListFragment.getUserName());
                        mCSListFragment.initListData();
                        break;

                    // 下载脚本失败
                    case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_FAILED:
                        Logger.e("下载脚本失败");
                        break;

                    // 上传覆盖
                    case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_COVERLAP_SCRIPTS_UPLOAD:
                        Logger.e("上传覆盖对象");
                        // An empty list means nothing would be overwritten, so the transfer starts
                        // at once; otherwise the user must confirm first.
                        if (overlayList.isEmpty()) {
                            mCSListFragment.showBackupDialog();
                        } else {
                            mCSListFragment.showOverlayDialog(overlayList);
                        }
                        break;

                    // 上传/下载百分比
                    case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_UPDATE_PROGRESS:
                        int strId;
                        // The wording follows the operate type stored by the last
                        // GetCoverLapScripts request.
                        if (mCSListFragment.isCloudDownloadOpration()) {
                            strId = R.string.downloading_percentage;
                        } else {
                            strId = R.string.upbacking_percentage;
                        }
                        // arg1 is the percentage and the percent sign is a separate format
                        // argument; for example, arg1 40 formats the string with 40 and "%".
                        mCSListFragment.mTextViewCloudUpdate.setText(mCSListFragment.getString(strId, msg.arg1, "%"));
                        break;

                    // 下载覆盖
                    case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_COVERLAP_SCRIPTS_DOWNLOAD:
                        Logger.e("下载覆盖对象");
                        if (overlayList.isEmpty()) {
                            mCSListFragment.showBackupDialog();
                        } else {
                            mCSListFragment.showOverlayDialog(overlayList);
                        }
                        break;

                    // 云端与本地脚本数量
                    case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_GET_SCRIPTS_NUM_SUC:
                        mCSListFragment.mTextViewCloudCount.setVisibility(View.VISIBLE);
                        // arg2 fills the first format slot and arg1 the second.
                        mCSListFragment.mTextViewCloudCount.setText(
                                mCSListFragment.getString(R.string.cloud_count, msg.arg2, msg.arg1)
                        );
                        mCSListFragment.animatorAlpha(mCSListFragment.mTextViewCloudCount);
                        break;

                    // 获取数量失败
                    case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_GET_SCRIPTS_NUM_FAILED:
                        // Hides the label when the counts can't be fetched.
                        mCSListFragment.mTextViewCloudCount.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action matches the IntentFilter registered in onCreate.
            if (intent.getAction().equals("local_action_of_connection_refresh_script_list")) {
                initListData();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and unregistered in onDestroy. The two calls
        // must stay paired so the receiver is neither leaked nor registered twice.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRefreshReceiver,
                new IntentFilter("local_action_of_connection_refresh_script_list"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshReceiver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextViewCloudCount = (TextView) view.findViewById(R.id.textView_cslist_cloud_count);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty or null name means no one is logged in. mTextViewCloudCount is already set
        // because onViewCreated runs before onResume.
        if (!TextUtils.isEmpty(getUserName())) {
            CloudStorageApi.getInstance().GetCloudAndLocalScriptsNum(mCloudHandler, getUserName());
        } else {
            mTextViewCloudCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_cslist;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.cs_list, menu);
        // Clicks on a custom action view skip onOptionsItemSelected, so the listener is set
        // directly on the view.
        mImageButtonCloud = (ImageView) menu.findItem(R.id.menu_item_cloud).getActionView();
        mImageButtonCloud.setImageResource(R.mipmap.cloud);
        mImageButtonCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a stored user name the icon leads to login; with one, it opens the
                // backup/download chooser.
                if (TextUtils.isEmpty(getUserName())) {
                    startActivityAnimated(new Intent(getActivity(), LoginActivity.class));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cloud, null));
                    final AlertDialog alertDialog = builder.create();
                    // A transparent window background leaves only the inflated layout visible.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    // The views are looked up after show(), because the dialog's content exists
                    // only once it has been created.
                    LinearLayout linearLayoutCloud = (LinearLayout) alertDialog.findViewById(R.id.linearlayout_dialog_cloud);
                    // Tapping the outer layout closes the chooser.
                    linearLayoutCloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    TextView textViewCloudBackup = (TextView) alertDialog.findViewById(R.id.textview_cloud_backup);
                    TextView textViewCloudDownload = (TextView) alertDialog.findViewById(R.id.textview_cloud_download);
                    textViewCloudBackup.setOnClickListener(mCloudBackupClickListener);
                    textViewCloudDownload.setOnClickListener(mCloudDownloadClickListener);
                }
            }
        });
        // This runs after mImageButtonCloud is set, because the guide uses it as its target.
        presentShowcaseSequence();
    }

    private String getUserName() {
        // The key is Account's canonical class name; null is returned when no user has logged in.
        return mDefaultSharedPreferences.getString(Account.class.getCanonicalName(), null);
    }

    /**
     * Lists the script names that would be overwritten, with a cancel button and a confirm button.
     */
    private void showOverlayDialog(List<String> overlayList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cloud_update_overlay, null));
        builder.setNegativeButton(R.string.cancel, cancleOnClickListener);
        builder.setPositiveButton(R.string.overlay, overlayOnClickListener);
        mOverlayAlertDialog = builder.create();
        mOverlayAlertDialog.show();
        ImageView mImageViewUpdate = (ImageView) mOverlayAlertDialog.findViewById(R.id.imageview_cloud_update);

        int imageId;
        if (isCloudDownloadOpration()) {
            imageId = R.mipmap.cloud_downloading;
        } else {
            imageId = R.mipmap.cloud_backuping;
        }
        mImageViewUpdate.setImageResource(imageId);

        TextView textViewCloudSameName = (TextView) mOverlayAlertDialog.findViewById(R.id.textview_cloud_update_overlay_count);
        // For example, three matching names format script_count with 3.
        textViewCloudSameName.setText(getString(R.string.script_count, overlayList.size()));

        final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) mOverlayAlertDialog.findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh stops at once and reloads nothing.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        RecyclerView recyclerView = (RecyclerView) mOverlayAlertDialog.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CloudOverListAdapter cloudOverListAdapter = new CloudOverListAdapter(mRecyclerView, R.layout.item_cloud_overlay);
        cloudOverListAdapter.setData(overlayList);
        recyclerView.setAdapter(cloudOverListAdapter);
        animatorAlpha(recyclerView);
    }

    /**
     * Opens the transfer dialog, then starts the real upload or download. Its progress and finish
     * messages come back to CloudHandler, which updates and dismisses this dialog.
     */
    private void showBackupDialog() {
        int textId;
        int imageId;
        if (isCloudDownloadOpration()) {
            textId = R.string.downloading;
            imageId = R.mipmap.cloud_downloading;
        } else {
            textId = R.string.upbacking;
            imageId = R.mipmap.cloud_backuping;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cloud_update, null));
        builder.setNegativeButton(R.string.cancel, cancleOnClickListener);
        mUpdateAlertDialog = builder.create();
        // Back and outside taps won't close it, so it closes by its cancel button or a finish
        // message.
        mUpdateAlertDialog.setCancelable(false);
        mUpdateAlertDialog.show();
        mTextViewCloudUpdate = (TextView) mUpdateAlertDialog.findViewById(R.id.textview_cloud_update);
        mTextViewCloudUpdate.setText(textId);
        mTextViewCloudUpdate.setCompoundDrawablesWithIntrinsicBounds(0, imageId, 0, 0);
        // 10 dp is converted to pixels; for example, density 3.0 gives 30, and the cast truncates
        // any fraction.
        mTextViewCloudUpdate.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        // The direction is read again from the stored operate type, as for the texts above.
        if (isCloudDownloadOpration()) {
            CloudStorageApi.getInstance().DownloadScripts(mCloudHandler, getUserName());
        } else {
            CloudStorageApi.getInstance().UploadScripts(mCloudHandler, getUserName());
        }
    }

    @Override
    protected void initListData() {
        super.initListData();
    }

    // 操作类型 2 为下载
    private boolean isCloudDownloadOpration() {
        return CloudStorageApi.getInstance().getOperateType() == CloudStorageApi.CLOUD_STORAGE_OPERATE_TYPE_DOWNLOAD;
    }

    @Override
    public void removeItem(T t) {
        if (!TextUtils.isEmpty(getUserName())) {
            CloudStorageApi.getInstance().GetCloudAndLocalScriptsNum(mCloudHandler, getUserName());
        }
    }

    private void presentShowcaseSequence() {
        // The one-time guide points at the cloud icon. singleUse keys it by this class's name, so
        // it is shown once for that id; a touch dismisses it, and it appears after 100 ms.
        new MaterialShowcaseView.Builder(getActivity())
                .setTarget(mImageButtonCloud)
                .setContentText(getString(R.string.cloud_guide))
                .setDismissOnTouch(true)
                .setMaskColour(getResources().getColor(R.color.blue_900_translucent_20))
                .setDelay(100)
                .singleUse(CSListFragment.class.getCanonicalName())
                .show();

    }
}
