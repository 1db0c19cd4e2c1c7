package com.zalrezo.mobileanjian.vip.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Tints the controls that the script settings screens build from a script's UI file in the app's
 * colour: the underline and cursor of text fields and the box of check boxes.
 */
public class MDTintUtil {

    public static void editTextTint(EditText editText, int color) {
        editText.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public static void editTextCursorTint(EditText editText, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable cursor = editText.getTextCursorDrawable();
            if (cursor != null) {
                cursor = cursor.mutate();
                cursor.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                editText.setTextCursorDrawable(cursor);
            }
        }
    }

    public static void checkBoxTint(CompoundButton checkBox, int color) {
        checkBox.setButtonTintList(ColorStateList.valueOf(color));
    }
}
