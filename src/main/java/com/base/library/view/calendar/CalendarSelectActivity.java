/*
 * Shows a calendar, lets the user pick one day, returns it to the caller as a yyyy-MM-dd string
 * under RESULT_DATE_KEY, then closes. Launch options come from the intent extras that
 * CalendarSelectIntent fills in: a mode flag, a limit time, whether to enforce the limit, and the
 * day to show first. When enforcement is on, a pick on the wrong side of the limit shows an error
 * and resets the selection to the shown day instead of returning.
 */
package com.base.library.view.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.base.library.BaseActivity;
import com.base.library.utils.StringUtils;
import com.base.library.view.Toasty;
import com.glufine.hospital.glufinelibrary.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.Date;

public class CalendarSelectActivity extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {

    MaterialCalendarView widget;
    /**
     * Passed to setResult as the result code instead of RESULT_OK, so callers must compare against
     * this value.
     */
    public static final int RESULT_CODE = 0x3001;
    public static final String RESULT_DATE_KEY = "select_date";

    private long compareTime;//比较的时间
    private boolean isCompare;//是否判断有效
    private long showTime;//设置默认显示的日期
    private int flag;//默认0 ,设置开始时间则是1，设置结束时间是2

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_select);

        this.titleBar.setTitle("选择时间");
        // Extras that are absent fall back to flag 0, limit 0, no enforcement, and the current
        // time as the shown day.
        try {
            Intent intent = getIntent();
            this.flag = intent.getIntExtra("flag", 0);
            this.compareTime = intent.getLongExtra("CompareTime", 0);
            this.isCompare = intent.getBooleanExtra("isCompare", false);
            this.showTime = intent.getLongExtra("ShowTime", System.currentTimeMillis());
        } catch (Exception e) {
        }

        widget = findView(R.id.calendarView);

        // Only a launch through one of the limit builders (flag 1 or 2) preselects the shown day
        // and moves the view to it; flag 0 opens with nothing selected.
        if (this.flag != 0) {
            widget.setDateSelected(new Date(showTime), true);
            widget.setCurrentDate(new Date(showTime));
        }

        //当活动标记器记录的日期更改时进行监听
        widget.setDateTextAppearance(R.style.CustomDayTextAppearance);
        widget.setOnDateChangedListener(this);
        widget.setOnMonthChangedListener(this);

    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        CalendarDay selectedDate = this.widget.getSelectedDate();
        if (selectedDate != null) {
            long currTime = selectedDate.getDate().getTime();

            // Comparisons are strict, so a pick equal to the limit passes. Example: flag 1, limit
            // 1000, a pick at 900 is rejected, while 1000 or later is returned.
            if (isCompare) {
                if (flag == 2 && currTime > compareTime) {
                    Toasty.error("起始时间不能大于结束时间");
                    this.widget.setSelectedDate(new Date(showTime));
                    return;
                } else if (flag == 1 && currTime < compareTime) {
                    Toasty.error("结束时间不能小于起始时间");
                    this.widget.setSelectedDate(new Date(showTime));
                    return;
                }
            }
            // The millisecond value is handed to StringUtils.getTimeStr as a string together with
            // the pattern; finish then delivers the result.
            setResult(RESULT_CODE, new Intent().putExtra(RESULT_DATE_KEY, StringUtils.getTimeStr("" + currTime, "yyyy-MM-dd")));
            finish();
        }

    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }

}
