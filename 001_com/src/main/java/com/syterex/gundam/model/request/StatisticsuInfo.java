/*
 * Holds three integer statistic ids and writes them as a query fragment. Unlike BaseRequestInfo,
 * it adds no shared fields and uses no reflection.
 */
package com.syterex.gundam.model.request;

import java.io.Serializable;

public class StatisticsuInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int Statistics;
    private int Modelid;
    private int Btnid;

    public StatisticsuInfo(int Statistics, int Modelid, int Btnid) {
        this.Statistics = Statistics;
        this.Modelid = Modelid;
        this.Btnid = Btnid;
    }

    public int getStatistics() {
        return Statistics;
    }

    public void setStatistics(int statistics) {
        Statistics = statistics;
    }

    public int getModelid() {
        return Modelid;
    }

    public void setModelid(int modelid) {
        Modelid = modelid;
    }

    public int getBtnid() {
        return Btnid;
    }

    public void setBtnid(int btnid) {
        Btnid = btnid;
    }

    /**
     * 参数序列化
     */
    public String toPrames() {
        // Writes the fields in fixed order with their original-case keys, no URL encoding and the
        // leading & kept, e.g. (1, 2, 3) gives &Statistics=1&Modelid=2&Btnid=3.
        StringBuffer buffer = new StringBuffer();
        buffer.append("&Statistics=" + Statistics);
        buffer.append("&Modelid=" + Modelid);
        buffer.append("&Btnid=" + Btnid);
        return buffer.toString();
    }
}
