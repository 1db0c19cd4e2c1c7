/*
 * Hosts two script-record pages in a ViewPager, run history at index 0 and sweep-code records at
 * index 1, with one radio button per page acting as a tab. The start page comes from an int intent
 * extra keyed by FwScriptRecordActivity's canonical name and defaults to the history page. Tabs
 * and pager stay in step in both directions: tapping a radio button moves the pager, and a page
 * selection re-marks the tabs through setDrawableTop. The fragment stays registered on EventBus
 * from initView until onDestroy, and a successful FwUseScriptRecordEvent brings the pager back to
 * the start page.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.FwScriptRecordActivity;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FwScriptRecordTabAdapter;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FwScriptRecordFragment extends BasicFragment implements View.OnClickListener{

    private ViewPager mViewPager;
    /**
     * Pages are added in the same order as the page constants, so an index picks both a page and
     * its tab.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    //脚本记录
    public static final int HISTORY_RECORD_PAGE = 0;
    public static final int SWEEP_CODE_RECORD_PAGE = 1;


    private RadioButton mRbHistoryRecord;
    private RadioButton mRbScanCodeRecord;
    /**
     * Holds the tabs in page order; setDrawableTop matches the list index against the page
     * position.
     */
    private List<RadioButton> mRadioList = new ArrayList<>();



    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fw_script_record,container,false);
        EventBus.getDefault().register(this);

        mViewPager = (ViewPager)view.findViewById(R.id.view_pager);
        mRbHistoryRecord = (RadioButton)view.findViewById(R.id.rb_history_record);
        mRbScanCodeRecord = (RadioButton)view.findViewById(R.id.rb_scan_code_record);
        return view;
    }

    @Override
    public void initDataAfterView() {
        mRadioList.add(mRbHistoryRecord);
        mRadioList.add(mRbScanCodeRecord);


        fragmentList.add(new FwScriptRunRecordFragment());
        fragmentList.add(new FwScriptSweepRecordFragment());

        FwScriptRecordTabAdapter mScriptRecordAdapter = new FwScriptRecordTabAdapter(getChildFragmentManager(),fragmentList);

        mViewPager.setAdapter(mScriptRecordAdapter);

        // For example, an extra of 1 opens the sweep-code page with its tab marked, and a missing
        // extra gives 0, the history page.
        int page = getActivity().getIntent().
                getIntExtra(FwScriptRecordActivity.class.getCanonicalName(),HISTORY_RECORD_PAGE);
        // The tabs are marked directly because setCurrentItem on the page already showing, such as
        // page 0 at start, does not call onPageSelected.
        setDrawableTop(page);
        mViewPager.setCurrentItem(page);

    }

    @Override
    public void initListener() {
        mRbScanCodeRecord.setOnClickListener(this);
        mRbHistoryRecord.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setDrawableTop(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_history_record :
                mViewPager.setCurrentItem(HISTORY_RECORD_PAGE);
                break;
            case R.id.rb_scan_code_record :
                mViewPager.setCurrentItem(SWEEP_CODE_RECORD_PAGE);
                break;
        }
    }

    @Override
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(getString(R.string.my_script_record));
    }

    /**
     * Checks the radio button at the given position and gives it the bt_tab_on drawable as its
     * bottom compound drawable, while every other button loses its drawable; a position outside
     * the list marks none.
     */
    private void setDrawableTop(int position) {
        Drawable drawable = getResources().getDrawable(R.drawable.bt_tab_on);

        for (int i=0;i< mRadioList.size();i++) {
            if (i == position) {
                mRadioList.get(i).setChecked(true);

                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioList.get(i).setCompoundDrawables(null, null, null, drawable);
            } else {
                mRadioList.get(i).setCompoundDrawables(null, null, null, null);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Event.FwUseScriptRecordEvent event){
        LogUtils.logError("FwScriptRecordFragment Event.FwUseScriptRecordEvent");
        // The event is ignored until the pager exists and the tabs have been listed in
        // initDataAfterView.
        if (event.isScuccess && mViewPager != null && mRadioList.size() > 0) {
            //切换到当前脚本页面
            int page = getActivity().getIntent().
                    getIntExtra(FwScriptRecordActivity.class.getCanonicalName(),HISTORY_RECORD_PAGE);
            setDrawableTop(page);
            mViewPager.setCurrentItem(page);
        }
    }
}
