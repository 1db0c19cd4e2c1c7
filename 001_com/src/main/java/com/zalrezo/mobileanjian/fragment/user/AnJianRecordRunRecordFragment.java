/*
 * Follows the same loading cycle as the click-run list, but for recorded-run records fetched by
 * GetRecordRunRecordInfo on the thread pool. Each resume clears the list, shows the loading state
 * and accepts only the first result returned.
 */
package com.zalrezo.mobileanjian.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.thread.GetRecordRunRecordInfo;

import java.util.List;

public class AnJianRecordRunRecordFragment extends AJScriptRunRecordBaseFragment implements GetRecordRunRecordInfo.CallBack {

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
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    protected void firstLoadData() {
        isLoadData = false;

        // Clearing first means an empty result leaves the list empty instead of showing old rows.
        myAppScripts.clear();
        // mAdapter is null until the base class's initDataAfterView has run.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        onLoadStart();
        ThreadPoolManager.execute(new GetRecordRunRecordInfo(getActivity(), this, mHandler));
    }

    @Override
    public void onSuccess(List<MyAppScript> myAppScripts) {
        // Results after the first are ignored until firstLoadData or onStop resets the flag.
        if (!isLoadData) {
            isLoadData = true;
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
