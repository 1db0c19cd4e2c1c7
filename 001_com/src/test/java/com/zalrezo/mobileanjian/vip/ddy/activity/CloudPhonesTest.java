package com.zalrezo.mobileanjian.vip.ddy.activity;

import static com.zalrezo.mobileanjian.vip.ddy.activity.CloudPhoneRequestsTest.open;
import static com.zalrezo.mobileanjian.vip.ddy.activity.CloudPhoneRequestsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.fragment.CMCloudMobileFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cloud.api.CloudApi;
import app.crypto.prefs.ClickFilter;
import cloud.zaltadex.DeviceGroupDialog;
import cloud.zaltadex.ZaltaDexDialog;
import d.h.g.c.f.callback.ResultCallback;

/**
 * The cloud tab of the signed-in cloud-phone screen: the phones by group (a page per phone), a
 * phone's remark from the list or its page, and the device menu's "extend" entry leading to batch
 * restart / reset, after which the cloud tab loads its phones again. The cloud-phone server is the
 * stand-in of CloudPhoneRequestsTest; the cloud-phone SDK answers every device command "not
 * available".
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPhonesTest {
    private static final int MENU_EXTEND = 5;
    private static final int EXTEND_RESTART = 1;
    private static final int EXTEND_RESET = 2;

    private final CloudPhoneRequestsTest.CloudServer server = new CloudPhoneRequestsTest.CloudServer();
    {
        CloudApi.instance = server;
        server.groups = Arrays.asList(new CMDeviceGroup("Farm", 1L), new CMDeviceGroup("Home", 2L));
        server.devices = Arrays.asList(phone(11L, 1L), phone(12L, 2L), phone(13L, 2L));
    }

    @After
    public void tearDown() throws Exception {
        forgetLastTap();
        CloudPhoneRequestsTest.groupDialogsAsk(null);
        CloudPhoneRequestsTest.leaveCloud();
    }

    private static CloudDeviceInfo phone(long id, long group) {
        CloudDeviceInfo phone = new CloudDeviceInfo();
        phone.setDeviceId(id);
        phone.setDeviceNo("P" + id);
        phone.setGroupId(group);
        phone.setDdyunDeviceOrderId(id * 100);
        phone.setExpireTimeSecond(3600);
        return phone;
    }

    private static CMCloudMobileFragment openCloudTab() {
        return open(CMMainActivity.class, null).cloudMobileFragment;
    }

    /** The cloud tab in list mode: row 0 is the "add phone" header, then one row per phone. */
    private static void tapInPhoneRow(CMCloudMobileFragment tab, int phone, int viewId) {
        tab.switchModeButton.performClick();
        row(tab.deviceRecyclerView, phone + 1).findViewById(viewId).performClick();
    }

    /** Phone pages drop a tap within half a second of the last one; this forgets the last one. */
    private static void forgetLastTap() throws Exception {
        Field last = ClickFilter.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(ClickFilter.getInstance(), 0L);
    }

    private static void tapOnPage(View page, int viewId) throws Exception {
        forgetLastTap();
        page.findViewById(viewId).performClick();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /** Opens the screen the last tap asked for, with the intent it sent. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    @Test
    public void cloudTabShowsThePhonesOfTheChosenGroup_serverNotHere() {
        CMCloudMobileFragment tab = openCloudTab();
        assertEquals(Arrays.asList("key", "devices"), server.log);
        assertEquals(3, tab.devices.size());
        assertEquals(4, tab.pagerAdapter.getCount());
        View page = tab.fragments.get(1).getView();
        assertEquals("P11(1100)", ((TextView) page.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("1/3", ((TextView) page.findViewById(R.id.tv_index)).getText().toString());

        tab.deviceGroupView.performClick();
        DeviceGroupDialog picker = (DeviceGroupDialog) ShadowDialog.getLatestDialog();
        row(picker.recyclerView, 2).performClick();

        assertEquals("Home", tab.deviceGroupView.getText().toString());
        assertEquals(Arrays.asList(12L, 13L), Arrays.asList(tab.devices.get(0).getDeviceId(), tab.devices.get(1).getDeviceId()));
        assertEquals(3, tab.pagerAdapter.getCount());
    }

    @Test
    public void phoneListAnsweringAfterTheCloudTabIsClosed_isDropped() {
        final List<ResultCallback<List<CloudDeviceInfo>>> unanswered = new ArrayList<>();
        CloudApi.instance = new CloudPhoneRequestsTest.CloudServer() {
            @Override
            public void getDeviceList(Context context, long userId, boolean isLoading, ResultCallback<List<CloudDeviceInfo>> callback) {
                unanswered.add(callback);
            }
        };
        openCloudTab();
        CloudPhoneRequestsTest.closeScreens();

        // Closing cancels the request, and its callback then reports the cancel.
        assertFalse(unanswered.isEmpty());
        for (ResultCallback<List<CloudDeviceInfo>> callback : unanswered) {
            callback.onFail(-1, "已取消网络请求");
        }
    }

    @Test
    public void phoneRemarkIsSavedAndShownInTheList_serverNotHere() {
        CMCloudMobileFragment tab = openCloudTab();
        tapInPhoneRow(tab, 1, R.id.iv_remark_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("Farm bot");
        confirm();

        assertEquals("remark 12 Farm bot", server.asked);
        assertEquals("Farm bot", tab.devices.get(1).getRemark());
        assertEquals(tab.getString(R.string.edit_device_remark_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneRemark_refusedByServer_showsItsMessageAndKeepsTheOldRemark() {
        server.refusal = "remark too long";
        CMCloudMobileFragment tab = openCloudTab();
        tapInPhoneRow(tab, 0, R.id.iv_remark_edit);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_remark)).setText("x");
        confirm();

        assertEquals("remark too long", ShadowToast.getTextOfLatestToast());
        assertEquals(null, tab.devices.get(0).getRemark());
    }

    @Test
    public void remarkOnAPhonePageIsSavedAndTheListFollows_serverNotHere() throws Exception {
        CMCloudMobileFragment tab = openCloudTab();
        View page = tab.fragments.get(1).getView();
        tapOnPage(page, R.id.iv_remark_edit);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_remark)).setText("Top");
        confirm();

        assertEquals("remark 11 Top", server.asked);
        assertEquals("Top", ((TextView) page.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("Top", tab.devices.get(0).getRemark());
    }

    @Test
    public void refreshOnAPhonePageShowsItsNewState_serverNotHere() throws Exception {
        CMCloudMobileFragment tab = openCloudTab();
        server.devices.get(0).setStatus(2);
        server.devices.get(0).setStatusRemark("running");
        View page = tab.fragments.get(1).getView();
        tapOnPage(page, R.id.tv_refresh);

        assertEquals("device 11", server.asked);
        assertEquals("running", ((TextView) page.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void phonePage_expired_offersRenewalInsteadOfEditing() throws Exception {
        server.devices.get(0).setExpireTimeSecond(0);
        CMCloudMobileFragment tab = openCloudTab();
        tapOnPage(tab.fragments.get(1).getView(), R.id.iv_remark_edit);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(tab.getString(R.string.device_out_of_date),
                ((TextView) prompt.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(Arrays.asList("key", "devices"), server.log);
    }

    @Test
    public void deviceMenuExtendThenBatchRestartOfAllPhones_cloudSdkNotHere() {
        CMCloudMobileFragment tab = openCloudTab();
        tapInPhoneRow(tab, 0, R.id.fl_container);
        ZaltaDexDialog menu = (ZaltaDexDialog) ShadowDialog.getLatestDialog();
        menu.menuAdapter.getOnItemClickListener().onItemClick(menu.menuAdapter, null, MENU_EXTEND);
        CMExtendServiceActivity extend = follow(tab.getActivity(), CMExtendServiceActivity.class);
        row(extend.recyclerView, EXTEND_RESTART).findViewById(R.id.rl_container).performClick();
        CMSelectDeviceWithOptionGroupActivity select = follow(extend, CMSelectDeviceWithOptionGroupActivity.class);
        assertEquals(CMSelectDeviceWithOptionGroupActivity.OPERATE_RESTART, select.operateType);

        select.selectAllCheckBox.performClick();
        select.confirmButton.performClick();
        confirm();

        // Each phone's restart goes to the cloud-phone SDK, whose answer is only logged.
        assertEquals("批量重启设备操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(select.isFinishing());
        int done = server.log.size();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("devices"), server.log.subList(done, server.log.size()));
    }

    @Test
    public void batchResetOfChosenPhone_cloudSdkNotHere() {
        CMExtendServiceActivity extend = open(CMExtendServiceActivity.class, null);
        row(extend.recyclerView, EXTEND_RESET).findViewById(R.id.rl_container).performClick();
        CMSelectDeviceWithOptionGroupActivity select = follow(extend, CMSelectDeviceWithOptionGroupActivity.class);
        row(select.deviceListView, 0).performClick();
        select.confirmButton.performClick();
        confirm();

        assertEquals("批量恢复出厂操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(select.isFinishing());
    }

    @Test
    public void batchChoiceNarrowedToAGroupTakesOnlyItsPhones() throws Exception {
        CloudPhoneRequestsTest.groupDialogsAsk(server);
        CMSelectDeviceWithOptionGroupActivity select = open(CMSelectDeviceWithOptionGroupActivity.class,
                new Intent().putExtra("operate_type", CMSelectDeviceWithOptionGroupActivity.OPERATE_RESET));
        select.groupButton.performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_device_group_list), 2).performClick();
        select.selectAllCheckBox.performClick();

        assertEquals("Home", select.groupButton.getText().toString());
        assertEquals(Arrays.asList(false, true, true),
                Arrays.asList(server.devices.get(0).isSelect, server.devices.get(1).isSelect, server.devices.get(2).isSelect));
    }

    @Test
    public void batchRestart_withNoPhoneChosen_asksForOne() {
        CMSelectDeviceWithOptionGroupActivity select = open(CMSelectDeviceWithOptionGroupActivity.class,
                new Intent().putExtra("operate_type", CMSelectDeviceWithOptionGroupActivity.OPERATE_RESTART));
        select.confirmButton.performClick();

        assertEquals("请选择设备！", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
    }
}
