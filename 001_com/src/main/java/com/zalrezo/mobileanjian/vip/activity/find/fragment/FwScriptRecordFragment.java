/*
 * Hosts two pages, FwScriptRunRecordFragment and FwScriptSweepRecordFragment, in a ViewPager, with
 * a RadioButton for each serving as its tab. The starting tab comes from an int intent extra keyed
 * by FwScriptRecordActivity's canonical name and defaults to TAB_HISTORY. Clicking a tab moves the
 * pager, and each page change calls selectTab, which checks the matching button and gives only
 * that button the bt_tab_on bottom drawable. A MuteEvent with muted set re-applies the intent's
 * tab. EventBus registration happens in createView and is undone in onDestroy.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.FwScriptRecordActivity;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FwScriptRecordTabAdapter;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;

import app.event.ActionEvents;
import app.util2.FeatureGate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FwScriptRecordFragment extends BasicFragment implements View.OnClickListener {

    /**
     * These indices match the order of the entries added to fragments and tabButtons in initViewData.
     */
    public static final int TAB_HISTORY = 0;
    public static final int TAB_SCAN_CODE = 1;
    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<Fragment>();
    public RadioButton historyTab;
    public RadioButton scanCodeTab;
    public List<RadioButton> tabButtons = new ArrayList<RadioButton>();

    /**
     * Example: index 1 checks scanCodeTab and places the bottom drawable under it, while
     * historyTab loses its bottom drawable; an index outside the list clears every drawable and
     * checks none.
     */
    private void selectTab(int index) {
        Drawable drawable = getResources().getDrawable(R.drawable.bt_tab_on);
        for (int i = 0; i < tabButtons.size(); i++) {
            if (i == index) {
                tabButtons.get(i).setChecked(true);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // from its minimum size first or nothing would show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tabButtons.get(i).setCompoundDrawables(null, null, null, drawable);
            } else {
                tabButtons.get(i).setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public void finishViewSetup() {
        pageCallback.broadcast(getString(R.string.my_script_record));
    }

    @Override
    public void initViewData() {
        tabButtons.add(historyTab);
        tabButtons.add(scanCodeTab);
        fragments.add(new FwScriptRunRecordFragment());
        fragments.add(new FwScriptSweepRecordFragment());
        viewPager.setAdapter(new FwScriptRecordTabAdapter(getChildFragmentManager(), fragments));
        // The same extra is read again in the MuteEvent handler; it must be 0 or 1 to match a tab.
        int tab = getActivity().getIntent().getIntExtra(FwScriptRecordActivity.class.getCanonicalName(), TAB_HISTORY);
        selectTab(tab);
        viewPager.setCurrentItem(tab);
    }

    @Override
    public void setupListeners() {
        scanCodeTab.setOnClickListener(this);
        historyTab.setOnClickListener(this);
        // Swiping between pages keeps the buttons in sync through onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only the pager is moved here; the button highlight follows through onPageSelected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_history_record:
                viewPager.setCurrentItem(TAB_HISTORY);
                break;

            case R.id.rb_scan_code_record:
                viewPager.setCurrentItem(TAB_SCAN_CODE);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ActionEvents.MuteEvent event) {
        FeatureGate.onTaskStart("FwScriptRecordFragment Event.FwUseScriptRecordEvent");
        // The guard requires createView and initViewData to have run, so that the pager and the
        // tab list exist.
        if (event.muted && viewPager != null && tabButtons.size() > 0) {
            int tab = getActivity().getIntent().getIntExtra(FwScriptRecordActivity.class.getCanonicalName(), TAB_HISTORY);
            selectTab(tab);
            viewPager.setCurrentItem(tab);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fw_script_record, container, false);
        EventBus.getDefault().register(this);
        viewPager = (ViewPager) v.findViewById(R.id.view_pager);
        historyTab = (RadioButton) v.findViewById(R.id.rb_history_record);
        scanCodeTab = (RadioButton) v.findViewById(R.id.rb_scan_code_record);
        return v;
    }

}
