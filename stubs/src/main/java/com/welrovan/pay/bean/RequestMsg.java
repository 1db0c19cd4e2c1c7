/* Stand-in for the missing part of the "welrovan" pay SDK (no registry serves it): no payment is ever made; the pay service answers unpaid. */
package com.welrovan.pay.bean;

import java.io.Serializable;

public class RequestMsg implements Serializable {

    private String tokenId;
    private String outTradeNo;
    private String myOrderno;
    private String orderno;
    private String tradeType;
    private String tradeName;
    private double money;

    public String getTokenId() { return tokenId; }

    public void setTokenId(String tokenId) { this.tokenId = tokenId; }

    public String getOutTradeNo() { return outTradeNo; }

    public void setOutTradeNo(String outTradeNo) { this.outTradeNo = outTradeNo; }

    public String getmyOrderno() { return myOrderno; }

    public void setmyOrderno(String myOrderno) { this.myOrderno = myOrderno; }

    public String getOrderno() { return orderno; }

    public void setOrderno(String orderno) { this.orderno = orderno; }

    public String getTradeType() { return tradeType; }

    public void setTradeType(String tradeType) { this.tradeType = tradeType; }

    public String getTradeName() { return tradeName; }

    public void setTradeName(String tradeName) { this.tradeName = tradeName; }

    public double getMoney() { return money; }

    public void setMoney(double money) { this.money = money; }
}
