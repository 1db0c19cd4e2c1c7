package com.zalrezo.mobileanjian.activity.find.manager;

/**
 * Holds the address of the script the find page downloads last, and whether a downloaded script
 * is being started, so that the download receiver starts it only once.
 */
public class ScriptDownloadManager {
    private static ScriptDownloadManager mInstance = null;

    private String url;
    private boolean isRun;

    public static synchronized ScriptDownloadManager getInstance() {
        if (mInstance == null) {
            mInstance = new ScriptDownloadManager();
        }
        return mInstance;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRun() {
        return isRun;
    }

    public void setIsRun(boolean isRun) {
        this.isRun = isRun;
    }
}
