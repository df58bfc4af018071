/*
 * Reads the saved user JSON from the default preferences and maps it with Gson onto a
 * caller-chosen BaseUser subclass.
 */
package com.base.library;

import com.base.library.utils.Constants;
import com.base.library.utils.SharePreferencesUtils;
import com.base.library.utils.StringUtils;

/**
 * 登录用户，以 JSON 保存在 Constants.USERINFO_PRE_KEY 下。
 */
public class BaseUser {

    private String uid = "";

    public String getUid() {
        return uid;
    }

    /**
     * 读出保存的用户并转成 clazz；还没有用户时返回一个空用户（uid 为 ""）。
     */
    public static <T extends BaseUser> T getUser(Class<T> clazz) {
        String json = SharePreferencesUtils.getString(Constants.USERINFO_PRE_KEY, "");
        if (StringUtils.isEmpty(json)) {
            // With an empty object, Gson builds an instance with no fields set from JSON; for a
            // class with a no-argument constructor the initializers run, so uid stays "" and the
            // result is not null.
            json = "{}";
        }
        return BaseEnvironment.getGsonInstance().fromJson(json, clazz);
    }
}
