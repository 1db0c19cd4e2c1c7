/*
 * Defines file-name suffixes, each starting with a dot, as shared string constants for
 * script-related files.
 */
package com.zalrezo.mobileanjian.view.floatview.inf;

public interface ScriptConstants {
    String MQ = ".mq";
    String ATC = ".atc";
    String UI = ".ui";
    String UIP = ".uip";
    String UIS = ".uis";
    String PROP = ".prop";
    String RTD = ".rtd";
    String OC = ".oc";
    String MQE = ".mqe";
}
