/*
 * Request body that adds a list of ad ids to the base device fields copied from an existing
 * SLBaseRequestInfo.
 */
package com.zalrezo.mobileanjian.model.request;

import java.util.List;

/**
 * 广告状态的请求对象
 *
 */
public class AdStatusRequestInfo extends SLBaseRequestInfo {

    private List<Integer> AdIdList;


    public AdStatusRequestInfo(SLBaseRequestInfo request) {
        super(request);
    }

    public List<Integer> getAdIdList() {
        return AdIdList;
    }

    public void setAdIdList(List<Integer> adIdList) {
        AdIdList = adIdList;
    }


}
