/*
 * Drives the page's bridge as the page does. call invokes the JSInteraction object, idles the main
 * looper, and parses the onFromAppResult(...) script the WebView last evaluated. Actions that
 * answer at once return that JSON; actions that first show a dialog return null, and later() reads
 * their answer after the dialog is clicked or cancelled. Each test starts from a fresh
 * PluginActivity with the file cache cleared, and taskId rises by one per call so every answer can
 * be matched to its request.
 */
package com.base.library.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import com.base.library.FileProviderCache;
import com.base.library.view.webview.js.JSInteraction;
import com.glufine.hospital.glufinelibrary.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

/**
 * Opens a page through PluginManager.openUrl, calls the bridge object the WebView holds the way the
 * page does, and reads the answer from the JavaScript the WebView runs.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {
    /**
     * The first test expects this as the WebView's last loaded URL.
     */
    private static final String URL = "http://localhost/page.html";
    private Application app;
    private PluginActivity activity;
    private WebView webView;
    /**
     * The last task id used; call pre-increments it, so ids start at 1, and later() reuses the
     * current value for a delayed answer.
     */
    private int taskId;

    @Before
    public void openPage() throws Exception {
        // Clears a static cache so entries from earlier tests do not carry over into hasFile or
        // the chooser.
        FileProviderCache.clear();
        app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // openUrl only starts an activity, so the started intent is captured and used to build
        // PluginActivity, and the page opens with exactly the intent openUrl built.
        PluginManager.openUrl(caller, URL);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        activity = Robolectric.buildActivity(PluginActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) activity.webViewFragment.getView();
        // The fragment's root holds the WebView among other children, and the loop keeps the last
        // WebView it finds.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof WebView) webView = (WebView) root.getChildAt(i);
        }
    }

    /** Calls the action as the page does; returns the answer it got, or null when none came. */
    private JSONObject call(String action, String params) throws Exception {
        // Remembers the last script so answer can tell a new reply from none: if the script is
        // unchanged after idling, no answer came.
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        String id = String.valueOf(++taskId);
        ((JSInteraction) shadowOf(webView).getJavascriptInterface("JSInteraction")).call(action, id, params);
        return answer(id, before);
    }

    private JSONObject answer(String id, String before) throws Exception {
        // Callbacks posted to the main looper run before the script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Returning null here is how callers learn that an action is still waiting on a dialog.
        if (js == null || js.equals(before)) return null;
        assertTrue(js, js.startsWith("onFromAppResult(") && js.endsWith(")"));
        // Strips the wrapper; for example, onFromAppResult({"taskId":"3"}) leaves the object text
        // {"taskId":"3"}.
        JSONObject json = new JSONObject(js.substring("onFromAppResult(".length(), js.length() - 1));
        // Every answer must echo the id of the call it answers.
        assertEquals(id, json.getString("taskId"));
        return json;
    }

    private JSONObject later() throws Exception {
        // A null earlier script accepts whatever script is present, so this reads the dialog's
        // answer to the most recent call.
        return answer(String.valueOf(taskId), null);
    }

    private String error(JSONObject answer) throws Exception {
        // Errors carry status 0, while the successful answers in these tests carry status 1.
        assertEquals(0, answer.getInt("status"));
        return answer.getString("errorMsg");
    }

    private AlertDialog lastAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void pageLoadsAndBackGoesBackInPage() {
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // With no history, the fragment does not consume back; once canGoBack is true, the
        // activity consumes it and goBack runs exactly once.
        assertFalse(activity.webViewFragment.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        shadowOf(webView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void pluginManagerCacheWorksThroughGetInstance() {
        // Entries are read by URL and removed by the number stored with them, here 7.
        PluginManager pm = PluginManager.getInstance();
        pm.addFileCache("http://localhost/a.js", 7, new byte[]{1, 2});
        assertEquals(2, pm.getFileCache("http://localhost/a.js").length);
        pm.removeFileCache(7);
        assertNull(pm.getFileCache("http://localhost/a.js"));
        // A plain https URL is expected to be valid with false as the second argument, while the
        // same URL with a query string is not.
        assertTrue(pm.isValidUrl("https://localhost/x", false));
        assertFalse(pm.isValidUrl("https://localhost/x?a=1", false));
    }

    @Test
    public void localStorageKeepsItemsPerUserFile() throws Exception {
        // Items are stored in the _webview shared preferences, which are read directly below to
        // confirm the write.
        assertEquals(1, call("util.localStorage.setItem", "{\"name\":\"k\",\"value\":\"v\"}").getInt("status"));
        call("util.localStorage.setItem", "{\"name\":\"k2\",\"value\":\"w\"}");
        assertEquals("v", call("util.localStorage.getItem", "{\"name\":\"k\"}").getJSONObject("result").getString("value"));
        assertEquals("w", app.getSharedPreferences("_webview", 0).getString("k2", null));
        call("util.localStorage.removeItem", "{\"name\":\"k\"}");
        // A removed name, a cleared name and a name never set all answer an empty string rather
        // than a missing value.
        assertEquals("", call("util.localStorage.getItem", "{\"name\":\"k\"}").getJSONObject("result").getString("value"));
        call("util.localStorage.clear", "");
        assertEquals("", call("util.localStorage.getItem", "{\"name\":\"k2\"}").getJSONObject("result").getString("value"));
        assertEquals("", call("util.localStorage.getItem", "{\"name\":\"never\"}").getJSONObject("result").getString("value"));
    }

    @Test
    public void notifications() throws Exception {
        // A toast answers status 1 at once and shows the given text.
        assertEquals(1, call("device.notification.toast", "{\"text\":\"hello\"}").getInt("status"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        call("device.notification.vibrate", "{}");
        // Vibrate with empty params is expected to run for 500 ms.
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());

        // A prompt waits for the user, so there is no answer yet, and the dialog's view is its
        // EditText.
        assertNull(call("device.notification.prompt", "{\"title\":\"t\",\"buttonLabels\":[\"取消\",\"确定\"]}"));
        ((EditText) shadowOf(lastAlert()).getView()).setText("abc");
        // The positive button answers buttonIndex 1 together with the typed text.
        lastAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JSONObject result = later().getJSONObject("result");
        assertEquals(1, result.getInt("buttonIndex"));
        assertEquals("abc", result.getString("value"));

        String sheet = "{\"title\":\"t\",\"otherButtons\":[\"a\",\"b\"],\"cancelButton\":\"取消\"}";
        // Clicking item 1 answers buttonIndex 1, and cancelling the same sheet answers -1.
        assertNull(call("device.notification.actionSheet", sheet));
        shadowOf(lastAlert()).clickOnItem(1);
        assertEquals(1, later().getJSONObject("result").getInt("buttonIndex"));
        call("device.notification.actionSheet", sheet);
        lastAlert().cancel();
        assertEquals(-1, later().getJSONObject("result").getInt("buttonIndex"));
    }

    @Test
    public void pickersAnswerInThePagesFormat() throws Exception {
        // The picker opens on the given value; updateDate takes a zero-based month, so (2021, 4,
        // 6) answers 2021-05-06 in the requested format.
        assertNull(call("biz.util.datepicker", "{\"format\":\"yyyy-MM-dd\",\"value\":\"2020-01-31\"}"));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2020, date.getDatePicker().getYear());
        date.updateDate(2021, 4, 6);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("2021-05-06", later().getJSONObject("result").getString("value"));

        // datepickerNew nests its options under params; month index 10 becomes 11 in yyyy-MM.
        call("biz.util.datepickerNew", "{\"params\":{\"format\":\"yyyy-MM\",\"value\":\"2020-03\"}}");
        date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2022, 10, 1);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("2022-11", later().getJSONObject("result").getString("value"));

        call("biz.util.timepicker", "{\"format\":\"HH:mm\",\"value\":\"08:30\"}");
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // HH:mm pads both fields to two digits, so 9 and 5 answer 09:05.
        time.updateTime(9, 5);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("09:05", later().getJSONObject("result").getString("value"));

        // An unparseable value fails at once with ERROR_BAD_ARGUMENT instead of opening a picker.
        assertEquals("ERROR_BAD_ARGUMENT", error(call("biz.util.timepicker", "{\"format\":\"HH:mm\",\"value\":\"xx\"}")));
    }

    @Test
    public void offlineOpenPrintLinkAndHasFile() throws Exception {
        // offline.text checks the url first and the data second, each with its own string
        // resource, and offline.image with no data gives a third.
        assertEquals(app.getString(R.string.qingqiudizhibunengweikong), error(call("offline.text", "{}")));
        assertEquals(app.getString(R.string.qingqiushujubunengweikong), error(call("offline.text", "{\"url\":\"http://localhost/\"}")));
        assertEquals(app.getString(R.string.zhaopianshujuweikong), error(call("offline.image", "{}")));
        // biz.util.open is rejected when given only a name.
        assertEquals("ERROR_BAD_ARGUMENT", error(call("biz.util.open", "{\"name\":\"x\"}")));

        // printHtml shows a two-item list, and picking the first item answers status 1 after the
        // click.
        assertNull(call("biz.util.printHtml", "{\"title\":\"doc\"}"));
        assertEquals(2, lastAlert().getListView().getAdapter().getCount());
        shadowOf(lastAlert()).clickOnItem(0);
        assertEquals(1, later().getInt("status"));

        // openLink answers at once and starts an ACTION_VIEW intent for the given URL.
        assertEquals(1, call("biz.util.openLink", "{\"url\":\"http://localhost/doc\"}").getInt("status"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://localhost/doc"), view.getData());

        String file = "{\"params\":{\"url\":\"http://localhost/f.pdf\",\"fileName\":\"f\",\"fileType\":\"pdf\"}}";
        // hasFile answers result 0 for a file that is not present, since the cache was cleared in
        // setup.
        assertEquals(0, call("biz.util.hasFile", file).getJSONObject("result").getInt("result"));
    }

    @Test
    public void fileChooserPassesPickedFileOrNull() throws Exception {
        // The arrays let the lambda record both whether it ran and the value it got, because a
        // null value and no call at all must be told apart.
        final Uri[][] received = new Uri[1][];
        final boolean[] called = new boolean[1];
        ValueCallback<Uri[]> callback = value -> {
            called[0] = true;
            received[0] = value;
        };
        // Returning true means the client took the callback; the dialog's system_file entry then
        // starts an ACTION_GET_CONTENT pick.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null));
        ShadowDialog.getLatestDialog().findViewById(R.id.system_file).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://com.example.picker/docs/note.txt");
        // The shadow resolver serves the picked content so it can be copied.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("hi".getBytes()));
        // On RESULT_OK the file is expected to be copied into the cache dir under its last path
        // segment and returned as a single URI with the authority checked below.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, received[0].length);
        assertEquals("com.zalberel.lightinglink.fileprovider", received[0][0].getAuthority());
        assertEquals("hi", new String(Files.readAllBytes(new File(app.getCacheDir(), "note.txt").toPath())));

        // Reset before the second chooser, so the cancel path must show on its own that the
        // callback ran.
        called[0] = false;
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null);
        // Cancelling the dialog must still answer the callback, and the answer must be null.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(called[0]);
        assertNull(received[0]);
    }

    @Test
    public void bridgeRejectsInvalidParams() throws Exception {
        // a prompt needs two button labels; no dialog is shown
        Dialog before = ShadowDialog.getLatestDialog();
        // A one-label prompt fails validation before any dialog appears, so the latest dialog is
        // the same object as before.
        assertEquals("ERROR_BAD_ARGUMENT", error(call("device.notification.prompt", "{\"buttonLabels\":[\"ok\"]}")));
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Truncated JSON params are rejected with the same code.
        assertEquals("ERROR_BAD_ARGUMENT", error(call("util.localStorage.setItem", "{\"name\":")));
    }

    @Test
    public void answerOnReturnAgainstLaterAnswer() throws Exception {
        // built with true: answered with what onJsCall returns (null: no result)
        JSONObject answer = call("device.notification.hidePreloader", null);
        assertEquals(1, answer.getInt("status"));
        assertFalse(answer.has("result"));
        // built with false: nothing until the dialog answers
        assertNull(call("device.notification.actionSheet", "{\"otherButtons\":[\"a\"]}"));
        shadowOf(lastAlert()).clickOnItem(0);
        assertEquals(0, later().getJSONObject("result").getInt("buttonIndex"));
    }
}
