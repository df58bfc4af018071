/*
 * Gathers static helpers for dates, screen density, connectivity and language. Date helpers build
 * a fresh SimpleDateFormat or Calendar on each call, using the device's default time zone and
 * locale, so no formatter state is shared between threads. Parse failures are caught and turned
 * into a fallback result (empty string, 0 or null) instead of an exception. Week helpers start
 * from today's midnight via getTodayMills and then move within a Monday-first week.
 */
package com.base.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.base.library.BaseApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DeviceTools {

	/**
	 * Patterns follow SimpleDateFormat letters: MM is month, mm minute, HH a 0-23 hour, hh a 1-12
	 * hour paired with a for the AM/PM marker, and E or EEEE a weekday name.
	 */
	public static final String DATE_FORMAT_1 = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_FORMAT_2 = "MM-dd HH:mm";
	public static final String DATE_FORMAT_3 = "MM-dd";
	public static final String DATE_FORMAT_4 = "HH:mm:ss";
	public static final String DATE_FORMAT_5 = "MM.dd";
	public static final String DATE_FORMAT_6 = "HH:mm";
	public static final String DATE_FORMAT_7 = "MM月dd日";
	public static final String DATE_FORMAT_8 = "yyyy-MM-dd";
	public static final String DATE_FORMAT_9 = "yyyyMMddHHmmss";
	public static final String DATE_FORMAT_10 = "yyyyMMddHHmmssSSS";
	public static final String DATE_FORMAT_11 = "yyyy-MM-dd HH:mm";
	public static final String DATE_FORMAT_12 = "yyyyMM月dd日HH时";
	public static final String DATE_FORMAT_13 = "M月d日,EEEE HH时";
	public static final String DATE_FORMAT_14 = "yyyy.MM.dd";
    public static final String DATE_FORMAT_15 = "yyyyM月d日";

	public static final String DATE_FORMAT_16 = "yyyy-MM";
	public static final String DATE_FORMAT_17 = "yyyy年MM月dd日 HH:mm";
	public static final String DATE_FORMAT_18 = "MM月dd日 HH:mm";
	public static final String DATE_FORMAT_19 = "MM月dd日 a hh:mm";
	public static final String DATE_FORMAT_20 = "a hh:mm";
	public static final String DATE_FORMAT_21 = "yyyy.MM.dd HH:mm";
	public static final String DATE_FORMAT_22 = "yyyy.MM.dd";
	public static final String DATE_FORMAT_23 = "M月d日 HH:mm";
	public static final String DATE_FORMAT_24 = "MM/dd";
	public static final String DATE_FORMAT_25 = "MM月dd日 E HH:mm";
	public static final String DATE_FORMAT_26 = "MM月dd日 E";
	public static final String DATE_FORMAT_27 = "HH:mm";
	public static final String DATE_FORMAT_28 = "yyyy年MM月dd日 E";
    public static final String DATE_YEAR = "yyyy";
    public static final String DATE_MONTH = "M";

	public static int getSDK() {
		return android.os.Build.VERSION.SDK_INT;
	}

	

	/**
	 * Parses str with pattern f1 and rewrites it with f2; for example DATE_FORMAT_1 to
	 * DATE_FORMAT_6 keeps only hour and minute. Returns an empty string when str does not match
	 * f1.
	 */
	public static String transDateFormat(String str, String f1, String f2) {
		SimpleDateFormat fmt1 = new SimpleDateFormat(f1);
		SimpleDateFormat fmt2 = new SimpleDateFormat(f2);
		String time = "";
		try {
			Date date = fmt1.parse(str);
			time = fmt2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * Returns the epoch milliseconds of serverTime read with pattern fmat, or 0 when parsing
	 * fails.
	 */
	public static long transDateFormat(String serverTime, String fmat) {
		long res = 0;
		SimpleDateFormat df = new SimpleDateFormat(fmat);
		try {
			Date date = df.parse(serverTime);
			res = date.getTime();
		} catch (ParseException e) {
			System.out.println("transDateFormat exception : " + e.toString());
			e.printStackTrace();
		}
		return res;
	}

    /**
     * Same parse as transDateFormat, but returns the Date itself and null on failure, so callers
     * must check for null.
     */
    public static Date getDateByFormat(String serverTime, String fmat) {
        SimpleDateFormat df = new SimpleDateFormat(fmat);
        Date date = null;
        try {
            date = df.parse(serverTime);
        } catch (ParseException e) {
            System.out.println("transDateFormat exception : " + e.toString());
            e.printStackTrace();
        }
        return date;
    }

	/**
	 * Midnight at the start of today in the default time zone, found by zeroing every field below
	 * the day.
	 */
	public static long getTodayMills() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime().getTime();
	}

	/**
	 * Start of the day containing date; any instant within that day maps to the same value.
	 */
	public static long getCurrentDayMills(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		calendar.set(calendar.HOUR_OF_DAY, 0);
		calendar.set(calendar.MINUTE, 0);
		calendar.set(calendar.SECOND, 0);
		calendar.set(calendar.MILLISECOND, 0);
		return calendar.getTime().getTime();
	}
	/**
	 * Last millisecond of the day containing date, so the range from getCurrentDayMills to this
	 * value covers the whole day inclusively.
	 */
	public static long getCurrentDayEndMills(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		calendar.set(calendar.HOUR_OF_DAY, 23);
		calendar.set(calendar.MINUTE, 59);
		calendar.set(calendar.SECOND, 59);
		calendar.set(calendar.MILLISECOND, 999);
		return calendar.getTime().getTime();
	}
	/**
	 * Shifts date by day days and then hour hours through Calendar, so negative values move
	 * backwards and overflow rolls into the next unit; day 1 with hour -2 lands 22 hours later.
	 */
	public static long getSpecificMills(long date, int day, int hour) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		calendar.add(Calendar.DATE, day);
		calendar.add(Calendar.HOUR_OF_DAY, hour);
		return calendar.getTime().getTime();
	}


	public static String getDate(long dateMill, String formatDate) {
		Date mDate = new Date(dateMill);
		DateFormat format = new SimpleDateFormat(formatDate);
		return format.format(mDate);
	}

	/**
	 * Calendar.MONTH is zero-based, so a date in January gives 0 and one in December gives 11.
	 */
	public static int getCurrentDayMonth(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		return calendar.get(Calendar.MONTH);
	}



	/**
	 * Midnight of day 1 of the month containing date.
	 */
	public static long getCurrentMonthFirstDayTime(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		calendar.set(calendar.DATE, 1);
		calendar.set(calendar.HOUR_OF_DAY, 0);
		calendar.set(calendar.MINUTE, 0);
		calendar.set(calendar.SECOND, 0);
		calendar.set(calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * Sunday midnight that ends the current Monday-first week. The first day of the week is set
	 * before DAY_OF_WEEK so Monday resolves inside the same week: on a Sunday, Monday is six days
	 * back and adding 6 returns today, whereas a Sunday-first week would pick the following Monday
	 * and land a week late.
	 */
	public static long getCurrentSunday() {
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setTimeInMillis(DeviceTools.getTodayMills());
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendar.add(Calendar.DAY_OF_WEEK, 6);
		return calendar.getTime().getTime();
	}

	/**
	 * Reads time as a decimal count of epoch milliseconds; a value that is not a number yields an
	 * empty string.
	 */
	public static String format(String time, String matchs) {

		String strTime = "";

		SimpleDateFormat sdf = new SimpleDateFormat(matchs);
		try {
			long longTime = Long.parseLong(time);
			Date date = new Date(longTime);
			strTime = sdf.format(date);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return strTime;
	}

	public static String format(long time, String matchs) {

		String strTime = "";

		SimpleDateFormat sdf = new SimpleDateFormat(matchs);
		try {
			Date date = new Date(time);
			strTime = sdf.format(date);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return strTime;
	}

	/**
	 * Moves a yyyy-MM-dd date by day days; Calendar rolls over month and year ends, so one day
	 * after the last of a month is the first of the next. Returns null when dataStr does not
	 * parse.
	 */
	public static String getXDay(String dataStr, int day) {
		String result = null;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date date = format.parse(dataStr);

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.DATE, day);
			result = format.format(cal.getTime());

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same as getXDay but on yyyy-MM strings and whole months; month -1 applied to a January value
	 * yields December of the previous year.
	 */
	public static String getXMonth(String dataStr, int month) {
		String result = null;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
			Date date = format.parse(dataStr);

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.MONTH, month);
			result = format.format(cal.getTime());

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	@SuppressLint("NewApi")
	public static int getDpi(Context ct) {
		return ct.getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * Returns, as a decimal string, the Sunday midnight ending the week i weeks from now: 6 + i *
	 * 7 days are added to this week's Monday, so i = 0 matches getCurrentSunday and i = -1 gives
	 * last week's Sunday.
	 */
	public static String getBeforeWeekMills(int i) {
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setTimeInMillis(DeviceTools.getTodayMills());
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendar.add(Calendar.DAY_OF_WEEK, 6 + i * 7);
		return calendar.getTimeInMillis() + "";
	}

	/**
	 * Adds i days to times and returns the result as a decimal string; adding to DAY_OF_WEEK moves
	 * by whole days as DATE would, so a negative i goes back.
	 */
	public static String getBeforeDayMills(long times, int i) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(times);
		calendar.add(Calendar.DAY_OF_WEEK, i);
		return calendar.getTimeInMillis() + "";

	}

	/**
	 * Adding 0.5f before the int cast rounds to the nearest pixel for non-negative input: 3 dp at
	 * density 1.5 gives 4.5 + 0.5 = 5.
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * Inverse of dip2px with the same rounding: 5 px at density 1.5 gives 3.33 + 0.5, truncated to
	 * 3.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 判断是否是数字
	 * 
	 * @param yourValue
	 * @return
	 */
	public static boolean isNum(String yourValue) {
		// This matches "12", "-3.5" and ".5", but not "" or a lone sign. A null value throws.
		return yourValue.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+)))$");
	}

	/**
	 * True only when a ConnectivityManager exists and its active network is present and available;
	 * no active network gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean noNetWork = true;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			final NetworkInfo network = cm.getActiveNetworkInfo();
			if (network != null && network.isAvailable()) {
				noNetWork = false;
			}
		}
		return !noNetWork;
	}

    /**
     * A non-empty language saved through SharePreferencesUtils takes precedence over the language
     * code of the system configuration.
     */
    public static String getCurrentLocale() {
        String locale = SharePreferencesUtils.getLocale();
        if (TextUtils.isEmpty(locale)) {
            locale = BaseApplication.getInstance().getResources()
                    .getConfiguration().locale.getLanguage();
        }
        return locale;
    }

    /**
     * True only when the chosen language code is exactly zh, whatever the country.
     */
    public static boolean isChina() {
        return "zh".equals(getCurrentLocale());
    }
}
