/*
 * Opens CalendarSelectActivity through CalendarSelectIntent, taps day cells by their visible text,
 * and reads the result the activity sets as it finishes: RESULT_CODE and a "yyyy-MM-dd" string.
 * The limit tests pass a limit time, a shown time and a compare flag. A refused day gives a toast
 * and leaves the activity open; an accepted day returns its date. find() searches only the
 * ViewPager page on screen, because the same day number also appears on the neighbouring months'
 * pages.
 */
package com.base.library.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.base.library.view.calendar.CalendarSelectActivity;
import com.base.library.view.calendar.CalendarSelectIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarSelectActivityTest {

    /**
     * Noon on 10 March 2024 in the default time zone. MARCH_20 is midnight of the 20th.
     */
    private static final long MARCH_10 = new GregorianCalendar(2024, Calendar.MARCH, 10, 12, 0).getTimeInMillis();
    private static final long MARCH_20 = new GregorianCalendar(2024, Calendar.MARCH, 20).getTimeInMillis();

    @Test
    public void pickedDayReturnsAsYyyyMmDd() {
        Activity activity = Robolectric.buildActivity(CalendarSelectActivity.class,
                new CalendarSelectIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(find(activity.getWindow().getDecorView(), "选择时间").isShown());

        // With no limits the calendar shows the current month, so the expected date uses today's
        // year and month.
        click(activity, "15");
        Calendar now = Calendar.getInstance();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(CalendarSelectActivity.RESULT_CODE, shadow.getResultCode());
        assertEquals(String.format("%d-%02d-15", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                shadow.getResultIntent().getStringExtra(CalendarSelectActivity.RESULT_DATE_KEY));
    }

    @Test
    public void dayOnTheWrongSideOfTheLimitIsRefused() {
        // end limit: a later day is refused, an earlier one taken
        Activity activity = open(new CalendarSelectIntent(RuntimeEnvironment.getApplication())
                .addLimitEndTime(MARCH_20, MARCH_10, true));
        // With an end limit of March 20, the 25th is after the limit and is refused. The calendar
        // shows March 2024, as the accepted "2024-03-05" shows.
        click(activity, "25");
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        click(activity, "5");
        assertEquals("2024-03-05", shadowOf(activity).getResultIntent().getStringExtra(CalendarSelectActivity.RESULT_DATE_KEY));

        // start limit: an earlier day is refused
        ShadowToast.reset();
        activity = open(new CalendarSelectIntent(RuntimeEnvironment.getApplication())
                .addLimitStartTime(MARCH_20, MARCH_10, true));
        // With a start limit of March 20, the 19th is before it and is refused.
        click(activity, "19");
        assertEquals("结束时间不能小于起始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // without isCompare the limit is not checked
        ShadowToast.reset();
        activity = open(new CalendarSelectIntent(RuntimeEnvironment.getApplication())
                .addLimitStartTime(MARCH_20, MARCH_10, false));
        // With the compare flag false, the same 19th is accepted and no toast appears.
        click(activity, "19");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("2024-03-19", shadowOf(activity).getResultIntent().getStringExtra(CalendarSelectActivity.RESULT_DATE_KEY));
    }

    private static Activity open(android.content.Intent intent) {
        return Robolectric.buildActivity(CalendarSelectActivity.class, intent).setup().get();
    }

    /** Clicks the day of the month shown on screen, as a finger would. */
    private static void click(Activity activity, String day) {
        // Idling before the click runs layout and posted setup. Idling after it runs the work the
        // click posts, such as the toast or finish.
        shadowOf(getMainLooper()).idle();
        find(activity.getWindow().getDecorView(), day).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Finds a shown TextView with the text; of the month pager only the page on screen is searched. */
    private static View find(View view, String text) {
        // A match needs exact text on a TextView that is shown.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // A pager child whose left edge differs from the pager's scrollX is not the
                // current page and is skipped. With page width w on page 1, scrollX is w and only
                // the child at left w is searched.
                View found = view instanceof ViewPager && child.getLeft() != view.getScrollX() ? null : find(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
