/*
 * Drives HomeDateSelectPopWindow and SelectWindow by dragging their WheelViews with Wheels.drag
 * and pressing the OK view. The date window opens on today and resizes its day wheel to the chosen
 * year and month. It gives leap-year Februaries 29 days, 30-day months 30, and reports the settled
 * date to the callback, which stores it in picked. SelectWindow reports the chosen texts joined in
 * layout order along with one index per wheel. settle() drags by the difference from the current
 * position, so it works from any starting item.
 */
package com.base.library.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.base.library.view.wheel.WheelView;
import com.glufine.hospital.glufinelibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WheelPopupsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final Calendar picked = Calendar.getInstance();
    private HomeDateSelectPopWindow dateWindow;

    private HomeDateSelectPopWindow openDateWindow() {
        // The callback receives the date in milliseconds and copies it into picked.
        dateWindow = new HomeDateSelectPopWindow(activity, date -> picked.setTimeInMillis(date));
        dateWindow.showPopupWindow(activity.getWindow().getDecorView());
        // Runs the tasks posted while showing the window before any wheel is read.
        shadowOf(getMainLooper()).idle();
        return dateWindow;
    }

    private WheelView wheel(int id) {
        return dateWindow.getContentView().findViewById(id);
    }

    /** Settles the wheel on the item showing text, dragging from its current item. */
    private void settle(int id, int position) {
        WheelView wheel = wheel(id);
        // The offset is negative when the target item lies before the current one.
        Wheels.drag(wheel, position - wheel.getSelectedItemPosition());
        assertEquals(position, wheel.getSelectedItemPosition());
    }

    @Test
    public void dateWindowOpensOnTodayAndOkGivesTheSettledDate() {
        Calendar now = Calendar.getInstance();
        openDateWindow();
        // The year shows as "YYYY年", the month unpadded, and the day padded to two digits.
        assertEquals(now.get(Calendar.YEAR) + "年", selectedText(R.id.wheel_year));
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", selectedText(R.id.wheel_month));
        assertEquals(String.format("%02d日", now.get(Calendar.DAY_OF_MONTH)), selectedText(R.id.wheel_date));

        // Three rows hide the hour column.
        dateWindow.setRowCount(3);
        assertEquals(View.GONE, dateWindow.getContentView().findViewById(R.id.ll_wheel_hour).getVisibility());
        // A false first flag hides the year column, and the hour column shows again.
        dateWindow.setShowViewType(false, true, true, true, true);
        assertEquals(View.GONE, dateWindow.getContentView().findViewById(R.id.ll_wheel_year).getVisibility());
        assertEquals(View.VISIBLE, dateWindow.getContentView().findViewById(R.id.ll_wheel_hour).getVisibility());

        // Year positions start at 1900, so 2024 is position 124.
        settle(R.id.wheel_year, 2024 - 1900);
        // Month and day positions are zero-based (1 is February, 28 is the 29th), while the hour
        // and minute positions equal their values.
        settle(R.id.wheel_month, 1);
        settle(R.id.wheel_date, 28);
        settle(R.id.wheel_hour, 7);
        settle(R.id.wheel_min, 30);
        // The 29th exists because 2024 is a leap year.
        assertEquals("29日", selectedText(R.id.wheel_date));
        dateWindow.getContentView().findViewById(R.id.date_select_ok).performClick();
        assertFalse(dateWindow.isShowing());
        assertEquals("2024-2-29 7:30", picked.get(Calendar.YEAR) + "-" + (picked.get(Calendar.MONTH) + 1) + "-"
                + picked.get(Calendar.DAY_OF_MONTH) + " " + picked.get(Calendar.HOUR_OF_DAY) + ":" + picked.get(Calendar.MINUTE));
    }

    @Test
    public void februaryHas29DaysOnlyInLeapYears() {
        openDateWindow();
        settle(R.id.wheel_month, 1);
        // The year list covers the leap rules: 2000 is divisible by 400, 1900 only by 100, 2099 by
        // neither, and 2096 by 4.
        int[][] yearDays = {{2024, 29}, {2023, 28}, {2000, 29}, {1900, 28}, {2100 - 1, 28}, {2096, 29}};
        for (int[] yearDay : yearDays) {
            settle(R.id.wheel_year, yearDay[0] - 1900);
            // The day wheel's adapter count equals the number of days in the month.
            assertEquals("" + yearDay[0], yearDay[1], wheel(R.id.wheel_date).getAdapter().getCount());
        }
        // a month change keeps the year's rule
        settle(R.id.wheel_month, 2);
        // March, position 2, gets 31 days in the last year set, 2096.
        assertEquals(31, wheel(R.id.wheel_date).getAdapter().getCount());

        // a day past the new month's end settles on its last day, and OK gives that day
        settle(R.id.wheel_date, 30);
        // The day at position 30 is March 31. Moving to April settles on April 30, and OK then
        // returns 2096-4-30.
        settle(R.id.wheel_month, 3);
        assertEquals("30日", selectedText(R.id.wheel_date));
        dateWindow.getContentView().findViewById(R.id.date_select_ok).performClick();
        assertEquals("2096-4-30", picked.get(Calendar.YEAR) + "-" + (picked.get(Calendar.MONTH) + 1) + "-" + picked.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void selectWindowGivesTextInLayoutOrderAndIndicesInWheelOrder() {
        // One-element arrays let the lambda write results the test then reads.
        String[] result = {null};
        int[][] indices = {null};
        SelectWindow window = new SelectWindow(activity, (text, selected) -> {
            result[0] = text;
            indices[0] = selected;
        });
        window.getContentView().findViewById(R.id.date_select_ok).performClick();
        // Pressing OK before any data is set gives "-".
        assertEquals("-", result[0]);

        window.setDatas(new ArrayList<>(Arrays.asList("上午", "下午", "晚上")),
                new ArrayList<>(Arrays.asList("周一", "周二")), new ArrayList<>(Arrays.asList("早餐前", "早餐后")));
        window.setRowCount(3);
        window.showPopupWindow(activity.getWindow().getDecorView());
        shadowOf(getMainLooper()).idle();
        View root = window.getContentView();
        assertEquals(View.GONE, root.findViewById(R.id.ll_wheel_hour).getVisibility());
        // Dragging wheel_date by 2 picks "晚上" from the first list, and wheel_year by 1 picks "周二"
        // from the second.
        Wheels.drag(root.findViewById(R.id.wheel_date), 2);
        Wheels.drag(root.findViewById(R.id.wheel_year), 1);
        root.findViewById(R.id.date_select_ok).performClick();
        assertFalse(window.isShowing());
        // The text joins the year, month and date wheels in that order, while the indices follow
        // the order of the lists given to setDatas, padded to five entries.
        assertEquals("周二早餐前晚上", result[0]);
        assertEquals("[2, 1, 0, 0, 0]", Arrays.toString(indices[0]));
    }

    private String selectedText(int wheelId) {
        // The selected item's view is a TextView, so its text is what the wheel shows.
        return ((TextView) wheel(wheelId).getSelectedView()).getText().toString();
    }
}
