package com.zalrezo.mobileanjian.ipc.interfaces;

/** Steps of recording a script. */
public interface OnRecordScriptCallback {

    void onOpenRecord();

    void onStartRecord(int i);

    void onFinishRecord(String s);
}
