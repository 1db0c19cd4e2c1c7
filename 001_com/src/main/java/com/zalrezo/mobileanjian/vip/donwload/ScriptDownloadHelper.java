/*
 * A download helper for script list entries. Once the view reports the downloaded state, it opens
 * the user activity instead of downloading; otherwise it queues a download when the file is
 * missing.
 */
package com.zalrezo.mobileanjian.vip.donwload;

import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import app.event.SpareHolder;
import app.util2.ActivityNavigator;

import de.greenrobot.event.EventBus;

/**
 * 脚本列表下载处理
 */
public class ScriptDownloadHelper extends BaseDownloadHelper {
    public ScriptDownloadHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public void down() {
        if (mDownloadView.getState() == BaseDownloadStateFactory.State.DOWNLOADED) {
            ActivityNavigator.startUserActivity(mContext);
        } else if (isDownload(mDownloadInfo)) {
            addNewDownloadTask();
        }
    }

    @Override
    public void onDownloadedClick() {
        // The base implementation is empty; after opening the activity, this override also posts a
        // SpareHolder event on the default EventBus.
        super.onDownloadedClick();
        if (mDownloadView.getState() == BaseDownloadStateFactory.State.DOWNLOADED) {
            ActivityNavigator.startUserActivity(mContext);
            EventBus.getDefault().post(new SpareHolder());
        }
    }
}
