package com.zalrezo.mobileanjian.vip.ddy.activity;

import static com.zalrezo.mobileanjian.vip.ddy.activity.CloudPhoneRequestsTest.open;
import static com.zalrezo.mobileanjian.vip.ddy.activity.CloudPhoneRequestsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cloud.api.CloudApi;
import cloud.zaltadex.DeviceGroupDialog;

/**
 * Managing the cloud-phone groups: the cloud tab's group picker opens group management, where a
 * group is added, renamed or deleted and phones are moved into a group. The cloud-phone server is
 * the stand-in of CloudPhoneRequestsTest (the move dialog's list comes through the older HTTP
 * helper, replaced here by one answering the same groups).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudGroupsTest {

    private final CloudPhoneRequestsTest.CloudServer server = new CloudPhoneRequestsTest.CloudServer();
    {
        CloudApi.instance = server;
        server.groups = Arrays.asList(new CMDeviceGroup("Farm", 1L), new CMDeviceGroup("Home", 2L));
        CloudDeviceInfo phone = new CloudDeviceInfo();
        phone.setDeviceId(11L);
        server.devices = Arrays.asList(phone);
    }

    @After
    public void tearDown() throws Exception {
        CloudPhoneRequestsTest.leaveCloud();
        CloudPhoneRequestsTest.groupDialogsAsk(null);
    }

    /** The cloud tab's group picker: its last row opens group management. */
    private CMDeviceGroupActivity openGroupsFromTheCloudTab() {
        CMMainActivity main = open(CMMainActivity.class, null);
        main.cloudMobileFragment.deviceGroupView.performClick();
        DeviceGroupDialog picker = (DeviceGroupDialog) ShadowDialog.getLatestDialog();
        row(picker.recyclerView, picker.groups.size() - 1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        return open(CMDeviceGroupActivity.class, opened);
    }

    /** Taps a child view of a group row; row 0 of the list is the "create group" header. */
    private static void tapInGroupRow(CMDeviceGroupActivity screen, int group, int viewId) {
        row(screen.deviceGroupList, group + 1).findViewById(viewId).performClick();
    }

    private static void confirmGroupName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_group_name)).setText(name);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void addGroupSendsItsNameAndReloadsTheGroups_serverNotHere() {
        CMDeviceGroupActivity screen = openGroupsFromTheCloudTab();
        row(screen.deviceGroupList, 0).findViewById(R.id.ll_create_groups).performClick();
        confirmGroupName("Office");

        List<String> asks = server.log.subList(server.log.size() - 2, server.log.size());
        assertEquals(Arrays.asList("group " + CloudApi.OPT_TYPE_ADD + " -1 Office null", "groups"), asks);
        assertEquals(screen.getString(R.string.create_device_group_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameGroupSendsTheNewNameAndUpdatesTheRow_serverNotHere() {
        CMDeviceGroupActivity screen = openGroupsFromTheCloudTab();
        tapInGroupRow(screen, 1, R.id.iv_edit);
        assertEquals("Home", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_group_name)).getText().toString());
        confirmGroupName("Garage");

        assertEquals("group " + CloudApi.OPT_TYPE_EDIT + " 2 Garage null", server.asked);
        assertEquals("Garage", screen.groups.get(1).getGroupName());
    }

    @Test
    public void deleteGroupAfterConfirmRemovesTheRow_serverNotHere() {
        CMDeviceGroupActivity screen = openGroupsFromTheCloudTab();
        tapInGroupRow(screen, 1, R.id.iv_delete);
        confirm();

        assertEquals("group " + CloudApi.OPT_TYPE_DELETE + " 2 null null", server.asked);
        assertEquals(1, screen.groups.size());
        assertEquals(screen.getString(R.string.delete_device_group_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moveChosenPhoneToAGroupThenGroupsReload_serverNotHere() throws Exception {
        CloudPhoneRequestsTest.groupDialogsAsk(server);
        CMDeviceGroupActivity groups = openGroupsFromTheCloudTab();
        groups.moveGroupText.performClick();
        CMDeviceManagerActivity phones = open(CMDeviceManagerActivity.class, shadowOf(groups).getNextStartedActivity());
        row(phones.deviceRecyclerView, 0).performClick();
        phones.moveGroupLayout.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        row(picker.findViewById(R.id.rv_device_group_list), 2).findViewById(R.id.tv_content).performClick();

        assertEquals("group " + CloudApi.OPT_TYPE_MOVE + " 2 Home [11]", server.asked);
        assertEquals(phones.getString(R.string.movie_group_success), ShadowToast.getTextOfLatestToast());
        int moved = server.log.size();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(phones.isFinishing());
        // Group management and the cloud tab both load again.
        assertEquals(Arrays.asList("groups", "devices"), server.log.subList(moved, server.log.size()));
    }

    @Test
    public void moveDialogsHeaderCreatesANewGroupInstead_serverNotHere() throws Exception {
        CloudPhoneRequestsTest.groupDialogsAsk(server);
        CMDeviceManagerActivity phones = open(CMDeviceManagerActivity.class, null);
        phones.moveGroupLayout.performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_device_group_list), 0)
                .findViewById(R.id.tv_header_view_create_new_group).performClick();
        confirmGroupName("Office");

        assertEquals("group " + CloudApi.OPT_TYPE_ADD + " -1 Office null", server.asked);
        assertEquals(phones.getString(R.string.create_device_group_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupName_empty_isRefusedAndNothingSent() {
        CMDeviceGroupActivity screen = open(CMDeviceGroupActivity.class, null);
        row(screen.deviceGroupList, 0).findViewById(R.id.ll_create_groups).performClick();
        confirmGroupName("");

        assertEquals(screen.getString(R.string.device_group_name_can_not_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("groups"), server.log);
    }

    @Test
    public void deleteGroup_refusedByServer_showsItsMessageAndKeepsTheRow() {
        server.refusal = "group has phones";
        CMDeviceGroupActivity screen = open(CMDeviceGroupActivity.class, null);
        tapInGroupRow(screen, 1, R.id.iv_delete);
        confirm();

        assertEquals("group has phones", ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.groups.size());
    }

    @Test
    public void move_withNoPhoneChosen_asksForOneAndSendsNothing() throws Exception {
        CloudPhoneRequestsTest.groupDialogsAsk(server);
        CMDeviceManagerActivity phones = open(CMDeviceManagerActivity.class, null);
        phones.moveGroupLayout.performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_device_group_list), 1).findViewById(R.id.tv_content).performClick();

        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());
        assertFalse(phones.isFinishing());
        assertEquals(Arrays.asList("devices"), server.log);
    }
}
