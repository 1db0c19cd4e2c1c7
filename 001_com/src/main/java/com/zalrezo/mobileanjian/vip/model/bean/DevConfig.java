package com.zalrezo.mobileanjian.vip.model.bean;

import java.util.List;

/**
 * 开发中心配置: 快速引导页的横幅和找色找图面板的按钮
 */
public class DevConfig {

    private List<Banner> guideBanner;

    private List<Config> findImgBtns;

    public List<Banner> getGuideBanner() {
        return guideBanner;
    }

    public List<Config> getFindImgBtns() {
        return findImgBtns;
    }

    /**
     * type: 1 网页 (contents 为地址), 2 界面, 3 其他
     */
    public static class Banner {
        private int type;
        private String contents;
        private String imgurl;

        public int getType() {
            return type;
        }

        public String getContents() {
            return contents;
        }

        public String getImgurl() {
            return imgurl;
        }
    }

    public static class Config {
        private String title;
        private String imgurl;

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
