/*
 * Holds a parsed ad reply with a code, a message, a site number and a list of DataBean entries,
 * each with a link, an id, a link type, a url and a title. toString prints the top-level fields.
 */
package com.zalrezo.mobileanjian.activity.find.model.response;

import java.util.List;

/**
 * BackgroundAdResult
 */
public class BackgroundAdResult {

    public String Code;
    public String Msg;
    public int site;
    public List<DataBean> Data;

    @Override
    public String toString() {
        return "Ad{" +
                "Code='" + Code + '\'' +
                ", Msg='" + Msg + '\'' +
                ", site=" + site +
                ", Data=" + Data +
                '}';
    }

    /**
     * DataBean is an inner class, not a static one, so each instance is tied to an enclosing
     * BackgroundAdResult.
     */
    public class DataBean {

        public String Link;
        public String Id;
        public String LinkType;
        public String Url;
        public String AdvertisementTitle;

    }
}
