/*
 * Shows the script run records as four pages in a ViewPager, with four radio buttons acting as
 * tabs above them. One index ties the parts together: it is the position in tabButtons and in
 * fragments, the TAB_ constant, and the page that onClick selects. The current page is stored in
 * ScriptRunManager.pendingType whenever it changes. restoreTab prefers that shared value over the
 * intent extra, so a later restore returns to the last viewed page. EventBus delivers a
 * CheckEvent, which sends the task to the back, and a FlagEvent, which restores the tab again.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FwScriptRecordTabAdapter;
import com.zalrezo.mobileanjian.vip.activity.user.ScriptRunRecordActivity;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;

import app.event.ActionEvents;
import app.cache.state.ScriptRunManager;
import app.util2.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScriptRunRecordFragment extends BasicFragment implements View.OnClickListener
{
    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();

    public RadioButton fwScriptButton;
    public RadioButton clickButton;
    public RadioButton recordButton;
    public RadioButton scanCodeButton;

    public List<RadioButton> tabButtons = new ArrayList<>();
    public static final int TAB_COUNT = 4;

    public static final int TAB_FW_SCRIPT = 0;
    public static final int TAB_CLICK = 1;
    public static final int TAB_RECORD = 2;
    public static final int TAB_SCAN_CODE = 3;


    /**
     * Only the button at index gets the bt_tab_on drawable beneath it, and every other button has
     * its drawables removed; an index outside 0–3 leaves every button without the drawable.
     */
    private void selectTab(int index)
    {
        Drawable upDrawable = getResources().getDrawable(R.drawable.bt_tab_on);
        for (int i = 0; i < tabButtons.size(); i++)
        {
            if (i == index)
            {
                tabButtons.get(i).setChecked(true);
                // setCompoundDrawables uses the bounds as given, so they are set to the drawable's
                // minimum size first; without this the drawable would have empty bounds and not
                // appear.
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(),  upDrawable.getMinimumHeight());
                tabButtons.get(i).setCompoundDrawables(null, null, null, upDrawable);
            } else
            {
                tabButtons.get(i).setCompoundDrawables(null, null, null, null);
            }
        }

    }


    private void restoreTab(String keyName)
    {
        // The intent extra is read under the given key and defaults to the first tab.
        int currentTabIndex = getActivity().getIntent().getIntExtra(keyName, TAB_FW_SCRIPT);
        // 有未处理的页签时优先使用
        if (ScriptRunManager.getInstance().pendingType != TAB_FW_SCRIPT)
        {
            currentTabIndex = ScriptRunManager.getInstance().pendingType;
        }
        selectTab(currentTabIndex);
        viewPager.setCurrentItem(currentTabIndex);
    }

    public void setTitle()
    {
        String title=getString(R.string.script_run_record);
        // The title goes out through the base class's page callback.
        pageCallback.broadcast(title);
    }

    @Override
    public void finishViewSetup()
    {
        setTitle();
        EventBus.getDefault().register(this);
        fwScriptButton.setVisibility(View.GONE);
        // The buttons are added in the same order as the fragments and the TAB_ constants, which
        // selectTab and onClick both rely on.
        tabButtons.add(fwScriptButton);
        tabButtons.add(clickButton);
        tabButtons.add(recordButton);
        tabButtons.add(scanCodeButton);
        fragments.add(new FwBoutiqueRunRecordFragment());
        fragments.add(new AnJianClickRunRecordFragment());
        fragments.add(new AnJianRecordRunRecordFragment());
        fragments.add(new FwSweepCodeRunRecordFragment());
        FwScriptRecordTabAdapter adapter = new FwScriptRecordTabAdapter(getChildFragmentManager(), fragments);
        // The adapter is set before restoreTab, so setCurrentItem has pages to move to.
        viewPager.setAdapter(adapter);
        restoreTab(ScriptRunRecordActivity.class.getCanonicalName());
        // A limit of 4 exceeds the three other pages, so all four fragments stay alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(4);

        if (ScreenUtils.isTablet())
        {
            fwScriptButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupListeners()
    {
        fwScriptButton.setOnClickListener(this);
        clickButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        scanCodeButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // Storing the position lets a later restoreTab, such as one triggered by a
                // FlagEvent, return to this page.
                ScriptRunManager.getInstance().pendingType = position;
                selectTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {

            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {

            }

        });

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View v = inflater.inflate(R.layout.fragment_script_run_record, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.view_pager);
        fwScriptButton = (RadioButton) v.findViewById(R.id.rb_fw_script);
        clickButton = (RadioButton) v.findViewById(R.id.rb_click_click);
        recordButton = (RadioButton) v.findViewById(R.id.rb_record);
        scanCodeButton = (RadioButton) v.findViewById(R.id.rb_scan_code_record);
        return v;
    }

    @Override
    public void onClick(View v)
    {
        // Each button id maps to the page with its TAB_ index; the highlight is then updated by
        // onPageSelected, not here.
        switch (v.getId())
        {
            case R.id.rb_fw_script:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_click_click:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_record:
                viewPager.setCurrentItem(2);
                break;

            case R.id.rb_scan_code_record:
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // This balances the register call in finishViewSetup, so no events reach the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        ScriptRunManager.getInstance().setReady(false);
    }


    /**
     * EventBus finds this handler by its method name and calls it on the main thread, which is why
     * the unused warning is suppressed.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(ActionEvents.CheckEvent event)
    {
        if (event.checked)
        {
            // Passing true moves the whole task to the back, whatever activity is at the root.
            getActivity().moveTaskToBack(true);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ActionEvents.FlagEvent event)
    {
        // Before finishViewSetup, tabButtons is empty, so a flag arriving earlier is ignored.
        if (event.flag && viewPager != null && tabButtons.size() > 0)
        {
            restoreTab(ScriptRunRecordActivity.class.getCanonicalName());
        }
    }

}
