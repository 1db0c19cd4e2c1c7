/*
 * Shows a bottom-anchored dialog with two NumberPickers, hour 0–23 and minute 0–59, starting at
 * 08:10. Change listeners copy each user scroll into the mhourOfDay and mminute fields. OK passes
 * those two fields to IChooseTime.choosed and dismisses; close only dismisses. Divider styling
 * reaches into NumberPicker's private fields by reflection. Any failure there is only printed, and
 * the picker keeps its default divider.
 */
package com.zalrezo.mobileanjian.vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.inf.IChooseTime;

import java.lang.reflect.Field;

public class ChookTimeDialog extends Dialog implements View.OnClickListener {

    Context context;

    private TextView mClose;

    private TextView mOk;

    private IChooseTime mCallback;

    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;

    /**
     * These starting values are copied into the pickers in initView. If the user confirms without
     * scrolling, the callback receives 8 and 10.
     */
    private int mhourOfDay = 8;
    private int mminute = 10;

    public ChookTimeDialog(@NonNull Context context, IChooseTime mCallback) {
        super(context);
        this.context = context;
        this.mCallback = mCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_time_dialog);
        setCancelable(true);
        initDataBeforView();

        initView();

        initListener();

    }

    private void initView() {

        mClose = findViewById(R.id.close);
        mOk = findViewById(R.id.ok);
        mHourPicker = findViewById(R.id.hourPicker);
        mMinutePicker = findViewById(R.id.minuePicker);
        setNumberPickerDivider(mHourPicker);
        setNumberPickerDivider(mMinutePicker);
        // The range is set before setValue, so the starting values 8 and 10 fall inside it and are
        // not clamped.
        mHourPicker.setMaxValue(23);
        mHourPicker.setMinValue(00);
        mMinutePicker.setMaxValue(59);
        mMinutePicker.setMinValue(00);
        mHourPicker.setValue(mhourOfDay);
        mMinutePicker.setValue(mminute);
        mHourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                mhourOfDay = i1;
            }
        });
        mMinutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                mminute = i1;
            }
        });
    }

    /**
     * Makes the selection divider transparent and 1 px high by writing private NumberPicker
     * fields. The loop body does not use i, so the same writes repeat once per child view, and a
     * picker with no children is left unchanged. getClass() returns the runtime class, so a
     * NumberPicker subclass does not declare these fields and ends in NoSuchFieldException.
     */
    public static void setNumberPickerDivider(NumberPicker mNumberPicker) {
        for (int i = 0; i < mNumberPicker.getChildCount(); i++) {
            try {
                // 更改分割线颜色
                Field dividerField = mNumberPicker.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                dividerField.set(mNumberPicker, new ColorDrawable(Color.TRANSPARENT));

                // 分割线高度
                Field dividerHeightField = mNumberPicker.getClass().getDeclaredField("mSelectionDividerHeight");
                dividerHeightField.setAccessible(true);
                // The value is in pixels and must be boxed as an int to match the field's type.
                dividerHeightField.set(mNumberPicker, 1);

                // The fields are read at draw time, so invalidate makes the picker redraw with the
                // new divider.
                mNumberPicker.invalidate();
            } catch (NoSuchFieldException e) {
                // A field that is absent on this runtime class is only logged; the picker keeps
                // its default divider and the dialog still works.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void initListener() {
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the values last reported by the pickers; mCallback must be non-null here.
                mCallback.choosed(mhourOfDay, mminute);
                dismiss();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void getData() {
    }

    /**
     * Anchors the window to the bottom at full width and content height, with zero decor padding
     * and a transparent decor background so the layout's own background shows.
     */
    public void initDataBeforView() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setGravity(Gravity.BOTTOM);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        getWindow().setAttributes(layoutParams);
    }
}
