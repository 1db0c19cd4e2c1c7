/*
 * Shows four script run-record pages in a ViewPager, with a row of radio buttons acting as its
 * tabs. Tapping a button moves the pager, and each page change is saved in the shared page field
 * of FwScriptInfoManager and moves the underline drawable to the matching button. The first page
 * comes from an intent extra keyed by a class canonical name, but a non-zero saved page wins over
 * it. The fragment registers with EventBus in initDataAfterView and unregisters in onDestroy; in
 * between, events can send the task to the back or pick the page again.
 */
package com.zalrezo.mobileanjian.fragment.user;
import com.zalrezo.mobileanjian.vip.fragment.user.FwSweepCodeRunRecordFragment;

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
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.activity.user.ScriptRunRecordActivity;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScriptRunRecordFragment extends BasicFragment implements View.OnClickListener{


    //预加载的界面数量的标示
    public static  final int PRELOADED_PAGES = 4;
    //饭味精品脚本的Item点击
    public static final int FW_BOUTIQUE_VALUE = 0;
    //扫码脚本的Item点击
    public static final int FW_SWEEP_VALUE = 3;
    //按键点击Item点击
    public static final int ANJIAN_CLICK_VALUE = 1;
    //按键记录Item点击
    public static final int ANJIAN_RECORD_VALUE = 2;

    private RadioButton mRbFwRunRecord, mRbClickRunRecord, mRbRecordRunRecord, mRbScanCodeRunRecord;
    /**
     * Pages and buttons are matched by index, so fragmentList and mRadioList must be filled in the
     * same order as the *_VALUE constants.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<RadioButton> mRadioList = new ArrayList<>();
    private ViewPager mViewPager;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_script_run_record, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mRbFwRunRecord = (RadioButton) view.findViewById(R.id.rb_fw_script);
        mRbClickRunRecord = (RadioButton) view.findViewById(R.id.rb_click_click);
        mRbRecordRunRecord = (RadioButton) view.findViewById(R.id.rb_record);
        mRbScanCodeRunRecord = (RadioButton) view.findViewById(R.id.rb_scan_code_record);
        return view;
    }

    @Override
    public void initDataAfterView() {

        EventBus.getDefault().register(this);

        // The hidden button stays in mRadioList at index 0, so list indices still line up with
        // page indices.
        mRbFwRunRecord.setVisibility(View.GONE);

        mRadioList.add(mRbFwRunRecord);
        mRadioList.add(mRbClickRunRecord);
        mRadioList.add(mRbRecordRunRecord);
        mRadioList.add(mRbScanCodeRunRecord);

        // The add order fixes the page indices: 0 boutique, 1 click, 2 record, 3 sweep code.
        fragmentList.add(new FwBoutiqueRunRecordFragment());
        fragmentList.add(new AnJianClickRunRecordFragment());
        fragmentList.add(new AnJianRecordRunRecordFragment());
        fragmentList.add(new FwSweepCodeRunRecordFragment());

        //首先配置适配器
        FwScriptRecordTabAdapter mScriptRecordAdapter = new FwScriptRecordTabAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(mScriptRecordAdapter);

        //获取当前的 label的位置，打开特定的fragment，然后更改当前的标记的状态
        setCurrentDisplayLabel(FwScriptRecordActivity.class.getCanonicalName());

        // A limit of 4 keeps every page alive once loaded, because there are only four pages.
        mViewPager.setOffscreenPageLimit(PRELOADED_PAGES);

        if (AppUtil.shouldHideTXItems()) {
            mRbFwRunRecord.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {
        mRbFwRunRecord.setOnClickListener(this);
        mRbClickRunRecord.setOnClickListener(this);
        mRbRecordRunRecord.setOnClickListener(this);
        mRbScanCodeRunRecord.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置当前的page，给下次打开使用
                FwScriptInfoManager.getInstance().page = position;
                setDrawableTop(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each button only moves the pager; the checked state and underline are updated in
        // onPageSelected.
        switch (v.getId()) {
            case R.id.rb_click_click:
                mViewPager.setCurrentItem(ANJIAN_CLICK_VALUE);
                break;
            case R.id.rb_record:
                mViewPager.setCurrentItem(ANJIAN_RECORD_VALUE);
                break;
            case R.id.rb_fw_script:
                mViewPager.setCurrentItem(FW_BOUTIQUE_VALUE);
                break;
            case R.id.rb_scan_code_record:
                mViewPager.setCurrentItem(FW_SWEEP_VALUE);
                break;
        }
    }

    @Override
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(getString(R.string.script_run_record));
    }

    /**
     * The drawable goes in the bottom slot of setCompoundDrawables, which needs explicit bounds. A
     * position outside 0 to 3 leaves every button cleared and none checked by this method.
     */
    private void setDrawableTop(int position) {
        Drawable drawable = getResources().getDrawable(R.drawable.bt_tab_on);
        for (int i = 0; i < mRadioList.size(); i++) {
            if (i == position) {
                mRadioList.get(i).setChecked(true);
                drawable.setBounds(
                        0,
                        0,
                        drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                mRadioList.get(i).setCompoundDrawables(null, null, null, drawable);
            }else {
                mRadioList.get(i).setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * The task is sent to the back instead of being finished, so this fragment and its pages stay
     * in memory.
     */
    public void onEventMainThread(Event.HideActivityEvent event){
        if (event.isSuccss){
            getActivity().moveTaskToBack(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the shared sweep-code flag so it does not outlive this screen.
        FwScriptInfoManager.getInstance().setSweepCode(false);
    }

    public void onEventMainThread(Event.ToSweepCodeIndicatorsEvent event){
        // The null and size checks skip events that arrive before initDataAfterView has built the
        // pager and button list.
        if (event.isSuccess&& mViewPager!= null && mRadioList.size() > 0){
            setCurrentDisplayLabel(ScriptRunRecordActivity.class.getCanonicalName());
        }
    }

    /**
     * 设置当前的高亮的标签
     */
    private void setCurrentDisplayLabel(String canonicalName) {
        //获取传递的标签，若上次打开过其他界面则优先展示上次的界面
        int page =  getActivity().getIntent().getIntExtra(canonicalName,FW_BOUTIQUE_VALUE);
        // Example: the intent extra is 3 and the saved page is 2, so page 2 is shown; if the saved
        // page is 0, the extra 3 is used; if there is no extra either, the default 0 is used.
        int currentPage = page;
        if (FwScriptInfoManager.getInstance().page != 0){
            currentPage = FwScriptInfoManager.getInstance().page;
        }
        setDrawableTop(currentPage);
        mViewPager.setCurrentItem(currentPage);
    }
}
