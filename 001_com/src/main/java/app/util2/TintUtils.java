/*
 * Applies color tints to views and drawables. getColorAttr resolves a theme color attribute.
 * createTintList and the check-button methods combine that color with a given one into
 * ColorStateLists. The apply methods pick the platform or AppCompat tint call by API level or view
 * type. tintCursor uses reflection on private TextView and Editor fields to tint the text cursor.
 */
package app.util2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import cj.mobile.R;

import java.lang.reflect.Field;

public class TintUtils {

    public static int getThemeColor(Context context, @AttrRes int attrColor) {
        // Returns 0 when the theme does not define the attribute.
        return getColorAttr(context, attrColor, 0);
    }

    public static int getColorAttr(Context context, @AttrRes int attr, int defaultColor) {
        Resources.Theme theme = context.getTheme();
        TypedArray values = theme.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, defaultColor);
        } finally {
            // Recycling in finally returns the TypedArray to its pool after the color is read,
            // even if reading throws.
            values.recycle();
        }
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Wrapping makes the drawable tintable on older APIs, so callers must use the returned
        // drawable, not the one they passed in.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, colors);
        return drawable;
    }

    @SuppressWarnings("deprecation")
    public static void tintEditText(EditText editText, int color) {
        ColorStateList editTextColor = createTintList(editText.getContext(), color);

        // An AppCompatEditText takes the support tint on any API; a plain EditText below Lollipop
        // is left untinted.
        if (editText instanceof AppCompatEditText) {
            ((AppCompatEditText) editText).setSupportBackgroundTintList(editTextColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setBackgroundTintList(editTextColor);
        }
    }
    public static void tintRadioButton(RadioButton radioButton, int color) {
        // The unchecked state uses the theme's colorControlNormal and the checked state uses the
        // given color.
        int disabledColor = getThemeColor(radioButton.getContext(), R.attr.colorControlNormal);
        int enabledColor = color;

        // ColorStateList uses the first state set that matches. A button is always either checked
        // or unchecked, so one of these two entries always applies.
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_checked}, // Unchecked
                new int[]{android.R.attr.state_checked}  // Checked
        }, new int[]{
                disabledColor, enabledColor});

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Above Lollipop
            radioButton.setButtonTintList(colorStateList);
        } else {
            // Pre-Lollipop
            final Drawable drawable = ContextCompat.getDrawable(radioButton.getContext(),
                    R.drawable.abc_btn_radio_material);
            // Before Lollipop there is no button tint list, so the AppCompat radio drawable is
            // wrapped, tinted and set as the button drawable instead.
            final Drawable tintedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(tintedDrawable, colorStateList);
            radioButton.setButtonDrawable(tintedDrawable);
        }
    }

    public static void tintCheckBox(CheckBox checkBox, int color) {
        int disabledColor = getThemeColor(checkBox.getContext(), R.attr.colorControlNormal);
        int enabledColor = color;

        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_checked}, // Unchecked
                new int[]{android.R.attr.state_checked}  // Checked
        }, new int[]{
                disabledColor, enabledColor});

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Above Lollipop
            checkBox.setButtonTintList(colorStateList);
        } else {
            // Pre-Lollipop
            final Drawable drawable = ContextCompat.getDrawable(checkBox.getContext(),
                    R.drawable.abc_btn_check_material);
            // Same pre-Lollipop fallback as tintRadioButton, using the AppCompat check drawable.
            final Drawable tintedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(tintedDrawable, colorStateList);
            checkBox.setButtonDrawable(tintedDrawable);
        }
    }

    public static ColorStateList createTintList(Context context, int focusedColor) {
        int disabledColor = getThemeColor(context, R.attr.colorControlNormal);
        // Disabled and normal both use colorControlNormal, so focusedColor shows only on an
        // enabled view that is pressed or focused.
        int normalColor = getThemeColor(context, R.attr.colorControlNormal);

        int[][] states = new int[3][];
        int[] colors = new int[3];
        int i = 0;

        // Disabled state
        states[i] = new int[]{-android.R.attr.state_enabled};
        colors[i] = disabledColor;
        i++;

        // Neither pressed nor focused
        states[i] = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
        colors[i] = normalColor;
        i++;

        // Default enabled state
        states[i] = new int[0];
        // The empty set matches any state, so it must come last. For example, an enabled, focused
        // view fails the first entry because it is enabled and the second because it is focused,
        // so it lands here.
        colors[i] = focusedColor;

        return new ColorStateList(states, colors);
    }

    public static void tintCursor(EditText editText, int color) {
        try {
            // Reads the cursor resource id and the Editor's mCursorDrawable field by reflection. A
            // missing field throws before anything changes, and the catch swallows every
            // Throwable, so the cursor is then left as it was.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            int currentCursorDrawableRes = mCursorDrawableRes.getInt(editText);

            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Class<?> clazz = editor.getClass();
            Field fCursorDrawable = clazz.getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);

            if (currentCursorDrawableRes<=0) // 当前没有手动设置游标，就直接跳过
                return;

            Drawable drawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, the two-argument getDrawable takes a theme, passed as
                // null here; older versions use the one-argument form.
                drawable = editText.getContext().getResources().getDrawable(currentCursorDrawableRes,null);
            } else {
                drawable = editText.getContext().getResources().getDrawable(currentCursorDrawableRes);
            }

            if (drawable==null)
                return;

            ColorStateList colors =ColorStateList.valueOf(color);
            final Drawable[] cursorDrawables = new Drawable[2];

            // The same tinted drawable fills both slots of the two-element array written into
            // mCursorDrawable.
            final Drawable tintedDrawable = TintUtils.tintDrawable(drawable,colors);
            cursorDrawables[0] = tintedDrawable;
            cursorDrawables[1] = tintedDrawable;
            fCursorDrawable.set(editor, cursorDrawables);

        } catch (Throwable t) {

        }
    }
}
