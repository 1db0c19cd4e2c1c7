/*
 * Turns text into a scrambled hex form and back. Each char becomes unpadded upper-case hex, each
 * decimal digit is replaced by its CHAR_MAP letter, and adjacent characters are swapped in pairs.
 * decodeMappedHex undoes encodeHexMapped: it maps the letters back to digits, swaps again, then
 * parses two hex digits per char. None of the letters in CHAR_MAP's second column is a hex digit
 * A–F, so A–F pass through both mappings unchanged and the reverse lookup is unambiguous. Every
 * pipeline here except toHex and fromHex ends in swapPairs, which needs an even length.
 */
package app.util;

/**
 * 全局十六进制编解码工具类。
 */
public final class HexCodec {

    /** 全局固定的字符映射表（二维数组形式） */
    public static final String[][] CHAR_MAP = new String[][]{
            {"0", "U"},
            {"1", "Y"},
            {"2", "M"},
            {"3", "J"},
            {"4", "O"},
            {"5", "L"},
            {"6", "W"},
            {"7", "N"},
            {"8", "T"},
            {"9", "R"}
    };


    /**
     * 编码 input -> hex -> map，并把字符映射后再两两交换
     */
    public static String encodeHexMapped(String input) {
        StringBuilder hex = new StringBuilder();
        for (char c : input.toCharArray()) {
            // toHexString does not pad. Only chars 0x10 to 0xFF give exactly two digits and
            // round-trip through decodeMappedHex. A one-digit char such as '\n' ("A") can leave an
            // odd total length, which makes swapPairs throw. For example, "AB" gives "4142", maps
            // to "OYOM" and swaps to "YOMO".
            String h = Integer.toHexString(c).toUpperCase();
            hex.append(h);
        }
        // 映射并两两交换
        return decodeMapped(hex.toString());
    }

    /**
     * 解码：视为 hex 的输出经过 map 替换后的结果，这里按相反顺序还原：
     *  mappedString -> (reverse-map) -> hexString -> (hex -> raw string)
     */
    public static String decodeMappedHex(String mapped) {
        StringBuilder hex = new StringBuilder();
        for (char c : mapped.toCharArray()) {
            boolean found = false;
            // 反向从字符映射回数字（或其他）
            for (String[] mappings : CHAR_MAP) {
                // Each mapped letter turns back into its digit. Other chars, such as hex letters
                // A–F, are kept as they are.
                if (mappings[1].charAt(0) == c) {
                    hex.append(mappings[0]);
                    found = true;
                    break;
                }
            }
            if (!found) {
                // 未识别的字符直接追加
                hex.append(c);
            }
        }
        // 注意：在 decode 阶段也需要先把字符对交换回来，再 hex -> raw
        String hexStr = swapPairs(hex.toString());
        // Mapping works per char and swapping works per position, so their order can be reversed.
        // For example, "YOMO" maps back to "1424", swaps to "4142" and parses to "AB".
        return fromHex(hexStr);
    }

    /**
     * String -> hex（每字符转为大写 16 进制）
     */
    public static String toHex(String input) {
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            // Same unpadded conversion as the first step of encodeHexMapped. For example, "AB"
            // gives "4142".
            String h = Integer.toHexString(c).toUpperCase();
            sb.append(h);
        }
        return sb.toString();
    }

    /**
     * hex -> String（每两位解析为一个字符）
     * 注意：无效的 16 进制片段按原样保留
     */
    public static String fromHex(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            // An odd-length hex string makes this substring run past the end on the last char and
            // throw StringIndexOutOfBoundsException.
            String part = hex.substring(i, i + 2);
            try {
                // A valid part gives one char from 0x00 to 0xFF. An unparseable part such as "ZZ"
                // is copied as two chars, so the output length can vary.
                int v = Integer.parseInt(part, 16);
                sb.append((char) v);
            } catch (NumberFormatException e) {
                // 如果 hex 不合法，直接按原样加入
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * 把数字字符串按照 CHAR_MAP 从数字映射到目标字符串（逐字符）
     */
    public static String decodeMapped(String numberString) {
        StringBuilder out = new StringBuilder();
        for (char c : numberString.toCharArray()) {
            boolean found = false;
            for (String[] mappings : CHAR_MAP) {
                // Digits become their CHAR_MAP letters and every other char passes through. This
                // is the mapping step that encodeHexMapped applies after hex conversion.
                if (mappings[0].charAt(0) == c) {
                    out.append(mappings[1]);
                    found = true;
                    break;
                }
            }
            if (!found) {
                // 未在 CHAR_MAP 中的字符直接放过
                out.append(c);
            }
        }
        // 最后交换相邻字符
        return swapPairs(out.toString());
    }

    /**
     * 把目标字符串按照 CHAR_MAP 反向映射回数字字符串（逐字符）
     */
    public static String encodeMapped(String targetString) {
        StringBuilder out = new StringBuilder();
        for (char c : targetString.toCharArray()) {
            boolean found = false;
            for (String[] mappings : CHAR_MAP) {
                // Maps letters back to digits and then swaps. These are the first two steps of
                // decodeMappedHex without the final fromHex, so "YOMO" gives "4142".
                if (mappings[1].charAt(0) == c) {
                    out.append(mappings[0]);
                    found = true;
                    break;
                }
            }
            if (!found) out.append(c);
        }
        // 最后交换相邻字符
        return swapPairs(out.toString());
    }

    /**
     * 两两交换字符：abcd -> badc
     * 要求字符串长度必须为偶数
     */
    public static String swapPairs(String str) {
        // An odd length throws before any swap, so a caller gets an exception rather than a partly
        // swapped string. An empty string returns empty.
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex string length must be even");
        }
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i += 2) {
            char temp = chars[i];
            chars[i] = chars[i + 1];
            chars[i + 1] = temp;
        }
        return new String(chars);
    }




}
