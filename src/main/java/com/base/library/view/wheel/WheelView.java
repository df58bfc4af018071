/*
 * Draws two horizontal lines over the gallery's children, one selected-item height apart and
 * centred vertically, in a gray resource colour one density-independent pixel thick.
 */
package com.base.library.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.glufine.hospital.glufinelibrary.R;

/**
 * 滚轮：在 TosGallery 上画出正中选中格的上下两条分隔线。
 */
public class WheelView extends TosGallery {

    private final Paint mLinePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(context.getResources().getColor(R.color.gray3));
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View selected = getSelectedView();
        if (selected != null) {
            // Taken from the view's centre, not from the selected child's current position, so the
            // lines stay put while items scroll beneath them.
            int top = (getHeight() - selected.getHeight()) / 2;
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, top + selected.getHeight(), getWidth(), top + selected.getHeight(), mLinePaint);
        }
    }
}
