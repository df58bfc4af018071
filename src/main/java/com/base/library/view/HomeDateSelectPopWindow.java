/*
 * Shows a bottom-anchored popup with up to five cycling wheels for year, month, day, hour and
 * minute, and reports the chosen moment as epoch milliseconds. The constructor inflates the layout
 * and gives every wheel a WheelTextAdapter. It then fills the wheels from today's date through
 * prepareData; the adapters must exist first because prepareData casts each wheel's adapter to
 * load its list. When a wheel stops, mListener maps its position to a TextInfo value and updates
 * the matching mCur field, rebuilding the day list for month or year changes, then recomputes
 * selectDate. The OK button dismisses the popup and hands selectDate to the DateSelectInterface;
 * the cancel button only dismisses.
 */
package com.base.library.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.library.BaseApplication;
import com.base.library.view.wheel.TosGallery;
import com.base.library.view.wheel.WheelView;
import com.glufine.hospital.glufinelibrary.R;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeDateSelectPopWindow extends PopupWindow {
    /**
     * Days per month, indexed by zero-based month as Calendar.MONTH uses; prepareDayData replaces
     * the February entry with the leap-year result.
     */
    private static final int[] DAYS_PER_MONTH = {
            31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
    };
    /**
     * Labels for the month wheel: position i shows month number i + 1, while the TextInfo index
     * stays the zero-based i.
     */
    private static final String[] MONTH_NAME = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"
    };
    /**
     * Backing lists for the wheels. Each TextInfo carries its numeric value in mIndex, so a wheel
     * position is turned into a value by looking it up here. mDates is cleared and refilled
     * whenever the month or year changes.
     */
    private ArrayList<TextInfo> mMonths = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> mYears = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> mDates = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> mHours = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> mMins = new ArrayList<TextInfo>();

    private Activity context;
    private TextView tv_title=null;
    private View popView;
    private WheelView mDateWheel=null;
    private WheelView mMonthWheel=null;
    private WheelView mYearWheel=null;
    private WheelView mHourWheel=null;
    private WheelView mMinWheel=null;
    private Button date_select_ok;
    private Button date_select_miss;
    /**
     * Current selection read by formatDate: mCurMonth is zero-based as in Calendar, mCurDate is
     * one-based, mCurHour runs 0 to 23 and mCurMin 0 to 59.
     */
    int mCurDate=0;
    int mCurMonth=0;
    int mCurYear=0;
    int mCurHour=0;
    int mCurMin=0;
    /**
     * Epoch milliseconds of the current selection, recomputed after each settled fling and passed
     * to the callback on OK.
     */
    private long selectDate;
    private DateSelectInterface dateSelectInterface;
    LinearLayout ll_wheel_year, ll_wheel_day, ll_wheel_month, ll_wheel_hour, ll_wheel_min;
    @SuppressWarnings("deprecation")
    public HomeDateSelectPopWindow(Activity context, DateSelectInterface dateSelectInterface) {
        super();
        this.context = context;
        this.dateSelectInterface=dateSelectInterface;
        LayoutInflater inflater = LayoutInflater.from(context);
        popView = inflater.inflate(
                R.layout.pop_date_select_home, null);
        setContentView(popView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        tv_title = (TextView) popView.findViewById(R.id.tv_title);

        ll_wheel_year = (LinearLayout) popView.findViewById(R.id.ll_wheel_year);
        ll_wheel_day = (LinearLayout) popView.findViewById(R.id.ll_wheel_day);
        ll_wheel_month = (LinearLayout) popView.findViewById(R.id.ll_wheel_month);
        ll_wheel_hour = (LinearLayout) popView.findViewById(R.id.ll_wheel_hour);
        ll_wheel_min = (LinearLayout) popView.findViewById(R.id.ll_wheel_min);

        mDateWheel=(WheelView) popView.findViewById(R.id.wheel_date);
        mMonthWheel=(WheelView) popView.findViewById(R.id.wheel_month);
        mYearWheel=(WheelView) popView.findViewById(R.id.wheel_year);
        mHourWheel=(WheelView) popView.findViewById(R.id.wheel_hour);
        mMinWheel=(WheelView) popView.findViewById(R.id.wheel_min);
        date_select_ok=(Button) popView.findViewById(R.id.date_select_ok);
        date_select_miss=(Button) popView.findViewById(R.id.date_select_miss);

        mYearWheel.setScrollCycle(true);
        mMonthWheel.setScrollCycle(true);
        mDateWheel.setScrollCycle(true);
        mHourWheel.setScrollCycle(true);
        mMinWheel.setScrollCycle(true);

        // All five wheels share one listener, which tells them apart by object identity.
        mMinWheel.setOnEndFlingListener(mListener);
        mHourWheel.setOnEndFlingListener(mListener);
        mDateWheel.setOnEndFlingListener(mListener);
        mMonthWheel.setOnEndFlingListener(mListener);
        mYearWheel.setOnEndFlingListener(mListener);


        mDateWheel.setSoundEffectsEnabled(true);
        mHourWheel.setSoundEffectsEnabled(true);
        mMinWheel.setSoundEffectsEnabled(true);
        mMonthWheel.setSoundEffectsEnabled(true);
        mYearWheel.setSoundEffectsEnabled(true);

        // Type codes pick the unit suffix in getView: 0 year, 1 month, 2 day, 3 hour, 4 minute.
        // Adapters are set before prepareData because it casts getAdapter() to WheelTextAdapter.
        mMinWheel.setAdapter(new WheelTextAdapter(4));
        mHourWheel.setAdapter(new WheelTextAdapter(3));
        mDateWheel.setAdapter(new WheelTextAdapter(2));
        mMonthWheel.setAdapter(new WheelTextAdapter(1));
        mYearWheel.setAdapter(new WheelTextAdapter(0));

        prepareData();
        // Computed after prepareData, so pressing OK without moving any wheel reports the current
        // time.
        selectDate=formatDate();


        date_select_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HomeDateSelectPopWindow.this.isShowing()) {
                    HomeDateSelectPopWindow.this.dismiss();
                }
                // The callback runs after dismissing and receives the last value computed in
                // mListener, not a fresh read of the wheels.
                dateSelectInterface.selected(selectDate);
            }
        });

        date_select_miss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HomeDateSelectPopWindow.this.isShowing()) {
                    HomeDateSelectPopWindow.this.dismiss();
                }
            }
        });

    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a second call while showing hides the popup.
        if (!this.isShowing()) {
            // 从底部显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 设置 显示的view
     * @param isShowYear
     * @param isShowMonth
     * @param isShowDay
     * @param isShowHour
     * @param isShowMin
     */
    public void setShowViewType(boolean isShowYear,boolean isShowMonth,boolean isShowDay,boolean isShowHour,boolean isShowMin ){
        // All five columns are hidden first, so each flag alone decides visibility, whatever
        // earlier calls to this method or setRowCount left behind.
        ll_wheel_min.setVisibility(View.GONE);
        ll_wheel_hour.setVisibility(View.GONE);
        ll_wheel_day.setVisibility(View.GONE);
        ll_wheel_month.setVisibility(View.GONE);
        ll_wheel_year.setVisibility(View.GONE);
        if (isShowYear){
            ll_wheel_year.setVisibility(View.VISIBLE);
        }
        if (isShowMonth){
            ll_wheel_month.setVisibility(View.VISIBLE);
        }
        if (isShowDay){
            ll_wheel_day.setVisibility(View.VISIBLE);
        }
        if (isShowHour){
            ll_wheel_hour.setVisibility(View.VISIBLE);
        }
        if (isShowMin){
            ll_wheel_min.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title){
         tv_title.setText(title);
    }

    /**
     * Format date.
     *
     * @return the selected date in milliseconds
     */
    private long formatDate()
    {
        // Starts from the current instant and overwrites year through minute, so seconds and
        // milliseconds come from now. Example: mCurYear 2024, mCurMonth 1, mCurDate 29, mCurHour
        // 8, mCurMin 5 gives 29 February 2024 08:05 in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mCurYear);
        calendar.set(Calendar.MONTH, mCurMonth);
        calendar.set(Calendar.DAY_OF_MONTH, mCurDate);
        calendar.set(Calendar.HOUR_OF_DAY, mCurHour);
        calendar.set(Calendar.MINUTE, mCurMin);
        return calendar.getTimeInMillis();
    }

    private TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener() {
        @Override
        public void onEndFling(TosGallery v)
        {
            // The position indexes the wheel's backing list. For the year wheel position 0 is
            // 1900, so the value comes from mIndex rather than from pos.
            int pos = v.getSelectedItemPosition();
            if (v == mDateWheel) {
                TextInfo info = mDates.get(pos);
                setDate(info.mIndex);
            } else if (v == mMonthWheel) {
                TextInfo info = mMonths.get(pos);
                setMonth(info.mIndex);
            } else if (v == mYearWheel) {
                TextInfo info = mYears.get(pos);
                setYear(info.mIndex);
            } else if (v == mHourWheel) {
                TextInfo info = mHours.get(pos);
                setHour(info.mIndex);
            } else if (v == mMinWheel) {
                TextInfo info = mMins.get(pos);
                setMin(info.mIndex);
            }
            // Recomputed on a settled fling of any wheel, so selectDate tracks the mCur fields
            // after each change.
            selectDate=formatDate();
        }
    };

    private void setDate(int date)
    {
        if(date != mCurDate){
            this.mCurDate = date;
        }
    }

    private void setYear(int year)
    {
        // The year affects the day list only through February's length. mCurYear is stored before
        // the rebuild because prepareDayData reads it for the leap-year test.
        if(year != mCurYear){
            this.mCurYear = year;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, mCurYear);
            calendar.set(Calendar.MONTH, this.mCurMonth);
            // This day only picks which day entry gets the highlight colour; it is read from a
            // Calendar of the current date moved to the chosen year and month.
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            prepareDayData(mCurMonth, date);
        }
    }

    private void setHour(int hour)
    {
        if(hour != mCurHour){
            this.mCurHour = hour;
        }
    }

    private void setMin(int min)
    {
        if(min != mCurMin){
            this.mCurMin = min;
        }
    }

    private void setMonth(int month)
    {
        if(month != this.mCurMonth){
            this.mCurMonth = month;
            Calendar calendar = Calendar.getInstance();
            // The highlighted day in the rebuilt list is today's day of month, not mCurDate.
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            prepareDayData(month, date);
        }
    }


    /**
     * Gregorian rule: 1900 is divisible by 100 but not by 400, so it is not leap. 2000 is
     * divisible by 400, so it is leap. 2024 is not a century and is divisible by 4, so it is leap.
     */
    private boolean isLeapYear(int year)
    {
        boolean leap = false;
        if (year % 100 == 0) {
            leap = year % 400 == 0;  //整百年能被400整除的是闰年
        } else {
            leap = year % 4 == 0;//非整百年能被4整除的为闰年
        }
        return leap;
    }

    private void prepareData()
    {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // This range gives 200 year entries. A year's wheel position is the year minus startYear,
        // e.g. 2024 sits at position 124.
        int startYear = 1900;
        int endYear = 2099;

        mCurDate = day;
        mCurMonth = month;
        mCurYear = year;
        mCurMin = min;
        mCurHour = hour;

        for(int i = 0; i < MONTH_NAME.length; i ++){
            // Only the entry equal to today's value is created selected, and so it alone is drawn
            // in the highlight colour.
            mMonths.add(new TextInfo(i, MONTH_NAME[i], i == month ? true : false));
        }
        for(int i = startYear; i <= endYear; i ++){
            mYears.add(new TextInfo(i, "" + i, i == year ? true : false));
        }
        for(int i = 0; i < 24; i ++){
            mHours.add(new TextInfo(i, "" + i, i == hour ? true : false));
        }
        for(int i = 0; i < 60; i ++){
            mMins.add(new TextInfo(i, "" + i, i == min ? true : false));
        }

        ((WheelTextAdapter) mMonthWheel.getAdapter()).setData(mMonths);
        ((WheelTextAdapter) mYearWheel.getAdapter()).setData(mYears);
        ((WheelTextAdapter) mHourWheel.getAdapter()).setData(mHours);
        ((WheelTextAdapter) mMinWheel.getAdapter()).setData(mMins);

        // The day list depends on mCurYear for February's length, which is why mCurYear is set
        // above.
        prepareDayData(month, day);
        mMonthWheel.setSelection(month);
        mYearWheel.setSelection(year - startYear);
        // Days start at 1, so day 15 sits at position 14; months, hours and minutes start at 0 and
        // use their value directly.
        mDateWheel.setSelection(day - 1);
        mHourWheel.setSelection(hour);
        mMinWheel.setSelection(min);
    }

    private void prepareDayData(int month, int curDate)
    {
        mDates.clear();
        // The index is the zero-based month, e.g. 3 selects April's 30.
        int days = DAYS_PER_MONTH[month];
        if(1 == month){ //2月
            boolean leapYear = isLeapYear(mCurYear);
            if(leapYear){
                days = 29;
            }else{
                days = 28;
            }
        }
        // The day wheel settles on the new last day when the chosen one is past it, so the
        // chosen day follows.
        if(mCurDate > days){
            // Example: mCurDate 31 with month index 3 gives days 30, so mCurDate becomes 30.
            mCurDate = days;
        }
        for(int i = 1; i <= days; i ++){
            mDates.add(new TextInfo(i, "" + i, i == curDate ? true : false));
        }
        ((WheelTextAdapter) mDateWheel.getAdapter()).setData(mDates);
    }

    /**
     * Adapter shared by all five wheels. type selects the unit label and the zero padding, and
     * setData swaps in a new list and notifies the wheel.
     */
    protected class WheelTextAdapter extends BaseAdapter
    {
        ArrayList<TextInfo> mData = null;
        int mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        /**
         * Item height starts at 50 and is multiplied by screen density in the constructor, e.g.
         * density 2.0 gives 100 pixels.
         */
        int mHeight = 50;
        Context mContext = null;
        int type;

        public WheelTextAdapter(int type){
            super();
            this.type = type;
            mContext = context;
            mHeight = (int) pixelToDp(context, mHeight);
        }

        public void setData(ArrayList<TextInfo> data)
        {
            mData = data;
            notifyDataSetChanged();
        }

        /**
         * Height is scaled by density like the constructor's default, while width is used as
         * given. Only views created after the call get the new size, because reused views keep
         * their layout params.
         */
        public void setItemSize(int width, int height)
        {
            mWidth = width;
            mHeight = (int) pixelToDp(mContext, height);
        }

        @Override
        public int getCount()
        {
            // With no data set yet, the wheel shows no items.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            TextView textView = null;
            // Size and styling are applied only to newly created views. A recycled convertView
            // keeps them and only gets new text and colour below.
            if(convertView == null){
                convertView = new TextView(mContext);
                convertView.setLayoutParams(new TosGallery.LayoutParams(mWidth, mHeight));
                textView = (TextView)convertView;
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setTextColor(Color.BLACK);
            }

            if(textView == null){
                textView = (TextView)convertView;
            }

            TextInfo info = mData.get(position);
            switch (type){
                case 0:
                    textView.setText(info.mText+"年");
                    break;
                case 1:
                    textView.setText(info.mText+"月");
                    break;
                case 2:
                    // Day, hour and minute are zero-padded to two digits, e.g. text "5" becomes
                    // "05" before the suffix; year and month are shown as stored.
                    textView.setText(String.format("%02d",Integer.parseInt(info.mText))+"日");
                    break;
                case 3:
                    textView.setText(String.format("%02d",Integer.parseInt(info.mText))+"时");
                    break;
                case 4:
                    textView.setText(String.format("%02d",Integer.parseInt(info.mText))+"分");
                    break;
            }
            // Replaces the black set at creation with the entry's own colour, which was fixed when
            // the TextInfo was built.
            textView.setTextColor(info.mColor);

            return convertView;
        }

    }

    /**
     * One wheel entry: mIndex is the value fed to the mCur fields and mText is the label before
     * formatting. The colour is chosen once at construction from the selected flag.
     */
    protected class TextInfo
    {
        public int mIndex;
        public String mText;
        public boolean mIsSelected = false;
        public int mColor = Color.BLACK;

        public TextInfo(int index, String text, boolean isSelected)
        {
            this.mIndex = index;
            this.mText = text;
            this.mIsSelected = isSelected;
            if(isSelected){
                mColor = BaseApplication.getInstance().getResources().getColor(R.color.blue);
            }else{
                mColor = BaseApplication.getInstance().getResources().getColor(R.color.text_color_noraml);
            }
        }
    }

    /**
     * Receives the chosen moment in epoch milliseconds when OK is pressed.
     */
    public interface DateSelectInterface {
         void selected(long date);
    }

    /**
     * 设置显示几列滚轮
     * @param rowCount
     */
    public void setRowCount(int rowCount){
        // As rowCount falls, columns are removed in the order minute, hour, day, month; year stays
        // visible. Example: rowCount 3 leaves year, month and day, and any value of 5 or more
        // shows all five.
        ll_wheel_min.setVisibility(View.VISIBLE);
        ll_wheel_hour.setVisibility(View.VISIBLE);
        ll_wheel_day.setVisibility(View.VISIBLE);
        ll_wheel_month.setVisibility(View.VISIBLE);
        ll_wheel_year.setVisibility(View.VISIBLE);

        if (rowCount < 5){
            ll_wheel_min.setVisibility(View.GONE);
        }
        if (rowCount < 4){
            ll_wheel_hour.setVisibility(View.GONE);
        }

        if (rowCount < 3){
            ll_wheel_day.setVisibility(View.GONE);
        }

        if (rowCount < 2){
            ll_wheel_month.setVisibility(View.GONE);
        }
    }

    /**
     * Converts a dp value to pixels.
     *
     * @param context the context
     * @param val     the value in dp
     * @return the value in pixels
     */
    public static float pixelToDp(Context context, float val)
    {
        // Multiplies the value by display density, e.g. 50 at density 3.0 gives 150.
        float density = context.getResources().getDisplayMetrics().density;
        return val * density;
    }
}
