/*
 * Holds one requested permission's name, label, reason and checked state.
 */
package permission.model;

/**
 * 权限model
 */
public class PermissionItem {
    /* 权限组*/
    public String name;
    public String label;
    /* 申请权限说明*/
    public String reason;
    public boolean checked;
}
