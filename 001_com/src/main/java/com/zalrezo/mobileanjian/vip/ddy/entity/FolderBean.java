package com.zalrezo.mobileanjian.vip.ddy.entity;

/**
 * One picture folder of the image picker: its path (or several, comma-joined, for "all"), shown
 * name, first image and number of images.
 */
public class FolderBean {
    private String dirPath;
    private String dirName;
    private String firstImgPath;
    private int dirCount;

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getFirstImgPath() {
        return firstImgPath;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public int getDirCount() {
        return dirCount;
    }

    public void setDirCount(int dirCount) {
        this.dirCount = dirCount;
    }
}
