/* Stand-in for the missing part of the Kwai ad SDK's logger, which no registry serves: one log item; the stand-in's items carry nothing. */
package com.kwai.adclient.kscommerciallogger.model;

public class c_2 {

    public static class Key {
        public String value;
    }

    public static class Value {
        public String getValue() {
            return null;
        }
    }

    public String Sh() {
        return null;
    }

    public Key Si() {
        return null;
    }

    public Value Sj() {
        return null;
    }

    public Object Sk() {
        return null;
    }

    public Object Sl() {
        return null;
    }

    public Object Sm() {
        return null;
    }
}
