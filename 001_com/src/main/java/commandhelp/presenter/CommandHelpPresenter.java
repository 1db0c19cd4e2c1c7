/*
 * Drives loading of the command help list. load and refresh check connectivity, remember which
 * position the request is for, and send it through CommandHelpRequester using the inherited
 * executor. getData parses the JSON body into a CommandHelpResponse. uiDataSuccess and uiDataError
 * both pass the stored requestPosition to PageResultHandler. Only one position is kept, so results
 * are reported under the position set last.
 */
package commandhelp.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;

import app.find.ad.presenter.BaseRequestPresenter;
import app.find.callback.VolleyCallback;
import app.list.result.PageResultHandler;
import app.util2.NetworkUtils2;
import app.ui.state.StatefulView;
import app.util2.JsonUtil;
import commandhelp.network.CommandHelpRequester;

/**
 * 描述: 命令帮助
 */
public  class CommandHelpPresenter extends BaseRequestPresenter {
    public Context context;
    public CommandHelpRequester requester;
    public VolleyCallback view;
    public  int requestPosition;

    public CommandHelpPresenter(Context context, VolleyCallback callback, StatefulView host) {
        super(host);
        this.view= callback;
        this.requester = new CommandHelpRequester();
        this.context = context;
    }

    /**
     * Unlike refresh, this shows the host's loading state before sending. Without a network, both
     * methods only show the refreshing state and send nothing.
     */
    public void load(int position,String time) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            host.showLoading();
            this.requestPosition = position;
            requester.requestList(time, executor);
        } else {
            host.showRefreshing();
        }

    }

    public void refresh(int position,String time) {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            this.requestPosition = position;
            requester.requestList(time, executor);
        } else {
            host.showRefreshing();
        }

    }


    @Override
    public Object getData(String result) {
        return JsonUtil.fromJson(result, CommandHelpResponse.class);
    }

    @Override
    public void uiDataError(VolleyError error) {
        PageResultHandler.handleError(view, error, requestPosition);
    }

    @Override
    public void uiDataSuccess(Object data) {
        CommandHelpResponse response = (CommandHelpResponse) data;
        // A code of 1 counts as success. Any other code goes to handleStatus for the same
        // position.
        if (response.code == 1) {
            PageResultHandler.handleResult(view, requestPosition, data, null);
        }else{
            PageResultHandler.handleStatus(view, requestPosition);
        }
    }

    public void onCategoryChanged(int categoryPosition) {

    }

}
