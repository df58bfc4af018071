/*
 * Exercises CustomDialog, CustomEditDialog and the EditTextChengeListener input types on a
 * Robolectric activity. Buttons are pressed with performClick, and each callback is appended to
 * calls together with what it received. The recorded entries also capture dialog state at call
 * time, such as whether the dialog is still showing. typed() makes a fresh edit dialog for each
 * input so every type is checked on its own field.
 */
package com.base.library.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.glufine.hospital.glufinelibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit creates a new test instance per method, so each test gets its own activity and calls
     * list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> calls = new ArrayList<>();

    @Test
    public void customDialogShowsTitleAndMessagesAndClickDismissesThenCallsBack() {
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle("提示");
        // An empty second message leaves msg1_tv GONE, as checked below.
        dialog.setMessage("确定删除吗？", "");
        dialog.setRightText("删除");
        dialog.setOnClickListener(new CustomDialog.OnClickListener() {
            @Override
            public void onLeftClick() {
                calls.add("left");
            }

            @Override
            public void onRightClick() {
                // Recording isShowing shows that the dialog is dismissed before onRightClick runs.
                calls.add("right " + dialog.isShowing());
            }
        });
        dialog.show();
        assertEquals("提示", text(dialog.findViewById(R.id.title_tv)));
        assertEquals("确定删除吗？", text(dialog.findViewById(R.id.msg0_tv)));
        assertEquals(View.GONE, dialog.findViewById(R.id.msg1_tv).getVisibility());

        dialog.findViewById(R.id.right_btn).performClick();
        assertEquals("[right false]", calls.toString());
    }

    @Test
    public void customEditDialogHandsTheFieldTextToEachButton() {
        CustomEditDialog dialog = new CustomEditDialog(activity);
        dialog.setOnClickListener(new CustomEditDialog.OnClickListener() {
            @Override
            public void onLeftClick(String string) {
                calls.add("left " + string);
            }

            @Override
            public void onCenterClick(String string) {
                calls.add("center " + string);
            }

            @Override
            public void onRightClick(String string) {
                calls.add("right " + string);
            }
        });
        dialog.show();
        // The center button stays hidden until showCenterButton is called.
        assertEquals(View.GONE, dialog.findViewById(R.id.center_btn).getVisibility());
        dialog.showCenterButton();
        dialog.setEditText("张三");
        dialog.findViewById(R.id.left_btn).performClick();
        dialog.findViewById(R.id.center_btn).performClick();
        // Each button reads the field at click time, so text set directly on the EditText reaches
        // the right button.
        dialog.getEditText().setText("李四");
        dialog.findViewById(R.id.right_btn).performClick();
        assertEquals("[left 张三, center 张三, right 李四]", calls.toString());
    }

    @Test
    public void editTypesRemoveSpacesAndCapTheLength() {
        // TYPE_NAME removes spaces. The next line shows it also keeps only the first 20 characters
        // of a 25-digit input.
        assertEquals("abc", typed(EditTextChengeListener.TYPE_NAME, "a b c"));
        assertEquals("12345678901234567890", typed(EditTextChengeListener.TYPE_NAME, "1234567890123456789012345"));
        // TYPE_BLOOD keeps one decimal place, so 12.345 becomes 12.3, with no toast.
        assertEquals("12.3", typed(EditTextChengeListener.TYPE_BLOOD, "12.345"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", typed(EditTextChengeListener.TYPE_PHONE, "13800138000"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Thirteen digits are cut to the first 11 and a toast warns about the limit; exactly 11
        // digits pass without one.
        assertEquals("13800138000", typed(EditTextChengeListener.TYPE_PHONE, "1380013800099"));
        assertEquals("手机号长度不能超过11位！", ShadowToast.getTextOfLatestToast());
        // other types keep any length
        assertEquals("1234567890123456789012345", typed(EditTextChengeListener.TYPE_INY, "1234567890123456789012345"));
    }

    private String typed(int type, String input) {
        CustomEditDialog dialog = new CustomEditDialog(activity);
        dialog.setEditType(type);
        // The listener rewrites the text as it is set, so reading it back gives the filtered
        // value.
        dialog.getEditText().setText(input);
        return dialog.getEditText().getText().toString();
    }

    private static String text(View view) {
        // Fails unless the view is shown and its text is non-empty.
        assertTrue(view.isShown());
        assertFalse(((TextView) view).getText().toString().isEmpty());
        return ((TextView) view).getText().toString();
    }
}
