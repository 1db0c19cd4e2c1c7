/*
 * Download helper whose down action starts a new download task through the base class.
 */
package com.zalrezo.mobileanjian.vip.donwload;

import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

/**
 * 描述：Root工具下载帮助类
 */

public class RootToolsDownloadHelper extends BaseDownloadHelper {


    public RootToolsDownloadHelper(IDownloadView<BaseDownloadInfo> iDownloadView) {
        super(iDownloadView);
    }

    @Override
    public void down() {
        addNewDownloadTask();
    }

    /**
     * Both click handlers are empty, so clicks on running or paused downloads do nothing here.
     */
    @Override
    public void onDownloadingClick() {

    }

    @Override
    public void onDownloadPausedClick() {

    }
}
