/*
 * Loads click-run records on every resume by running GetClickRunRecordInfo on the thread pool,
 * with this fragment as its callback. onSuccess copies the result into the base list unless a
 * result was already applied since the last firstLoadData or onStop.
 */
package com.zalrezo.mobileanjian.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.thread.GetClickRunRecordInfo;

import java.util.List;

public class AnJianClickRunRecordFragment extends AJScriptRunRecordBaseFragment implements GetClickRunRecordInfo.CallBack {

    /**
     * True once a result has been applied; firstLoadData and onStop clear it so the next load is
     * accepted.
     */
    private boolean isLoadData = false;
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        firstLoadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        isLoadData = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped before the handler reference is released.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    protected void firstLoadData() {
        isLoadData = false;
        onLoadStart();
        ThreadPoolManager.execute(new GetClickRunRecordInfo(getActivity(), this, mHandler));
    }

    @Override
    public void onSuccess(List<MyAppScript> myAppScripts) {
        if (!isLoadData) {
            isLoadData = true;
            // An empty result shows the empty state but leaves any earlier rows in the list.
            if (myAppScripts.isEmpty()) {
                onLoadEmpty();
            } else {
                this.myAppScripts.clear();
                this.myAppScripts.addAll(myAppScripts);
                onLoadSuccess();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
