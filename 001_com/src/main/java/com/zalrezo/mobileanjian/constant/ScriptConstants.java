/*
 * File extensions for script-related files, each including its leading dot.
 */
package com.zalrezo.mobileanjian.constant;

/**
 * 脚本相关常量类
 */
public interface ScriptConstants {

    String ATC = ".atc";
    String MQ = ".mq";
    String PROP = ".prop";
    String RTD = ".rtd";
    String UI = ".ui";

}
