/*
 * Holds the registration code settings for a script: a list of purchase options and a whole number
 * of unbind deduction hours.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import java.util.List;

public class RegCodeScriptInfo {
    /**
     * Starts as null, not an empty list, until it is set. The accessors use the name
     * RegCodeBuyInfoList rather than the field name.
     */
    public List<RegCodeBuyInfo> BuyRegCodeConfig = null;
    public int UnbindDeductHours;

    public RegCodeScriptInfo() {
    }

    public List<RegCodeBuyInfo> getRegCodeBuyInfoList() {
        return BuyRegCodeConfig;
    }

    public int getUnbindDeductHours() {
        return UnbindDeductHours;
    }

    public void setRegCodeBuyInfoList(List<RegCodeBuyInfo> buyRegCodeConfig) {
        BuyRegCodeConfig = buyRegCodeConfig;
    }

    public void setUnbindDeductHours(int unbindDeductHours) {
        UnbindDeductHours = unbindDeductHours;
    }
}
