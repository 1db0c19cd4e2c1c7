/*
 * Run-record tab that works like the click tab but loads through RecordLoadTask and clears the
 * shown rows at the start of each load. onResume calls retryLoad every time, which sets loaded to
 * false and gives ThreadPoolManager a new task with this fragment as callback.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

import app.loader.task.RecordLoadTask;

import java.util.List;

public class AnJianRecordRunRecordFragment extends AJScriptRunRecordBaseFragment implements RecordLoadTask.RecordLoadCallback {
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    public boolean loaded = false;

    @Override
    public void retryLoad() {
        loaded = false;
        // Clears the old rows before loading. adapter is still null if this runs before initViewData.
        scripts.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showLoadFailed();
        ThreadPoolManager.execute(new RecordLoadTask(getActivity(), this, handler));
    }

    @Override
    public void onLoaded(List<MyAppScript> loadedScripts) {
        // Only the first callback after a retryLoad is applied. Later ones are ignored until the
        // next retryLoad or onStop resets the flag.
        if (!loaded) {
            loaded = true;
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
        // Removes everything still queued on the handler by passing a null token, then nulls the
        // field.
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
