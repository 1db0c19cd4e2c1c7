/*
 * Plain response holder pairing an integer R with a String Data payload.
 */
package com.zalrezo.mobileanjian.model.response;

public class BaseInfo {

    public int R;
    public String Data;

}
