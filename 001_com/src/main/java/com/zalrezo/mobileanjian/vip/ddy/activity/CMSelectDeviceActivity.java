/*
 * Lets the user pick cloud devices, shown grouped, and starts a batch install of one APK on the
 * chosen ones. The APK name, package, download URL and icon URL arrive as intent extras written by
 * start and read back in initData under the same keys. Loading is chained: the group list is
 * fetched first, and only a non-empty result triggers the device fetch, after which
 * buildDeviceGroups joins devices to groups in the adapter's list. The install button gathers the
 * selected devices from that list and hands them to InstallManager; on success the screen closes
 * and a transfer-list event is posted.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.adapter.CMSelectDeviceAdapter;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.LevelDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.LevelDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import app.cloud.api.CloudApi;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.InstallManager;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import d.h.g.c.f.callback.ResultCallback;
import app.crypto.prefs.AppSpUtils;
import app.util2.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择设备页面
 */
public class CMSelectDeviceActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = CMSelectDeviceActivity.class.getSimpleName();

    public ImageView backView;
    /**
     * 群组集合
     */
    public RecyclerView deviceGroupList;

    /**
     * 数据源（群组、设备）
     */
    public List<MultiItemEntity> items;

    /**
     * 数据适配器
     */
    public CMSelectDeviceAdapter adapter;

    public TextView installButton;

    /**
     * Filled from the intent in initData and passed unchanged to InstallManager.batchInstall; a
     * missing extra leaves the field null.
     */
    public String iconServerUrl, apkPackageName, apkServerUrl, apkName;

    /**
     * 服务端返回，设备所在组集合
     */
    public List<CMDeviceGroup> deviceGroups;

    /**
     * 设备列表（服务端返回）
     */
    public List<CloudDeviceInfo> cloudDevices;

    /**
     * 是否已从服务端拉取了数据
     */
    public boolean isDataLoadOK = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initData creates the adapter that initListeners registers on, and the
        // adapter and its item list must exist before fetchDeviceGroups delivers data into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_select_device);
        initView();
        initData();
        initListeners();
        fetchDeviceGroups();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy, the group-list and device-list endpoint addresses are each passed to
        // CloudApi.prepare; these are the same two requests this screen issues.
        CloudApi.getInstance().prepare("http://api.example/UserDevice/GetDeviceGroupList");
        CloudApi.getInstance().prepare("http://api.example/UserDevice/GetDeviceList");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void fetchDeviceGroups() {
        CloudApi.getInstance().getDeviceGroupList(
                this,
                AppSpUtils.getInstance().getUserIdLong(),
                true,
                new ResultCallback<List<CMDeviceGroup>>() {

                    @Override
                    public void onSuccess(List<CMDeviceGroup> data) {
                        // Devices are fetched only once groups exist, because buildDeviceGroups
                        // iterates deviceGroups. An empty or null list, like a failure, goes to
                        // showEmptyState instead.
                        if (data != null && data.size() > 0) {
                            deviceGroups = data;
                            fetchCloudDevices();
                        } else {
                            showEmptyState();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorDetail) {
                        showEmptyState();
                    }
                }  // end of callback
        );
    }

    /**
     * 从服务端加载设备列表
     */
    private void fetchCloudDevices() {
        SlLog.i(TAG, "getServerData --> ");
        // The group and device requests are both keyed by the same stored user id.
        long userId = AppSpUtils.getInstance().getUserIdLong();
        CloudApi.getInstance().getDeviceList(
                this,
                userId,
                true,
                new ResultCallback<List<CloudDeviceInfo>>() {

                    @Override
                    public void onSuccess(List<CloudDeviceInfo> data) {
                        SlLog.i(TAG, "onSuccess --> ");
                        isDataLoadOK = true;
                        buildDeviceGroups(data);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        SlLog.i(TAG, "onFail --> ");
                        isDataLoadOK = true;
                        showEmptyState();
                    }
                }  // end of callback
        );
    }

    /**
     * A nested loop joins each device to the group with the same group id, giving one
     * LevelDeviceGroup per server group that holds its devices and counts. Example: groups 1 and 2
     * with devices (group 1, running), (group 1, stopped) and (group 2, running) give group 1 a
     * total of 2 with 1 running, and group 2 a total of 1 with 1 running. Devices whose group id
     * matches no group appear nowhere, and groups with no devices are still listed with zero
     * counts.
     */
    private void buildDeviceGroups(List<CloudDeviceInfo> data) {
        cloudDevices = data;
        // With a null or empty device list nothing is added and the adapter is not notified, so
        // the list stays as it was.
        if (cloudDevices != null && cloudDevices.size() > 0) {
            for (CMDeviceGroup group : deviceGroups){
                LevelDeviceGroup item = new LevelDeviceGroup(group.getGroupName(), "");
                List<LevelDeviceInfo> subItems = new ArrayList<>();
                int runningDeviceCount = 0;
                for (CloudDeviceInfo device: cloudDevices) {
                    if (group.getGroupId() == device.getGroupId()){
                        subItems.add(new LevelDeviceInfo(device));
                        // A device counts as running only when its status remark equals this exact
                        // text; comparing from the literal side means a null remark does not
                        // throw.
                        if ("运行中".equals(device.getStatusRemark())){
                            runningDeviceCount += 1;
                        }
                    }
                }
                item.setSubItems(subItems);
                item.runningDeviceCount = runningDeviceCount;
                item.totalDeviceCount = subItems.size();
                // Groups are appended to items, which this method never clears.
                items.add(item);
            }
            adapter.notifyDataSetChanged();
            adapter.expandAll();
        }
    }

    private void initListeners() {
        adapter.setOnItemClickListener((adapter, view, i) -> {
            onItemClicked(i);
        });
        // The activity itself handles clicks on both the back icon and the install button, and
        // onClick tells them apart by view id.
        backView.setOnClickListener(this);
        installButton.setOnClickListener(this);
    }

    /**
     * 群组列表为空或加载失败时调用
     */
    private void showEmptyState() {
    }

    private void onItemClicked(int position) {

    }

    private void initView() {
        backView = (ImageView) findViewById(R.id.iv_back);
        deviceGroupList = (RecyclerView) findViewById(R.id.rv_device_group_list);
        installButton = (TextView) findViewById(R.id.tv_install_now);
    }

    private void initData() {
        items = new ArrayList<>();
        deviceGroupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CMSelectDeviceAdapter(items);
        deviceGroupList.setAdapter(adapter);

        apkName = getIntent().getStringExtra("apk_name");
        apkServerUrl = getIntent().getStringExtra("apk_server_url");
        iconServerUrl = getIntent().getStringExtra("icon_server_url");
        apkPackageName = getIntent().getStringExtra("apk_package_name");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_install_now:
                onInstallClicked();
                break;
            default:
                break;
        }
    }

    private void onInstallClicked() {
        List<LevelDeviceInfo> selectedDeviceList = new ArrayList<>();
        // Selection is read from each group's sub-items. Any entry of items that is not a group is
        // only logged, so a device is gathered only through its group.
        if (items != null && items.size() > 0) {
            MultiItemEntity item = null;
            for(int i = 0 ;i< items.size() ;i++){
                item = items.get(i);
                if(item instanceof LevelDeviceGroup) {
                    SlLog.i( TAG , "installImmediatelyJudgeOperate --> 1" );
                    List<LevelDeviceInfo> subItems = ((LevelDeviceGroup) item).getSubItems();
                    if(subItems != null && subItems.size() > 0){
                        for(LevelDeviceInfo levelDeviceInfo:subItems){
                            if(levelDeviceInfo.isSelect){
                                selectedDeviceList.add(levelDeviceInfo);
                            }
                        }
                    }
                }else{
                    SlLog.i( TAG , "installImmediatelyJudgeOperate --> 2" );
                }
            }
        }
        // With no device selected, the user gets a toast and no install starts.
        if (selectedDeviceList.size() == 0) {
            ToastUtils2.show(this, "请选择设备！");
            return;
        }

        installDevices(selectedDeviceList);
    }

    private void installDevices(List<LevelDeviceInfo> selectedDeviceList) {
        // showLoading is paired with hideLoading in both callbacks, so the loading state ends on
        // success and on failure.
        showLoading();
        InstallManager.getInstance().batchInstall(
                AppSpUtils.getInstance().getUserIdLong(),
                this,
                selectedDeviceList,
                apkName,
                apkPackageName,
                apkServerUrl,
                iconServerUrl,
                new NetDataCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        // On success the screen closes and an OpenTransferListEvent built with 2
                        // and true is posted for subscribers elsewhere.
                        hideLoading();
                        ToastUtils2.show(CMSelectDeviceActivity.this, R.string.installing);
                        finish();
                        EventBus.getDefault().post(new DDYEvent.OpenTransferListEvent(2, true));
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        hideLoading();
                        // The failure message from InstallManager is shown as is, and the screen
                        // stays open with the selection unchanged.
                        ToastUtils2.show(CMSelectDeviceActivity.this, message);
                    }
                }  // end of callback
        );
    }

    /**
     * The four extras use the keys read back in initData; renaming a key on only one side leaves
     * that field null.
     */
    public static void start(Context context, String apkName, String apkServeUrl, String iconServerUrl, String apkPackageName) {
        Intent intent = new Intent(context, CMSelectDeviceActivity.class);
        intent.putExtra("apk_name", apkName);
        intent.putExtra("apk_server_url", apkServeUrl);
        intent.putExtra("icon_server_url", iconServerUrl);
        intent.putExtra("apk_package_name", apkPackageName);
        context.startActivity(intent);
    }

}
