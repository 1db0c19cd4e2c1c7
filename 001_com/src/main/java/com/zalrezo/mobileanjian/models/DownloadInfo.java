package com.zalrezo.mobileanjian.models;

/**
 * One file to download: where from, the tag that tells its download apart, and where to save it.
 */
public class DownloadInfo {

    private final String uri;
    private final String downloadTag;
    private final String destinationPath;

    public DownloadInfo(String uri, String downloadTag, String destinationPath) {
        this.uri = uri;
        this.downloadTag = downloadTag;
        this.destinationPath = destinationPath;
    }

    public String getUri() {
        return uri;
    }

    public String getDownloadTag() {
        return downloadTag;
    }

    public String getDestinationPath() {
        return destinationPath;
    }
}
