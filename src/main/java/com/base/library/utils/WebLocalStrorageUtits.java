/*
 * Keeps web storage values in one preferences file per user, named from the current user's uid
 * plus _webview. Each method resolves that name again on every call, so after the user changes,
 * reads and writes go to the new user's file.
 */
package com.base.library.utils;

import com.base.library.BaseUser;

public class WebLocalStrorageUtits {
	
	 public static String getPreFileName() {
		 BaseUser baseUser = BaseUser.getUser(BaseUser.class);
        String accountKey = baseUser.getUid();
        return accountKey+"_webview";
    }

    public static void setAccountSharePreferencesString4Web(
            String key, String value) {
        SharePreferencesUtils.putString(getPreFileName(),
                key, value);
    }
    
    public static void removeByJs (String key) {
    	SharePreferencesUtils.remove(getPreFileName(), key);
    }
    
    public static void clearJs () {
    	SharePreferencesUtils.clear(getPreFileName());
    }

    public static String getAccountSharePreferencesString4Web(String key,
                                                       String defaultValue) {

        return SharePreferencesUtils.getString(getPreFileName(),
                key, defaultValue);

    }
}
