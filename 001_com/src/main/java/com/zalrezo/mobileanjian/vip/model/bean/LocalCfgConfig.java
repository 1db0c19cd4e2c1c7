package com.zalrezo.mobileanjian.vip.model.bean;

/**
 * 脚本的一个配置文件: type 1 本地, 2 云端下载
 */
public class LocalCfgConfig {

    private String name;
    private String absolutePath;
    private String time;
    private int type = 1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Whether this set is the one picked in the list; the adapter marks its row by it. */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
