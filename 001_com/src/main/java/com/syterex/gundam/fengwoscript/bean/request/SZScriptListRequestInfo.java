/*
 * Request fields holding two long identifiers, a page size and a current page, on top of
 * BaseRequestInfo.
 */
package com.syterex.gundam.fengwoscript.bean.request;

import com.syterex.gundam.model.request.BaseRequestInfo;

public class SZScriptListRequestInfo extends BaseRequestInfo {

    public long UserId;

    public long TopicId;

    public int  PageSize;

    public int CurrentPage;
}
