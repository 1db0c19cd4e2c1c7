package dev.control.model;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

import app.script.helper.DevelopRecordHelper;

/**
 * 录制Model
 */
public class RootRecordModel extends RecordModel {
    public static final String TAG = "DevRootRecordModel";

    @Override
    public void showDialog(Context ctx) {
        DevelopRecordHelper.getInstance().beginRecord(ctx);
    }

    /**
     * cancel() maps to stopRecord(), while stop() maps to closeRecord(), a different helper call.
     */
    @Override
    public void cancel() {
        DevelopRecordHelper.getInstance().stopRecord();
    }

    /**
     * 开始
     */
    @Override
    public void start() {
        // start() pauses the helper. The recording itself begins in showDialog() through
        // beginRecord().
        DevelopRecordHelper.getInstance().pauseRecord();
    }

    @Override
    public void setDevInfo(LorriVikInfo info) {
        // The record UI state is set on the helper before the develop info is handed over.
        DevelopRecordHelper.getInstance().setRecordUiState(true);
        DevelopRecordHelper.getInstance().setDevelopInfo(info);
    }

    @Override
    public void stop() {
        DevelopRecordHelper.getInstance().closeRecord();
    }


}
