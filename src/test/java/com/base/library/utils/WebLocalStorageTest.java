/*
 * Checks that web local storage is kept in a preferences file named from the logged-in uid plus
 * "_webview", and that PluginFunUtil builds ids from a uid and a device id. login() writes the
 * user JSON under Constants.USERINFO_PRE_KEY. The tests show the file follows whichever uid is
 * stored at the time of each call, so switching the login switches files.
 */
package com.base.library.utils;

import com.base.library.view.webview.js.localdata.PluginFunUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.base.library.utils.WebLocalStrorageUtits.getAccountSharePreferencesString4Web;
import static com.base.library.utils.WebLocalStrorageUtits.setAccountSharePreferencesString4Web;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WebLocalStorageTest {

    private static void login(String uid) {
        // The uid goes into the JSON unquoted, so "7" becomes a number and "\"8\"" a string; they
        // give files "7_webview" and "8_webview".
        SharePreferencesUtils.putString(Constants.USERINFO_PRE_KEY, "{\"uid\":" + uid + "}");
    }

    private static String fileValue(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).getString(key, null);
    }

    @Test
    public void storageIsKeptPerUser() {
        // before any user is stored nothing throws and the uid is empty
        assertEquals("_webview", WebLocalStrorageUtits.getPreFileName());
        login("7");
        setAccountSharePreferencesString4Web("k", "v");
        setAccountSharePreferencesString4Web("k2", "v2");
        assertEquals("v", fileValue("7_webview", "k"));
        // removeByJs deletes only that key; "k2" keeps its value.
        WebLocalStrorageUtits.removeByJs("k");
        assertEquals("d", getAccountSharePreferencesString4Web("k", "d"));
        assertEquals("v2", getAccountSharePreferencesString4Web("k2", "d"));

        login("\"8\"");
        // User 8 does not see user 7's "k2".
        assertEquals("d", getAccountSharePreferencesString4Web("k2", "d"));
        setAccountSharePreferencesString4Web("k2", "w");
        login("7");
        // clearJs empties only the current user's file, so user 8's "w" survives.
        WebLocalStrorageUtits.clearJs();
        assertEquals("d", getAccountSharePreferencesString4Web("k2", "d"));
        assertEquals("w", fileValue("8_webview", "k2"));
    }

    @Test
    public void userIdJoinsUidAndDeviceId() {
        // With no login, the id is an empty uid, "__", and the lower-cased device id.
        assertEquals("__ab", PluginFunUtil.getUserId("Ab"));
        login("7");
        assertEquals("7__ab", PluginFunUtil.getUserId("Ab"));
        // A value that already contains "__" is only lower-cased and gets no uid in front.
        assertEquals("x__y", PluginFunUtil.getUserId("X__Y"));
        assertEquals("", PluginFunUtil.getUserId(null));
        // getDeviceId drops everything up to the first "__"; without one it gives "".
        assertEquals("a__b", PluginFunUtil.getDeviceId("u__a__b"));
        assertEquals("", PluginFunUtil.getDeviceId("ab"));
    }
}
