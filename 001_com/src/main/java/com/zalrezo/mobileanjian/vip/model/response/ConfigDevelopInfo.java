/*
 * Groups a list of help entries with one guide page, and offers getResourceURL and getText as
 * shortcuts that read through to the guide page. The shortcuts return null both when GuideThePage
 * is null and when the page's own value is null, so callers cannot tell those cases apart from the
 * result.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.util.List;

public class ConfigDevelopInfo {


    /**
     * 帮助说明列表
     */
    public List<HelpToExplain> HelpToExplainList;

    /**
     * 引导页
     */
    public GuidePage GuideThePage;


    public GuidePage getGuideThePage() {
        return GuideThePage;
    }

    public List<HelpToExplain> getHelpToExplainList() {
        return HelpToExplainList;
    }

    /**
     * Checks GuideThePage first so a missing page yields null instead of a NullPointerException.
     */
    public String getResourceURL() {
        if (GuideThePage != null) {
            return GuideThePage.getResourceURL();
        }
        return null;
    }

    public String getText() {
        if (GuideThePage != null) {
            return GuideThePage.getText();
        }
        return null;
    }

    public void setGuideThePage(GuidePage guideThePage) {
        GuideThePage = guideThePage;
    }

    public void setHelpToExplainList(List<HelpToExplain> helpToExplainList) {
        HelpToExplainList = helpToExplainList;
    }

    public static class GuidePage {

        public String ResourceURL;
        public String Text;

        public String getResourceURL() {
            return ResourceURL;
        }

        public String getText() {
            return Text;
        }

        public void setResourceURL(String resourceURL) {
            ResourceURL = resourceURL;
        }

        public void setText(String text) {
            Text = text;
        }
    }

    public static class HelpToExplain {
        /**
         * No range is enforced on Category; any int is stored as given.
         */
        public int Category;

        public String Content;

        public int getCategory() {
            return Category;
        }

        public String getContent() {
            return Content;
        }

        public void setCategory(int category) {
            Category = category;
        }

        public void setContent(String content) {
            Content = content;
        }

        @Override
        public String toString() {
            // Builds a fixed text form, for example Category 2 and Content abc give
            // HelpToExplain{Category=2, Content='abc'}; a null Content prints as 'null'.
            return "HelpToExplain{" +
                    "Category=" + Category +
                    ", Content='" + Content + '\'' +
                    '}';
        }
    }
}
