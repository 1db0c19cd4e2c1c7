/*
 * Run-record tab that loads its rows on a pool thread through ClickRecordLoadTask and receives
 * them in onLoaded. Every resume starts a load, and the loaded flag lets only the first onLoaded
 * after each retryLoad change the list.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

import app.loader.task.ClickRecordLoadTask;

import java.util.List;

public class AnJianClickRunRecordFragment extends AJScriptRunRecordBaseFragment implements ClickRecordLoadTask.ClickLoadCallback {
    /**
     * Passed to each load task. Handler() binds to the looper of the thread that creates the
     * fragment, and onDestroy drops its pending messages.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    public boolean loaded = false;

    @Override
    public void retryLoad() {
        loaded = false;
        showLoadFailed();
        ThreadPoolManager.execute(new ClickRecordLoadTask(getActivity(), this, handler));
    }

    @Override
    public void onLoaded(List<MyAppScript> loadedScripts) {
        if (!loaded) {
            loaded = true;
            // An empty result calls showLoading and leaves scripts and the adapter as they are.
            if (loadedScripts.isEmpty()) {
                showLoading();
            } else {
                scripts.clear();
                scripts.addAll(loadedScripts);
                showContent();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        retryLoad();
    }

    @Override
    public void onStop() {
        super.onStop();
        loaded = false;
    }
}
