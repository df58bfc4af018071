/*
 * Stand-in for the UMeng share SDK's sign-in API (sign-in services are not rebuilt). No platform
 * can be reached from here, so getPlatformInfo answers, on the main looper, through the
 * listener's error path; deleting a sign-in that was never stored succeeds.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
                }
            });
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable(unavailable(platform)));
            }
        });
    }

    static String unavailable(SHARE_MEDIA platform) {
        return "无法连接" + platform.label + "，请稍后重试";
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
