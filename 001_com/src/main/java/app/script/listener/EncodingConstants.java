/*
 * Charset name constants, usable wherever Java accepts an encoding name.
 */
package app.script.listener;

//编码常量
public interface EncodingConstants {
    String UTF8_CHARSET = "UTF-8";

    String GBK_CHARSET = "GBK";

    String GB2312_CHARSET = "GB2312";
}
