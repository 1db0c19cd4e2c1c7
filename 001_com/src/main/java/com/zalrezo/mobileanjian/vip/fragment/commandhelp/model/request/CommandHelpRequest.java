package com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

/**
 * 命令帮助列表请求参数: the time of the newest entry the client holds, sent and signed with the
 * common request fields.
 */
public class CommandHelpRequest extends BaseRequestInfo {

    public String Time;

    public void setTime(String time) {
        Time = time;
    }
}
