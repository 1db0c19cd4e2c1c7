/*
 * Maps Android runtime permissions to Chinese display names, remark strings and a representative
 * group member, and prepares the list that the permission dialog shows. handlerPermissionList
 * walks the requested beans, picks the group array each one belongs to, and hands it to
 * getPermissionBean. getPermissionBean skips granted permissions and either appends a new bean or
 * merges remarks into a bean of the same group already in the output, which getHasPermissionBean
 * finds. The private arrays are the grouping used for that merge. The switch-based lookups repeat
 * the same grouping and return an empty string for a permission outside their cases.
 */
package com.evvario.permission.util;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.evvario.permission.R;
import com.evvario.permission.bean.PermissionBean;

import permission.kit.core.util.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    /**
     * Permission arrays that handlerPermissionList uses as merge groups: two ungranted members of
     * one array end up as a single bean. Microphone, body sensors and camera have no array and
     * merge only with duplicates of themselves.
     */
    private static String[] storageList = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static String[] contactsList = new String[]{
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * All seven phone permissions collapse to one row. Their order here does not decide which name
     * is kept, because the first ungranted one requested wins.
     */
    private static String[] phoneList = new String[]{
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.ADD_VOICEMAIL
    };

    private static String[] locationList = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static String[] smsList = new String[]{
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS
    };

    private static String[] calendarList = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    /**
     * 获取权限名称
     */
    public static String getPermissionName(String permission) {
        // Starts empty, so a permission outside every case yields an empty string rather than
        // null. A null argument throws, as any switch on a null String does.
        String permissionName = "";
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permissionName = "存储权限";
                break;
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.READ_CONTACTS:
                permissionName = "通讯录权限";
                break;
            case Manifest.permission.RECORD_AUDIO:
                permissionName = "麦克风权限";
                break;
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.ADD_VOICEMAIL:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                permissionName = "电话权限";
                break;
            case Manifest.permission.BODY_SENSORS:
                permissionName = "传感器权限";
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                permissionName = "位置权限";
                break;
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.SEND_SMS:
                permissionName = "短信权限";
                break;
            case Manifest.permission.CAMERA:
                permissionName = "相机权限";
                break;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                permissionName = "日历权限";
                break;
        }
        return permissionName;
    }

    /**
     * 将多个权限的名称拼接为一句，以“，”分隔，最后一个以“和”连接
     */
    public static String getPermissionNames(String... permission) {
        // Joins with ， between names and 和 before the last one. CAMERA, READ_SMS, CALL_PHONE gives
        // 相机权限，短信权限和电话权限, a single name is returned alone, and an empty array gives an empty
        // string.
        String permissionName = "";
        for (int i = 0; i < permission.length; i++) {
            if (i == 0) {
                permissionName = getPermissionName(permission[i]);
            } else {
                // With exactly two names the second index is the last, so the result is A和B with
                // no comma. Same-group permissions are not merged here: two storage permissions
                // give 存储权限和存储权限.
                if (i != permission.length - 1) {
                    permissionName += "，";
                } else {
                    permissionName += "和";
                }
                permissionName += getPermissionName(permission[i]);
            }
        }
        return permissionName;
    }

    /**
     * 获取权限说明
     */
    public static String getPermissionRemarks(Context context, String permission) {
        // Reads the remark text from string resources through the context; unknown permissions
        // give an empty string.
        String remarks = "";
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                remarks = context.getString(R.string.permissions_storage);
                break;
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.READ_CONTACTS:
                remarks = context.getString(R.string.permissions_contacts);
                break;
            case Manifest.permission.RECORD_AUDIO:
                remarks = context.getString(R.string.permissions_audio);
                break;
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.ADD_VOICEMAIL:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                remarks = context.getString(R.string.permissions_call);
                break;
            case Manifest.permission.BODY_SENSORS:
                remarks = context.getString(R.string.permissions_body_sensors);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                remarks = context.getString(R.string.permissions_location);
                break;
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.SEND_SMS:
                remarks = context.getString(R.string.permissions_sms);
                break;
            case Manifest.permission.CAMERA:
                remarks = context.getString(R.string.permissions_camera);
                break;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                remarks = context.getString(R.string.permissions_calendar);
                break;
        }
        return remarks;
    }

    /**
     * 处理需要申请的权限列表，去重，过虑已经有的权限，合并权限说明
     *
     * @param list    需要申请的权限
     */
    public static List<PermissionBean> handlerPermissionList(Context context, List<PermissionBean> list) {
        // The output keeps the input order of the first ungranted member of each group and
        // contains only permissions not yet granted.
        List<PermissionBean> returnList = new ArrayList<>();
        for (PermissionBean bean : list) {
            // Each bean's PermissionName must be non-null, since a switch on a null String throws.
            // For example, WRITE_EXTERNAL_STORAGE with remark A followed by READ_EXTERNAL_STORAGE
            // with remark B, both ungranted, give one bean named WRITE_EXTERNAL_STORAGE whose
            // remarks are A, a newline, then B.
            switch (bean.PermissionName) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    getPermissionBean(context, returnList, storageList, bean);
                    break;
                case Manifest.permission.WRITE_CONTACTS:
                case Manifest.permission.GET_ACCOUNTS:
                case Manifest.permission.READ_CONTACTS:
                    getPermissionBean(context, returnList, contactsList, bean);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    // Microphone has no shared array, so only a repeated RECORD_AUDIO entry merges
                    // with it.
                    getPermissionBean(context, returnList, new String[]{bean.PermissionName}, bean);
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.CALL_PHONE:
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.ADD_VOICEMAIL:
                case Manifest.permission.USE_SIP:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                    getPermissionBean(context, returnList, phoneList, bean);
                    break;
                case Manifest.permission.BODY_SENSORS:
                    getPermissionBean(context, returnList, new String[]{bean.PermissionName}, bean);
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    getPermissionBean(context, returnList, locationList, bean);
                    break;
                case Manifest.permission.READ_SMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                case Manifest.permission.RECEIVE_MMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.SEND_SMS:
                    getPermissionBean(context, returnList, smsList, bean);
                    break;
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    getPermissionBean(context, returnList, calendarList, bean);
                    break;
                // Camera and any permission not listed here also take this path, merged only with
                // an entry of the same permission, without group merging.
                default:
                    getPermissionBean(context, returnList, new String[]{bean.PermissionName}, bean);
                    break;
            }
        }

        return returnList;
    }

    /**
     * 未授权时，将权限加入列表；同组权限已在列表中则只合并权限说明
     *
     * @param returnList      退回的权限列表
     * @param permissionGroup 当前的权限组，对应申请权限的其中一个
     * @param permissionBean  需要申请的权限
     */
    private static void getPermissionBean(Context context, List<PermissionBean> returnList, String[] permissionGroup, PermissionBean permissionBean) {
        // The grant check is per bean: a granted permission is dropped even if another member of
        // its group is still being requested.
        if (!PermissionChecker.isPermissionGranted(context, permissionBean.PermissionName)) {
            boolean isHas;
            // Looks for a bean already kept from the same group. The kept bean keeps the name of
            // the first ungranted member requested, not the representative that
            // getGroupPermissionName returns.
            PermissionBean addbean = getHasPermissionBean(returnList, permissionGroup);
            if (addbean != null) {
                isHas = true;
            } else {
                isHas = false;
                addbean = new PermissionBean();
                addbean.PermissionName = permissionBean.PermissionName;
            }
            // An empty incoming remark changes nothing, the first non-empty one is copied, and a
            // later different one is appended after a newline, so identical remarks from
            // duplicates appear once. Only the whole stored string is compared: with stored
            // remarks A, newline, B, an incoming A does not match and is appended again.
            if (!TextUtils.isEmpty(permissionBean.Remarks)) {
                if (TextUtils.isEmpty(addbean.Remarks)) {
                    addbean.Remarks = permissionBean.Remarks;
                } else {
                    if (!addbean.Remarks.equals(permissionBean.Remarks)) {
                        addbean.Remarks += "\n" + permissionBean.Remarks;
                    }
                }
            }
            // Only new beans are added, which keeps each group to one row; merged beans were
            // changed in place.
            if (!isHas) {
                returnList.add(addbean);
            }
        }
    }

    /**
     * 获取权限所在组的代表权限
     */
    public static String getGroupPermissionName(String permissionName) {
        // Returns one representative member per group; for example, WRITE_EXTERNAL_STORAGE maps to
        // READ_EXTERNAL_STORAGE and READ_CONTACTS maps to WRITE_CONTACTS. Unknown names give an
        // empty string.
        String groupName = "";
        switch (permissionName) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                groupName = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.READ_CONTACTS:
                groupName = Manifest.permission.WRITE_CONTACTS;
                break;
            case Manifest.permission.RECORD_AUDIO:
                groupName = Manifest.permission.RECORD_AUDIO;
                break;
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.ADD_VOICEMAIL:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                groupName = Manifest.permission.CALL_PHONE;
                break;
            case Manifest.permission.BODY_SENSORS:
                groupName = Manifest.permission.BODY_SENSORS;
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                groupName = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.SEND_SMS:
                groupName = Manifest.permission.SEND_SMS;
                break;
            case Manifest.permission.CAMERA:
                groupName = Manifest.permission.CAMERA;
                break;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                groupName = Manifest.permission.READ_CALENDAR;
                break;
        }
        return groupName;
    }

    /**
     * 判断是否在数组里面
     */
    public static boolean isBelong(String[] strings, String str) {
        // Linear search using TextUtils.equals, so a null str matches a null element instead of
        // throwing.
        boolean isBelong = false;
        for (String i : strings) {
            if (TextUtils.equals(i, str)) {
                isBelong = true;
                break;
            }
        }
        return isBelong;
    }

    /**
     * 从权限组中检索已经在列表里的权限
     */
    public static PermissionBean getHasPermissionBean(List<PermissionBean> returnList, String[] permission) {
        // A null or empty list gives null. Otherwise the first kept bean, in list order, whose
        // name appears in the group array is returned, and kept names must be non-null because
        // equals is called on them.
        if (returnList != null && returnList.size() > 0) {
            for (PermissionBean permissionBean : returnList) {
                for (String s : permission) {
                    if (permissionBean.PermissionName.equals(s)) {
                        return permissionBean;
                    }
                }
            }
        } else {
            return null;
        }
        return null;
    }

}
