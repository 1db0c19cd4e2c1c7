/*
 * Shows the install history for the current user as a list and lets a device entry open a renewal
 * flow. Data is fetched by loadInstallList when the page becomes visible after its first resume,
 * or when an event asks for it. The result is fed to InstallRecordAdapter, which builds one row
 * per app. Each device number in a row is a DeviceIdSpan. Tapping it runs showRenewDialog and then
 * openRenewPage, and the WebViewActivity result comes back to onActivityResult under request code
 * 1000.
 */
package com.zalrezo.mobileanjian.vip.ddy.upload;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMBaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMWeViewPayInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.InstallListResult;

import com.blankj.utilcode.util.TimeUtils;
import app.cloud.api.CloudApi;
import app.cloud.api.RequestManager;
import d.h.g.c.f.callback.ResultCallback;
import cloud.zaltadex.ZaltaDexDialog;
import app.crypto.prefs.AppSpUtils;
import app.util2.ImageLoader2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InstallRecordFragment extends UploadBaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    public static final String TAG = InstallRecordFragment.class.getSimpleName();
    /**
     * Set on the first onResume and never cleared, so setUserVisibleHint ignores visibility
     * changes that arrive before the fragment has resumed once.
     */
    public boolean mHasResumed;

    public InstallRecordAdapter mAdapter;

    public static Fragment newInstance() {
        return new InstallRecordFragment();
    }

    @Override
    public void initViewData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new InstallRecordAdapter();
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroy. A view made again for the same fragment
        // finds it registered already and skips the second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code that openRenewPage passes to startActivityForResult, so this
        // runs when the renewal page closes.
        if (requestCode == 1000) {
            SlLog.i(TAG, "onActivityResult --> ");
            EventBus.getDefault().post(new DDYEvent.CMDeviceGroupEvent(1000));
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the detail toggle is handled. Flipping the item's open flag and rebinding the row
        // lets convert show or hide the status block and swap the label between show-detail and
        // pack-up.
        if (view.getId() == R.id.tv_show_detail) {
            InstallListResult.InstallLogListBean bean = mAdapter.getItem(position);
            bean.setOpen(!bean.isOpen());
            mAdapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(DDYEvent.UpdateInstallListEvent event) {
        loadInstallList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(DDYEvent.OpenTransferListEvent event) {
        // Position 2 is the install-record page in TransferListFragment's pager. Other positions,
        // or an event without the refresh flag, only switch tabs there and leave this list as it
        // is.
        if (event.getPosition() == 2 && event.isRefresh()) {
            loadInstallList();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!mHasResumed) {
            mHasResumed = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager adapter built with only a FragmentManager calls this on page changes. Becoming
        // visible reloads the list, while becoming hidden calls prepare with the install-list URL.
        if (mHasResumed) {
            if (isVisibleToUser) {
                loadInstallList();
            } else {
                CloudApi.getInstance().prepare("http://api.example/App/InstallLogList");
            }
        }
    }

    private void loadInstallList() {
        // Rows are replaced only when the server returns a non-empty list. A failure, a null list
        // or an empty list all show the empty placeholder instead.
        CloudApi.getInstance().getInstallList(AppSpUtils.getInstance().getUserIdLong(), getContext(), new ResultCallback<InstallListResult>() {
            @Override
            public void onFail(int code, String message) {
                showEmptyView();
            }

            @Override
            public void onSuccess(InstallListResult param) {
                List<InstallListResult.InstallLogListBean> list = param.getInstallLogList();
                if (null != list && !list.isEmpty()) {
                    mAdapter.setNewData(list);
                    showListView();
                } else {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Binds InstallLogListBean rows to the view_insatll_item layout. It starts with no data until
     * loadInstallList calls setNewData.
     */
    public class InstallRecordAdapter extends BaseQuickAdapter<InstallListResult.InstallLogListBean, BaseViewHolder> {

        public InstallRecordAdapter() {
            super(R.layout.view_insatll_item, null);
        }

        @Override
        public void convert(final BaseViewHolder helper, InstallListResult.InstallLogListBean item) {
            // installTime is read as seconds and scaled to milliseconds, for example 1700000000
            // becomes 1700000000000 ms. Status 0 shows the status label. Any other status shows
            // the detail toggle instead.
            helper.setText(R.id.tv_name, item.getAppName())
                    .setText(R.id.tv_date, TimeUtils.date2String(new Date(item.getInstallTime() * 1000L)))
                    .setVisible(R.id.tv_install_status, item.getInstallStatus() == 0)
                    .setVisible(R.id.tv_show_detail, item.getInstallStatus() != 0)
                    .setText(R.id.tv_show_detail, item.isOpen() ? R.string.pack_up : R.string.show_detail)
                    .addOnClickListener(R.id.tv_show_detail);
            Logger.d(item.getAppName() + ",加载安装图标服务器地址：" + item.getAppIco());
            ImageLoader2.loadImage(mContext, item.getAppIco(), (ImageView) helper.getView(R.id.manage_item_iv));
            List<InstallListResult.InstallLog> installLogSuccess = item.getInstallLogSuccess();
            List<InstallListResult.InstallLog> installLogFail = item.getInstallLogFail();
            // The summary is formatted from the success and failure counts. Each block, its title
            // included, is hidden when its list is empty, so a row with 2 successes and 0 failures
            // shows only the success block.
            helper.setText(R.id.tv_install_summary, String.format(mContext.getString(R.string.install_status_format), item.getInstallLogSuccess().size(), item.getInstallLogFail().size()))
                    .setVisible(R.id.layout_install_status, item.isOpen())
                    .setVisible(R.id.tv_block_install_success, !installLogSuccess.isEmpty())
                    .setText(R.id.tv_install_success, buildDeviceNoSpan(installLogSuccess))
                    .setVisible(R.id.tv_install_success, !installLogSuccess.isEmpty())
                    .setVisible(R.id.tv_block_install_failed, !installLogFail.isEmpty())
                    .setText(R.id.tv_install_failed, buildDeviceNoSpan(installLogFail))
                    .setVisible(R.id.tv_install_failed, !installLogFail.isEmpty());
            ((TextView) helper.getView(R.id.tv_install_success)).setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) helper.getView(R.id.tv_install_failed)).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    // Joins the device numbers with "、" and makes each number a colored, clickable link
    private CharSequence buildDeviceNoSpan(List<InstallListResult.InstallLog> logList) {
        // ranges collects the text length just after each separator. The span for entry i then
        // ends one character earlier, which leaves the separator out of the link.
        List<Integer> ranges = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < logList.size(); i++) {
            stringBuilder.append(logList.get(i).getDeviceNo());
            if (i != logList.size() - 1) {
                stringBuilder.append("\u3001");
                ranges.add(stringBuilder.length());
            }
        }
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        int spanStart = 0;
        // Worked case: numbers "12" and "345" give "12、345" and ranges [3]. Entry 0 is spanned
        // over 0 to 2, and spanStart moves to 3.
        for (int i = 0; i < ranges.size(); i++) {
            int spanEnd = ranges.get(i);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#206EFF"));
            DeviceIdSpan deviceIdSpan = new DeviceIdSpan(logList.get(i).getDeviceId());
            spannableString.setSpan(foregroundColorSpan, spanStart, spanEnd - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(deviceIdSpan, spanStart, spanEnd - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStart = spanEnd;
        }
        // The last entry gets no ranges value, so it is spanned from spanStart to the end, which
        // is 3 to 7 in the example. A single entry is spanned whole. An empty list gives empty
        // text and no spans.
        if (spanStart < spannableString.length()) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#206EFF"));
            DeviceIdSpan deviceIdSpan1 = new DeviceIdSpan(logList.get(logList.size() - 1).getDeviceId());
            spannableString.setSpan(foregroundColorSpan, spanStart, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(deviceIdSpan1, spanStart, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }


    /**
     * A link that remembers one device id. A tap opens the renewal dialog for that device.
     */
    public class DeviceIdSpan extends ClickableSpan {

        public String deviceId;

        public DeviceIdSpan(String id) {
            this.deviceId = id;
        }

        @Override
        public void onClick(@NonNull View view) {
            showRenewDialog(deviceId);
        }
    }

    private void showRenewDialog(String deviceId) {
        try {
            // The device id must parse as a long. A non-numeric id throws, the exception is caught
            // and printed, and no dialog is shown.
            ZaltaDexDialog dialog = new ZaltaDexDialog(getActivity(), Long.parseLong(deviceId));
            dialog.setStatusListener(new ZaltaDexDialog.StatusListener() {
                @Override
                public void onStatusChanged(int status, CloudDeviceInfo cloudDeviceInfo) {
                    // Only status 1 continues to the renewal page. Other statuses are ignored.
                    if (status == 1) {
                        openRenewPage(cloudDeviceInfo);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openRenewPage(CloudDeviceInfo cloudDeviceInfo) {
        // Returns without doing anything when the dialog reports no device info.
        if (null == cloudDeviceInfo) {
            return;
        }
        try {

            // The shared request info is filled with the current user id and wrapped together with
            // the device id. appendParamsToUrl then turns these fields into query parameters on
            // the renewal URL.
            CMBaseRequestValueInfo baseRequestValueInfo = RequestManager.getInstance().buildCmRequestInfo(getContext());
            baseRequestValueInfo.UserId = AppSpUtils.getInstance().getUserIdLong();
            CMWeViewPayInfo viewPayInfo = new CMWeViewPayInfo(baseRequestValueInfo);
            viewPayInfo.DeviceId = cloudDeviceInfo.getDeviceId();
            String env = RequestManager.getInstance().appendParamsToUrl("https://shop.vendor.example/CloudServicePack/RenewList", viewPayInfo);
            Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
            mIntent.putExtra("web_view_url", env);
            mIntent.putExtra("web_view_title", getString(R.string.renew_upgrade));
            // Request code 1000 makes onActivityResult post CMDeviceGroupEvent when the web page
            // returns.
            startActivityForResult(mIntent, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
