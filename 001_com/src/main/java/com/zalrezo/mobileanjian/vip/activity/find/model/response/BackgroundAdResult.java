/*
 * Holds a background-ad response: status code, message, site number and a list of DataBean entries
 * with id, URL, link, link type and title.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import java.util.List;

public class BackgroundAdResult {

    public String Code;
    public String Msg;
    public int site;
    public List<DataBean> Data;

    /**
     * Labels the output "Ad"; Data entries print with Object's default text.
     */
    @Override
    public String toString() {
        return "Ad{" +
                "Code='" + Code + '\'' +
                ", Msg='" + Msg + '\'' +
                ", site=" + site +
                ", Data=" + Data +
                '}';
    }

    public class DataBean {

        public String Id;
        public String Url;
        public String Link;
        public String LinkType;
        public String AdvertisementTitle;
    }
}
