/* Stand-in for the missing part of the Kwai ad SDK's logger, which no registry serves: turns a log value into text. */
package com.kwai.adclient.kscommerciallogger;

public class b {

    public static String y(Object value) {
        return value == null ? "" : value.toString();
    }
}
