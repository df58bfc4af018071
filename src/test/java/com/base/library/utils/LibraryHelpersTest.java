/*
 * Robolectric tests for several small library helpers, each checked through Android shadows
 * instead of mocks. ShadowLog captures the log output, the main-looper shadow runs posted work and
 * delayed tasks, and ShadowEnvironment switches the external storage state. The logs() helper
 * flattens the captured items for one tag into message strings, so a whole log sequence can be
 * compared as one list string. Each test builds its own inputs, and any global switch a test
 * changes is set back before its assertions.
 */
package com.base.library.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;

import com.base.library.view.alertview.AlertAnimateUtil;
import com.base.library.view.webview.Plugin;
import com.base.library.view.webview.js.localdata.UserData;
import com.base.library.view.webview.nativeloading.H5LoadingHelper;
import com.base.library.view.webview.nativeloading.H5LoadingStatus;
import com.glufine.hospital.glufinelibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {

    /**
     * A minimal UMEventMsgBase subclass with one field, giving getEventInfo a concrete type to
     * fill from the JSON "name" key.
     */
    public static class Msg extends UMEventMsgBase {
        String name;
    }

    /**
     * Keeps only the message text of each item ShadowLog captured for the tag, in logging order,
     * and drops the level.
     */
    private static List<String> logs(String tag) {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            list.add(item.msg);
        }
        return list;
    }

    @Test
    public void shortTextGoesToXLogAndAllToBuglyLog() {
        // Bugly's debug switch: BuglyLog then also writes to android.util.Log
        com.tencent.bugly.proguard.p.c = true;
        // Clearing first keeps log lines from earlier work out of the two list assertions below.
        ShadowLog.clear();
        // At 61 characters this text is left out of the X-LOG tag, but the second assertion shows
        // it still reaching the XLog tag.
        String longText = "0123456789012345678901234567890123456789012345678901234567890";
        XLogCustom.e("short");
        // Under X-LOG this becomes "key:value", while XLog gets only "value".
        XLogCustom.i("key", "value");
        XLogCustom.d(longText);
        // A single space is skipped by X-LOG but is written to XLog, so it appears as "  " after
        // the list separator.
        XLogCustom.v(" ");
        // Turning the switch back off keeps later tests from getting Bugly's extra Log output.
        com.tencent.bugly.proguard.p.c = false;
        assertEquals("[short, key:value]", logs("X-LOG").toString());
        assertEquals("[short, value, " + longText + ",  ]", logs("XLog").toString());
    }

    @Test
    public void broadcastsSaveDirAndEventInfo() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Records the action plus extra "x". With no extra, getStringExtra returns null,
                // and concatenation prints it as "null".
                received.add(intent.getAction() + intent.getStringExtra("x"));
            }
        }, new IntentFilter(Constants.BROADCAST_LOGIN_ACTION));
        // The first overload takes only an action string and the second takes a full Intent; both
        // reach the same receiver.
        BroadcastUtils.sendLocalBroadCase(Constants.BROADCAST_LOGIN_ACTION);
        BroadcastUtils.sendLocalBroadCase(new Intent(Constants.BROADCAST_LOGIN_ACTION).putExtra("x", "1"));
        // LocalBroadcastManager delivers sendBroadcast through a main-looper handler, so the
        // receiver runs only once the looper is idled.
        shadowOf(getMainLooper()).idle();
        assertEquals("[" + Constants.BROADCAST_LOGIN_ACTION + "null, " + Constants.BROADCAST_LOGIN_ACTION + "1]", received.toString());

        // With storage mounted, the save directory sits under external storage at
        // "donglibrary/pluginstd" and exists as a directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Constants.getSaveDir(Constants.FILE_PLUGIN_DIR);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "donglibrary/pluginstd"), dir);
        assertTrue(dir.isDirectory());
        // With storage removed, getSaveDir falls back to the app's private getDir directory of the
        // same name.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(context.getDir("pluginstd", Context.MODE_PRIVATE), Constants.getSaveDir(Constants.FILE_PLUGIN_DIR));

        // Valid JSON fills the field. The next two lines show that malformed text and a null body
        // give null instead of throwing.
        assertEquals("n", new UMMessageCustom("{\"name\":\"n\"}", null).getEventInfo(Msg.class).name);
        assertNull(new UMMessageCustom("{bad", null).getEventInfo(Msg.class));
        assertNull(new UMMessageCustom(null, null).getEventInfo(Msg.class));
    }

    @Test
    public void userDataLoadingHelperAnimationsAndPlugin() throws Exception {
        UserData user = new UserData();
        user.setDeviceId("d1");
        user.setNickName("nick");
        user.setIsDeleted(1);
        // The JSON result holds only deviceId and nickName, in that order; isDeleted does not
        // appear.
        assertEquals("{\"deviceId\":\"d1\",\"nickName\":\"nick\"}", user.getResult().toString());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final View loading = new View(activity);
        activity.setContentView(loading); // a view runs posted tasks once attached
        // A one-element array lets the anonymous status class read a value the test changes later.
        final boolean[] valid = {true};
        H5LoadingHelper helper = new H5LoadingHelper(new H5LoadingStatus() {
            @Override
            public View getH5Loading() {
                return loading;
            }

            @Override
            public boolean isValidate() {
                return valid[0];
            }

            @Override
            public void onWebViewLoadStart() {
            }

            @Override
            public void onWeViewLoadFinished() {
            }
        });
        loading.setVisibility(View.GONE);
        // webViewAdded shows the loading view at once, and after 10 seconds of looper time it is
        // GONE again.
        helper.webViewAdded();
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, loading.getVisibility());
        helper.webViewAdded();
        helper.h5Prepared();
        valid[0] = false;
        // Once h5Prepared has run and isValidate returns false, the loading view ends GONE.
        helper.webViewAdded();
        assertEquals(View.GONE, loading.getVisibility());

        // getAnimationResource is private static, so it is reached by reflection and invoked with
        // a null receiver.
        Method anim = AlertAnimateUtil.class.getDeclaredMethod("getAnimationResource", int.class, boolean.class);
        anim.setAccessible(true);
        assertEquals(R.anim.alert_fade_in_center, anim.invoke(null, Gravity.CENTER, true));
        assertEquals(R.anim.alert_slide_out_bottom, anim.invoke(null, Gravity.BOTTOM, false));
        // A combined BOTTOM|CENTER_HORIZONTAL value has no match and gives -1, so the mapping
        // compares the whole gravity value.
        assertEquals(-1, anim.invoke(null, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, true));

        Plugin plugin = new Plugin();
        assertNotEquals(plugin, plugin);
        plugin.setId(7);
        plugin.setVersion(3);
        plugin.setCacheIsRead(true);
        plugin.setSuitename("suite");
        Plugin copy = plugin.clone();
        // The clone is equal to the original and shares its hash, so a HashSet holding the
        // original finds the copy.
        assertEquals(plugin, copy);
        assertTrue(new HashSet<>(Collections.singleton(plugin)).contains(copy));
        assertEquals("suite", copy.getSuitename());
        assertEquals(3, copy.getVersion());
        assertFalse(copy.isCacheIsRead());
        File tar = plugin.getTarFile();
        // The tar name is id_version, here 7 and 3 giving "7_3.tar", inside a folder named by the
        // id under the plugin save directory.
        assertEquals("7_3.tar", tar.getName());
        assertEquals(new File(Constants.getSaveDir("pluginstd"), "7"), tar.getParentFile());
    }
}
