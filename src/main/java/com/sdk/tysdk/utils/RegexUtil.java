/*
 * True only for a non-empty string made up wholly of characters from U+4E00 to U+9FA5.
 */
package com.sdk.tysdk.utils;

public class RegexUtil {
    /**
     * 是否全部是汉字
     */
    public static boolean isGB2312(String str) {
        return str != null && str.matches("[\\u4e00-\\u9fa5]+");
    }
}
