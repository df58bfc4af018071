/*
 * Base screen for the library: the overridden setContentView stacks a fixed-height TitleBar above
 * the given layout inside a vertical LinearLayout, while setConentViewNoTitleBar passes the layout
 * straight to the framework. The title bar is created in onCreate, so a subclass must call
 * super.onCreate before either setContentView variant runs.
 */
package com.base.library;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.glufine.hospital.glufinelibrary.R;

/**
 * 库中界面的基类：setContentView 在内容上方加一条标题栏（titleBar），
 * setConentViewNoTitleBar 只放内容。
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Created in onCreate and null before then; attached to the window only by the overridden
     * setContentView.
     */
    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBar(this);
    }

    /**
     * 标题栏在上，布局占满其余部分
     */
    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 48 dp converted to pixels for the current density; at density 2.0 the bar is 96 px tall.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // Added first, so it sits at the top of the vertical root at full width.
        root.addView(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // attachToRoot=true adds the inflated layout as the next child of root, below the title
        // bar, and resolves its root layout params against the LinearLayout.
        getLayoutInflater().inflate(layoutResID, root, true);
        super.setContentView(root);
    }

    /**
     * 不带标题栏
     */
    public void setConentViewNoTitleBar(int layoutResID) {
        // Bypasses the wrapper, so titleBar is created but never placed in the window and setTitle
        // on it shows nothing.
        super.setContentView(layoutResID);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast is erased at run time, so a wrong T fails with ClassCastException where the
        // caller assigns the result, not here.
        return (T) findViewById(id);
    }

    /**
     * 标题栏：蓝底白字，居中显示标题
     */
    public static class TitleBar extends TextView {

        /**
         * Centered white 18 sp text on the library's blue color resource; used as a plain
         * TextView.
         */
        public TitleBar(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            setTextColor(Color.WHITE);
            setBackgroundColor(context.getResources().getColor(R.color.blue));
        }

        public void setTitle(String title) {
            setText(title);
        }
    }
}
