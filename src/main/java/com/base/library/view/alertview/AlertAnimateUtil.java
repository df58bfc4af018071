/*
 * Maps a dialog gravity and direction to an animation resource: CENTER fades, BOTTOM slides.
 */
package com.base.library.view.alertview;

import android.view.Gravity;

import com.glufine.hospital.glufinelibrary.R;

public class AlertAnimateUtil {

    private static final int INVALID = -1;

    static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Any other gravity value returns -1, so callers must check before using it.
        int ret = INVALID;
        switch (gravity) {
            case Gravity.CENTER:
                ret = isInAnimation ? R.anim.alert_fade_in_center : R.anim.alert_fade_out_center;
                break;
            case Gravity.BOTTOM:
                ret = isInAnimation ? R.anim.alert_slide_in_bottom : R.anim.alert_slide_out_bottom;
                break;
        }
        return ret;
    }
}
