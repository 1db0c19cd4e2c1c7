/*
 * Shows a bottom dialog with seven day checkboxes, Monday to Sunday. Each checkbox's change
 * listener adds or removes that day's label in selectedDays through updateSelectedDay. The ok
 * button hands the list to the StringListCallback and closes the dialog. onCreate must bind the
 * views before registering listeners, because the listeners attach to the bound views; closing or
 * pressing back reports nothing.
 */
package app.evrotia.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cj.mobile.R;

import app.callback.StringListCallback;

import java.util.ArrayList;
import java.util.List;

public class WeekdayPickerDialog extends Dialog implements View.OnClickListener {

    //周一至周日的多选框
    public CheckBox monBox;
    public CheckBox tueBox;
    public CheckBox wedBox;
    public CheckBox thuBox;
    public CheckBox friBox;
    public CheckBox satBox;
    public CheckBox sunBox;
    //关闭
    public TextView closeButton;
    //确定
    public TextView okButton;


    public Context context;
    /**
     * The ok button calls this without checking, so it must not be null.
     */
    public StringListCallback callback;

    public WeekdayPickerDialog(@NonNull Context context, StringListCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }


    private void bindViews() {
        closeButton = (TextView) findViewById(R.id.close);
        okButton = (TextView) findViewById(com.zalrezo.mobileanjian.R.id.ok_btn);

        monBox = (CheckBox) findViewById(com.zalrezo.mobileanjian.R.id.one_btn);
        tueBox = (CheckBox) findViewById(com.zalrezo.mobileanjian.R.id.two_btn);
        wedBox = (CheckBox) findViewById(com.zalrezo.mobileanjian.R.id.three_btn);
        thuBox = (CheckBox) findViewById(com.zalrezo.mobileanjian.R.id.four_btn);
        friBox = (CheckBox) findViewById(com.zalrezo.mobileanjian.R.id.five_btn);
        satBox = (CheckBox) findViewById(com.zalrezo.mobileanjian.R.id.six_btn);
        sunBox = (CheckBox) findViewById(com.zalrezo.mobileanjian.R.id.seven_btn);

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView, because feature requests are
        // rejected once content exists.
        setContentView(com.zalrezo.mobileanjian.R.layout.choose_repesion_dialog);
        setCancelable(true);
        applyWindowLayout();
        bindViews();
        setListeners();
    }


    /**
     * Holds day labels in the order they were checked, not in weekday order; for example, checking
     * Friday and then Monday gives ["周五", "周一"].
     */
    public List<String> selectedDays = new ArrayList<>();

    /**
     * 注册监听器
     */
    private void setListeners() {
        // Each box maps to one fixed label from Monday through Sunday, and the callback receives
        // these labels rather than indexes.
        monBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSelectedDay("周一", isChecked);
            }
        });
        tueBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSelectedDay("周二", isChecked);
            }
        });
        wedBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSelectedDay("周三", isChecked);
            }
        });
        thuBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSelectedDay("周四", isChecked);
            }
        });
        friBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSelectedDay("周五", isChecked);
            }
        });
        satBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSelectedDay("周六", isChecked);
            }
        });
        sunBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSelectedDay("周日", isChecked);
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field's own list object rather than a copy.
                callback.onResult(selectedDays);
                dismiss();
            }
        });
    }

    /**
     * Keeps the list free of duplicates. Checking adds the label only if it is absent, and
     * unchecking removes it only if present, so a repeated event for the same state changes
     * nothing. For example, [周一] plus checking 周三 gives [周一, 周三], and then unchecking 周一 leaves
     * [周三].
     */
    public void updateSelectedDay(String dayStr, boolean isChecked) {
        if (isChecked) {
            if (!selectedDays.contains(dayStr)) {
                selectedDays.add(dayStr);
            }
        } else {
            if (selectedDays.contains(dayStr)) {
                selectedDays.remove(dayStr);
            }
        }
    }

    public void applyWindowLayout() {
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        getWindow().setGravity(Gravity.BOTTOM);
        // Uses the same layout as TimePickerDialog: -1 gives a MATCH_PARENT width and -2 a
        // WRAP_CONTENT height, anchored to the bottom with no decor padding and a transparent
        // decor background.
        localLayoutParams.width = -1;
        localLayoutParams.height = -2;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView()
                .setBackgroundColor(getContext().getResources().getColor(com.zalrezo.mobileanjian.R.color.transparent));
        getWindow().setAttributes(localLayoutParams);
    }


}
