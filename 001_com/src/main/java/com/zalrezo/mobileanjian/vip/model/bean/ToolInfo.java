/*
 * Plain data holder for a tool record: a list of flag strings plus id, name and version strings.
 * Every field is public and also has a matching getter and setter, so callers can use either. No
 * field has a default, so each starts as null until set.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import java.util.List;

public class ToolInfo {
    public List<String> Flags;

    public String ToolId;

    public String ToolName;

    public String ToolVersion;

    public List<String> getFlags() {
        return Flags;
    }

    public void setFlags(List<String> mFlags) {
        Flags = mFlags;
    }

    public String getToolId() {
        return ToolId;
    }

    public void setToolId(String mToolId) {
        ToolId = mToolId;
    }

    public String getToolName() {
        return ToolName;
    }

    public void setToolName(String mToolName) {
        ToolName = mToolName;
    }

    public String getToolVersion() {
        return ToolVersion;
    }

    public void setToolVersion(String mToolVersion) {
        ToolVersion = mToolVersion;
    }
}
