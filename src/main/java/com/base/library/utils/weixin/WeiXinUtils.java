/*
 * Starts a WeChat OAuth login: it stores the app credentials in static fields, registers the app
 * with the SDK, and then either sends a user-info authorization request or reports that WeChat is
 * missing.
 */
package com.base.library.utils.weixin;

import android.app.Activity;

import com.base.library.view.Toasty;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WeiXinUtils {

    /**
     * Shared by both registerApp overloads, so the one-argument form uses whatever id was stored
     * last.
     */
    public static String APPID = "";
    public static String SECRET = "";
    /**
     * 使用微信登陆
     *
     * @param activity
     * @param APPIS    @param SECRET
     */
    public static void registerApp(Activity activity, String APPIS, String SECRET) {
        WeiXinUtils.APPID = APPIS;
        WeiXinUtils.SECRET = SECRET;
        registerApp(activity);

    }

    public static void registerApp(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APPID, true);
        api.registerApp(APPID);
        //判断是否已安装微信
        if (!api.isWXAppInstalled()) {
            Toasty.error("微信未安装");
            // Posted on the default EventBus with code 0, so subscribers waiting on the login
            // result are still notified when no request is sent.
            EventBus.getDefault().post(new WeixinUserInfoResponse(0, "微信未安装"));
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        //应用的作用域，获取个人信息
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_yy_test";
        api.sendReq(req);
    }


}
