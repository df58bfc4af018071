/*
 * Exercises the game's native calls by passing AllJsSdk.callFromJS the same JSON lines the script
 * sends: a taskId, a method and args. Replies are read from log entries tagged
 * Cocos2dxJavascriptJavaBridge.TAG, each holding a script of the form
 * cc.NativeCallBack.InfoToJs(method, "escaped json"). call keeps only the entries one request
 * adds, and reply unescapes and parses the single new one. Requests that finish later, through
 * activity results, location fixes, downloads or payment screens, are read from the log slice
 * after those events. Each test builds a new AppActivity with permissions granted and destroys it
 * afterwards.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.base.library.FileProviderCache;
import com.base.library.utils.FileUtils;
import com.base.library.utils.weixin.WeiXinUtils;
import com.base.library.view.multi_image_selector.MultiImageSelector;
import com.base.library.view.multi_image_selector.MultiImageSelectorActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalberel.lightinglink.wxapi.WXPayEntryActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game's native calls, each made as the game's script makes it, through AllJsSdk.callFromJS. */
@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {

    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    private ViewGroup frame;

    @Before
    public void start() throws Exception {
        // Clears the static file-provider cache so mappings from earlier tests do not carry over.
        FileProviderCache.clear();
        // Grants camera, storage and location permissions before the activity starts, so those
        // calls run as if the user had already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // The first child of the content view holds the splash, so its child count shows whether
        // the splash is still there.
        frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void stop() {
        // Runs pause, stop and destroy after every test, so the next test starts with a new
        // activity.
        controller.pause().stop().destroy();
    }

    /** Hands a line to the native side as the game does and returns the scripts sent back. */
    private List<String> call(String json) {
        // Counts entries before the call so that only the ones it caused are returned; an empty
        // list means there was no immediate reply.
        int before = scripts().size();
        AllJsSdk.callFromJS(json);
        idle();
        return scripts().subList(before, scripts().size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> scripts() {
        // Each log message under the bridge tag is one script sent to the game, in order, and the
        // list is rebuilt on every read.
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Reads back the JSON that excuteJS quoted into cc.NativeCallBack.InfoToJs(method, "json"). */
    private static JsonObject reply(List<String> scripts, String method) {
        // Exactly one new script is required, so a duplicate reply fails here.
        assertEquals(scripts.toString(), 1, scripts.size());
        String script = scripts.get(0);
        assertTrue(script, script.startsWith("cc.NativeCallBack.InfoToJs(\"" + method + "\",\""));
        // Takes the text after the first comma and quote, and drops the last two characters, the
        // closing quote and parenthesis.
        String quoted = script.substring(script.indexOf(",\"") + 2, script.length() - 2);
        StringBuilder json = new StringBuilder();
        // Undoes backslash escaping by keeping the character after each backslash, so \" becomes "
        // and \\ becomes \; multi-character escapes are not decoded.
        for (int i = 0; i < quoted.length(); i++) {
            char c = quoted.charAt(i);
            json.append(c == '\\' ? quoted.charAt(++i) : c);
        }
        return new JsonParser().parse(json.toString()).getAsJsonObject();
    }

    private static JsonObject args(JsonObject reply) {
        return reply.getAsJsonObject("args");
    }

    @Test
    public void startShowsSplashAndRegistersController() {
        // One child means the splash is shown as soon as the activity starts.
        assertEquals(1, frame.getChildCount());
        // The instance getInstance returns for this activity and frame is expected to be
        // registered with the default EventBus.
        assertTrue(EventBus.getDefault().isRegistered(GameController.getInstance(activity, frame)));
    }

    @Test
    public void startToMainViewRemovesSplashTwoSecondsLater() {
        // startToMainView sends no reply; the splash is still there at 1900 ms and gone by 2100
        // ms, so its removal is delayed by about two seconds.
        assertTrue(call("{\"taskId\":1,\"method\":\"startToMainView\",\"args\":{}}").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1900));
        assertEquals(1, frame.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void getDeviceInfosAnswersPhoneInEnglish() {
        // The default configuration is an English phone, where every code is 0 except app_type,
        // which is 1; args is compared as a whole string, so key order matters too.
        JsonObject reply = reply(call("{\"taskId\":3,\"method\":\"getDeviceInfos\",\"args\":{}}"), "onFromAppResult");
        assertEquals(3, reply.get("taskId").getAsInt());
        assertEquals(1, reply.get("status").getAsInt());
        assertEquals("{\"language\":0,\"deviceType\":0,\"deviceOS\":0,\"appType\":0,\"app_type\":1}", args(reply).toString());
    }

    @Test
    @Config(qualifiers = "zh-rCN-xlarge")
    public void getDeviceInfosAnswersPadInChinese() {
        // With a Chinese locale and an xlarge screen, language becomes 1 and app_type becomes 2.
        JsonObject args = args(reply(call("{\"taskId\":4,\"method\":\"getDeviceInfos\",\"args\":{}}"), "onFromAppResult"));
        assertEquals(1, args.get("language").getAsInt());
        assertEquals(2, args.get("app_type").getAsInt());
    }

    @Test
    @Config(shadows = GameControllerTest.ShadowAddressGeocoder.class)
    public void locationAnswersFixAddressAndWhere() {
        ShadowAddressGeocoder.address = new Address(Locale.CHINA);
        ShadowAddressGeocoder.address.setCountryCode("CN");
        ShadowAddressGeocoder.address.setAdminArea("广东省");
        ShadowAddressGeocoder.address.setLocality("深圳市");
        ShadowAddressGeocoder.address.setSubLocality("南山区");
        ShadowAddressGeocoder.address.setThoroughfare("科技园路");
        ShadowAddressGeocoder.address.setAddressLine(0, "广东省深圳市南山区科技园路1号");
        LocationManager lm = (LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        // GPS is enabled and given a current fix before the request, so the reply comes with the
        // same call.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);

        JsonObject point = args(reply(call("{\"taskId\":5,\"method\":\"getCurrentLocation\",\"args\":{}}"), "onFromAppResult"));
        // Coordinates are compared with a tolerance of 1e-9.
        assertEquals(22.54, point.get("latitude").getAsDouble(), 1e-9);
        assertEquals(113.95, point.get("longitude").getAsDouble(), 1e-9);
        assertEquals("广东省", point.get("province").getAsString());
        assertEquals("深圳市", point.get("city").getAsString());
        assertEquals("南山区", point.get("district").getAsString());
        assertEquals("科技园路", point.get("street").getAsString());
        assertEquals("广东省深圳市南山区科技园路1号", point.get("detail").getAsString());

        // The fix is kept, so getLocationWhere is answered at once.
        JsonObject where = reply(call("{\"taskId\":6,\"method\":\"getLocationWhere\",\"args\":{}}"), "onFromAppResult");
        // The reply echoes this request's own taskId, 6, and reports locationWhere 1 for this
        // address.
        assertEquals(6, where.get("taskId").getAsInt());
        assertEquals(1, args(where).get("locationWhere").getAsInt());
    }

    @Test
    public void locationWhereAnswersItsOwnRequestWhenTheFixComesAfterAnother() {
        LocationManager lm = (LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With no fix yet, getLocationWhere waits and returns no script.
        assertTrue(call("{\"taskId\":6,\"method\":\"getLocationWhere\",\"args\":{}}").isEmpty());
        // Another request, taskId 7, is answered in the meantime, and the pending location request
        // must keep its own id.
        assertEquals(7, reply(call("{\"taskId\":7,\"method\":\"getDeviceInfos\",\"args\":{}}"), "onFromAppResult").get("taskId").getAsInt());

        int before = scripts().size();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        // The fix has only a time set, and when it arrives it answers the waiting request with
        // taskId 6 and method getLocationWhere, not 7.
        shadowOf(lm).simulateLocation(fix);
        idle();
        JsonObject where = reply(scripts().subList(before, scripts().size()), "onFromAppResult");
        assertEquals(6, where.get("taskId").getAsInt());
        assertEquals("getLocationWhere", where.get("method").getAsString());
    }

    /**
     * A Robolectric shadow for Geocoder that reports a geocoder as present and returns the static
     * address for any coordinates, so location replies have known fields without a real lookup.
     */
    @Implements(Geocoder.class)
    public static class ShadowAddressGeocoder {
        /**
         * Set by the test before the request; it is null until then.
         */
        static Address address;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(address);
        }
    }

    private File image(String name) throws Exception {
        // Writes five known bytes into a file under FileUtils.initPath, creating parent folders
        // first, so replies carrying the file's Base64 have a fixed expected value.
        File file = new File(FileUtils.initPath(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4, 5});
        }
        return file;
    }

    @Test
    public void selectPhotoSingleCropAnswersCroppedFile() throws Exception {
        // selectPhotoSingleCrop returns no script at first and opens the image selector with
        // only_takephoto false, unlike takePhotoSingleCrop below.
        assertTrue(call("{\"taskId\":7,\"method\":\"selectPhotoSingleCrop\",\"args\":{}}").isEmpty());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertFalse(picker.getBooleanExtra("only_takephoto", false));

        File picked = image("picked.jpg");
        // Returning one picked path leads on to the crop screen.
        shadowOf(activity).receiveResult(picker, AppActivity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, new ArrayList<>(Arrays.asList(picked.getPath()))));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
        // Written before the crop result arrives, so the reply can read a file at the path it
        // names.
        File cropped = image("company_phpto.jpg");
        List<String> scripts = new ArrayList<>(scripts());
        shadowOf(activity).receiveResult(crop, AppActivity.RESULT_OK, new Intent());
        idle();
        JsonObject reply = reply(scripts().subList(scripts.size(), scripts().size()), "onFromAppResult");
        assertEquals(1, reply.get("status").getAsInt());
        assertEquals(cropped.getPath(), args(reply).get("file").getAsString());
        // The expected string is the Base64 of the five bytes that image wrote.
        assertEquals("AQIDBAU=", args(reply).get("fileBase64").getAsString());
    }

    @Test
    public void activityResultBeforeAnyPhotoRequestIsIgnored() {
        int before = scripts().size();
        // A result for request code 10103 that arrives before any photo request produces no
        // script.
        shadowOf(activity).callOnActivityResult(10103, AppActivity.RESULT_OK, null);
        idle();
        assertEquals(before, scripts().size());
    }

    @Test
    public void takePhotoSingleCropCancelledCropAnswersStatusZero() throws Exception {
        call("{\"taskId\":8,\"method\":\"takePhotoSingleCrop\",\"args\":{}}");
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // takePhotoSingleCrop opens the same selector but with only_takephoto true.
        assertTrue(picker.getBooleanExtra("only_takephoto", false));
        shadowOf(activity).receiveResult(picker, AppActivity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, new ArrayList<>(Arrays.asList(image("shot.jpg").getPath()))));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        int before = scripts().size();
        // Cancelling the crop answers the pending request, taskId 8, with status 0 instead of
        // leaving it open.
        shadowOf(activity).receiveResult(crop, AppActivity.RESULT_CANCELED, null);
        idle();
        JsonObject reply = reply(scripts().subList(before, scripts().size()), "onFromAppResult");
        assertEquals(8, reply.get("taskId").getAsInt());
        assertEquals(0, reply.get("status").getAsInt());
    }

    @Test
    public void startShareDownloadsOnceAndLoginOutRemovesIt() throws Exception {
        MockWebServer server = new MockWebServer();
        // Only one response is queued, and the request count below shows that the second
        // startShare reused the cached file.
        server.enqueue(new MockResponse().setBody("image-bytes"));
        server.start();
        try {
            // start_share 1 with a share_image URL starts a download and sends no reply.
            String line = "{\"taskId\":9,\"method\":\"startShare\",\"args\":{\"start_share\":1,\"share_image\":\"" + server.url("/share.jpg") + "\"}}";
            assertTrue(call(line).isEmpty());
            // The download is expected at cache/share_image_test01.jpg under FileUtils.initPath.
            File cached = new File(FileUtils.initPath() + File.separator + "cache" + File.separator + "share_image_test01.jpg");
            // The download finishes off the main thread, so this polls up to 100 times at 50 ms,
            // about five seconds, and idles each time so posted callbacks run.
            for (int i = 0; i < 100 && !cached.exists(); i++) {
                Thread.sleep(50);
                idle();
            }
            // A short extra wait and idle let the write finish after the file first appears.
            Thread.sleep(100);
            idle();
            assertTrue(cached.exists());
            // Sending the same line again must not reach the server.
            call(line);
            assertEquals(1, server.getRequestCount());

            // login_out sends no reply and deletes the cached share image.
            assertTrue(call("{\"taskId\":10,\"method\":\"login_out\",\"args\":{}}").isEmpty());
            assertFalse(cached.exists());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void startShareSheetAnswersErrorWithoutWeixin() {
        // Without start_share, startShare opens a three-item sheet.
        call("{\"taskId\":11,\"method\":\"startShare\",\"args\":{\"share_image\":\"http://localhost/s.jpg\"}}");
        AlertDialog sheet = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(3, sheet.getListView().getAdapter().getCount());
        int before = scripts().size();
        // Choosing item 0 replies to taskId 11 with status 0 and an error text that contains the
        // string checked below.
        shadowOf(sheet).clickOnItem(0);
        idle();
        JsonObject reply = reply(scripts().subList(before, scripts().size()), "onFromAppResult");
        assertEquals(11, reply.get("taskId").getAsInt());
        assertEquals(0, reply.get("status").getAsInt());
        assertTrue(reply.get("error").getAsString().contains("微信"));
    }

    @Test
    public void getWeiXinInfoAnswersErrorFromAuthAndFromRegisterApp() {
        // getWeiXinInfo replies at once with status 0 and an error.
        JsonObject reply = reply(call("{\"taskId\":12,\"method\":\"getWeiXinInfo\",\"args\":{}}"), "onFromAppResult");
        assertEquals(0, reply.get("status").getAsInt());
        assertTrue(reply.get("error").getAsString().contains("微信"));

        int before = scripts().size();
        // Calling registerApp afterwards sends a second reply for the same taskId, 12, with the
        // exact error text checked below.
        WeiXinUtils.registerApp(activity);
        idle();
        reply = reply(scripts().subList(before, scripts().size()), "onFromAppResult");
        assertEquals(12, reply.get("taskId").getAsInt());
        assertEquals("微信未安装", reply.get("error").getAsString());
    }

    /**
     * Pay parameters with the keys a WeChat pay request uses.
     */
    private static final String PAY_PARAM = "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";

    @Test
    public void weixinPayAnswersUnpaidThroughPayEntryScreen() {
        // payType 1 sends no reply yet and starts WXPayEntryActivity, which produces the answer.
        assertTrue(call("{\"taskId\":13,\"method\":\"payRequest\",\"args\":{\"payType\":1,\"payParam\":" + PAY_PARAM + "}}").isEmpty());
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        int before = scripts().size();
        // Building the entry screen from that intent, with no response code, answers taskId 13
        // with status 0.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        idle();
        JsonObject reply = reply(scripts().subList(before, scripts().size()), "onFromAppResult");
        assertEquals(13, reply.get("taskId").getAsInt());
        assertEquals(0, reply.get("status").getAsInt());

        // WeChat's answer of a paid order (errCode 0), as only a test may give it.
        before = scripts().size();
        // Building the screen again from a copy of the intent that carries errCode 0 makes it
        // answer status 1.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(answer).putExtra(WXAPIFactory.EXTRA_RESP_ERRCODE, 0)).setup();
        idle();
        assertEquals(1, reply(scripts().subList(before, scripts().size()), "onFromAppResult").get("status").getAsInt());
    }

    private List<String> payAndWait(String line) throws InterruptedException {
        // The reply may come from a background thread, so this polls every 20 ms up to 100 times,
        // about two seconds, until a script appears; an empty list means none came.
        int before = scripts().size();
        AllJsSdk.callFromJS(line);
        for (int i = 0; i < 100 && scripts().size() == before; i++) {
            Thread.sleep(20);
            idle();
        }
        return scripts().subList(before, scripts().size());
    }

    @Test
    public void aliPayAnswersUnpaidAndUnknownPayTypeNothing() throws Exception {
        // Without the paid shadow, payType 2 answers taskId 14 with status 0.
        JsonObject reply = reply(payAndWait("{\"taskId\":14,\"method\":\"payRequest\",\"args\":{\"payType\":2,\"payParam\":{\"msg\":\"order\"}}}"), "onFromAppResult");
        assertEquals(14, reply.get("taskId").getAsInt());
        assertEquals(0, reply.get("status").getAsInt());

        // An unknown payType, 3, gets no reply within the wait.
        assertTrue(payAndWait("{\"taskId\":15,\"method\":\"payRequest\",\"args\":{\"payType\":3,\"payParam\":{}}}").isEmpty());
    }

    @Test
    @Config(shadows = GameControllerTest.ShadowPaidPayTask.class)
    public void aliPayAnswersPaidOn9000() throws Exception {
        // With PayTask shadowed to report resultStatus 9000, the same request answers status 1.
        JsonObject reply = reply(payAndWait("{\"taskId\":16,\"method\":\"payRequest\",\"args\":{\"payType\":2,\"payParam\":{\"msg\":\"order\"}}}"), "onFromAppResult");
        assertEquals(1, reply.get("status").getAsInt());
    }

    /** Alipay's answer of a paid order, as only a test may give it. */
    @Implements(PayTask.class)
    public static class ShadowPaidPayTask {
        /**
         * Replaces payV2 so it returns resultStatus 9000 for any order without contacting the
         * payment service.
         */
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    public void startViewWillAppearSendsOnResumeUntilTurnedOff() {
        // status 1 turns on viewWillAppear notices, and the request itself gets no reply.
        assertTrue(call("{\"taskId\":17,\"method\":\"startViewWillAppear\",\"args\":{\"status\":1}}").isEmpty());
        int before = scripts().size();
        // A pause and resume cycle sends one callFromApp script with method viewWillAppear and
        // taskId 1.
        controller.pause().resume();
        idle();
        JsonObject sent = reply(scripts().subList(before, scripts().size()), "callFromApp");
        assertEquals("viewWillAppear", sent.get("method").getAsString());
        assertEquals(1, sent.get("taskId").getAsInt());

        // status 0 turns the notices off, so the next resume sends nothing.
        call("{\"taskId\":18,\"method\":\"startViewWillAppear\",\"args\":{\"status\":0}}");
        before = scripts().size();
        controller.pause().resume();
        idle();
        assertEquals(before, scripts().size());
    }
}
