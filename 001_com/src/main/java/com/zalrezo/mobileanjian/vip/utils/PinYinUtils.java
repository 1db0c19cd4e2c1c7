/*
 * Converts a string to uppercase pinyin without tone marks, one character at a time. Whitespace is
 * dropped, and characters in the 0x4E00–0x9FA5 range are replaced by their first pinyin4j reading.
 * Any other character is copied unchanged, so "中 a" becomes "ZHONGa".
 */
package com.zalrezo.mobileanjian.vip.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 文件名称：PinYinUtils.java
 * 功能简述：汉字转拼音
 * 
 */
public class PinYinUtils {

	/**
	 *	@描述:将中文转换为拼音.
	 */
    public static String getPinYin(String inputString)
    {
        StringBuilder sb=new StringBuilder();
        // inputString must be non-null, since toCharArray is called on it directly.
        char[] input=inputString.toCharArray();
        HanyuPinyinOutputFormat format=new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        for(int i=0;i<input.length;i++)
        {
            if(Character.isWhitespace(input[i]))
                continue;
            else if (input[i] >= Byte.MIN_VALUE  && input[i] < Byte.MAX_VALUE)
            {
                sb.append(input[i]);
            }
            else if (input[i] >= 0x4E00 && input[i] <= 0x9FA5) {
                try
                {
                    // For characters with several readings, only py[0] is used. A null or empty
                    // array keeps the original character.
                    String[] py = PinyinHelper.toHanyuPinyinStringArray(input[i],format);
                    sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(input[i]));
                }
                catch (BadHanyuPinyinOutputFormatCombination e)
                {
                    // When the format is rejected, nothing is appended, so the character is
                    // dropped from the output.
                    e.printStackTrace();
                }
            }
            else
                sb.append(input[i]);

        }
        return sb.toString();
    }
}
