package com.evvario.permission.bean;

/** A permission to ask for, with the text that tells the user what it is for. */
public class PermissionBean {
    public String PermissionName;
    public String Remarks;
}
