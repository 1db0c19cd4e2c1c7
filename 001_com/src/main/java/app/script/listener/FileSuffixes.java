/*
 * File extension constants, each with its leading dot, so they append directly to base names.
 */
package app.script.listener;

//文件后缀常量
public interface FileSuffixes {
    String MQE_SUFFIX = ".mqe";

    String MQ_SUFFIX = ".mq";

    String RTD_SUFFIX = ".rtd";

    String UIP_SUFFIX = ".uip";

    String UI_SUFFIX = ".ui";

    String ATC_SUFFIX = ".atc";

    String PROP_SUFFIX = ".prop";

    String UIS_SUFFIX = ".uis";

    String OC_SUFFIX = ".oc";
}
