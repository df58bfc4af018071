/*
 * Sends intents through LocalBroadcastManager bound to the application instance, so they reach
 * only receivers registered in this process; the String overload sends a bare Intent with that
 * action.
 */
package com.base.library.utils;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.base.library.BaseApplication;

public class BroadcastUtils {
	public static void sendLocalBroadCase(final String str){
    	LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(new Intent(str));
    }
	public static void sendLocalBroadCase(final Intent intent){
    	LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }
}
