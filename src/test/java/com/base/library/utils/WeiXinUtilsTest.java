/*
 * Checks WeiXinUtils.registerApp with WeChat absent and then installed. The outcome is read
 * through the toast shadow, the activity's started intents and an EventBus subscriber. Receiver
 * collects each WeixinUserInfoResponse posted to the default bus, and it is unregistered in
 * finally so it does not outlive the test.
 */
package com.base.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.base.library.utils.weixin.WeiXinUtils;
import com.base.library.utils.weixin.WeixinUserInfoResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeiXinUtilsTest {

    public static class Receiver {
        public final List<WeixinUserInfoResponse> got = new ArrayList<>();

        @Subscribe
        public void onEvent(WeixinUserInfoResponse response) {
            got.add(response);
        }
    }

    @Test
    public void registerAppWithoutWeChatToastsAndPostsAFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            // With no WeChat package, registerApp shows a toast, posts one response with code 0
            // and the same text, and stores the app id in the static APPID.
            WeiXinUtils.registerApp(activity, "wx_test", "secret");
            assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
            assertEquals(0, receiver.got.get(0).getCode());
            assertEquals("微信未安装", receiver.got.get(0).getError());
            assertEquals("wx_test", WeiXinUtils.APPID);

            // with WeChat installed the sign-in request goes out instead
            PackageInfo weChat = new PackageInfo();
            // Installing a package with this name is what makes the second call take the sign-in
            // path.
            weChat.packageName = "com.tencent.mm";
            shadowOf(activity.getPackageManager()).installPackage(weChat);
            WeiXinUtils.registerApp(activity);
            Intent request = shadowOf(activity).getNextStartedActivity();
            // The sign-in request starts an activity whose class name ends in
            // ".wxapi.WXEntryActivity".
            assertTrue(request.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
            // No further response is posted in the installed case.
            assertEquals(1, receiver.got.size());
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }
}
