/*
 * Holds a reply code, a message and a list of entries, each with an id, an app id and an app name.
 */
package com.zalrezo.mobileanjian.activity.find.model.response;

import java.util.List;

/**
 * @功能描述:百万问答实体类
 */
public class FwMillionAnswerBean {

    public String Code;
    public List<DataArray> Data;
    public String Msg;

    public class DataArray {

        public String Id;
        public String AppId;
        public String AppName;

    }
}
