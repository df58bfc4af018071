/*
 * Drives UMengUtils against the real MobclickAgent and reads MobclickAgent's debug log to see
 * which events it rejected. It also checks the preference helpers, which store under a
 * "UMeng_event_" prefix in SharePreferencesUtils. The second test swaps in ShadowValueAgent
 * through @Config so the value passed to onEventValue can be read back.
 */
package com.base.library.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UMengUtilsTest {

    @Test
    public void eventsReachMobclickAgentAndValuesKeepThePrefix() {
        Context context = RuntimeEnvironment.getApplication();
        // in debug mode MobclickAgent logs the events it rejects
        MobclickAgent.setDebugMode(true);
        // An empty event id is rejected and logged; the one-child event on the next line logs no
        // rejection.
        UMengUtils.onEvent(context, "");
        UMengUtils.onEventOneChild(context, "share", "k", "v");
        // An empty map is rejected with the second expected message.
        UMengUtils.onEvent(context, "share", new HashMap<String, String>());
        MobclickAgent.setDebugMode(false);
        List<String> rejected = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            // Only messages containing "Event" are kept, which covers both "tracking Event" and
            // "onEvent".
            if (item.msg.contains("Event")) {
                rejected.add(item.msg);
            }
        }
        assertEquals(Arrays.asList("Event id is empty or too long in tracking Event",
                "map is null or empty in onEvent"), rejected);

        UMengUtils.putSharePreferencesString("s", "v");
        UMengUtils.putSharePreferencesInt("i", 3);
        UMengUtils.putSharePreferencesLong("l", 5L);
        // The helpers add "UMeng_event_" in front of the key, so "s" is stored as "UMeng_event_s".
        assertEquals("v", SharePreferencesUtils.getString("UMeng_event_s", null));
        assertEquals(3, SharePreferencesUtils.getInt("UMeng_event_i", 0));
        assertEquals("v", UMengUtils.getSharePreferencesString("s", "d"));
        // A missing key gives back the supplied default.
        assertEquals(Long.valueOf(9), UMengUtils.getSharePreferencesLong("none", 9L));
        // The default must not be null: passing null throws NullPointerException even though "l"
        // holds a value.
        assertThrows(NullPointerException.class, () -> UMengUtils.getSharePreferencesLong("l", null));
    }

    @Test
    @Config(shadows = UMengUtilsTest.ShadowValueAgent.class)
    public void valueEventsSendTheirValue() {
        // An empty map still reaches MobclickAgent's onEventValue together with the value.
        UMengUtils.onEventValue(RuntimeEnvironment.getApplication(), "pay", new HashMap<String, String>(), 30);
        assertEquals("pay=30", ShadowValueAgent.sent);
    }

    /** Records what reaches MobclickAgent's value event. */
    @Implements(MobclickAgent.class)
    public static class ShadowValueAgent {
        /**
         * Static because the shadowed method is static; each call overwrites the previous record.
         */
        static String sent;

        @Implementation
        protected static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
            sent = eventId + "=" + value;
        }
    }
}
