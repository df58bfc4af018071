/*
 * Reports connectivity through ConnectivityManager: hasInternet checks the active network of any
 * type, isWifiConnected checks the Wi-Fi network only.
 */
package com.base.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	/**
	 * 检测当的网络（WLAN、2G或者3G）状态
	 * 
	 * @param context
	 *            上下文
	 * 
	 * @return true 表示网络可用
	 */
	public static boolean hasInternet(Context context) {
		NetworkInfo mNetworkInfo = null;
		boolean mFlag = false;
		
		// A null context, no active network or any exception while reading state all leave mFlag
		// false.
		if (null != context) {

			try {
				//获取ConnectiyivtManager的对象  
				ConnectivityManager mConnectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				//获取NetworkInfo的对象  
				mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

				//判断网络连接是否存在 
				if (null != mNetworkInfo) {
					mFlag = mNetworkInfo.isAvailable();
				}
			} catch (Exception ex) {
				// 读取网络状态失败，此时认为网络不可用
				ex.printStackTrace();
			}
		}
		return mFlag;
	}

	/**
	 * 判断WIFI网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isWifiConnected(Context context) {
		// Reports a connected Wi-Fi network even when another network is the active one.
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return mWifi.isConnected();
	}

}
