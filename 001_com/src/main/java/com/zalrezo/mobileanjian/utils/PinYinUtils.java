/*
 * Turns a string into a compact key. It drops whitespace, keeps ASCII characters as they are and
 * replaces each CJK ideograph in 0x4E00–0x9FA5 with its uppercase, toneless pinyin from pinyin4j.
 * For example, "中 文A" becomes "ZHONGWENA". A new output format is built on every call.
 */
package com.zalrezo.mobileanjian.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 把汉字转换为大写拼音，去掉空白字符
 */
public class PinYinUtils {

    /**
     * A null inputString throws NullPointerException at toCharArray.
     */
    public static String getPinYin(String inputString) {
        StringBuilder output = new StringBuilder();
        char[] input = inputString.toCharArray();

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);

        for (int i = 0; i < input.length; i++) {
            if (Character.isWhitespace(input[i])) {
                continue;
            }
            // 如果i<127说明是英文字母非汉字，正常拼接即可
            if (input[i] < 127 && input[i] >= -128) {
                output.append(input[i]);
            } else {
                try {
                    //汉字 unicode码区间为 0x4E00~0x9FA5
                    if(input[i] <= 0x9FA5 && input[i] >= 0x4E00) {
                        // For a character with several readings only the first is kept; a null or
                        // empty result keeps the original character.
                        String[] finalCharUp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                        //多个音中取第一个
                        output.append(finalCharUp != null && finalCharUp.length > 0 ? finalCharUp[0] : String.valueOf(input[i]));
                    }else {
                        // 非汉字
                        output.append(input[i]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // When the format combination is rejected, the character is left out of the
                    // output rather than appended.
                    e.printStackTrace();
                }
            }
        }
        return output.toString();
    }
}
