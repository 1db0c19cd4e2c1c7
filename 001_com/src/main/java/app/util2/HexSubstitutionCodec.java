/*
 * Reversibly scrambles text. encode writes each char as uppercase hex, replaces digits with
 * letters from CHAR_TABLE and swaps each adjacent pair of characters; decode undoes these steps to
 * rebuild the chars. For example, encode("A") gives hex "41", mapped "OY", swapped "YO".
 * decode("YO") unmaps that to "14", swaps it to "41" and returns "A".
 */
package app.util2;

public class HexSubstitutionCodec {

    // 定义字符映射表
    public static final String[][] CHAR_TABLE = {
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
     * 解码方法
     * @param encoded 编码后的字符串
     * @return 原始字符串
     */
    public static String decode(String encoded) {
        // 1. 逆向字符映射
        String unmapped = unmapChars(encoded);

        // 2. 逆向16进制转ASCII
        return hexToString(unmapped);
    }

    /**
     * 编码方法
     * @param original 原始字符串
     * @return 编码后的字符串
     */
    public static String encode(String original) {
        // 1. 转换为16进制
        String swapped = toHex(original);

        // 2. 应用字符映射
        return mapChars(swapped);
    }

    // 16进制字符串转ASCII
    public static String hexToString(String hex) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < hex.length(); i += 2) {
            // Reads two chars at a time. Input from unmapChars always has an even length, because
            // swapPairs rejects odd lengths.
            String hexPair = hex.substring(i, i + 2);
            try {
                int asciiCode = Integer.parseInt(hexPair, 16);
                sb.append((char) asciiCode);
            } catch (NumberFormatException e) {
                // 无效的16进制对原样保留
                sb.append(hexPair);
            }
        }

        return sb.toString();
    }

    // 逆向字符映射
    public static String unmapChars(String input) {
        StringBuilder result = new StringBuilder();

        // No substitute letter is one of the hex digits A to F, so each substitute turns back into
        // its digit without clashing with real hex letters. Mapping works on one char at a time,
        // so doing it before the swap gives the same string as doing it after.
        for (char c : input.toCharArray()) {
            boolean matched = false;
            for (String[] pair : CHAR_TABLE) {
                if (pair[1].charAt(0) == c) {
                    result.append(pair[0]);
                    matched = true;
                    break;
                }
            }

            if (!matched) {
                result.append(c);
            }
        }

        // 交换字符对
        return swapPairs(result.toString());
    }

    // 应用字符映射
    public static String mapChars(String input) {
        StringBuilder result = new StringBuilder();

        for (char c : input.toCharArray()) {
            boolean matched = false;
            for (String[] pair : CHAR_TABLE) {
                if (pair[0].charAt(0) == c) {
                    result.append(pair[1]);
                    matched = true;
                    break;
                }
            }

            if (!matched) {
                result.append(c);
            }
        }

        // 交换字符对
        return swapPairs(result.toString());
    }

    // 转换为16进制
    public static String toHex(String input) {
        StringBuilder hexBuilder = new StringBuilder();

        for (char c : input.toCharArray()) {
            // There is no zero padding, so the number of digits per char varies: "A" gives "41",
            // but a char below 0x10 gives one digit, which can leave an odd total that swapPairs
            // rejects.
            String hex = Integer.toHexString(c).toUpperCase();
            hexBuilder.append(hex);
        }

        return hexBuilder.toString();
    }

    // 交换字符对
    public static String swapPairs(String input) {
        // Odd input is rejected with IllegalArgumentException, which lets the loop read chars[i +
        // 1] without running past the end.
        if (input.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex string length must be even");
        }

        char[] chars = input.toCharArray();
        int i = 0;

        while (i < chars.length) {
            // 交换当前字符对
            char temp = chars[i];
            chars[i] = chars[i + 1];
            chars[i + 1] = temp;

            i += 2;
        }

        return new String(chars);
    }
}
