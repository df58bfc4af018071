/*
 * A text-input dialog from layout_edit_dialog with a title, one EditText and left, right and
 * optional center buttons. Each constructor calls initView, which clears the title and text, hides
 * the center button and sets a width of 250dp. Callers then set texts, an input type and a
 * listener; a button press passes the current text to the matching callback and leaves the dialog
 * open. setMultiLines switches to a tall top-aligned editor with a width of two thirds of the
 * screen.
 */
package com.base.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.BaseApplication;
import com.base.library.utils.ScreenUtils;
import com.glufine.hospital.glufinelibrary.R;

public class CustomEditDialog extends Dialog implements View.OnClickListener {
    private CustomEditDialog.OnClickListener mListener;
    private TextView titleTv;
    private Button leftBtn, rightBtn,centerBtn;
    private EditText editText;
    /**
     * Holds one of the EditTextChengeListener TYPE_ constants.
     */
    private int editType;

    public CustomEditDialog(Context context) {
        super(context);
        initView();
    }

    public CustomEditDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    protected CustomEditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.layout_edit_dialog, null);
        titleTv = rootView.findViewById(R.id.title_tv);
        titleTv.setText("");
        leftBtn = rootView.findViewById(R.id.left_btn);
        centerBtn = rootView.findViewById(R.id.center_btn);
        editText = rootView.findViewById(R.id.editText);
        editText.setText("");
        leftBtn.setOnClickListener(this);
        centerBtn.setOnClickListener(this);
        // The center button stays hidden until showCenterButton is called; setting its text does
        // not show it.
        centerBtn.setVisibility(View.GONE);
        rightBtn = rootView.findViewById(R.id.right_btn);
        rightBtn.setOnClickListener(this);

        setContentView(rootView);
        WindowManager.LayoutParams params= getWindow().getAttributes();
        // 250dp is converted to pixels, so the width stays the same physical size across screen
        // densities.
        params.width = ScreenUtils.dip2px(250);

    }

    public void setMultiLines() {
        editText.setLines(10);
        editText.setMinHeight(ScreenUtils.dip2px(200));
        editText.setBackgroundResource(R.drawable.bg_gray_kuang_rectangle);
        editText.setGravity(Gravity.LEFT);
        editText.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params= getWindow().getAttributes();
        // For example, on a screen 1080 pixels wide the width becomes 1080 * 2 / 3 = 720 pixels.
        params.width = ScreenUtils.getScreenSize(BaseApplication.getInstance()).x * 2 / 3;

    }

    public void showCenterButton(){
        centerBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Sets all three labels in one call, but the center label is only seen after showCenterButton.
     */
    public void setBtnTtitle(String lefttitle,String centerTitle, String RightTitle ) {
        leftBtn.setText(lefttitle);
        centerBtn.setText(centerTitle);
        rightBtn.setText(RightTitle);
    }

    public void setEditText(String s){
        editText.setText(s);
    }

    /**
     * Replaces only the field reference; onClick and getEditText then use the supplied EditText
     * instead of the one inside the dialog layout.
     */
    public void setEdit(EditText e) {
        this.editText = e;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * TYPE_FLOAT and TYPE_BLOOD switch to a decimal number keyboard and other types keep the
     * layout's input type; every call then attaches a new EditTextChengeListener for the given
     * type, which removes spaces and applies that type's length limit.
     */
    public void setEditType(int type) {
        this.editType = type;
        if (editType == EditTextChengeListener.TYPE_FLOAT) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (editType == EditTextChengeListener.TYPE_BLOOD) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        //设置监听，预防无效的输入
        editText.addTextChangedListener(new EditTextChengeListener(type));
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }
    public String getTitle(){
        return titleTv.getText().toString();
    }
    public void setMessage(String msg0, String msg1) {
    }

    public void setLeftText(String text) {
        leftBtn.setText(text);
    }
    public void setCenterText(String text) {
        centerBtn.setText(text);
    }

    public void setRightText(String text) {
        rightBtn.setText(text);
    }

    public void setOnClickListener(CustomEditDialog.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Unlike CustomDialog, no button dismisses the dialog here, so each callback must close it
        // if it should close.
        int id = v.getId();
        if (id == R.id.left_btn) {
            if (mListener != null) {
                mListener.onLeftClick(editText.getText().toString());
            }
        } else if (id == R.id.right_btn) {
            if (mListener != null) {
                mListener.onRightClick(editText.getText().toString());
            }
        } else if (id == R.id.center_btn) {
            if (mListener != null) {
                mListener.onCenterClick(editText.getText().toString());
            }
        }
    }

    public interface OnClickListener {
        void onLeftClick(String string);
        void onCenterClick(String string);

        void onRightClick(String string);
    }
}
