/*
 * A LitePal-persisted record that pairs an upload request id with the local path of the file being
 * uploaded. Both values are set in the constructor, and there are no setters.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs.task;

import org.litepal.crud.LitePalSupport;

/**
 * 上传任务的记录
 */
public class UploadTaskRecord extends LitePalSupport {
    public String requestId;

    public String localPath;

    public UploadTaskRecord(String requestId, String localPath) {
        this.requestId = requestId;
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRequestId() {
        return requestId;
    }
}
