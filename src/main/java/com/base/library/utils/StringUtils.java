/*
 * String emptiness checks and formatting of a millisecond timestamp held as text.
 */
package com.base.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 或只有空白字符为空
     */
    public static boolean textIsEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 毫秒数（字符串）按 pattern 格式化，使用默认时区
     */
    public static String getTimeStr(String millis, String pattern) {
        // Long.parseLong throws NumberFormatException for null, blank or non-numeric input; a new
        // formatter per call means concurrent calls share no formatter state.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis)));
    }
}
