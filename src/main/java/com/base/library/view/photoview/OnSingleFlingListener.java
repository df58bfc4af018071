package com.base.library.view.photoview;

import android.view.MotionEvent;

/**
 * A callback to be invoked when the view is flung
 */
public interface OnSingleFlingListener {
    /**
     * The boolean result reports whether the listener handled the fling.
     */
    boolean onFling(MotionEvent downX, MotionEvent upX, float velocityX,
                    float velocityY);
}
