/*
 * Vertical selector built on AdapterView: the item at mSelected is drawn at the centre shifted by
 * mOffset, and layoutItems rebuilds every child from the adapter on each layout, scroll step or
 * data change. Touch moves feed scrollByOffset, which changes the selection whenever the offset
 * passes half an item; on release settle starts a snap or a fling rounded to item boundaries, and
 * mScrollRunnable drives the Scroller frame by frame until the offset is zero. Selection, offset
 * and Scroller are shared by touch, animation and setters, so setSelection and ACTION_DOWN stop
 * the Scroller and its runnable before touching them.
 */
package com.base.library.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * 竖直滚动的条目列表：适配器的条目上下排列，停在正中的条目就是选中项。
 * 拖动、快速滑动后总会对齐到最近的条目，停稳时回调 OnEndFlingListener；
 * setScrollCycle(true) 时最后一项之后接着第一项。
 */
public class TosGallery extends AdapterView<Adapter> {

    private Adapter mAdapter;
    /**
     * Adapter position drawn at the centre; scrollByOffset and the data observer keep it within
     * 0..count-1.
     */
    private int mSelected;
    /** 选中项中心相对控件中心的偏移（像素），向后面的条目滚动时为正 */
    private int mOffset;
    private boolean mCycle;
    private OnEndFlingListener mListener;

