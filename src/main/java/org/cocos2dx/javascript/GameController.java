/*
 * Bridges the Cocos JS layer and native Android services. JS requests arrive as EventInfo JSON
 * through EventBus, and onMessageEvent decodes each one into jsBaseParamInfo, stores it in
 * needBacks under its method name, then dispatches it to location, photo, share, WeChat login,
 * device-info or payment helpers. Replies go back through AllJsSdk.onFromAppResult, using either
 * the stored request for that method or the latest request. The location listener, share and auth
 * listeners, the Alipay handler and the PayEvent subscriber each look up those stored requests
 * when their asynchronous work completes. The owning activity must call getInstance and then
 * forward onResume, onActivityResult and onDestroy to the regist methods.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;
import com.base.library.baidumaplib.entity.PointInfo;
import com.base.library.utils.CountDownTimerUtils;
import com.base.library.utils.FileUtils;
import com.base.library.utils.ResUtil;
import com.base.library.utils.RuntimeRationale;
import com.base.library.utils.ScreenUtils;
import com.base.library.utils.StringUtils;
import com.base.library.utils.XLogCustom;
import com.base.library.utils.weixin.WeixinUserInfo;
import com.base.library.utils.weixin.WeixinUserInfoResponse;
import com.base.library.view.Toasty;
import com.base.library.view.multi_image_selector.MultiImageSelector;
import com.base.library.view.multi_image_selector.SingleImageSelectorAndCropCallBack;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.soundcloud.android.crop.Crop;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.cocos2dx.javascript.sdk.EventInfo;
import org.cocos2dx.javascript.sdk.JSBaseParamInfo;
import org.cocos2dx.javascript.sdk.PayEvent;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameController {

    /**
     * Last reading from the location listener. It stays null until the first reading arrives, so
     * until then getLocationWhere starts a location request instead of answering at once.
     */
    private BDLocation bdLocation;
    /**
     * Set by a startViewWillAppear request with status 1 and cleared by any other status. While it
     * is true, every registOnResume sends viewWillAppear to JS.
     */
    private boolean startViewWillAppear;
    /**
     * Created and configured once in init. getLocation starts it, and the listener stops it after
     * each reading.
     */
    private LocationClient locationClient;
    /**
     * Parent view that receives the splash layout in init; startToMainView later removes the
     * splash from it.
     */
    private ViewGroup mFrameLayout;


    /**
     * Pending requests keyed by method name, where a new request for the same method replaces the
     * older one. Callbacks look up their request here. Only getLocationWhere and startToMainView
     * entries are ever removed, so other entries stay, and a later callback of that kind replies
     * to the last request stored for it.
     */
    private Map<String, JSBaseParamInfo> needBacks = new HashMap<>();

    /**
     * Shared instance handed out by getInstance; it is replaced when a different activity asks for
     * it.
     */
    private static GameController gameController;
    /**
     * The most recent request of any method. Pay, photo and device-info replies go through this
     * object, so a later request changes where an earlier operation's result is sent.
     */
    private JSBaseParamInfo jsBaseParamInfo;
    private Cocos2dxActivity activity;
    /**
     * Set by createMultiImageSelector and kept so registOnActivityResult can pass activity results
     * to it. It is null until the first photo request.
     */
    MultiImageSelector multiImageSelector;
    /**
     * Computed once in init and reported by getDeviceInfos as app_type.
     */
    private boolean isPad = false;
    /**
     * Message what value that marks Alipay result messages for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Private so that instances come only from getInstance, which also runs init.
     */
    private GameController() {

    }

    /**
     * Returns the shared controller. It builds and initialises a new one on first use, or when the
     * given activity differs from the stored one; a call with the same activity ignores
     * mFrameLayout. Each init registers its instance with EventBus, so a replaced instance keeps
     * receiving events until its registOnDestroy runs. Must be called on a thread with a Looper,
     * because mHandler is created with the no-argument Handler constructor during construction.
     */
    public static GameController getInstance(Cocos2dxActivity activity, ViewGroup mFrameLayout) {
        if (gameController != null) {
            if (gameController.activity != activity) {
                gameController = new GameController();
                gameController.init(activity, mFrameLayout);
            }
        } else {
            gameController = new GameController();
            gameController.init(activity, mFrameLayout);
        }
        return gameController;
    }

    /**
     * Sets up per-activity state in this order: tablet check, fields, EventBus registration,
     * location client, WebView debugging, splash overlay, cleared WeChat authorisation, then share
     * platform keys. activity and mFrameLayout must be assigned before initLocationOption and the
     * splash add, because both use them.
     */
    private void init(Cocos2dxActivity activity, ViewGroup mFrameLayout) {
        isPad = isPad(activity);

        this.activity = activity;
        this.mFrameLayout = mFrameLayout;
        EventBus.getDefault().register(this);
        initLocationOption();
        // WebView remote debugging is switched on only when the application's FLAG_DEBUGGABLE bit
        // is set.
        if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The splash is inflated without a parent and then added full-size to mFrameLayout. It
        // covers the game until a startToMainView request removes it.
        splashLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_splash_bg, null);
        RelativeLayout.LayoutParams layoutParms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //初始化微信登录信息，清除之前登录的信息
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
        mFrameLayout.addView(splashLayout, layoutParms);

        PlatformConfig.setSinaWeibo(ResUtil.getStringRes(R.string.wb_appid), ResUtil.getStringRes(R.string.wb_secret), ResUtil.getStringRes(R.string.wb_callbackurl));
        // This is the same WeChat app id that weixinPay registers and that signNum puts into the
        // signature string.
        PlatformConfig.setWeixin(ResUtil.getStringRes(R.string.wx_appid), ResUtil.getStringRes(R.string.wx_secret));
    }


    /**
     * Called from the activity's onResume. When JS has enabled the hook, it sends a fresh
     * viewWillAppear message with the fixed taskId 1, not tied to any stored request.
     */
    protected void registOnResume() {
        if (startViewWillAppear) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("taskId", 1);
            jsonObject.addProperty("method", "viewWillAppear");
            AllJsSdk.callJSFromApp(jsonObject, activity);
        }

    }

    /**
     * Must be called from the activity's onDestroy. It stops EventBus delivery to this instance
     * and releases the share API held for the activity.
     */
    protected void registOnDestroy() {
        //友盟分享注销
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(activity).release();
    }

    /**
     * The selector, once a photo request has made one, sees every result first. For request codes
     * Crop.REQUEST_CROP and MultiImageSelector.REQUEST_IMAGE, any result other than RESULT_OK
     * sends a null result to the latest request so JS is not left waiting.
     */
    protected void registOnActivityResult(int requestCode, int resultCode, Intent data) {

        if (multiImageSelector != null) {
            multiImageSelector.praseActivityResult(requestCode, resultCode, data);
        }
        // A RESULT_OK result sends nothing here, because the selector callbacks in
        // createMultiImageSelector deliver the success reply.
        if (requestCode == Crop.REQUEST_CROP || requestCode == MultiImageSelector.REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {//裁剪成功

            } else {
                AllJsSdk.onFromAppResult(jsBaseParamInfo, null, activity);
            }

        }
    }

    /**
     * Asks the share SDK for the WeChat profile. Each outcome replies only if a getWeiXinInfo
     * request was stored, so without such a request the user sees toasts but JS gets nothing.
     */
    private void getWeiXinInfo() {
        //获取微信信息
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
                XLog.i("获取微信信息onComplete:" + new Gson().toJson(data));
                if (needBacks.containsKey("getWeiXinInfo")) {

                    // Copies the profile fields from the SDK map into WeixinUserInfo, then
                    // round-trips it through Gson so JS receives a JsonObject with that object's
                    // field names. Keys missing from the map are left out of the JSON, since Gson
                    // skips null fields by default.
                    WeixinUserInfo info = new WeixinUserInfo(
                            data.get("name"),//用户名
                            data.get("gender"),//性别
                            data.get("city"),//用户所在城市
                            data.get("province"),//用户所在省份
                            data.get("country"),//所在国家
                            data.get("profile_image_url"),//用户头像的url
                            data.get("openid"),//用户微信的openid
                            data.get("unionid"));//用户微信的唯一id，同一用户在同一开放平台各个应用表示统一

                    JsonParser parser = new JsonParser();
                    JsonObject json = (JsonObject) parser.parse(new Gson().toJson(info));
                    //返回的参数进行一个筛选,返回给cocos,返回对象
                    AllJsSdk.onFromAppResult(needBacks.get("getWeiXinInfo"), json, activity);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                XLog.e("获取微信信息error:" + action);
                // Falls back to a fixed message when the throwable or its message is null. The
                // same text goes to the toast and to the JS error reply.
                String errMsg = "微信登陆失败，请重试";
                if (t != null && t.getMessage() != null) {
                    errMsg = t.getMessage();
                }
                Toasty.error(errMsg);

                XLog.e("获取微信信息error", t);
                if (needBacks.containsKey("getWeiXinInfo")) {
                    AllJsSdk.onFromAppResult(needBacks.get("getWeiXinInfo"), null, errMsg, activity);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                XLog.e("取消获取微信信息");
                if (needBacks.containsKey("getWeiXinInfo")) {
                    AllJsSdk.onFromAppResult(needBacks.get("getWeiXinInfo"), null, "已取消", activity);
                }
                Toasty.error("已取消");
            }
        });
    }

    /**
     * Receives a WeChat login result posted on EventBus on the posting thread. A code of 0 is sent
     * to JS as an error carrying info.getError(). Any other code sends the whole response,
     * serialised by Gson, as the success result.
     */
    @Subscribe
    public void onWeiXinLoginSuccessEvent(WeixinUserInfoResponse info) {
        XLog.i("获取微信信息onComplete:" + new Gson().toJson(info));

        if (needBacks.containsKey("getWeiXinInfo")) {
            if (info.getCode() == 0) {
                AllJsSdk.onFromAppResult(needBacks.get("getWeiXinInfo"), null, info.getError(), activity);
            } else {
                JsonParser parser = new JsonParser();
                JsonObject json = (JsonObject) parser.parse(new Gson().toJson(info));

                AllJsSdk.onFromAppResult(needBacks.get("getWeiXinInfo"), json, activity);
            }
        }
    }

    /**
     * Opens the share panel for WeChat, WeChat Moments and Weibo with the given image and a fixed
     * text. Success replies to the stored startShare request with an empty object; error and
     * cancel reply with null plus a message.
     */
    private void openShare(UMImage thumb) {
        new ShareAction(activity)
                .withMedia(thumb)
                .withText("越学习越快乐！让写作业不再无聊！")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    /**
                     * @desc 分享开始的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    /**
                     * @desc 分享成功的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        if (needBacks.containsKey("startShare")) {
                            AllJsSdk.onFromAppResult(needBacks.get("startShare"), new JsonObject(), activity);
                        }
                    }

                    /**
                     * @desc 分享失败的回调
                     * @param platform 平台类型
                     * @param t 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        String errMsg = "分享失败，请重试";
                        if (t != null && t.getMessage() != null) {
                            errMsg = t.getMessage();
                        }
                        XLog.e("分享失败", t);
                        Toasty.error(errMsg);

                        if (needBacks.containsKey("startShare")) {
                            AllJsSdk.onFromAppResult(needBacks.get("startShare"), null, errMsg, activity);
                        }
                    }

                    /**
                     * @desc 分享取消的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                        if (needBacks.containsKey("startShare")) {
                            AllJsSdk.onFromAppResult(needBacks.get("startShare"), null, "用户取消分享", activity);
                        }
                    }
                }).open();
    }


    /**
     * Requests location and storage permissions and, once they are granted, retries
     * downloadAndShareImageFile with the same arguments. When both groups are already held, it
     * does nothing.
     */
    public void getFilePermissions(final String url, final boolean onlyDownload) {
        if (!AndPermission.hasPermissions(activity, Permission.Group.LOCATION, Permission.Group.STORAGE)) {
            AndPermission.with(activity)
                    .runtime()
                    .permission(Permission.Group.LOCATION, Permission.Group.STORAGE)
                    .rationale(new RuntimeRationale())
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            downloadAndShareImageFile(url, onlyDownload);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(@NonNull List<String> permissions) {
                            Toasty.error("没有文件读写，请去设置中打开");
                        }
                    })
                    .start();
        }
    }

    /**
     * Handles a startShare request. With onlyDownload false it shares at once, using the cached
     * file if it exists and the remote url otherwise. With onlyDownload true it downloads url into
     * the cache file unless that file already exists, so a later share can use the local copy; an
     * empty url is replaced with a built-in address. Example: start_share 1 with no cached file
     * starts a download, and a later start_share 0 after the download finished shares the local
     * file.
     */
    private void downloadAndShareImageFile(String url, final boolean onlyDownload) {

        // Storage permission is needed only for the download branch; sharing goes ahead without
        // it.
        if (AndPermission.hasPermissions(activity, Permission.Group.STORAGE) || !onlyDownload) {
            // Because the file name is fixed, every pre-download writes to, and every share reads
            // from, the same single cached image.
            File file = new File(FileUtils.initPath() + File.separator + "cache" + File.separator + "share_image_test01.jpg");
            if (!onlyDownload) {
                if (!file.exists()) {
                    openShare(new UMImage(activity, url));
                } else {
                    openShare(new UMImage(activity, file));
                }
            } else {
                if (!file.exists()) {
                    XLog.i("开始预下载：" + System.currentTimeMillis());
                    try {
                        // FileCallBack writes into the cache folder, so that folder is created
                        // first. A failure while creating it is only printed.
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String downloadUrl = url;
                    if (StringUtils.isEmpty(downloadUrl)) {
                        downloadUrl = "http://cdn.example/img/share_image_test01.jpg";

                    }
                    // The download runs asynchronously. Both callbacks only log, so no reply goes
                    // to JS from this request.
                    OkHttpUtils.get()
                            .url(downloadUrl)
                            .build()
                            .execute(new FileCallBack(FileUtils.initPath() + File.separator + "cache", "share_image_test01.jpg") {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    XLog.e("onError :" + e.getMessage());

                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {

                                    XLog.i("inProgress" + (int) (100 * progress));
                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    XLog.i("onResponse :" + response.getAbsolutePath());
                                    XLog.i("结束下载：" + System.currentTimeMillis());

                                    if (!onlyDownload) {
                                        openShare(new UMImage(activity, response));
                                    }


                                }

                            });
                }
            }


        } else {
            //没有存储权限时无法保存下载的图片，先申请权限
            getFilePermissions(url, onlyDownload);
        }
    }

    /**
     * Replies to the stored getLocationWhere request with locationWhere 1 when the last reading
     * reports 1, and 0 for any other value. It then drops the request so later readings do not
     * answer it again. While no reading has arrived, it does nothing.
     */
    private void backLocationWhere() {
        if (bdLocation != null) {
            JsonObject jsonObject = new JsonObject();
            if (bdLocation.getLocationWhere() == 1) {
                jsonObject.addProperty("locationWhere", 1);
            } else {
                jsonObject.addProperty("locationWhere", 0);
            }

            AllJsSdk.onFromAppResult(needBacks.get("getLocationWhere"), jsonObject, activity);
            needBacks.remove("getLocationWhere");
        }
    }

    /**
     * Entry point for every JS request, run on the main thread. The JSON is decoded into
     * jsBaseParamInfo and stored in needBacks under its method before dispatch, so callbacks
     * triggered by the dispatch already find it. An unknown method is only stored. The JSON must
     * carry a method, since the comparisons below call equals on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventInfo info) {
        Log.i("debug", info.json);
        jsBaseParamInfo = new Gson().fromJson(info.json, JSBaseParamInfo.class);
        String method = jsBaseParamInfo.getMethod();
        needBacks.put(method, jsBaseParamInfo);
        if (method.equals("getCurrentLocation")) {
            getLocation();
        } else if (method.equals("selectPhotoSingleCrop")) {
            selectPhoto(false);
        } else if (method.equals("startToMainView")) {
            // The splash is removed 2000 ms later by the timer's finish callback. startToMainView
            // sends no reply, so its entry is dropped at once.
            if (splashLayout != null) {
                try {
                    CountDownTimerUtils.getCountDownTimer().setMillisInFuture(2000).setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
                        @Override
                        public void onFinish() {

                            mFrameLayout.removeView(splashLayout);
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            needBacks.remove(method);
        } else if (method.equals("takePhotoSingleCrop")) {
            selectPhoto(true);

        } else if (method.equals("startShare")) {
            //分享以及预下载的开始
            JsonParser parser = new JsonParser();
            // args must hold share_image. start_share is optional, and only the value 1 selects
            // pre-download. Example: {"start_share":1,"share_image":u} downloads u, while
            // {"share_image":u} shares u.
            JsonObject json = (JsonObject) parser.parse(info.json);
            int startShareFlag = 0;
            if (json.get("args").getAsJsonObject().has("start_share")) {
                startShareFlag = json.get("args").getAsJsonObject().get("start_share").getAsInt();
            }
            String share_image = json.get("args").getAsJsonObject().get("share_image").getAsString();
            downloadAndShareImageFile(share_image, startShareFlag == 1);

        } else if (method.equals("login_out")) {
            clearUser();
        } else if (method.equals("getWeiXinInfo")) {
            getWeiXinInfo();
        } else if (method.equals("getDeviceInfos")) {
            getDeviceInfos();
        } else if (method.equals("getLocationWhere")) {
            // Without a stored reading, the request waits in needBacks until the listener calls
            // backLocationWhere. Otherwise it is answered at once from the cached reading, however
            // old that reading is.
            if (bdLocation == null) {
                getLocation();
            } else {
                backLocationWhere();
            }
        } else if (method.equals("startViewWillAppear")) {
            JsonParser parser = new JsonParser();
            JsonObject json = (JsonObject) parser.parse(info.json);
            JsonObject args = json.get("args").getAsJsonObject();
            // status 1 enables the onResume hook; 0 or any other number disables it.
            int status = args.get("status").getAsInt();
            //1 表示 注册 onResume 函数 / 0 表示 解除注册 onResume函数
            if (status == 1) {
                startViewWillAppear = true;
            } else {
                startViewWillAppear = false;
            }
        } else if (method.equals("payRequest")) {
            JsonParser parser = new JsonParser();
            JsonObject json = (JsonObject) parser.parse(info.json);
            // payType 1 goes to WeChat Pay and 2 goes to Alipay, each with args.payParam as the
            // order data. Other values send no reply.
            int payType = json.get("args").getAsJsonObject().get("payType").getAsInt();
            if (payType == 1) {
                weixinPay(json.get("args").getAsJsonObject().get("payParam").getAsJsonObject());
            } else if (payType == 2) {
                aliPay(json.get("args").getAsJsonObject().get("payParam").getAsJsonObject());
            }
        }
    }

    /**
     * Deletes the cached share image file under the app caches directory when the user logs out.
     * No reply is sent, and the login_out entry stays in needBacks.
     */
    private void clearUser() {
        File file = new File(FileUtils.getAppCachesDir(activity) + File.separator + "cache" + File.separator + "share_image_test01.jpg");
        FileUtils.deleteFile(file);
    }


    /**
     * Runs the Alipay payment on a new thread because payV2 blocks until the user finishes. The
     * result map is posted to mHandler, which replies to JS on the handler's thread. The order
     * string comes from payParam.msg.
     */
    public void aliPay(final JsonObject jsonObject) {

        final String orderInfo = jsonObject.get("msg").getAsString();   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives Alipay results. Only a resultStatus of "9000" is reported as success, with an empty
     * object; any other status is reported as null.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    if (payResult.getResultStatus().equals("9000")) {
                        AllJsSdk.onFromAppResult(jsBaseParamInfo, new JsonObject(), activity);
                    } else {
                        AllJsSdk.onFromAppResult(jsBaseParamInfo, null, activity);
                    }
                    break;

                }
                default:
                    break;
            }
        }
    };

    /**
     * Receives WeChat Pay outcomes as PayEvent on the main thread. It replies with an empty object
     * for success and null for error; any other status is ignored and leaves JS without a reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePayEvent(PayEvent event) {
        if (event.getPayStatus().equals(PayEvent.WEIXIN_PAY_ERROR)) {
            AllJsSdk.onFromAppResult(jsBaseParamInfo, null, activity);
        } else if (event.getPayStatus().equals(PayEvent.WEIXIN_PAY_SUCCESS)) {
            AllJsSdk.onFromAppResult(jsBaseParamInfo, new JsonObject(), activity);
        }
    }


    /**
     * Sends a WeChat Pay request built from the payParam fields. The package value is fixed and
     * the signature is used exactly as given. Nothing is replied here; onMessagePayEvent sends the
     * reply.
     */
    private void weixinPay(JsonObject jsonObject) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(ResUtil.getStringRes(R.string.wx_appid));

        PayReq req = new PayReq();
        req.appId = jsonObject.get("appid").getAsString();
        req.partnerId = jsonObject.get("partnerid").getAsString();
        req.prepayId = jsonObject.get("prepayid").getAsString();
        req.nonceStr = jsonObject.get("noncestr").getAsString();
        req.timeStamp = jsonObject.get("timestamp").getAsString();
        req.packageValue = "Sign=WXPay";
        req.sign =
                jsonObject.get("sign").getAsString();

        api.sendReq(req);
    }

    /*
     将appId及首字母升序排列的参数以key=value的格式用&字符拼接成字符串(注意:不要urlEncode),
     得到stringA, 再在stringA的末尾加key=商户key, 得到stringB, 将stringB进行MD5加密并转为大写
     */
    private String signNum(String partnerid, String prepayid, String packageStr, String noncestr, String timestamp, String key) {
        // Keys are written in ascending order, as the comment above requires. Example: noncestr n,
        // package p, partnerid pi, prepayid pp, timestamp t and key k give
        // appid=<wx_appid>&noncestr=n&package=p&partnerid=pi&prepayid=pp&timestamp=t&key=k, whose
        // MD5 hex is then upper-cased.
        String stringABefore = "appid=" + ResUtil.getStringRes(R.string.wx_appid) + "&noncestr="
                + noncestr + "&package=" + packageStr + "&partnerid=" + partnerid + "&prepayid="
                + prepayid + "&timestamp=" + timestamp;

        String stringBBefore = stringABefore + "&key=" + key;
        return AppMD5.getSignMD5String(stringBBefore).toUpperCase();
    }


    /**
     * Reports device codes to the latest request. language is 1 for a "zh" locale and 0 otherwise;
     * deviceType and deviceOS are always 0; appType is 2 for one specific package name and 0
     * otherwise; app_type is 2 on a tablet and 1 otherwise. Example: an English-language tablet
     * yields language 0 and app_type 2.
     */
    private void getDeviceInfos() {
        Configuration conf = activity.getResources().getConfiguration();
        String language = conf.locale.getLanguage();

        JsonObject jsonObject = new JsonObject();
        if (language.equals("zh")) {
            jsonObject.addProperty("language", 1);
        } else {
            jsonObject.addProperty("language", 0);
        }
        jsonObject.addProperty("deviceType", 0);
        jsonObject.addProperty("deviceOS", 0);
        int appType = 0;
        if (activity.getApplication().getPackageName().equals("com.zalberel.spellinggemgoogle")) {
            appType = 2;
        }
        jsonObject.addProperty("appType", appType);
        int app_type = 1;
        if (isPad) {
            app_type = 2;
        }
        jsonObject.addProperty("app_type", app_type);

        AllJsSdk.onFromAppResult(jsBaseParamInfo, jsonObject, activity);
    }


    /**
     * Opens the photo picker, or the camera only when isOnlyTakePhoto is true, once storage and
     * camera permissions are held, requesting them first if needed. A denial replies null to the
     * latest request so JS is not left waiting.
     */
    public void selectPhoto(final boolean isOnlyTakePhoto) {
        if (AndPermission.hasPermissions(activity, Permission.Group.STORAGE, Permission.Group.CAMERA)) {
            createMultiImageSelector(isOnlyTakePhoto);
        } else {
            AndPermission.with(activity)
                    .runtime()
                    .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                    .rationale(new RuntimeRationale())
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            createMultiImageSelector(isOnlyTakePhoto);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(@NonNull List<String> permissions) {
                            Toasty.error("没有拍照权限，请去设置中打开");
                            AllJsSdk.onFromAppResult(jsBaseParamInfo, null, activity);
                        }
                    })
                    .start();
        }
    }

    /**
     * Replaces any previous selector so that registOnActivityResult forwards results to this one.
     * The crop callback and the plain selection callback both reply with the file path and its
     * Base64 content. A null crop path or an empty selection sends nothing from here.
     */
    public void createMultiImageSelector(boolean isOnlyTakePhoto) {
        multiImageSelector = MultiImageSelector.createNormalSingle(new ArrayList<>(), new SingleImageSelectorAndCropCallBack() {


            @Override
            public void cropOutPutPath(String outputPath) {
                if (outputPath != null) {
                    //返回给cocos,返回对象
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("file", outputPath);
                    String encodeFile = AllJsSdk.encodeBase64File(outputPath);
                    //去除末尾的换行符,否则js中报错
                    jsonObject.addProperty("fileBase64", encodeFile.substring(0, encodeFile.length() - 1));
                    AllJsSdk.onFromAppResult(jsBaseParamInfo, jsonObject, activity);
                }
            }

            @Override
            public void selectPaths(ArrayList<String> paths) {
                if (paths != null && paths.size() > 0) {
                    //返回给cocos,返回对象
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("file", paths.get(0));
                    // Unlike the crop path, this Base64 text is sent without trimming.
                    jsonObject.addProperty("fileBase64", AllJsSdk.encodeBase64File(paths.get(0)));
                    AllJsSdk.onFromAppResult(jsBaseParamInfo, jsonObject, activity);
                }
            }

        });
        multiImageSelector.showCamera(false);
        multiImageSelector.onlyTakePhoto(isOnlyTakePhoto);
        multiImageSelector.start(activity);
    }

    /**
     * 初始化定位
     */
    private void initLocationOption() {
        //定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动
        locationClient = new LocationClient(activity);
        //注册监听函数
        locationClient.registerLocationListener(new MyLocationListener());

        // The options are built up here and take effect only when setLocOption applies them at the
        // end.
        LocationClientOption locationOption = new LocationClientOption();

        //可选，设置定位模式，高精度，低功耗，仅设备3个定位模式，默认高精度
        //高精度：同时使用gps,wifi,和网络定位三种方式。速度慢
        //低功耗：关闭gps,只使用wifi,和网络定位两种方式。速度快,不能使用gps模式
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // Together with the stop call in the listener, this makes each getLocation call produce a
        // single reading.
        locationOption.setScanSpan(0);

        //可选，设置是否使用gps，默认false
        locationOption.setOpenGps(true);
        //可选，设置是否当gps有效时按照1S/1次频率输出gps结果，默认false
        locationOption.setLocationNotify(true);
        //可选，设置是否在stop的时候杀死定位SDK的service进程
        locationOption.setIgnoreKillProcess(false);

        //可选，设置是否收集Crash信息，默认收集，即参数为false
        locationOption.SetIgnoreCacheException(false);
        //可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        locationOption.setWifiCacheTimeOut(5 * 60 * 1000);
        //可选，设置是否需要地址信息，默认不需要
        locationOption.setIsNeedAddress(true);
        //可选，设置是否允许模拟GPS，默认false
        locationOption.setEnableSimulateGps(false);
        // Applied during init, before getLocation can start the client.
        locationClient.setLocOption(locationOption);
    }

    /**
     * Starts one location reading, asking for location permission first when needed. A denial only
     * shows a toast, so a pending getCurrentLocation or getLocationWhere request gets no reply.
     */
    public void getLocation() {
        if (AndPermission.hasPermissions(activity, Permission.Group.LOCATION)) {
            locationClient.start();
        } else {
            AndPermission.with(activity)
                    .runtime()
                    .permission(Permission.Group.LOCATION)
                    .rationale(new RuntimeRationale())
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            locationClient.start();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(@NonNull List<String> permissions) {
                            Toasty.error("没有位置权限，请去设置中打开");
                        }
                    })
                    .start();
        }
    }


    /**
     * Handles each reading. It caches the reading for getLocationWhere, stops the client, and
     * builds a PointInfo from the coordinates, coordinate type and address parts. The JSON string
     * goes to the stored getCurrentLocation request as a raw string reply, and a pending
     * getLocationWhere request is answered too.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            GameController.this.bdLocation = location;
            double latitude = location.getLatitude(); //获取纬度信息
            double longitude = location.getLongitude(); //获取经度信息
            String coorType = location.getCoorType();

            // Stopping here keeps each start to one reading, so a later request must call
            // getLocation again.
            locationClient.stop();

            String locationDescribe = location.getLocationDescribe();
            String addrStr = location.getAddrStr(); //获取详细地址信息
            String province = location.getProvince(); //获取省份
            String city = location.getCity(); //获取城市
            String district = location.getDistrict(); //获取区县
            String street = location.getStreet(); //获取街道信息


            PointInfo pointInfo = new PointInfo();
            pointInfo.setDetail(addrStr);
            pointInfo.setLocationType(coorType);
            pointInfo.setLatitude(latitude);
            pointInfo.setLongitude(longitude);
            pointInfo.setProvince(province);
            pointInfo.setCity(city);
            pointInfo.setStreet(street);
            pointInfo.setDistrict(district);
            pointInfo.setPoiName(locationDescribe);
            XLogCustom.e("位置：" + new Gson().toJson(pointInfo));
            String json = new Gson().toJson(pointInfo, new TypeToken<PointInfo>() {
            }.getType());

            // The getCurrentLocation entry is never removed, so any later reading also replies to
            // it, including one started for getLocationWhere.
            if (needBacks.containsKey("getCurrentLocation")) {
                AllJsSdk.onFromAppResultStr(needBacks.get("getCurrentLocation"), json, GameController.this.activity);
            }

            if (needBacks.containsKey("getLocationWhere")) {

                backLocationWhere();
            }

        }
    }

    /**
     * Splash overlay inflated in init; startToMainView removes it from mFrameLayout.
     */
    private LinearLayout splashLayout;

    /**
     * 是否是pad
     */
    public static boolean isPad(Activity context) {
        // First test: the configuration's screen size class is large or larger.
        boolean isPad = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        XLogCustom.e("是否是pad--1:" + isPad);
        // Fallback test using the screen size from ScreenUtils. When the first measure is 6.8 or
        // less, a second measure is tried, and a final value above 6.8 marks a tablet. Example:
        // 7.2 on the first measure gives true without a second; 6.1 then 7.0 gives true; 6.1 then
        // 6.5 gives false.
        if (!isPad) {
            double screenSizeOfDevice = ScreenUtils.getScreenSizeOfDevice(context);
            XLogCustom.e("是否是pad--2-size1:" + screenSizeOfDevice);
            if (screenSizeOfDevice > 6.8) {

            } else {
                screenSizeOfDevice = ScreenUtils.getScreenSizeOfDevice2(context);
                XLogCustom.e("是否是pad--3-size2:" + screenSizeOfDevice);
            }
            if (screenSizeOfDevice > 6.8) {
                isPad = true;
            }
        }

        return isPad;
    }

}
