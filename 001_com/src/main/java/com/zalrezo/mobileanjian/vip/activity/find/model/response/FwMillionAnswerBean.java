/*
 * Response model with a code, a message and a list of entries, each holding an id, an app id and
 * an app name.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import java.util.List;

public class FwMillionAnswerBean {

    public String        Code;
    public String        Msg;
    public List<DataArray> Data;



     public class DataArray {
        public String Id;
        public String AppId;
        public String AppName;

    }
}
