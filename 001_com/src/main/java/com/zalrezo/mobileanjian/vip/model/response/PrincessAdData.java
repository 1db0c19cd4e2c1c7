/*
 * Holds a res string and a list of ad entries, each with text fields, image descriptions and URL
 * lists.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.util.List;

public class PrincessAdData {

    public String res;
    public List<AdResource> data;

    /**
     * Declared non-static, so creating one in Java needs an enclosing PrincessAdData instance.
     */
    public class AdResource
    {
        public String deep_link;
        public String snum;
        public String sub_title;
        public String adtype;
        public String ct;
        public String title;
        public String admaterial;
        public String sbt;
        public String token;
        public String landing_url;
        public String sessionid;
        public List<String> impr;
        public List<PrincessAdImgs> imgs;
        public List<String> click;
    }

}