    private final Scroller mScroller;
    private VelocityTracker mVelocity;
    private final int mTouchSlop, mMinVelocity, mMaxVelocity;
    private float mLastY;
    private boolean mDragging;
    /**
     * Scroller y already handed to scrollByOffset, so each frame applies only the new distance.
     */
    private int mLastFlingY;
    /** 上次布局时的条目视图，下次布局当作 convertView 复用 */
    private final ArrayList<View> mRecycled = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // 数据变少时选中项落到最后一项
            int count = mAdapter.getCount();
            // Example: selection 7 when the data shrinks to 5 items gives 4; an empty adapter
            // gives 0.
            if (mSelected >= count) {
                mSelected = Math.max(count - 1, 0);
            }
            layoutItems();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                int y = mScroller.getCurrY();
                scrollByOffset(y - mLastFlingY);
                mLastFlingY = y;
                postOnAnimation(this);
            } else if (mOffset != 0) {
                // A movement that ended with the item off centre is followed by a snap, and the
                // listener waits for that snap to finish.
                settle(0);
            } else if (mListener != null) {
                // Reached only with a zero offset, so the listener sees the selected item centred.
                mListener.onEndFling(TosGallery.this);
            }
        }
    };

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinVelocity = config.getScaledMinimumFlingVelocity();
        mMaxVelocity = config.getScaledMaximumFlingVelocity();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mSelected = 0;
        mOffset = 0;
        layoutItems();
    }

    /**
     * 直接把 position 放到正中，停下正在进行的滚动，不回调 onEndFling
     */
    @Override
    public void setSelection(int position) {
        mScroller.forceFinished(true);
        removeCallbacks(mScrollRunnable);
        mSelected = position;
        mOffset = 0;
        layoutItems();
    }

    @Override
    public int getSelectedItemPosition() {
        return mSelected;
    }

    /**
     * 选中项的视图在布局时总是第一个加入
     */
    @Override
    public View getSelectedView() {
        // Returns null until a layout pass with a non-zero height has added children, and after a
        // pass that found no items.
        return getChildAt(0);
    }

    public void setScrollCycle(boolean cycle) {
        mCycle = cycle;
        layoutItems();
    }

    public void setOnEndFlingListener(OnEndFlingListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false with no items lets the touch go elsewhere; returning true otherwise
        // keeps the rest of the gesture here.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(ev);
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时停住正在进行的滚动
                mScroller.forceFinished(true);
                removeCallbacks(mScrollRunnable);
                mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mLastY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Finger moving up gives a positive dy, which scrolls toward later items. The
                    // cast truncates: mLastY 100 and y 97.6 give dy 2 and mLastY 98, leaving 0.4
                    // for the next move. The move that starts a drag also carries the distance
                    // covered inside the slop.
                    int dy = (int) (mLastY - y);
                    mLastY -= dy;
                    scrollByOffset(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocity.computeCurrentVelocity(1000, mMaxVelocity);
                int velocity = (int) mVelocity.getYVelocity();
                mVelocity.recycle();
                mVelocity = null;
                if (mDragging || mOffset != 0) {
                    // The sign flips because an upward flick has negative y velocity but must
                    // raise mOffset, as dragging up does; a slow release or a tap that stopped a
                    // fling mid-item snaps with velocity 0.
                    settle(mDragging && Math.abs(velocity) > mMinVelocity ? -velocity : 0);
                }
                break;
        }
        return true;
    }

    /**
     * velocity 为 0 时对齐到最近的条目，否则惯性滑动，终点取整到条目边界
     */
    private void settle(int velocity) {
        mLastFlingY = 0;
        int itemHeight = itemHeight();
        if (velocity != 0 && itemHeight > 0) {
            mScroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
            // Rounds the final total offset to whole items. Example: height 100, mOffset 30, fling
            // end 420 gives 450/100 = 4.5, rounded to 5, so end 500 and final y 470: five items
            // pass and the offset lands on 0.
            int end = Math.round((mOffset + mScroller.getFinalY()) / (float) itemHeight) * itemHeight;
            mScroller.setFinalY(end - mOffset);
        } else {
            // Snap back by -mOffset over 200 ms; scrollByOffset keeps the offset within half an
            // item, so this reaches the nearest item. With mOffset 0 it still runs, delaying
            // onEndFling by 200 ms.
            mScroller.startScroll(0, 0, 0, -mOffset, 200);
        }
        postOnAnimation(mScrollRunnable);
    }

    /**
     * 滚动 dy 像素：越过半个条目就换选中项，非循环时停在两端
     */
    private void scrollByOffset(int dy) {
        int itemHeight = itemHeight();
        // With no child to measure there is no step size, so the distance is dropped.
        if (itemHeight == 0) {
            return;
        }
        int count = mAdapter.getCount();
        int old = mSelected;
        mOffset += dy;
        // Each pass moves one item on and takes one item height off the offset; the strict
        // comparison leaves exactly half an item on the current item. Example: height 100, mOffset
        // 20, dy 150: 170 becomes 70 on the next item, then -30 on the one after.
        while (mOffset > itemHeight / 2 && (mCycle || mSelected < count - 1)) {
            mSelected = (mSelected + 1) % count;
            mOffset -= itemHeight;
        }
        while (mOffset < -itemHeight / 2 && (mCycle || mSelected > 0)) {
            mSelected = (mSelected - 1 + count) % count;
            mOffset += itemHeight;
        }
        // Without cycling the first item cannot sit below centre nor the last above it; the offset
        // resets and the fling stops, so the runnable next finds a finished Scroller.
        if (!mCycle && (mSelected == 0 && mOffset < 0 || mSelected == count - 1 && mOffset > 0)) {
            mOffset = 0;
            mScroller.forceFinished(true);
        }
        if (mSelected != old) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        layoutItems();
    }

    /**
     * 条目高度（以选中项为准），还没有条目时为 0
     */
    private int itemHeight() {
        View child = getChildAt(0);
        return child == null ? 0 : child.getHeight();
    }

    /**
     * 先放选中项，再向上、向下铺满可见区域
     */
    private void layoutItems() {
        // An unsized view has nowhere to place items; onLayout calls again once it has a height.
        if (getHeight() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            mRecycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count > 0) {
            // Added first so it becomes child 0, which getSelectedView and itemHeight rely on.
            View selected = obtainItem(mSelected);
            int itemHeight = selected.getMeasuredHeight();
            int top = (getHeight() - itemHeight) / 2 - mOffset;
            placeItem(selected, top);
            // Fill upward while the last placed item's top is still below the view's top. Example:
            // view 500, item 100, offset 0: top 200, items go at 100 and 0, then it stops. The
            // itemHeight check prevents an endless loop on zero-height items.
            for (int k = 1; itemHeight > 0 && top - (k - 1) * itemHeight > 0; k++) {
                int position = mSelected - k;
                if (position < 0 && !mCycle) {
                    break;
                }
                // The double modulo maps negative positions into range: count 5, position -2 gives
                // 3.
                placeItem(obtainItem((position % count + count) % count), top - k * itemHeight);
            }
            for (int k = 1; itemHeight > 0 && top + k * itemHeight < getHeight(); k++) {
                int position = mSelected + k;
                if (position >= count && !mCycle) {
                    break;
                }
                placeItem(obtainItem(position % count), top + k * itemHeight);
            }
        }
        mRecycled.clear();
        invalidate();
    }

    private View obtainItem(int position) {
        View convertView = mRecycled.isEmpty() ? null : mRecycled.remove(mRecycled.size() - 1);
        View view = mAdapter.getView(position, convertView, this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        // addViewInLayout adds the child without requesting another layout, which matters because
        // this runs inside onLayout.
        addViewInLayout(view, -1, lp, true);
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        view.measure(getChildMeasureSpec(widthSpec, 0, lp.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
        return view;
    }

    private void placeItem(View view, int top) {
        // Centres horizontally inside the padding: width 300, padding 10 each side, child 200
        // gives left 50. Vertical padding is not applied.
        int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - view.getMeasuredWidth()) / 2;
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * 滚动或惯性滑动停稳、选中项对齐到正中时回调
     */
    public interface OnEndFlingListener {
        void onEndFling(TosGallery v);
    }
}
