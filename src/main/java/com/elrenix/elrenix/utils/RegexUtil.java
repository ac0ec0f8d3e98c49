/*
 * Static string and number helpers: phone-format check, whitespace trimming and detection,
 * null-or-"null" emptiness, splitting on one literal character, two-place rounding and
 * case-insensitive containment.
 */
package com.elrenix.elrenix.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {
    /**
     * 验证手机号
     *
     * @param phone
     * @return
     */
    public static boolean isRightPhone(String phone) {
        // Accepts exactly eleven digits and nothing else; e.g. "12345678901" passes, while a
        // ten-digit or "+"-prefixed value does not.
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            Pattern p = Pattern.compile("^\\d{11}$");
            Matcher m = p.matcher(phone);
            return m.matches();
        }
    }

    /**
     * 去掉前后空格
     *
     * @param trimAllSpace
     * @return
     */
    public static String trimAllSpace(String trimAllSpace) {
        String dest = null;
        if (trimAllSpace != null) {
            //表示前后的空白字符
            String p = "^[\\s\u3000]*|[\\s\u3000]*$";
            dest = trimAllSpace.replaceAll(p, "");
        }
        // A null input gives null out.
        return dest;
    }

    /**
     * 判断是否全为空格字符串
     *
     * @param allSpace
     * @return
     */
    public static boolean isAllSpace(String allSpace) {
        boolean isAllSpace = false;
        if (allSpace != null) {
            //表示前后的空白字符
            String p = "^[\\s\u3000]*|[\\s\u3000]*$";
            // matches() needs the whole input matched by one alternative, so this is true only for
            // a string made entirely of whitespace, including the empty string.
            isAllSpace = Pattern.compile(p).matcher(allSpace).matches();
        }
        return isAllSpace;
    }


    /**
     * 替换所有空格\t\n\r\f符号
     *
     * @param replaceSymbol
     * @return
     */
    public static String replaceSymbol(String replaceSymbol) {
        // Returns the empty string for null input, unlike trimAllSpace.
        String dest = "";
        if (replaceSymbol != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(replaceSymbol);
            dest = m.replaceAll("");
        }
        return dest;
    }


    /**
     * 判断是否全是空格\t\n\r\f符号
     *
     * @param isSymbol
     * @return
     */
    public static boolean isSymbol(String isSymbol) {
        boolean isAllSymbol = false;
        if (isSymbol != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            // True for an empty or all-whitespace string; false for null.
            isAllSymbol = p.matcher(isSymbol).matches();
        }
        return isAllSymbol;
    }

    public static boolean isEmpty(String isEmpty) {
        boolean b=false;
        if (isEmpty == null || isEmpty.length() == 0){
            b=true;
        }
        // The literal text "null" also counts as empty.
        if ("null".equals(isEmpty)){
            b=true;
        }
        return b;
    }

    public static final String escapeChars = "([{/^-$¦}])?*+.|";

    /**
     * 按指定字符分割，正则特殊字符会先转义.
     *
     * @param data
     * @param splitStr
     * @return
     */
    public static String[] splitChar(String data, char splitStr) {
        StringBuilder builder = new StringBuilder().append(splitStr);
        String[] result = null;
        // Characters listed in escapeChars are escaped before being used as a split pattern, so
        // e.g. '.' splits on dots instead of matching any character.
        if (escapeChars.contains(builder.toString())) {
            result = data.split(new String(new byte[]{92, (byte) splitStr}));
        } else {
            result = data.split(builder.toString());
        }
        return result;
    }

    /**
     * 获取两位精度
     *
     * @param value
     * @return
     */
    public static BigDecimal getTwoDecimal(BigDecimal value) {
        // Half-up rounding: 2.345 becomes 2.35 and 2.344 becomes 2.34.
        return value.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 判断内容是否存在（忽略大小写）
     *
     * @param source
     * @param content
     * @return
     */
    public static boolean containsIgnoreCase(String source, String content) {
        // Both arguments must be non-null; lowercasing uses the default locale.
        String mSourceString = source.toLowerCase();
        String mContent = content.toLowerCase();
        return mSourceString.contains(mContent);
    }
}
