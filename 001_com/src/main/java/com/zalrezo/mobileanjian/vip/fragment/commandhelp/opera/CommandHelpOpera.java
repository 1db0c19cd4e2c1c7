/*
 * Sends the command-help list GET request through the given ActivityHttpHelper, passing itself as
 * the request's ViewOpera.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.opera;

import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.ViewOpera;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.request.CommandHelpRequest;

public class CommandHelpOpera implements ViewOpera {


    /**
     * 脚本指令帮助网络请求
     *
     * @param time
     * @param activityHelper
     */
    public void loadData(String time, ActivityHttpHelper activityHelper) {
        CommandHelpRequest listRequest = new CommandHelpRequest();
        listRequest.setTime(time);
        // The query comes from CommandHelpRequest.toPrames with the time set; any exception while
        // building or sending is printed and not rethrown.
        try {
            activityHelper.sendGetRequest(this, "http://api.example/api/CommandList?" + listRequest.toPrames());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
