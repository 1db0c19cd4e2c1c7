/*
 * Downloads the root tools by always queuing a download task, with no existence check.
 */
package com.zalrezo.mobileanjian.donwload;

import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

public class RootToolsDownloadHelper extends BaseDownloadHelper {
    public RootToolsDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void down() {
        addNewDownloadTask();
    }

    /**
     * Clicks while the item is downloading or paused are ignored instead of being passed to the
     * parent handler.
     */
    @Override
    public void onDownloadingClick() {

    }

    @Override
    public void onDownloadPausedClick() {

    }
}
