/*
 * Builds a tabbed script-settings dialog around a ViewPager. The pager holds a FloatScriptUIItem
 * page only when the script has a UIP file, and always holds a FloatScriptSetItem page; each page
 * gets the script through setInfo. setView runs the setup in the order the code needs: look up the
 * views, fill the pages and the name, then attach listeners. The set and loop tabs jump to pages 0
 * and 1, the close icon dismisses, and the page-change callbacks are empty.
 */
package com.zalrezo.mobileanjian.view.floatview.dialog;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatScriptUIItem;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatScriptSetItem;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.adapter.CommonViewPagerAdapter;
import com.zalrezo.core.content.loadstate.IView;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 录制设置
 */
public class FloatSciptSetDialog1 extends BaseDialog implements View.OnClickListener,IView, ViewPager.OnPageChangeListener{

    private TextView mSetTv;
    private TextView mLoopTv;

    private TextView mNameTv;
    private ImageView mCloseIv;
    private ViewPager mViewPager;

    private CommonViewPagerAdapter mAdapter;
    private Script mScript;

    public FloatSciptSetDialog1(Context context, Script script) {
        super(context);
        this.mScript = script;
    }

    @Override
    protected void setView() {
        // initView must run before initDataAfterView and initListener, because both use the views
        // it looks up.
        initDataBeforView();
        initView();
        initDataAfterView();
        initListener();
    }

    @Override
    public void onClick(View v) {
        int currentId = v.getId();
        if (mSetTv.getId() == currentId) {
            mViewPager.setCurrentItem(0);
        }else if (mLoopTv.getId() == currentId) {
            mViewPager.setCurrentItem(1);
        }else if (mCloseIv.getId() == currentId) {
            dismiss();
        }
    }

    @Override
    public void initDataBeforView() {

    }

    @Override
    public void initView() {
        // The content view is set before the lookups, because findViewById on the dialog searches
        // only the content that is already set.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_float_record_set1, null);
        setContentView(view);
        mViewPager = ((ViewPager) findViewById(R.id.amgs_vp));
        mSetTv = (TextView) findViewById(R.id.float_set_tv);
        mLoopTv = (TextView) findViewById(R.id.float_loop_tv);
        mNameTv = (TextView) findViewById(R.id.float_script_name_tv);
        mCloseIv = (ImageView) findViewById(R.id.float_set_close_iv);

    }

    @Override
    public void initDataAfterView() {
        mNameTv.setText(mScript.getName());
        List<View> list = new ArrayList<>();
        // Without a UIP file the set tab is hidden and the loop page is the only page, at index 0.
        // With one, the UI page is at 0 and the loop page at 1.
        if (!mScript.getUIPFile().exists()) {
            mSetTv.setVisibility(View.GONE);
        }else {
            FloatScriptUIItem floatScriptUIItem = new FloatScriptUIItem(getContext());
            floatScriptUIItem.setInfo(mScript);
            list.add(floatScriptUIItem);
        }

        FloatScriptSetItem floatScriptSetItem = new FloatScriptSetItem(getContext());
        floatScriptSetItem.setInfo(mScript);
        list.add(floatScriptSetItem);

        mAdapter = new CommonViewPagerAdapter(list);
        mViewPager.setAdapter(mAdapter);
        // Opens on the first page, which is the UI page when one exists.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void initListener() {
        mSetTv.setOnClickListener(this);
        mLoopTv.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
