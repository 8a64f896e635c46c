package com.fenvilio.dongke.autils;

/**
 * @content 字符串验证
 */
public class StringUtil {
    /**
     * @description 字符串是否为空
     * @param str
     * @return
     */
    public static boolean isStrEmpty(String str) {
        // The literal text "null" also counts as empty, for example text built by concatenating a
        // null reference.
        return str == null || "".equals(str) || "null".equals(str);
    }
}
