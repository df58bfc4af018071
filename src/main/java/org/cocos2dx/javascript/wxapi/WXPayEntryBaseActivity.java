/*
 * Receives WeChat SDK callbacks: onCreate builds the API with the app id from resources and passes
 * it the launch intent, onNewIntent does the same for a reused instance, and the SDK then calls
 * onReq or onResp here. A pay response is posted on the default EventBus as a PayEvent that
 * listeners elsewhere can receive, and each callback finishes the activity.
 */
package org.cocos2dx.javascript.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.library.utils.ResUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.sdk.PayEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 类描述： 微信支付回调：把结果作为 PayEvent 发出后关闭
 **/
public class WXPayEntryBaseActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ResUtil.getStringRes(R.string.wx_appid));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery before the SDK reads it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 为支付成功，其余（失败、取消）都按失败处理
            EventBus.getDefault().post(new PayEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? PayEvent.WEIXIN_PAY_SUCCESS : PayEvent.WEIXIN_PAY_ERROR));
        }
        // Runs for every response type, so a non-pay response closes the screen without posting
        // anything.
        finish();
    }
}
