/*
 * Sends every log message to BuglyLog under the tag "XLog", and also to XLog when the text is
 * non-empty and shorter than 50 characters. Throwables go to both loggers through e(Throwable),
 * which e(String, Throwable) calls after its own Bugly entry.
 */
package com.base.library.utils;

import com.elvishew.xlog.XLog;
import com.tencent.bugly.crashreport.BuglyLog;

/**
 * 日志工具类
 */
public class XLogCustom {
    /**
     * 短日志同时写入 XLog，全部写入 BuglyLog
     *
     * @param conent
     */
    public static void e(String conent) {
        // A 49-character message reaches XLog and Bugly, while a 50-character or empty one reaches
        // only Bugly.
        if (!StringUtils.textIsEmpty(conent) && conent.length() < 50) {
            XLog.e(conent);
        }
        BuglyLog.e("XLog", conent);
    }

    /**
     * The key is prefixed only in the XLog line ("key:content"), so the Bugly entry carries the
     * content without it.
     */
    public static void e(String key, String conent) {
        if (!StringUtils.textIsEmpty(conent) && conent.length() < 50) {
            XLog.e(key + ":" + conent);
        }

        BuglyLog.e("XLog", conent);
    }

    public static void i(String conent) {
        if (!StringUtils.textIsEmpty(conent) && conent.length() < 50) {
            XLog.i(conent);
        }
        BuglyLog.i("XLog", conent);
    }

    public static void i(String key, String conent) {
        if (!StringUtils.textIsEmpty(conent) && conent.length() < 50) {
            XLog.i(key + ":" + conent);
        }
        BuglyLog.i("XLog", conent);
    }

    public static void d(String conent) {
        if (!StringUtils.textIsEmpty(conent) && conent.length() < 50) {
            XLog.d(conent);
        }
        BuglyLog.d("XLog", conent);
    }

    public static void v(String conent) {
        if (!StringUtils.textIsEmpty(conent) && conent.length() < 50) {
            XLog.v(conent);
        }
        BuglyLog.v("XLog", conent);
    }

    /**
     * e 异常错误 上传到后台
     *
     * @param msg
     * @param tr
     */
    public static void e(String msg, Throwable tr) {
        // The throwable reaches Bugly twice: once here with msg, and again as "error" in e(tr),
        // which also sends it to XLog.
        BuglyLog.e("XLog", msg, tr);
        e(tr);

    }

    /**
     * 将错误堆栈打印出来
     *
     * @param tr
     */
    public static void e(Throwable tr) {
        BuglyLog.e("XLog", "error", tr);
        XLog.e("error", tr);
    }

}
