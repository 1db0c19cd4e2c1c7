/*
 * Stand-in for the request-signing library's input (a native library that is not here and that
 * no registry serves). Written from its one caller.
 */
package com.zalrezo.cjencrypt;

public class CJEncrypt {

    private String source;
    private int index;
    private int cryptType;

    public void setSource(String source) {
        this.source = source;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCryptType(int cryptType) {
        this.cryptType = cryptType;
    }
}
