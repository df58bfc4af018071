/*
 * Vibrates for timeLong milliseconds through the activity's vibrator service; any exception, such
 * as a missing service, is swallowed without notice.
 */
package com.base.library.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VibratorUtils {
	public static void startVibrator(Activity activity,long timeLong){
		try {
			Vibrator vibrator = (Vibrator) activity
			                .getSystemService(Service.VIBRATOR_SERVICE);
			vibrator.vibrate(timeLong);
		} catch (Exception e) {
		}
	}
}
