/*
 * Request body that copies the shared client fields from an existing SLBaseRequestInfo and adds a
 * list of integer ad ids.
 */
package com.zalrezo.mobileanjian.vip.model.request;

import java.util.List;

public class AdStatusRequestInfo extends SLBaseRequestInfo {
    public List<Integer> AdIdList;


    public List<Integer> getAdIdList() {
        return AdIdList;
    }

    public void setAdIdList(List<Integer> adIdList) {
        AdIdList = adIdList;
    }

    public AdStatusRequestInfo(SLBaseRequestInfo baseRequestInfo) {
        super(baseRequestInfo);
    }
}
