/*
 * Builds the launch intent for CalendarSelectActivity, filling the extras that activity reads
 * under the same key strings.
 */
package com.base.library.view.calendar;

import android.content.Context;
import android.content.Intent;

public class CalendarSelectIntent extends Intent {
    public CalendarSelectIntent(Context packageContext) {
        super(packageContext, CalendarSelectActivity.class);
    }

    /**
     * 添加一个起始时间，最早只能选择到这个时间
     *
     * @param startTimeLimit 限制的时间
     * @param isCompare      是否需要有效性判断
     * @param showTime       默认显示的时间
     */
    public Intent addLimitStartTime(long startTimeLimit, long showTime, boolean isCompare) {
        // Flag 1 makes the activity reject picks earlier than startTimeLimit when isCompare is
        // true.
        this.putExtra("CompareTime", startTimeLimit);
        this.putExtra("ShowTime", showTime);
        this.putExtra("isCompare", isCompare);
        this.putExtra("flag", 1);
        return this;
    }

    /**
     * 添加一个结束时间，最晚只能选择到这个时间
     *
     * @param endTimeLimit 限制的时间
     * @param isCompare    是否需要有效性判断
     * @param showTime     默认显示的时间
     */
    public Intent addLimitEndTime(long endTimeLimit, long showTime, boolean isCompare) {
        // Flag 2 rejects picks later than endTimeLimit; calling both builders on one intent keeps
        // only the later call's values, because they share keys.
        this.putExtra("ShowTime", showTime);
        this.putExtra("CompareTime", endTimeLimit);
        this.putExtra("isCompare", isCompare);
        this.putExtra("flag", 2);
        return this;
    }
}
