/*
 * Holds one purchase option for a registration code: a button label and its purchase link. Both
 * fields are public and have plain getters and setters.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

public class RegCodeBuyInfo {
    public String ButtonName;
    public String BuyLinkUrl;

    public RegCodeBuyInfo() {

    }

    public String getButtonName() {
        return ButtonName;
    }

    public String getBuyLinkUrl() {
        return BuyLinkUrl;
    }

    public void setButtonName(String buttonName) {
        ButtonName = buttonName;
    }

    public void setBuyLinkUrl(String buyLinkUrl) {
        BuyLinkUrl = buyLinkUrl;
    }
}
