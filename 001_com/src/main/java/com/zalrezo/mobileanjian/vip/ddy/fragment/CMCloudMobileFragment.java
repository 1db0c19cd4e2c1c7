/*
 * Drives the cloud phone device screen. Once Constants.DDY_SDK_APP_KEY_HAS_INIT is true, it
 * fetches the user's device list and keeps it in serverDevices. It then rebuilds two views over
 * the same filtered devices: a ViewPager with the add-device page first and one page per device,
 * and a vertical list with a purchase header. Refreshes come from the refresh button, from
 * CMDeviceGroupEvent posts merged through MSG_REFRESH, and from WebViewActivity results. Picking a
 * group refilters the cached list without a request, and remark edits are saved through CloudApi
 * and patched into the list in place.
 */
package com.zalrezo.mobileanjian.vip.ddy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CmCloudMobileFragmentVerticalAdapter;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CommonFragmentPagerAdapter;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMBaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMWeViewPayInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.widget.ScalePagerTransformer;

import app.cloud.api.CloudApi;
import app.cloud.api.RequestManager;
import app.crypto.prefs.AppSpUtils;
import app.util2.ToastUtils2;
import app.dialogs.AlertDialogs;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import cloud.zaltadex.DeviceGroupDialog;
import cloud.zaltadex.ZaltaDexDialog;
import d.h.g.c.f.callback.ResultCallback;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* <p>类描述： 云手机
*/
public class CMCloudMobileFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = CMCloudMobileFragment.class.getSimpleName();
    /**
     * viewMode holds MODE_PAGER or MODE_LIST; setViewMode shows the pager container for the first
     * and the RecyclerView for the second.
     */
    public static final int MODE_PAGER = 1;
    public static final int MODE_LIST = 2;
    public static final int MSG_REFRESH = 300;
    public static final int MSG_LOAD_DATA = 301;
    /**
     * Delay in milliseconds between checks of Constants.DDY_SDK_APP_KEY_HAS_INIT before the first load.
     */
    public static final int RETRY_RATE = 500;
    public int viewMode = MODE_PAGER;
    public ViewPager viewPager;
    public CommonFragmentPagerAdapter pagerAdapter;
    public ImageView headBackView;
    /**
     * False only while a request started by refreshData is in flight; both result callbacks set it
     * back to true, so repeated taps send one request at a time.
     */
    public boolean canRefresh = true;
    public LinearLayout horizontalListContainer;
    public ImageButton refreshButton;
    /**
     * fragments and titles run in parallel with index 0 holding the add page, so fragments[i + 1]
     * and titles[i + 1] belong to devices[i]. Example: with two shown devices the sizes are 3, 3
     * and 2.
     */
    public List<Fragment> fragments;
    /**
     * Holds only the devices of the selected group and backs deviceAdapter; serverDevices keeps
     * the whole last response so applyGroup can refilter it.
     */
    public List<CloudDeviceInfo> devices;
    public RecyclerView deviceRecyclerView;
    public ImageButton switchModeButton;
    public List<CloudDeviceInfo> serverDevices;//服务器返回的设备
    public long selectedGroupId = -1;  //当前选中的组id，-1 表示全部
    public List<String> titles;
    public CmCloudMobileFragmentVerticalAdapter deviceAdapter;
    /**
     * Index into devices of the last tapped row; -1 until a row is tapped.
     */
    public int selectedDeviceIndex = -1;
    public TextView deviceGroupView;
    /**
     * The page setupViews opens the pager at; the page listener tracks it, and the rebuild paths
     * set it to 1 when there are devices.
     */
    public int currentPageIndex = 0;
    public MainHandler handler = new MainHandler(this);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        setViewMode(MODE_PAGER);
        setupPageListener();
        loadDataWhenReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the renew page and 1001 the purchase page. Either result schedules a reload by
        // posting a group event, built with 1000, that this fragment's own subscriber receives.
        if (requestCode == 1000 || requestCode == 1001) {
            SlLog.i(TAG, "onActivityResult --> ");
            EventBus.getDefault().post(new DDYEvent.CMDeviceGroupEvent(1000));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCMDeviceRemarkEvent(DDYEvent.CMDeviceRemarkEvent event) {
        // Applies the event's remark to the matching row with the same local patch renameDevice
        // uses, without a reload.
        updateRemarkLocally(event.deviceId, event.remark);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_refresh: {
                refreshData();
            }
            break;
            case R.id.ib_switch_mode: {
                toggleViewMode();
            }
            break;
            case R.id.iv_head_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_device_group: {
                showGroupDialog();
            }
            break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are only received while the
        // view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.cm_fragment_cloud_mobile, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        CloudApi.getInstance().prepare("http://api.example/UserDevice/GetDeviceList");
        // Dropping queued messages stops the readiness polling and any pending refresh after the
        // views are gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCMDeviceGroupEvent(DDYEvent.CMDeviceGroupEvent event) {
        // Skipping the post while a MSG_REFRESH is queued merges a burst of group events into one
        // refresh, timed by the first event's delay.
        if (!handler.hasMessages(MSG_REFRESH)) {
            SlLog.i(TAG, "onReceiveCMDeviceGroupEvent --＞");
            handler.sendEmptyMessageDelayed(MSG_REFRESH, event.getDelayMillisecond());
        }
    }

    private void bindViews(View view) {
        viewPager = view.findViewById(R.id.vp_content);
        headBackView = view.findViewById(R.id.iv_head_back);
        horizontalListContainer = view.findViewById(R.id.ll_horizontal_list_container);
        deviceRecyclerView = view.findViewById(R.id.rl_device_list);
        refreshButton = view.findViewById(R.id.ib_refresh);
        switchModeButton = view.findViewById(R.id.ib_switch_mode);
        deviceGroupView = view.findViewById(R.id.tv_device_group);
    }


    private void bindListeners() {
        // Called again after each rebuild because setupViews creates a new deviceAdapter; setting
        // a listener on the same buttons again just replaces it.
        switchModeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        deviceGroupView.setOnClickListener(this);
        // Position is used as an index into devices. Adapter positions are this index plus the
        // header count, as updateRemarkLocally shows.
        deviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stored before the switch because showRemarkDialog reads the row from this field
            // rather than from a parameter.
            selectedDeviceIndex = position;
            int id = view.getId();
            switch (id) {
                case R.id.fl_container: {
                    CloudDeviceInfo deviceInfo = devices.get(position);
                    showDeviceMenu(deviceInfo);
                }
                break;
                case R.id.iv_remark_edit: {
                    showRemarkDialog();
                }
                break;
                default:
                    break;
            }
        });

        headBackView.setOnClickListener(this);
    }

    private void resetPages() {
        // Failure path: only the add page remains. serverDevices is kept, so a later group choice
        // can still refilter the last successful list.
        removeChildFragments();
        fragments.clear();
        titles.clear();
        devices.clear();
        fragments.add(CMCloudMobileAddFragment.newInstance());
        titles.add("\u6dfb\u52a0\u8bbe\u5907");
        // Unlike the success path, setupViews is not called, so the existing adapters and
        // currentPageIndex stay.
        pagerAdapter.notifyDataSetChanged();
        deviceAdapter.notifyDataSetChanged();
    }

    private void showGroupDialog() {
        DeviceGroupDialog dialog = new DeviceGroupDialog(getActivity());
        dialog.setListener(group -> {
            deviceGroupView.setText(group.getGroupName());
            applyGroup(group);
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Both callbacks restore canRefresh. While the view exists, a failure clears the pages; a
     * success rebuilds them from the result.
     */
    private void loadServerData() {
        SlLog.i(TAG, "getServerData --> ");
        CloudApi.getInstance().getDeviceList(getActivity(), AppSpUtils.getInstance().getUserIdLong(), true, new ResultCallback<List<CloudDeviceInfo>>() {
            @Override
            public void onFail(int code, String desc) {
                SlLog.i(TAG, "onFail --> ");
                canRefresh = true;
                // getView() is null once onDestroyView has run, so a late response only resets
                // canRefresh.
                if (getView() == null) {
                    return;
                }
                resetPages();
            }

            @Override
            public void onSuccess(List<CloudDeviceInfo> result) {
                SlLog.i(TAG, "onSuccess --> ");
                canRefresh = true;
                if (getView() == null) {
                    return;
                }
                afterServerDataLoaded(result);
            }
        });
    }

    private void loadDataWhenReady() {
        boolean ready = Constants.DDY_SDK_APP_KEY_HAS_INIT;
        // With the flag unset, a MSG_LOAD_DATA is queued for RETRY_RATE ms, and handling it calls
        // this method again. It therefore polls every 500 ms until the flag is true or the view is
        // destroyed. This first load does not go through the canRefresh guard.
        if (ready) {
            loadServerData();
        } else {
            // 未就绪时延时重试
            handler.sendEmptyMessageDelayed(MSG_LOAD_DATA, RETRY_RATE);
        }
    }

    private void initData() {
        // Fresh lists each time; setupViews then builds the pager and device adapters over these
        // same lists.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        devices = new ArrayList<>();
        setupViews();
        bindListeners();
    }

    private View createHeaderView() {
        // The RecyclerView's parent is passed only for layout params; false keeps the header
        // unattached until addHeaderView places it.
        View headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.cm_cloud_mobile_fragment_vertical_adapter_header, (ViewGroup) deviceRecyclerView.getParent(), false);
        View tvAddDevice = headerView.findViewById(R.id.ll_header_view_add_device);
        tvAddDevice.setOnClickListener(v -> openPurchasePage());
        return headerView;
    }

    private void refreshData() {
        SlLog.i(TAG, "refresh --> mCanSubmit=" + canRefresh);
        if (canRefresh) {
            canRefresh = false;
            loadServerData();
        }

    }

    private void removeChildFragments() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            // Every child fragment, the add page included, is removed in one transaction before
            // new pages are built.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            // commitAllowingStateLoss lets this run from a network callback after state has been
            // saved. executePendingTransactions applies the removal at once, before setupViews
            // hands new fragments to a new pager adapter.
            transaction.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    private void setupViews() {
        // Builds a new pager adapter and device adapter on every call, so callers must call
        // bindListeners afterwards for list clicks to work.
        pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new ScalePagerTransformer());
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(currentPageIndex, false);
        View headerView = createHeaderView();
        deviceAdapter = new CmCloudMobileFragmentVerticalAdapter(devices);
        deviceAdapter.addHeaderView(headerView);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        deviceRecyclerView.setAdapter(deviceAdapter);
    }


    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Read by setupViews when the pager is rebuilt.
                currentPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showRemarkDialog() {
        // -1 means no row has been tapped yet, so there is no device to rename.
        if (selectedDeviceIndex == -1) {
            return;
        }
        CloudDeviceInfo info = devices.get(selectedDeviceIndex);
        String title = getString(R.string.index_phone_btm_more_edit_name);
        String remark = info.getRemark();

        AlertDialogs.showRemarkDialog(getActivity(), title, remark,
                (positive, bundle) -> {
                    if (positive) {
                        // The dialog returns the edited text under the "remark" key; a negative
                        // result does nothing.
                        String newRemark = bundle.getString("remark");
                        renameDevice(info.getDeviceId(), newRemark);
                    }
                });
    }


    private void toggleViewMode() {
        int newMode = viewMode == MODE_LIST ? MODE_PAGER : MODE_LIST;
        setViewMode(newMode);
    }

    /**
     * Same flow as the add page's purchase button: code 1001 comes back to onActivityResult, which
     * posts a reload event.
     */
    private void openPurchasePage() {
        try {
            CMBaseRequestValueInfo info = RequestManager.getInstance().buildCmRequestInfo(getActivity());
            info.UserId = AppSpUtils.getInstance().getUserIdLong();
            String url = RequestManager.getInstance().appendParamsToUrl("https://order.vendor.example/CloudServicePack/List", info);
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("web_view_url", url);
            String title = getString(R.string.purchase_cloud_device);
            intent.putExtra("web_view_title", title);
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MainHandler extends Handler {
        public WeakReference<CMCloudMobileFragment> fragmentRef;

        public MainHandler(CMCloudMobileFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    refreshData();
                    break;
                case MSG_LOAD_DATA:
                    loadDataWhenReady();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds pages from the cached serverDevices without a new request. With nothing cached,
     * the pages are kept and only selectedGroupId is stored, so the next load filters by
     * it.
     */
    private void applyGroup(CMDeviceGroup group) {
        selectedGroupId = group.getGroupId();
        if (serverDevices == null || serverDevices.size() <= 0) {
            return;
        }
        removeChildFragments();
        // New lists here, unlike afterServerDataLoaded which clears in place; setupViews below
        // builds adapters over these new lists.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        devices = new ArrayList<>();
        fragments.add(CMCloudMobileAddFragment.newInstance());
        titles.add("\u6dfb\u52a0\u8bbe\u5907");
        int deviceIndex = 1;
        int deviceSize = serverDevices.size();
        // The total passed to each device page is every cached device for -1, otherwise the
        // group's own device count. Example: 5 cached devices and a group reporting 2 give device
        // pages indexed 1 and 2 with total 2.
        if (-1 != selectedGroupId) {
            deviceSize = group.getDeviceCount();
        }
        for (CloudDeviceInfo info : serverDevices) {
            long groupId = info.getGroupId();
            // -1 selects every device; otherwise only devices whose getGroupId equals the chosen
            // id get a page, a title and a row.
            if (groupId == selectedGroupId || -1 == selectedGroupId) {
                fragments.add(CMCloudMobileDeviceFragment.newInstance(info, deviceIndex, deviceSize));
                deviceIndex++;
                titles.add(String.valueOf(info.getDeviceId()));
                devices.add(info);
            }
        }
        // Opens on the first device page, past the add page at 0.
        currentPageIndex = 1;
        setupViews();
        bindListeners();
    }


    private void afterServerDataLoaded(List<CloudDeviceInfo> list) {
        SlLog.i(TAG, "afterGetServerDataSuccess --> ");
        removeChildFragments();
        // Cached before filtering so a later group choice can refilter without a request. A null
        // result is stored as is and leaves only the add page.
        serverDevices = list;
        fragments.clear();
        titles.clear();
        devices.clear();
        fragments.add(CMCloudMobileAddFragment.newInstance());
        titles.add("\u6dfb\u52a0\u8bbe\u5907");
        // The reported count is the whole response size, 0 for null or empty, regardless of the
        // group filter.
        int deviceSize = 0;
        if (serverDevices != null && serverDevices.size() > 0) {
            deviceSize = serverDevices.size();
            int deviceIndex = 1;
            currentPageIndex = 1;
            for (CloudDeviceInfo info : list) {
                long groupId = info.getGroupId();
                if (groupId == selectedGroupId || -1 == selectedGroupId) {
                    // Unlike applyGroup, the total here is always the full response size, even
                    // when a group filter leaves fewer pages. Example: 3 devices with 2 in the
                    // selected group give indexes 1 and 2 with total 3.
                    fragments.add(CMCloudMobileDeviceFragment.newInstance(info, deviceIndex, serverDevices.size()));
                    titles.add(String.valueOf(info.getDeviceId()));
                    devices.add(info);
                    deviceIndex++;
                }
            }
        }
        setupViews();
        bindListeners();
        AppBuriedClickAgent.get().onEvent(getActivity(), 1018, "多多云手机设备管理", String.valueOf(deviceSize));
    }

    private void showDeviceMenu(CloudDeviceInfo info) {
        ZaltaDexDialog dialog = new ZaltaDexDialog(getActivity(), info);
        dialog.setStatusListener((what, deviceInfo) -> {
            // Only status 1 is acted on, opening the renew page for that device; other values are
            // ignored.
            switch (what) {
                case 1:
                    renewDevice(deviceInfo);
                    break;
            }
        });
        dialog.show();
    }

    /**
     * On success, updates the row holding deviceId. The inner event lets
     * other views pick up the new remark.
     */
    private void renameDevice(long deviceId, String remark) {
        CloudApi.getInstance().saveDeviceRemark(getActivity(), AppSpUtils.getInstance().getUserIdLong(), deviceId, remark, false, new ResultCallback() {
            @Override
            public void onFail(int code, String msg) {
                // The server's message is shown as is, and the local row keeps its old remark.
                ToastUtils2.show(getActivity(), msg);
            }

            @Override
            public void onSuccess(Object s) {
                ToastUtils2.show(getActivity(), getString(R.string.edit_device_remark_success));
                updateRemarkLocally(deviceId, remark);
                EventBus.getDefault().post(new DDYEvent.CMDeviceRemarkInnerEvent(deviceId, remark));
            }
        });
    }

    private void renewDevice(CloudDeviceInfo info) {
        if (info == null) {
            return;
        }
        try {
            // Same as the purchase flow but with DeviceId added through CMWeViewPayInfo, and
            // request code 1000, so the return also triggers a reload.
            CMBaseRequestValueInfo requestInfo = RequestManager.getInstance().buildCmRequestInfo(getContext());
            requestInfo.UserId = AppSpUtils.getInstance().getUserIdLong();
            CMWeViewPayInfo cmWeViewPayInfo = new CMWeViewPayInfo(requestInfo);
            cmWeViewPayInfo.DeviceId = info.getDeviceId();
            String url = RequestManager.getInstance().appendParamsToUrl("https://order.vendor.example/CloudServicePack/RenewList", cmWeViewPayInfo);
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("web_view_url", url);
            String title = getString(R.string.renew_upgrade);
            intent.putExtra("web_view_title", title);
            startActivityForResult(intent, 1000);
        } catch (Exception e) {
            // Failures while building the URL are printed, and the menu action then does nothing.
            e.printStackTrace();
        }
    }

    /**
     * Applies a changed remark, saved here or elsewhere; only the first row with that device id is
     * updated.
     */
    private void updateRemarkLocally(long deviceId, String remark) {
        int index = -1;
        for (int i = 0; i < devices.size(); i++) {
            CloudDeviceInfo info = devices.get(i);
            if (info.getDeviceId() == deviceId) {
                index = i;
                info.setRemark(remark);
                break;
            }
        }
        // Rows sit after the header views, so a row's adapter position is its devices index plus
        // the header count. Example: one header and a match at index 2 notify position 3. With no
        // match, index stays -1 and position 0, the header, is notified.
        int headViewCount = deviceAdapter.getHeaderLayoutCount();
        int adapterPosition = index + headViewCount;
        deviceAdapter.notifyItemChanged(adapterPosition);
    }

    private void setViewMode(int mode) {
        viewMode = mode;
        // Pager mode shows the horizontal container and hides the list; any other mode does the
        // reverse.
        if (mode == MODE_PAGER) {
            horizontalListContainer.setVisibility(View.VISIBLE);
            deviceRecyclerView.setVisibility(View.GONE);
        } else {
            horizontalListContainer.setVisibility(View.GONE);
            deviceRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
