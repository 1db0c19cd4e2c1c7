/*
 * Maps Android permission names to user-facing group labels, resource descriptions and one
 * representative permission per group. It also shrinks a request list so that permissions of the
 * same group share a single PermissionItem. filterPermissions walks the caller's items, skips
 * those already granted, and sends grouped ones to mergeIntoGroup, which finds the group's
 * existing entry with findPermissionItem or adds a new one. Ungrouped permissions are added as
 * they are. joinGroupNames builds the readable list of group names used in messages.
 */
package permission.util;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.evvario.permission.R;

import permission.kit.core.util.PermissionChecker;
import permission.model.PermissionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理实体
 */
public class PermissionUtils {
    public static final String FIRST_REQUEST_CAMERA_KEY = "sp_is_first_request_camera";
    public static final String FIRST_REQUEST_RECORD_AUDIO_KEY = "sp_is_first_request_record_audio";
    /**
     * These group arrays decide which entries filterPermissions merges: findPermissionItem matches
     * a list entry to a group by checking its name against one of them.
     */
    public static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] CONTACTS_PERMISSIONS = {Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS};
    public static String[] CALL_PERMISSIONS = {Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS, "com.android.voicemail.permission.ADD_VOICEMAIL"};
    public static String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static String[] SMS_PERMISSIONS = {Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS};
    public static String[] CALENDAR_PERMISSIONS = {Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    /**
     * 拼接提醒权限时分组名称
     *
     * @param permissions 用户拒绝的权限
     * @return 组名
     */
    public static String joinGroupNames(String... permissions) {
        // Labels are joined with "，", and the last one with "和". For example, CAMERA, SEND_SMS,
        // READ_CONTACTS gives "相机权限，短信权限和通讯录权限"; one item gives only its label, and an empty array
        // gives "". Names are not de-duplicated, so READ and WRITE storage give "存储权限和存储权限", and
        // an unmapped name adds an empty label next to a separator.
        String groupNames = "";
        for (int i = 0; i < permissions.length; i++) {
            if (i == 0) {
                groupNames = getGroupLabel(permissions[i]);
            } else {
                if (i != permissions.length - 1) {
                    groupNames += "，" + getGroupLabel(permissions[i]);
                } else {
                    groupNames += "和" + getGroupLabel(permissions[i]);
                }
            }
        }
        return groupNames;
    }

    /**
     * 获取代表权限的分组名称
     *
     * @param permission 单个权限
     */
    public static String getGroupLabel(String permission) {
        // Switching on a null name throws NullPointerException; any name not listed returns "".
        switch (permission) {
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
                return "短信权限";
            case Manifest.permission.WRITE_CALENDAR:
            case Manifest.permission.READ_CALENDAR:
                return "日历权限";
            case Manifest.permission.BODY_SENSORS:
                return "传感器权限";
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "位置权限";
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
                return "电话权限";
            case Manifest.permission.CAMERA:
                return "相机权限";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风权限";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限";
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.WRITE_CONTACTS:
                return "通讯录权限";
        }
        return "";
    }

    /**
     * 用权限组描述代替权限,获取权限清单的分组名称
     *
     * @param permission 权限组
     * @return 分组描述
     */
    public static String getGroupDescription(Context context, String permission) {
        // Uses the same grouping as getGroupLabel, but the text comes from the context's string
        // resources. Unlisted names return "".
        switch (permission) {
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
                return context.getString(R.string.permissions_sms);
            case Manifest.permission.WRITE_CALENDAR:
            case Manifest.permission.READ_CALENDAR:
                return context.getString(R.string.permissions_calendar);
            case Manifest.permission.BODY_SENSORS:
                return context.getString(R.string.permissions_body_sensors);
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return context.getString(R.string.permissions_location);
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
                return context.getString(R.string.permissions_call);
            case Manifest.permission.CAMERA:
                return context.getString(R.string.permissions_camera);
            case Manifest.permission.RECORD_AUDIO:
                return context.getString(R.string.permissions_audio);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return context.getString(R.string.permissions_storage);
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.WRITE_CONTACTS:
                return context.getString(R.string.permissions_contacts);
        }
        return "";
    }

    /**
     * 通过某个权限得到其分组的代表权限
     *
     * @param permission 权限
     * @return 代表权限
     */
    public static String getRepresentativePermission(String permission) {
        // Each group collapses to one fixed member: for example, WRITE_EXTERNAL_STORAGE maps to
        // READ_EXTERNAL_STORAGE and GET_ACCOUNTS maps to WRITE_CONTACTS. Unlisted names return "".
        switch (permission) {
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
                return Manifest.permission.SEND_SMS;
            case Manifest.permission.WRITE_CALENDAR:
            case Manifest.permission.READ_CALENDAR:
                return Manifest.permission.READ_CALENDAR;
            case Manifest.permission.BODY_SENSORS:
                return Manifest.permission.BODY_SENSORS;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
                return Manifest.permission.CALL_PHONE;
            case Manifest.permission.CAMERA:
                return Manifest.permission.CAMERA;
            case Manifest.permission.RECORD_AUDIO:
                return Manifest.permission.RECORD_AUDIO;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return Manifest.permission.READ_EXTERNAL_STORAGE;
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.WRITE_CONTACTS:
                return Manifest.permission.WRITE_CONTACTS;
        }
        return "";
    }

    /**
     * 过滤请求权限，避免多个权限属于一个组别，
     * 只要属于一个不满足条件即可全部弹出申请了
     *
     * @param ctx         上下文
     * @param permissions 权限集
     * @return 过滤后的权限列表
     */
    public static List<PermissionItem> filterPermissions(Context ctx, List<PermissionItem> permissions) {
        // The output keeps the order in which each group or single permission is first met, and
        // holds only permissions not yet granted.
        List<PermissionItem> tempPermissions = new ArrayList<>();
        // item.name must be non-null, or the switch throws. The case groups match the arrays
        // above, so each grouped item merges with earlier items of the same array.
        for (PermissionItem item : permissions) {
            switch (item.name) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    // Example: denied READ_EXTERNAL_STORAGE with reason "A" and denied
                    // WRITE_EXTERNAL_STORAGE with reason "B" become one entry named
                    // READ_EXTERNAL_STORAGE with reason "A\nB".
                    mergeIntoGroup(ctx, tempPermissions, STORAGE_PERMISSIONS, item);
                    break;
                case Manifest.permission.CAMERA:
                    // Camera, audio and body sensors have no group array, so each ungranted item
                    // is added as it is. Two CAMERA items stay two entries.
                    if (!PermissionChecker.isPermissionGranted(ctx, item.name)) {
                        tempPermissions.add(item);
                    }
                    break;
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.GET_ACCOUNTS:
                case Manifest.permission.WRITE_CONTACTS:
                    mergeIntoGroup(ctx, tempPermissions, CONTACTS_PERMISSIONS, item);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    if (!PermissionChecker.isPermissionGranted(ctx, item.name)) {
                        tempPermissions.add(item);
                    }
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.USE_SIP:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                case Manifest.permission.CALL_PHONE:
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    mergeIntoGroup(ctx, tempPermissions, CALL_PERMISSIONS, item);
                    break;
                case Manifest.permission.BODY_SENSORS:
                    if (!PermissionChecker.isPermissionGranted(ctx, item.name)) {
                        tempPermissions.add(item);
                    }
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    mergeIntoGroup(ctx, tempPermissions, LOCATION_PERMISSIONS, item);
                    break;
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.READ_SMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                case Manifest.permission.RECEIVE_MMS:
                    mergeIntoGroup(ctx, tempPermissions, SMS_PERMISSIONS, item);
                    break;
                case Manifest.permission.WRITE_CALENDAR:
                case Manifest.permission.READ_CALENDAR:
                    mergeIntoGroup(ctx, tempPermissions, CALENDAR_PERMISSIONS, item);
                    break;
                default:
                    // Permissions not listed above are likewise added unmerged when not granted.
                    if (!PermissionChecker.isPermissionGranted(ctx, item.name)) {
                        tempPermissions.add(item);
                    }
            }
        }
        return tempPermissions;
    }

    /**
     * 合并权限合并到组内
     *
     * @param ctx            上下文
     * @param permissions    已合并的权限列表
     * @param group          权限所属的权限组
     * @param permissionItem 待合并的权限
     */
    public static void mergeIntoGroup(Context ctx, List<PermissionItem> permissions,
                                      String[] group,
                                      PermissionItem permissionItem) {
        // A granted item contributes nothing, not even its reason or label.
        if (!PermissionChecker.isPermissionGranted(ctx, permissionItem.name)) {
            PermissionItem item = findPermissionItem(permissions, group);
            boolean has = true;
            // The first item of a group creates a fresh entry that copies only the name. The
            // caller's item is therefore never placed in the output or changed; its reason, label
            // and checked flag are copied in below.
            if (item == null) {
                has = false;
                item = new PermissionItem();
                item.name = permissionItem.name;
            }
            if (!TextUtils.isEmpty(permissionItem.reason)) {
                if (TextUtils.isEmpty(item.reason)) {
                    item.reason = permissionItem.reason;
                } else {
                    // The new reason is compared with the whole joined text, not each line. So
                    // reasons "A", "B", "A" give "A\nB\nA", while "A", "A" give "A".
                    if (!item.reason.equals(permissionItem.reason)) {
                        item.reason += "\n" + permissionItem.reason;
                    }
                }
            }
            if (!TextUtils.isEmpty(permissionItem.label)) {
                // The last non-empty label wins.
                item.label = permissionItem.label;
            }
            // checked takes the latest merged item's value, so an unchecked last member unchecks
            // the whole group entry.
            item.checked = permissionItem.checked;
            if (!has) {
                // Only a new entry is added; an existing one was changed in place.
                permissions.add(item);
            }
        }
    }

    /**
     * 判断一个组别是否有另一个组别所拥有的权限
     *
     * @param group         权限组
     * @param permissionStr 权限字符串
     * @return 是否包含
     */
    public static boolean containsPermission(String[] group, String permissionStr) {
        // A linear scan; TextUtils.equals treats two nulls as equal.
        for (String permission : group) {
            if (TextUtils.equals(permission, permissionStr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 找到某个权限属于一个权限组
     *
     * @param permissions 权限列表
     * @param group       权限组
     * @return 权限组为空，没找到
     */
    public static PermissionItem findPermissionItem(List<PermissionItem> permissions, String[] group) {
        // A null or empty list returns null. Otherwise the first entry whose name equals any
        // member of the group is returned; an entry with a null name throws.
        if (permissions != null && permissions.size() > 0) {
            for (PermissionItem permission : permissions) {
                for (String j : group) {
                    if (permission.name.equals(j)) {
                        return permission;
                    }
                }
            }
        }
        return null;
    }
}
