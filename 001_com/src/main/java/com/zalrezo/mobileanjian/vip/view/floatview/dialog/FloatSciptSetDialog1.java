/*
 * Floating dialog that shows a script's name above a tabbed ViewPager. It has a UI page, built
 * only when the script's UIP file exists, and a settings page that is always present. initViews
 * runs the setup steps in order. initViewData decides which pages exist. Tab clicks move the
 * pager, and the close icon dismisses the dialog.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalrezo.core.adapter.CommonViewPagerAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.ui.state.ViewLifecycle;
import app.floatview.dialog.BaseFloatDialog;

import java.util.ArrayList;
import java.util.List;

public class FloatSciptSetDialog1 extends BaseFloatDialog
        implements View.OnClickListener, ViewLifecycle, ViewPager.OnPageChangeListener {

    /**
     * Set by the constructor and read in initViewData, so it must be non-null before initViews
     * runs.
     */
    public Script script;
    public ViewPager viewPager;
    public TextView scriptNameText;
    public TextView setTab;
    public TextView loopTab;
    public ImageView closeIcon;
    public CommonViewPagerAdapter pagerAdapter;

    public FloatSciptSetDialog1(Context context, Script script) {
        super(context);
        this.script = script;
    }

    @Override
    public void initViews() {
        // initView must run before initViewData and setupListeners, because both use the views it looks up.
        this.preInitView();
        this.initView();
        this.initViewData();
        this.setupListeners();
    }

    @Override
    public void initViewData() {
        this.scriptNameText.setText(script.getName());
        List<View> items = new ArrayList<>();
        // With no UIP file the set tab is hidden and the settings page is the only page, at index
        // 0.
        if (!this.script.getUIPFile().exists()) {
            setTab.setVisibility(View.GONE);
        } else {
            FloatScriptUIItem uiItem = new FloatScriptUIItem(this.getContext());
            uiItem.setInfo(this.script);
            items.add(uiItem);
        }

        // The settings page is always added last: index 1 after a UI page, index 0 without one.
        FloatScriptSetItem setItem = new FloatScriptSetItem(this.getContext());
        setItem.setInfo(this.script);
        items.add(setItem);
        this.pagerAdapter = new CommonViewPagerAdapter(items);
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setCurrentItem(0);
    }

    @Override
    public void setupListeners() {
        this.setTab.setOnClickListener(this);
        this.loopTab.setOnClickListener(this);
        this.closeIcon.setOnClickListener(this);
        // The page-change methods below are empty, so this listener changes nothing.
        this.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void preInitView() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initView() {
        this.setContentView(LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_float_record_set1, null));
        this.viewPager = this.findViewById(R.id.amgs_vp);
        this.setTab = this.findViewById(R.id.float_set_tv);
        this.loopTab = this.findViewById(R.id.float_loop_tv);
        this.scriptNameText = this.findViewById(R.id.float_script_name_tv);
        this.closeIcon = this.findViewById(R.id.float_set_close_iv);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (this.setTab.getId() == viewId) {
            // Page 0 is the UI page when it exists, and otherwise the settings page.
            this.viewPager.setCurrentItem(0);
        } else if (this.loopTab.getId() == viewId) {
            // With one page, ViewPager limits the index to the last page, so the view stays on the
            // settings page.
            this.viewPager.setCurrentItem(1);
        } else if (this.closeIcon.getId() == viewId) {
            this.dismiss();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
