/*
 * Empty class with no members or behavior.
 */
package com.zalrezo.mobileanjian.net;

public class HttpWrapper {

}
