/*
 * Shows a bottom popup with up to five scroll wheels of caller-supplied strings and reports the
 * chosen entries. A caller builds it with a callback, fills one to five wheels through a setDatas
 * overload, may hide containers with setRowCount, then toggles it with showPopupWindow. Each wheel
 * has its own backing list and current-index field. A shared fling listener copies the settled
 * item's index into that field and rebuilds the formatted result. Pressing OK dismisses the popup,
 * formats the text again and passes it with all five indices to the callback; the other button
 * only dismisses.
 */
package com.base.library.view;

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

import com.base.library.view.wheel.TosGallery;
import com.base.library.view.wheel.WheelTextInfo;
import com.base.library.view.wheel.WheelView;
import com.glufine.hospital.glufinelibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel state lives in instance fields that the fling listener, the setDatas overloads, formatDate
 * and the OK handler all read and write.
 */
public class SelectWindow extends PopupWindow {

    /**
     * Kept so each inner WheelTextAdapter can build its TextViews and scale its cell height.
     */
    private Context context;
    private View popView;
    private Button date_select_ok;
    private Button date_select_miss;

    /**
     * Containers looked up by id and hidden by setRowCount. The main wheel, mYearWheel, has no
     * container field here, and setRowCount never hides it.
     */
    private LinearLayout llWheelDate01,llWheelDate02,llWheelDate03,llWheelDate04;
    private DateSelectInterface dateSelectInterface;

    /**
     * Backing lists, one per wheel, in the order main, 01, 02, 03, 04. They are only appended to
     * and never cleared. The adapters hold these same list objects, so formatDate and the fling
     * listener read exactly what the wheels show.
     */
    private ArrayList<WheelTextInfo> mYears = new ArrayList<WheelTextInfo>();
    private ArrayList<WheelTextInfo> mYears01 = new ArrayList<WheelTextInfo>();
    private ArrayList<WheelTextInfo> mYears02 = new ArrayList<WheelTextInfo>();
    private ArrayList<WheelTextInfo> mYears03 = new ArrayList<WheelTextInfo>();
    private ArrayList<WheelTextInfo> mYears04 = new ArrayList<WheelTextInfo>();

    private String selectDate;//选择结果
    private WheelView mYearWheel = null;
    private WheelView mYearWheel01 = null;
    private WheelView mYearWheel02 = null;
    private WheelView mYearWheel03 = null;
    private WheelView mYearWheel04 = null;

    /**
     * Suffix added to every row's displayed text on all five wheels. It is read when a row is
     * bound, so a change affects rows drawn afterwards. It is never part of the formatted result.
     */
    private String unitStr = "";

    private TextView tvTitle;

    /**
     * Current positions, one per wheel, that formatDate uses directly as list indices. They are
     * reported to the callback in this order, and a wheel that never gets data keeps 0.
     */
    int mCurYear = 0;
    int mCurYear01 = 0;
    int mCurYear02 = 0;
    int mCurYear03 = 0;
    int mCurYear04 = 0;

    /**
     * Returns this so the call can be chained with setDatas.
     */
    public SelectWindow setUnitStr(String unitStr) {
        this.unitStr = unitStr;
        return this;
    }


