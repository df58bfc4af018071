/*
 * Checks under Robolectric that a WheelView holding ten digit strings centres the chosen item
 * after setSelection, after a slow drag, after a fast fling, and after a drag past the end once
 * cycling is on. Each gesture is fed as touch events, and the main looper is idled until the wheel
 * settles, so every assertion sees the final layout. A counter bumped by the end-of-fling listener
 * shows one callback per gesture and none for setSelection.
 */
package com.base.library.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.base.library.view.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void wheelSettlesOnTheMiddleItemAndWrapsWhenCyclic() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WheelView wheel = new WheelView(activity);
        // Item i's text is the string of i, so assertCentred can compare the centred view's text
        // with its position.
        wheel.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")));
        // A one-element array lets the lambda count; after each gesture the count must be exactly
        // one higher.
        int[] ends = {0};
        wheel.setOnEndFlingListener(v -> ends[0]++);
        // The wheel is 300 pixels high, and layout runs only when the looper idles, so item
        // heights are read after that idle.
        activity.setContentView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        shadowOf(getMainLooper()).idle();

        wheel.setSelection(3);
        assertCentred(wheel, 3);
        assertEquals(0, ends[0]);

        // a slow drag two items up, a little short, snaps to item 5
        int itemHeight = wheel.getSelectedView().getHeight();
        // Moving up nearly two items from 3 is expected to land on 5, not 4, so the snap goes to
        // the nearest item rather than the last one fully passed.
        Wheels.swipe(wheel, -2 * itemHeight + 10, 1000);
        assertCentred(wheel, 5);
        assertEquals(1, ends[0]);

        // a fast swipe flings; without cycling the wheel stops on the last item
        Wheels.swipe(wheel, -400, 40);
        // Moving 400 pixels in 40 ms flings past the end, and with cycling off the wheel is
        // expected to clamp at the last position, 9.
        assertCentred(wheel, 9);
        assertEquals(2, ends[0]);

        // cycling: one item past the last is the first
        wheel.setScrollCycle(true);
        // From 9, moving one item further with cycling on wraps to 0.
        Wheels.drag(wheel, 1);
        assertCentred(wheel, 0);
        assertEquals(3, ends[0]);
    }

    /**
     * The top check puts the item at half the spare height; for example, a 300-high wheel and a
     * 60-high item give a top of 120.
     */
    private static void assertCentred(WheelView wheel, int position) {
        assertEquals(position, wheel.getSelectedItemPosition());
        View selected = wheel.getSelectedView();
        assertEquals("" + position, ((TextView) selected).getText().toString());
        assertEquals((wheel.getHeight() - selected.getHeight()) / 2, selected.getTop());
    }
}
