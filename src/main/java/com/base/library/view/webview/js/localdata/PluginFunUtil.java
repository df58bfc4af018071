/*
 * Converts between a device ID and a combined login ID made of the current user's uid, the "__"
 * separator and the device ID, which is the form used as a unique ID.
 */
package com.base.library.view.webview.js.localdata;

import com.base.library.BaseUser;

public class PluginFunUtil {

    //uid__deviceId 组合成唯一ID 的分隔符
    private static final String HECOMV40SPLIT = "__";


    public static String getUserId(String deviceId) {
        String retLoginId = "";
        if (deviceId != null && deviceId.length() > 0) {
            // An ID that already contains the separator is returned as is. Otherwise the uid is
            // prefixed: uid "U1" with device "AB" gives "u1__ab". The result is lowercased either
            // way, and null or empty input gives "".
            if (deviceId.contains(HECOMV40SPLIT)) {
                retLoginId = deviceId;
            } else {
                retLoginId = BaseUser.getUser(BaseUser.class).getUid() + HECOMV40SPLIT + deviceId;
            }
        }
        return retLoginId.toLowerCase();
    }

    /**
     * 获取 device id
     *
     * @return device id
     */
    public static String getDeviceId(String loginId) {
        String deviceId = "";
        if (loginId != null && loginId.length() > 0) {
            if (loginId.contains(HECOMV40SPLIT)) {
                // The +2 skips the two-character separator, so "u1__ab" gives "ab". Input with no
                // separator gives "".
                deviceId = loginId.substring(loginId.indexOf(HECOMV40SPLIT) + 2, loginId.length());
            }
        }
        return deviceId;
    }

}
