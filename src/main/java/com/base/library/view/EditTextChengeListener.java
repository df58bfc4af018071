/*
 * Enforces input rules on an EditText after each change: any space is removed, and the type chosen
 * at construction sets a length limit. Names are held to 20 characters, TYPE_BLOOD to 4 and phone
 * numbers to 11 with an error toast; the other types only lose their spaces.
 */
package com.base.library.view;

import android.text.Editable;
import android.text.TextWatcher;

public class EditTextChengeListener implements TextWatcher {

    public static final int TYPE_INY = 0;
    public static final int TYPE_FLOAT = 1;
    public static final int TYPE_NAME = 2;
    public static final int TYPE_PASSWORD = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_BLOOD = 5;
    /**
     * Fixed at construction, so switching rules needs a new watcher.
     */
    private int type;

    public EditTextChengeListener(int type) {
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // A space anywhere is removed; deletions re-enter this callback until no space remains.
        if (s.toString().contains(" ")) {
            s.delete(s.toString().indexOf(" "), s.toString().indexOf(" ") + 1);
        }
        // The last character is removed no matter where the cursor was, and each deletion runs
        // this callback again, so pasting 13 digits as a phone number trims to 12 and then to 11,
        // with a toast each time.
        switch (type) {
            case TYPE_NAME:
                if (s.toString().length() > 20) {
                    s.delete(s.length() - 1, s.length());
                }
                break;
            case TYPE_BLOOD:
                if (s.length() >4) {
                    s.delete(s.length() - 1, s.length());
                }

                break;
            case TYPE_PHONE:

                if (s.toString().length() > 11) {
                    Toasty.error("手机号长度不能超过11位！");
                    s.delete(s.length() - 1, s.length());
                }

                break;
        }
    }

}
