/*
 * A two-button message dialog built from layout_dialog, with a title and up to two message lines.
 * Every constructor calls initView before returning, so the setters can be used right after
 * construction. A button press closes the dialog first and then reports the left or right choice
 * to the listener registered through setOnClickListener.
 */
package com.base.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.glufine.hospital.glufinelibrary.R;

public class CustomDialog extends Dialog implements View.OnClickListener {
    /**
     * May stay null; a button press then only closes the dialog.
     */
    private CustomDialog.OnClickListener mListener;
    private TextView titleTv, msgTv_0, msgTv_1;
    private Button leftBtn, rightBtn;

    public CustomDialog(Context context) {
        super(context);
        initView();
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * Both buttons route to this class's onClick, which tells them apart by view id.
     */
    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.layout_dialog, null);
        titleTv = rootView.findViewById(R.id.title_tv);
        msgTv_0 = rootView.findViewById(R.id.msg0_tv);
        msgTv_1 = rootView.findViewById(R.id.msg1_tv);
        leftBtn = rootView.findViewById(R.id.left_btn);
        leftBtn.setOnClickListener(this);
        rightBtn = rootView.findViewById(R.id.right_btn);
        rightBtn.setOnClickListener(this);
        setContentView(rootView);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Both lines are hidden first and only non-empty ones are shown again, so a call such as
     * ("Delete?", null) leaves a single line visible even after an earlier call showed two.
     */
    public void setMessage(String msg0, String msg1) {
        msgTv_0.setVisibility(View.GONE);
        msgTv_1.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg0)) {
            msgTv_0.setVisibility(View.VISIBLE);
            msgTv_0.setText(msg0);
        }
        if (!TextUtils.isEmpty(msg1)) {
            msgTv_1.setVisibility(View.VISIBLE);
            msgTv_1.setText(msg1);
        }
    }

    public void setLeftText(String text) {
        leftBtn.setText(text);
    }

    public void setRightText(String text) {
        rightBtn.setText(text);
    }

    public void setOnClickListener(CustomDialog.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback runs means a listener that shows another dialog is not
        // covered by this one.
        dismiss();
        int id = v.getId();
        if (id == R.id.left_btn) {
            if (mListener != null) {
                mListener.onLeftClick();
            }
        } else if (id == R.id.right_btn) {
            if (mListener != null) {
                mListener.onRightClick();
            }
        }
    }

    /**
     * This interface is distinct from View.OnClickListener, which the dialog implements for its
     * own buttons.
     */
    public interface OnClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
