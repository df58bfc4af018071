/*
 * Stand-in for the WeChat SDK (sign-in and billing are not rebuilt). WeChat cannot be reached from
 * here, so a request is answered as WeChat answers one that fails: it starts the app's own
 * <package>.wxapi.WXPayEntryActivity (payments) or .wxapi.WXEntryActivity (other requests) with
 * an answer whose errCode is ERR_COMM, and handleIntent hands that answer to the screen's handler.
 * A payment is thus always unpaid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    public static final String EXTRA_RESP_TYPE = "wxapi_resp_type";
    public static final String EXTRA_RESP_ERRCODE = "wxapi_resp_errcode";
    public static final String EXTRA_RESP_ERRSTR = "wxapi_resp_errstr";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String screen = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
                Intent intent = new Intent()
                        .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + screen))
                        .putExtra(EXTRA_RESP_TYPE, req.getType())
                        .putExtra(EXTRA_RESP_ERRCODE, BaseResp.ErrCode.ERR_COMM)
                        .putExtra(EXTRA_RESP_ERRSTR, "微信不可用")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                    return false;
                }
                BaseResp resp = intent.getIntExtra(EXTRA_RESP_TYPE, 0) == ConstantsAPI.COMMAND_PAY_BY_WX ? new PayResp() : new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_RESP_ERRCODE, BaseResp.ErrCode.ERR_COMM);
                resp.errStr = intent.getStringExtra(EXTRA_RESP_ERRSTR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
