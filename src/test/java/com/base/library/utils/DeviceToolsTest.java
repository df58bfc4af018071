/*
 * Robolectric tests that pin date arithmetic, number parsing and locale in DeviceTools, plus
 * EmptyUtils, NetworkUtils and VibratorUtils, against literal expected values. Each date case
 * parses one local time, derives other instants from it and formats them back, so the expectations
 * are calendar facts such as leap days and year rollover.
 */
package com.base.library.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import static com.base.library.utils.DeviceTools.DATE_FORMAT_1;
import static com.base.library.utils.DeviceTools.DATE_FORMAT_8;
import static com.base.library.utils.DeviceTools.getDate;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    @Test
    public void formatsAndDayArithmetic() {
        // t is the millisecond value of that local time; the lines below derive other instants
        // from it and format them back.
        long t = DeviceTools.transDateFormat("2024-03-05 08:09:10", DATE_FORMAT_1);
        assertEquals("03月05日", DeviceTools.transDateFormat("2024-03-05 08:09:10", DATE_FORMAT_1, DeviceTools.DATE_FORMAT_7));
        // An unparseable string yields an empty string in the formatted form and 0 in the
        // millisecond form.
        assertEquals("", DeviceTools.transDateFormat("bad", DATE_FORMAT_1, DATE_FORMAT_8));
        assertEquals(0, DeviceTools.transDateFormat("bad", DATE_FORMAT_1));
        // format takes milliseconds as a decimal string.
        assertEquals("2024-03-05", DeviceTools.format("" + t, DATE_FORMAT_8));
        assertEquals("2024-03-05 00:00:00", getDate(DeviceTools.getCurrentDayMills(t), DATE_FORMAT_1));
        assertEquals("23:59:59.999", getDate(DeviceTools.getCurrentDayEndMills(t), "HH:mm:ss.SSS"));
        // The expected value is one day back plus fifteen hours: 08:09:10 on 03-05 becomes
        // 23:09:10 on 03-04.
        assertEquals("2024-03-04 23:09:10", getDate(DeviceTools.getSpecificMills(t, -1, 15), DATE_FORMAT_1));
        // 2024 is a leap year: six days before 03-05 passes 02-29 and lands on 02-28.
        assertEquals("2024-02-28", getDate(Long.parseLong(DeviceTools.getBeforeDayMills(t, -6)), DATE_FORMAT_8));
        assertEquals("2024-02-29", DeviceTools.getXDay("2024-03-01", -1));
        // Adding one month to December rolls the year over.
        assertEquals("2025-01", DeviceTools.getXMonth("2024-12", 1));
    }

    @Test
    public void weeksEndOnSunday() {
        long sunday = DeviceTools.getCurrentSunday();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(sunday);
        assertEquals(Calendar.SUNDAY, cal.get(Calendar.DAY_OF_WEEK));
        long today = DeviceTools.getTodayMills();
        // The coming Sunday lies within a week from today's start, 604,800,000 ms, so a Sunday run
        // returns today.
        assertTrue(sunday >= today && sunday < today + 7 * 24 * 3600 * 1000L);
        String lastSunday = getDate(Long.parseLong(DeviceTools.getBeforeWeekMills(-1)), DATE_FORMAT_8);
        // The value one week back equals this Sunday minus seven days.
        assertEquals(DeviceTools.getXDay(getDate(sunday, DATE_FORMAT_8), -7), lastSunday);
    }

    @Test
    public void numbersAndLocale() {
        for (String s : new String[]{"12", "-3.5", ".5"}) {
            assertTrue(s, DeviceTools.isNum(s));
        }
        // A trailing dot, a letter, an empty string or a lone plus sign must be rejected; a
        // leading dot and a minus sign are accepted.
        for (String s : new String[]{"1a", "1.", "", "+"}) {
            assertFalse(s, DeviceTools.isNum(s));
        }

        // With no stored locale the result is "en" and not China; storing "zh" under LOCALE_KEY
        // switches both.
        assertEquals("en", DeviceTools.getCurrentLocale());
        assertFalse(DeviceTools.isChina());
        SharePreferencesUtils.putString(SharePreferencesUtils.LOCALE_KEY, "zh");
        assertEquals("zh", DeviceTools.getCurrentLocale());
        assertTrue(DeviceTools.isChina());
    }

    @Test
    public void emptinessNetworkAndVibration() {
        // A single space and a one-slot array count as not empty, so emptiness is by length or
        // size, without trimming or looking at elements.
        Object[] empty = {null, "", new int[0], new ArrayList<>(), new HashMap<>(), new SparseArray<>()};
        Object[] notEmpty = {" ", new int[1], new Object()};
        for (Object o : empty) {
            assertTrue(EmptyUtils.isEmpty(o));
            assertFalse(EmptyUtils.isNotEmpty(o));
        }
        for (Object o : notEmpty) {
            assertFalse(EmptyUtils.isEmpty(o));
            assertTrue(EmptyUtils.isNotEmpty(o));
        }

        Context context = RuntimeEnvironment.getApplication();
        assertFalse(NetworkUtils.hasInternet(null));
        // Robolectric's default connectivity must report an active network that is not wifi for
        // these two checks.
        assertTrue(NetworkUtils.hasInternet(context));
        assertFalse(NetworkUtils.isWifiConnected(context));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes both the NetworkUtils and DeviceTools checks report no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.hasInternet(context));
        assertFalse(DeviceTools.isNetworkAvailable(context));

        // A set-up activity supplies the context whose vibrator shadow records the call, checked
        // for running state and the 300 ms length.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VibratorUtils.startVibrator(activity, 300);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }
}
