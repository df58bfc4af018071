/*
 * One-shot delayed callback built fluently: set the delay and the delegate, then start posts a
 * single Runnable on the main looper. There are no ticks and no cancel, and each getCountDownTimer
 * call returns a fresh instance.
 */
package com.base.library.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时：getCountDownTimer().setMillisInFuture(ms).setFinishDelegate(d).start()，
 * 计时在主线程进行，结束时在主线程回调 FinishDelegate.onFinish()。
 */
public class CountDownTimerUtils {

    /**
     * 倒计时结束的回调
     */
    public interface FinishDelegate {
        void onFinish();
    }

    private long mMillisInFuture;
    private FinishDelegate mFinishDelegate;

    public static CountDownTimerUtils getCountDownTimer() {
        return new CountDownTimerUtils();
    }

    /**
     * Milliseconds; Handler treats 0 or a negative delay as "run on the next main-loop pass".
     */
    public CountDownTimerUtils setMillisInFuture(long millisInFuture) {
        this.mMillisInFuture = millisInFuture;
        return this;
    }

    public CountDownTimerUtils setFinishDelegate(FinishDelegate finishDelegate) {
        this.mFinishDelegate = finishDelegate;
        return this;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delegate is read only when the delay ends, so setFinishDelegate must have
                // been called before then.
                mFinishDelegate.onFinish();
            }
        }, mMillisInFuture);
    }
}
