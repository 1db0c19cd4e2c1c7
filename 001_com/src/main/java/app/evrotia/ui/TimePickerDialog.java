/*
 * Shows a bottom dialog for choosing an hour and a minute with two NumberPickers. onCreate sets up
 * the window, binds the pickers with their ranges and start values, and then registers the
 * buttons. Picker change listeners keep the hour and minute fields current, and the ok button
 * passes those fields to the SizeChangeListener. The close button and the back key dismiss the
 * dialog without calling back.
 */
package app.evrotia.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cj.mobile.R;

import java.lang.reflect.Field;

import app.callback.SizeChangeListener;

public class TimePickerDialog extends Dialog implements View.OnClickListener {

    //小时
    public int hour = 8;
    //分钟
    public int minute = 10;

    //时间滚轮
    public NumberPicker hourPicker; //hour
    public NumberPicker minutePicker; //minute
    //关闭
    public TextView closeButton;
    //确定
    public TextView okButton;


    public Context context;
    /**
     * The ok button calls this without checking, so it must not be null.
     */
    public SizeChangeListener callback;

    public TimePickerDialog(@NonNull Context context, SizeChangeListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    private void bindViews() {
        closeButton = (TextView) findViewById(R.id.close);
        okButton = (TextView) findViewById(com.zalrezo.mobileanjian.R.id.ok);
        hourPicker = (NumberPicker) findViewById(com.zalrezo.mobileanjian.R.id.hourPicker);
        minutePicker = (NumberPicker) findViewById(com.zalrezo.mobileanjian.R.id.minuePicker);
        hidePickerDivider(hourPicker);
        hidePickerDivider(minutePicker);
        // The ranges are 0–23 and 0–59. Start values come from the hour and minute fields, which
        // are 8 and 10 unless changed before onCreate.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);

        // These listeners copy each scroll into the fields, so the ok button reads the last shown
        // values; for example, scrolling the hour to 14 sets hour to 14.
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                hour = newVal;
            }
        });
        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                minute = newVal;
            }
        });

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the window rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.zalrezo.mobileanjian.R.layout.choose_time_dialog);
        setCancelable(true);
        applyWindowLayout();
        bindViews();
        setListeners();
    }


    /**
     * 注册监听器
     */
    private void setListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the hour first and then the minute; for example 8 and 10 if the pickers
                // were never moved.
                callback.onSizeChanged(hour, minute);
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void applyWindowLayout() {
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        getWindow().setGravity(Gravity.BOTTOM);
        // -1 means MATCH_PARENT and -2 means WRAP_CONTENT, so the dialog spans the full width at
        // the bottom with its layout's height. Zero decor padding removes the side gaps the
        // default dialog background would leave.
        localLayoutParams.width = -1;
        localLayoutParams.height = -2;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView()
                .setBackgroundColor(getContext().getResources().getColor(com.zalrezo.mobileanjian.R.color.transparent));
        getWindow().setAttributes(localLayoutParams);
    }


    /**
     * 去掉NumberPicker各个控件之间的线条
     *
     * @param np NumberPicker
     */
    public static void hidePickerDivider(NumberPicker np) {
        // Uses reflection to replace NumberPicker's private selection divider with a transparent
        // drawable and set its height field to 1. getDeclaredField looks only at the runtime
        // class, so if the fields are not found there, the exception is printed and the divider
        // stays as it was.
        for (int i = 0; i < np.getChildCount(); i++) {
            try {
                Field pfMSelectionDivider = np.getClass().getDeclaredField("mSelectionDivider");
                pfMSelectionDivider.setAccessible(true);
                pfMSelectionDivider.set(np, new ColorDrawable(0x00000000));
                Field field = np.getClass().getDeclaredField("mSelectionDividerHeight");
                field.setAccessible(true);
                field.set(np, 1);
                np.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {}


}
