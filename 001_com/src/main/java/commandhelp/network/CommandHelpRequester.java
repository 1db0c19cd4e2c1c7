/*
 * Builds a command-list query from a time value and hands it, with itself as the ApiRequester, to
 * the given Volley executor. Any exception raised while building or sending the query is printed
 * and swallowed.
 */
package commandhelp.network;

import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.request.CommandHelpRequest;

import app.find.request.ApiRequester;
import app.http.VolleyRequester;

/**
 * 描述:命令帮助请求参数
 */
public class CommandHelpRequester implements ApiRequester {
    public void requestList(String time, VolleyRequester executor) {
        CommandHelpRequest helpListRequest = new CommandHelpRequest();
        helpListRequest.setTime(time);
        try {
            executor.request(this, "http://server.example/api/CommandList?" + helpListRequest.toPrames());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
