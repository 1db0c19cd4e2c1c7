/*
 * Loads and deletes locally downloaded tool scripts through FindToolBoxDownloadOpera, which
 * reports back through the FindToolBoxDownloadListener methods implemented here. Each callback is
 * posted to mHandler, so the view is updated on the thread that built this presenter, whichever
 * thread the opera calls from. For a delete, the caller stores the row with setDeletePosition
 * before calling deleteLocalDownloadTool, and deleteSuccess reads it later.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindToolBoxDownloadEvent;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindToolBoxDownloadViewInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.listener.FindToolBoxDownloadListener;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.FindToolBoxDownloadOpera;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FindToolBoxDownloadPresenter implements FindToolBoxDownloadListener {

    private ILoadState                   mILoadState;

    private FindToolBoxDownloadViewInf   mFindToolBoxDownloadViewInf;

    private FindToolBoxDownloadOpera     findToolBoxDownloadOpera;

    private Context                      mContext;

    /**
     * Row of the script being deleted. The caller sets it, and deleteSuccess reads it when its
     * posted task runs, so it must be set before the delete starts.
     */
    private int                          deletePosition;

    /**
     * Created without a Looper argument, so it binds to the Looper of the constructing thread;
     * building the presenter on the main thread puts every view update there.
     */
    private Handler                      mHandler = new Handler();

    public FindToolBoxDownloadPresenter(ILoadState iLoadState, FindToolBoxDownloadViewInf findToolBoxDownloadViewInf, Context context) {
        mILoadState = iLoadState;
        mFindToolBoxDownloadViewInf = findToolBoxDownloadViewInf;
        findToolBoxDownloadOpera = new FindToolBoxDownloadOpera(context, this);
        this.mContext = context;
    }

    public void setDeletePosition(int deletePosition) {
        this.deletePosition = deletePosition;
    }

    public int getDeletePosition() {
        return deletePosition;
    }

    /**
     * Shows the loading state; the opera then answers through emptyDataUI or successDataUI.
     */
    public void firstLoadData() {
        mILoadState.onLoadStart();
        findToolBoxDownloadOpera.getLoacalDownloadTool();
    }

    public void deleteLocalDownloadTool(ScriptList scriptList) {
        findToolBoxDownloadOpera.deleteLocalDownloadTool(scriptList);
    }

    @Override
    public void emptyDataUI() {
        // The view is checked for null when the posted task runs, not when the callback arrives.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mFindToolBoxDownloadViewInf != null) {
                    mFindToolBoxDownloadViewInf.emptyDataUI();
                }
            }
        });
    }

    @Override
    public void successDataUI(final List<ScriptList> scriptLists) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mFindToolBoxDownloadViewInf != null) {
                    mFindToolBoxDownloadViewInf.successDataUI(scriptLists);
                }
            }
        });
    }

    @Override
    public void deleteSuccess() {
        // Posts the delete count event on the default EventBus, then tells the view which row to
        // remove, using the position held when the task runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new FindToolBoxDownloadEvent.DeleteCountEvent());
                mFindToolBoxDownloadViewInf.deleteSuccess(deletePosition);
            }
        });
    }
}
