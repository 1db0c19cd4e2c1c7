/*
 * Adapts a ScriptListModel's callbacks to a ScriptListListener, moving each onto the main thread
 * through a Handler before touching the listener. The model is built with this presenter as its
 * ScriptListCallback, so showScripts, showEmpty and refresh are its ways to report back. release
 * shows the loading state and asks the model to load the list, and loadScriptDetail asks it to
 * delete the given script. position is set by the caller and echoed in refresh.
 */
package app.find.ad.presenter;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;

import app.find.callback.ScriptListListener;
import app.find.callback2.ScriptListCallback;
import app.find.holder.EmptyHolders;
import app.find.request.ScriptListModel;
import app.ui.state.StatefulView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ScriptListPresenter implements ScriptListCallback {
    public StatefulView view;
    public Context context;
    public int position;
    public ScriptListListener listView;
    public ScriptListModel scriptListModel;
    /**
     * new Handler() binds to the looper of the thread that constructs the presenter, so it must be
     * created on the main thread for these posts to run there.
     */
    public Handler mainHandler = new Handler();

    public ScriptListPresenter(StatefulView view, ScriptListListener listView, Context context) {
        this.view = view;
        this.listView = listView;
        scriptListModel = new ScriptListModel(context, this);
        this.context = context;
    }

    @Override
    public void showEmpty() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The null check lets a cleared listener drop the posted result.
                if (listView != null) {
                    listView.onScriptDone();
                }
            }
        });

    }

    public void setPosition(int index) {
        position = index;
    }

    public int getPosition() {
        return position;
    }

    public void release() {
        view.showLoading();
        scriptListModel.loadScriptList();
    }

    /**
     * 删除脚本
     *
     * @param item 脚本数据模型
     */
    public void loadScriptDetail(ScriptList item) {
        // Forwards to the model's delete; the outcome comes back through the callback methods.
        scriptListModel.deleteScript(item);
    }

    /**
     * 展示脚本
     *
     * @param scripts 脚本列表
     */
    @Override
    public void showScripts(final List<ScriptList> scripts) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listView != null) {
                    listView.onScriptList(scripts);
                }
            }
        });
    }

    @Override
    public void refresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The EmptyMarker event is posted before onScriptCode receives the stored
                // position, both on the main thread.
                EventBus.getDefault().post(new EmptyHolders.EmptyMarker());
                listView.onScriptCode(position);
            }
        });
    }

}
