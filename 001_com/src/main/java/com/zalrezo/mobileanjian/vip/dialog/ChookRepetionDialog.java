/*
 * Shows a bottom-anchored dialog with seven checkboxes, each tied to a fixed weekday label. It
 * collects the labels of the checked boxes in a list and, on OK, passes that list to
 * IChooseRepetionTime.choosed, then dismisses. onCreate must request the no-title feature before
 * setContentView, then size the window, look up views and attach listeners, in that order. The
 * list and the checkbox states belong to the instance, so showing the same dialog again keeps the
 * earlier selection.
 */
package com.zalrezo.mobileanjian.vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.inf.IChooseRepetionTime;

import java.util.ArrayList;
import java.util.List;

public class ChookRepetionDialog extends Dialog implements View.OnClickListener {

    Context context;

    private TextView mClose;

    private TextView moKbtn;

    private IChooseRepetionTime mCallback;

    /**
     * Labels are kept in the order the boxes were checked, not in week order. For example,
     * checking the third box and then the first gives [third label, first label].
     */
    private List<String> choosetime = new ArrayList<>();

    private CheckBox mOne;

    private CheckBox mTwo;

    private CheckBox mThree;

    private CheckBox mFour;

    private CheckBox mFive;

    private CheckBox mSix;

    private CheckBox mSeven;

    /**
     * mCallback must be non-null, because the OK handler calls it without a check.
     */
    public ChookRepetionDialog(@NonNull Context context, IChooseRepetionTime mCallback) {
        super(context);
        this.context = context;
        this.mCallback = mCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView; called later, Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_repesion_dialog);
        setCancelable(true);
        initDataBeforView();

        initView();

        initListener();

    }

    private void initView() {

        mClose = findViewById(R.id.close);
        moKbtn = findViewById(R.id.ok_btn);
        mOne = findViewById(R.id.one_btn);
        mTwo = findViewById(R.id.two_btn);
        mThree = findViewById(R.id.three_btn);
        mFour = findViewById(R.id.four_btn);
        mFive = findViewById(R.id.five_btn);
        mSix = findViewById(R.id.six_btn);
        mSeven = findViewById(R.id.seven_btn);
    }

    /**
     * Adds sing when checkf is true and removes it when false. The contains checks keep each label
     * in the list at most once, even if a state is reported twice. Being public, it can also
     * change the selection without touching a checkbox.
     */
    public void ChoeseWeek(String sing,boolean checkf)
    {
        if (checkf)
        {
            if (!choosetime.contains(sing))
            {
                choosetime.add(sing);
            }
        }else {
            if (choosetime.contains(sing)) {
                choosetime.remove(sing);
            }
        }
    }
    private void initListener() {
        // Listeners fire only on a state change, so boxes that start unchecked add nothing until
        // the user taps them.
        mOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChoeseWeek("周一",isChecked);
            }
        });
        mTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChoeseWeek("周二",isChecked);
            }
        });
        mThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChoeseWeek("周三",isChecked);
            }
        });
        mFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChoeseWeek("周四",isChecked);
            }
        });
        mFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChoeseWeek("周五",isChecked);
            }
        });
        mSix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChoeseWeek("周六",isChecked);
            }
        });
        mSeven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChoeseWeek("周日",isChecked);
            }
        });
        // Close dismisses without calling the callback, so the caller gets no result.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        moKbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list object itself is handed over with no copy made here. Later checkbox
                // changes on this instance modify the same list.
                mCallback.choosed( choosetime);
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Anchors the window to the bottom at full width and content height. Zeroing the decor view's
     * padding lets it reach both screen edges, and the transparent decor lets the layout's own
     * background show. setAttributes applies the edited params.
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
