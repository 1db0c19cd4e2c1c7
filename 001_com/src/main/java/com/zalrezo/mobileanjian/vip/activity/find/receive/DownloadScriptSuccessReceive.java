/*
 * Hands a finished script download to DecompressionZipService, passing on the saved zip path and
 * source type from a matching broadcast.
 */
package com.zalrezo.mobileanjian.vip.activity.find.receive;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.core.receiver.BroadcastReceiver;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.service.DecompressionZipService;

/**
 * 下载脚本广播接收处理器
 */
public class DownloadScriptSuccessReceive extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        // Only broadcasts whose action is this class's full name are handled; any other action is
        // ignored.
        if (intent.getAction().equals(DownloadScriptSuccessReceive.class.getName())) {
            String localSaveZipfilePath = intent.getStringExtra("local_save_zipfile_path");
            // A missing type defaults to 0.
            int typeFrom = intent.getIntExtra("type_from", 0);
            Intent service = new Intent(context, DecompressionZipService.class);
            service.putExtra("local_save_zipfile_path", localSaveZipfilePath);
            // The service reads the type under a different key than the broadcast uses.
            service.putExtra("fwui_type_from", typeFrom);
            BaseApplication.getInstance().startService(service);
        }

    }

}