    /**
     * Wires each wheel to the shared fling listener and its own adapter; the adapter's type number
     * matches the wheel's place in the order main, 01 to 04. Data arrives later through setDatas,
     * so at construction the main list is empty and selectDate comes out as "-".
     */
    public SelectWindow(Context context,DateSelectInterface dateSelectInterface) {
        this.context = context;
        this.dateSelectInterface = dateSelectInterface;
        popView = LayoutInflater.from(context).inflate(R.layout.pop_date_select_home, null);

        mYearWheel = (WheelView) popView.findViewById(R.id.wheel_date);
        llWheelDate01 = (LinearLayout) popView.findViewById(R.id.ll_wheel_year);
        llWheelDate02 = (LinearLayout) popView.findViewById(R.id.ll_wheel_month);
        llWheelDate03 = (LinearLayout) popView.findViewById(R.id.ll_wheel_hour);
        llWheelDate04 = (LinearLayout) popView.findViewById(R.id.ll_wheel_min);
        mYearWheel01 = (WheelView) popView.findViewById(R.id.wheel_year);
        mYearWheel02 = (WheelView) popView.findViewById(R.id.wheel_month);
        mYearWheel03 = (WheelView) popView.findViewById(R.id.wheel_hour);
        mYearWheel04 = (WheelView) popView.findViewById(R.id.wheel_min);

        date_select_ok = (Button) popView.findViewById(R.id.date_select_ok);
        date_select_miss = (Button) popView.findViewById(R.id.date_select_miss);
        tvTitle = (TextView) popView.findViewById(R.id.tv_title);
        setContentView(popView);
        // Full width and content height; focusable so the popup takes key and touch focus while
        // shown.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        mYearWheel.setOnEndFlingListener(mListener);
        mYearWheel.setSoundEffectsEnabled(true);
        mYearWheel.setAdapter(new WheelTextAdapter(0));

        mYearWheel01.setOnEndFlingListener(mListener);
        mYearWheel01.setSoundEffectsEnabled(true);
        mYearWheel01.setAdapter(new WheelTextAdapter(1));

        mYearWheel02.setOnEndFlingListener(mListener);
        mYearWheel02.setSoundEffectsEnabled(true);
        mYearWheel02.setAdapter(new WheelTextAdapter(2));

        mYearWheel03.setOnEndFlingListener(mListener);
        mYearWheel03.setSoundEffectsEnabled(true);
        mYearWheel03.setAdapter(new WheelTextAdapter(3));

        mYearWheel04.setOnEndFlingListener(mListener);
        mYearWheel04.setSoundEffectsEnabled(true);
        mYearWheel04.setAdapter(new WheelTextAdapter(4));

        // Binds the still-empty main list so its adapter already refers to mYears before any data
        // arrives.
        prepareData(1);

        selectDate = formatDate();

        date_select_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then formats again from the current index fields, so the
                // callback gets text that matches the indices sent with it.
                if (isShowing()) dismiss();
                selectDate = formatDate();

                // The array always has five entries in the order main, 01, 02, 03, 04.
                dateSelectInterface.selected(selectDate,new int[]{mCurYear,mCurYear01,mCurYear02,mCurYear03,mCurYear04});
            }
        });

        date_select_miss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) dismiss();
            }
        });
    }

    /**
     * Acts as a toggle: a call while the popup is shown dismisses it instead. view only supplies
     * the window to attach to, and both offsets are zero.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            // 在底部居中显示popupwindow
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public interface DateSelectInterface {
        void selected(String result, int[] selected);
    }

    /**
     * Picks a case by which lists are non-empty. The lists must be filled as a prefix: main, then
     * 01, 02, 03, 04. Any other mix, including all empty, gives "-". Texts are not joined in wheel
     * order; the main wheel's text comes after 01 and 02. Example: five wheels on A, B, C, D, E
     * for main and 01 to 04 give BCADE, and two wheels on A and B give BA. unitStr is never added.
     */
    private String formatDate() {
        String mText;
        if (mYears.size()!=0&&mYears01.size()==0&&mYears02.size()==0&&mYears03.size()==0&&mYears04.size()==0){
            // mCurYear is used as a position, so a value at or above the list size throws
            // IndexOutOfBoundsException.
            WheelTextInfo textInfo = mYears.get(mCurYear);
            mText = textInfo.mText;
        }else if (mYears.size()!=0&&mYears01.size()!=0&&mYears02.size()==0&&mYears03.size()==0&&mYears04.size()==0){
            WheelTextInfo textInfo = mYears.get(mCurYear);
            WheelTextInfo textInfo01 = mYears01.get(mCurYear01);
            mText = textInfo01.mText + textInfo.mText;
        }else if (mYears.size()!=0&&mYears01.size()!=0&&mYears02.size()!=0&&mYears03.size()==0&&mYears04.size()==0){
            WheelTextInfo textInfo = mYears.get(mCurYear);
            WheelTextInfo textInfo01 = mYears01.get(mCurYear01);
            WheelTextInfo textInfo02 = mYears02.get(mCurYear02);
            mText = textInfo01.mText + textInfo02.mText + textInfo.mText;
        }else if (mYears.size()!=0&&mYears01.size()!=0&&mYears02.size()!=0&&mYears03.size()!=0&&mYears04.size()==0){
            WheelTextInfo textInfo = mYears.get(mCurYear);
            WheelTextInfo textInfo01 = mYears01.get(mCurYear01);
            WheelTextInfo textInfo02 = mYears02.get(mCurYear02);
            WheelTextInfo textInfo03 = mYears03.get(mCurYear03);
            mText = textInfo01.mText + textInfo02.mText + textInfo.mText + textInfo03.mText;
        }else if (mYears.size()!=0&&mYears01.size()!=0&&mYears02.size()!=0&&mYears03.size()!=0&&mYears04.size()!=0){
            WheelTextInfo textInfo = mYears.get(mCurYear);
            WheelTextInfo textInfo01 = mYears01.get(mCurYear01);
            WheelTextInfo textInfo02 = mYears02.get(mCurYear02);
            WheelTextInfo textInfo03 = mYears03.get(mCurYear03);
            WheelTextInfo textInfo04 = mYears04.get(mCurYear04);
            mText = textInfo01.mText + textInfo02.mText + textInfo.mText + textInfo03.mText + textInfo04.mText;
        }else {
            mText = "-";
        }
        return mText;
    }

    /**
     * One listener serves all five wheels, and identity comparison on v picks which list and index
     * field to update. The item's mIndex, not the raw position, is stored. Each call ends by
     * reformatting selectDate, so it follows the wheels without waiting for OK.
     */
    private TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener() {
        @Override
        public void onEndFling(TosGallery v) {
            WheelTextInfo info;
            // The settled row, used as a position in the list bound to that wheel.
            int pos = v.getSelectedItemPosition();
            if (v == mYearWheel) {
                info = mYears.get(pos);
                setYear(info.mIndex);
            } else if (v == mYearWheel01) {
                info = mYears01.get(pos);
                setRow01(info.mIndex);
            } else if (v == mYearWheel02) {
                info = mYears02.get(pos);
                setRow02(info.mIndex);
            } else if (v == mYearWheel03) {
                info = mYears03.get(pos);
                setRow03(info.mIndex);
            } else if (v == mYearWheel04) {
                info = mYears04.get(pos);
                setRow04(info.mIndex);
            }
            selectDate = formatDate();
        }
    };

    /**
     * Records the main wheel's index only when it differs from the stored one. setRow01 to
     * setRow04 repeat this for the other four wheels.
     */
    private void setYear(int year) {
        if (year != mCurYear) {
            mCurYear = year;
            prepareDayData();
        }
    }

    private void setRow01(int month) {
        if (month != mCurYear01) {
            mCurYear01 = month;
            prepareDayData();
        }
    }

    private void setRow02(int month) {
        if (month != mCurYear02) {
            mCurYear02 = month;
            prepareDayData();
        }
    }

    private void setRow03(int month) {
        if (month != mCurYear03) {
            mCurYear03 = month;
            prepareDayData();
        }
    }

    private void setRow04(int month) {
        if (month != mCurYear04) {
            mCurYear04 = month;
            prepareDayData();
        }
    }

    private void prepareDayData() {
    }

    /**
     * count is the number of wheels to bind, 1 to 5. Each case binds the first count lists to
     * their wheels in order and moves each wheel to its stored index; any other count does
     * nothing. Example: count 3 binds main, 01 and 02. Wheels 03 and 04 keep adapters with null
     * data, so they show no rows.
     */
    private void prepareData(int count) {
        switch (count) {
            case 1:
                ((WheelTextAdapter) mYearWheel.getAdapter()).setData(mYears);
                mYearWheel.setSelection(mCurYear);
                break;
            case 2:
                ((WheelTextAdapter) mYearWheel.getAdapter()).setData(mYears);
                mYearWheel.setSelection(mCurYear);
                ((WheelTextAdapter) mYearWheel01.getAdapter()).setData(mYears01);
                mYearWheel01.setSelection(mCurYear01);
                break;
            case 3:
                ((WheelTextAdapter) mYearWheel.getAdapter()).setData(mYears);
                mYearWheel.setSelection(mCurYear);
                ((WheelTextAdapter) mYearWheel01.getAdapter()).setData(mYears01);
                mYearWheel01.setSelection(mCurYear01);
                ((WheelTextAdapter) mYearWheel02.getAdapter()).setData(mYears02);
                mYearWheel02.setSelection(mCurYear02);
                break;
            case 4:
                ((WheelTextAdapter) mYearWheel.getAdapter()).setData(mYears);
                mYearWheel.setSelection(mCurYear);
                ((WheelTextAdapter) mYearWheel01.getAdapter()).setData(mYears01);
                mYearWheel01.setSelection(mCurYear01);
                ((WheelTextAdapter) mYearWheel02.getAdapter()).setData(mYears02);
                mYearWheel02.setSelection(mCurYear02);
                ((WheelTextAdapter) mYearWheel03.getAdapter()).setData(mYears03);
                mYearWheel03.setSelection(mCurYear03);
                break;
            case 5:
                ((WheelTextAdapter) mYearWheel.getAdapter()).setData(mYears);
                mYearWheel.setSelection(mCurYear);
                ((WheelTextAdapter) mYearWheel01.getAdapter()).setData(mYears01);
                mYearWheel01.setSelection(mCurYear01);
                ((WheelTextAdapter) mYearWheel02.getAdapter()).setData(mYears02);
                mYearWheel02.setSelection(mCurYear02);
                ((WheelTextAdapter) mYearWheel03.getAdapter()).setData(mYears03);
                mYearWheel03.setSelection(mCurYear03);
                ((WheelTextAdapter) mYearWheel04.getAdapter()).setData(mYears04);
                mYearWheel04.setSelection(mCurYear04);
                break;
        }
    }

    /**
     * Each overload appends its strings, passing the position as the first WheelTextInfo argument.
     * It also passes a flag for the entry whose position equals that wheel's current index, then
     * binds that many wheels. Lists are never cleared, so a second call appends its entries after
     * the first set. An empty input leaves its wheel without rows and changes which case
     * formatDate picks.
     */
    public SelectWindow setDatas(List<String> str1) {
        for (int i = 0; i < str1.size(); i++) {
            mYears.add(new WheelTextInfo(i, str1.get(i), mCurYear == i));
        }
        prepareData(1);
        return this;
    }

    /**
     * str1 fills the main wheel and str2 fills wheel 01, so formatDate puts the str2 item first.
     */
    public SelectWindow setDatas(ArrayList<String> str1, ArrayList<String> str2) {
        for (int i = 0; i < str1.size(); i++) {
            mYears.add(new WheelTextInfo(i, str1.get(i), mCurYear == i));
        }
        for (int i = 0; i < str2.size(); i++) {
            mYears01.add(new WheelTextInfo(i, str2.get(i), mCurYear01 == i));
        }
        prepareData(2);
        return this;
    }

    public SelectWindow setDatas(ArrayList<String> str1, ArrayList<String> str2, ArrayList<String> str3) {
        for (int i = 0; i < str1.size(); i++) {
            mYears.add(new WheelTextInfo(i, str1.get(i), mCurYear == i));
        }
        for (int i = 0; i < str2.size(); i++) {
            mYears01.add(new WheelTextInfo(i, str2.get(i), mCurYear01 == i));
        }
        for (int i = 0; i < str3.size(); i++) {
            mYears02.add(new WheelTextInfo(i, str3.get(i), mCurYear02 == i));
        }
        prepareData(3);
        return this;
    }

    public SelectWindow setDatas(ArrayList<String> str1, ArrayList<String> str2, ArrayList<String> str3
            , ArrayList<String> str4) {
        for (int i = 0; i < str1.size(); i++) {
            mYears.add(new WheelTextInfo(i, str1.get(i), mCurYear == i));
        }
        for (int i = 0; i < str2.size(); i++) {
            mYears01.add(new WheelTextInfo(i, str2.get(i), mCurYear01 == i));
        }
        for (int i = 0; i < str3.size(); i++) {
            mYears02.add(new WheelTextInfo(i, str3.get(i), mCurYear02 == i));
        }
        for (int i = 0; i < str4.size(); i++) {
            mYears03.add(new WheelTextInfo(i, str4.get(i), mCurYear03 == i));
        }
        prepareData(4);
        return this;
    }

    /**
     * str1 goes to the main wheel, whose text comes third in formatDate's result.
     */
    public SelectWindow setDatas(ArrayList<String> str1, ArrayList<String> str2, ArrayList<String> str3
            , ArrayList<String> str4, ArrayList<String> str5) {
        for (int i = 0; i < str1.size(); i++) {
            mYears.add(new WheelTextInfo(i, str1.get(i), mCurYear == i));
        }
        for (int i = 0; i < str2.size(); i++) {
            mYears01.add(new WheelTextInfo(i, str2.get(i), mCurYear01 == i));
        }
        for (int i = 0; i < str3.size(); i++) {
            mYears02.add(new WheelTextInfo(i, str3.get(i), mCurYear02 == i));
        }
        for (int i = 0; i < str4.size(); i++) {
            mYears03.add(new WheelTextInfo(i, str4.get(i), mCurYear03 == i));
        }
        for (int i = 0; i < str5.size(); i++) {
            mYears04.add(new WheelTextInfo(i, str5.get(i), mCurYear04 == i));
        }
        prepareData(5);
        return this;
    }

    /**
     * Multiplies pxVal by the display density, which turns a dp amount into pixels: 50 on a
     * density 3.0 screen gives 150.
     */
    public static float pixelToDp(Context context, float pxVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (pxVal * scale);
    }

    /**
     * Renders one wheel's list as centred TextViews. Cells are mWidth by mHeight.
     */
    protected class WheelTextAdapter extends BaseAdapter {

        /**
         * The list shared with SelectWindow; it stays null until setData is called, and while null
         * getCount reports zero rows.
         */
        ArrayList<WheelTextInfo> mData = null;
        int mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        /**
         * Starts at 50 and is scaled once by density in the constructor, so a cell is 50 dp tall.
         */
        int mHeight = 50;
        Context mContext = null;
        /**
         * Wheel number 0 to 4 from the constructor; every case in getView formats text the same
         * way.
         */
        int type;

        public WheelTextAdapter(int type) {
            this.type = type;
            mContext = context;
            mHeight = (int) pixelToDp(context, mHeight);
        }

        public void setData(ArrayList<WheelTextInfo> s) {
            mData = s;
            notifyDataSetChanged();
        }

        /**
         * width is used as given, while height is scaled by density. Only TextViews created
         * afterwards pick this up, because layout params are set only when a new TextView is made.
         */
        public void setItemSize(int width, int height) {
            mWidth = width;
            mHeight = (int) pixelToDp(mContext, height);
        }

        @Override
        public int getCount() {
            // Zero rows until setData has supplied a list.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = null;
            // A new TextView is made only when no recycled view is offered. A recycled one keeps
            // its size, gravity and text size and only gets new text and colour below.
            if (convertView == null) {
                convertView = new TextView(mContext);
                convertView.setLayoutParams(new TosGallery.LayoutParams(mWidth, mHeight));
                textView = (TextView) convertView;
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setTextColor(Color.BLACK);
            }
            if (textView == null) textView = (TextView) convertView;
            WheelTextInfo info = mData.get(position);
            switch (type) {
                case 0:
                    textView.setText(info.mText + unitStr);
                    break;
                case 1:
                    textView.setText(info.mText + unitStr);
                    break;
                case 2:
                    textView.setText(info.mText + unitStr);
                    break;
                case 3:
                    textView.setText(info.mText + unitStr);
                    break;
                case 4:
                    textView.setText(info.mText + unitStr);
                    break;
            }
            // Replaces the black set at creation with the item's own colour, so every row, new or
            // reused, shows mColor.
            textView.setTextColor(info.mColor);
            return convertView;
        }
    }

    public void setTitle(String date_hint) {
        // String concatenation turns a null hint into the text null instead of throwing.
        tvTitle.setText(""+date_hint);
    }

    /**
     * Hides the last (5 - rowCount) of the four containers: 1 hides all four, 4 hides only
     * llWheelDate04. Other values, such as 5, change nothing. Nothing here makes a container
     * visible again, so containers hidden by an earlier call stay hidden. Wheel data and index
     * fields are left as they are.
     */
    public void setRowCount(int rowCount){
        switch (rowCount) {
            case 1:
                llWheelDate01.setVisibility(View.GONE);
                llWheelDate02.setVisibility(View.GONE);
                llWheelDate03.setVisibility(View.GONE);
                llWheelDate04.setVisibility(View.GONE);
                break;
            case 2:
                llWheelDate02.setVisibility(View.GONE);
                llWheelDate03.setVisibility(View.GONE);
                llWheelDate04.setVisibility(View.GONE);
                break;
            case 3:
                llWheelDate03.setVisibility(View.GONE);
                llWheelDate04.setVisibility(View.GONE);
                break;
            case 4:
                llWheelDate04.setVisibility(View.GONE);
                break;
        }
    }
}
