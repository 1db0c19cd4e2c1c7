/*
 * Holds an array of Rdata records and prints them with Arrays.toString, which also handles a null
 * array.
 */
package com.zalrezo.mobileanjian.models;

import java.util.Arrays;

public class Data {


    private Rdata[] rdata;

    public Rdata[] getRdata() {
        return rdata;
    }

    public void setRdata(Rdata[] rdata) {
        this.rdata = rdata;
    }


    @Override
    public String toString() {
        return "Data{" +
                "rdata=" + Arrays.toString(rdata) +
                '}';
    }
}
