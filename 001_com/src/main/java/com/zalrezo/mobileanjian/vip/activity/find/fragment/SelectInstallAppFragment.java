/*
 * Shows a two-page picker for choosing an app, and records in the shared ScriptRunManager
 * singleton which kind of script the user is creating. initViewData maps the launch type from the
 * activity's intent to a ScriptType and builds the ViewPager. It also starts InstalledAppLoader
 * unless the manager is already marked launched. The tab buttons and the pager keep each other in
 * step: a tab click moves the pager, and the page-change callback restyles the tabs. The circle
 * layout starts a new script for the CLICK or RECORD type. onDestroy resets the type to EMPTY and
 * cancels the loader.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.view.CircleBgLayout;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

import app.scan.task.InstalledAppLoader;
import app.cache.state.ScriptRunManager;
import app.util2.PrefsUtil;
import app.util2.ActivityNavigator;
import app.util2.PathUtils;

import java.util.ArrayList;

public class SelectInstallAppFragment extends BasicFragment implements View.OnClickListener {
    /**
     * Values read from the intent extra in initViewData; each of these three maps to one
     * ScriptType there.
     */
    public static final int TYPE_CLICK = 1;
    public static final int TYPE_CLICK_ALIAS = 0x1;
    public static final int TYPE_RECORD = 2;
    public static final int TYPE_ONOE = 3;
    public static final String TAG = SelectInstallAppFragment.class.getSimpleName();

    public ViewPager viewPager;
    public RadioButton downloadInstallTab, systemAppTab;
    public CircleBgLayout circleBgLayout;
    public RelativeLayout bottomLayout;

    /**
     * Equals the default passed to getIntExtra, so a launch without the extra matches no branch
     * and leaves the script type unchanged.
     */
    public static final int TYPE_NONE = 0x0;
    public static final int TYPE_OTHER = 0x4;

    /**
     * Page order is fixed by insertion: index 0 is the manually installed apps page and index 1 is
     * the system apps page.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed in parallel with fragments, so tabButtons.get(i) is the tab for page i.
     */
    public ArrayList<RadioButton> tabButtons = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel the loader; it stays null when no loader was started.
     */
    public InstalledAppLoader installAppTask;

    /**
     * Static entry point so the anonymous page-change listener can reach the private
     * updateTabStyle.
     */
    public static void selectTab(SelectInstallAppFragment selectInstallAppFragment, int position) {
        selectInstallAppFragment.updateTabStyle(position);
    }

    @Override
    public void finishViewSetup() {
        pageCallback.broadcast(getString(R.string.select_app_type));
    }


    @Override
    public void initViewData() {
        // The extra's key is the canonical class name of SelectApplicationListActivity; for
        // example, a value of 2 selects RECORD.
        int type = getActivity().getIntent().getIntExtra(SelectApplicationListActivity.class.getCanonicalName(), 0);
        String logMessage = "initDataAfterView --> type=" + type;

        if (type == TYPE_CLICK) {
            ScriptRunManager.getInstance().setScriptType(ScriptType.CLICK);
        } else if (type == TYPE_RECORD) {
            ScriptRunManager.getInstance().setScriptType(ScriptType.RECORD);
        } else if (type == TYPE_ONOE) {
            ScriptRunManager.getInstance().setScriptType(ScriptType.ONOE);
        }

        // Must be added in the same order as the fragments below, because updateTabStyle indexes
        // this list by page position.
        tabButtons.add(downloadInstallTab);
        tabButtons.add(systemAppTab);

        SelectManualInstallAppFragment downloadFg = new SelectManualInstallAppFragment();
        SelectSystemAppFragment selectSystemAppFragment = new SelectSystemAppFragment();
        fragments.add(downloadFg);
        fragments.add(selectSystemAppFragment);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        FragmentsAdapter adapter = new FragmentsAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Styling page 0 directly, because setCurrentItem(0) on a fresh pager may not fire
        // onPageSelected.
        updateTabStyle(0);
        viewPager.setCurrentItem(0);

        circleBgLayout.contentText.setText(R.string.advice_on_select_app);
        circleBgLayout.headText.setText(R.string.create_on_desktop);
        circleBgLayout.iconView.setImageResource(R.drawable.icon_add_from_desktop);

        //判断是否是无root执行，如果是无root执行，隐藏底部布局
        String scriptRunType = PrefsUtil.getString(getContext(), "share_file_name", "script_run_environment", getString(R.string.user_center_script_run_no_root));
        if (scriptRunType.equals(getString(R.string.user_center_script_run_no_root))) {
            // The cast relies on the pager's parent being a RelativeLayout; a zero bottom margin
            // lets the pager fill the space of the hidden bottom layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.bottomMargin = 0;
            viewPager.setLayoutParams(layoutParams);
            bottomLayout.setVisibility(View.GONE);
        }

        // When the manager reports launched, no loader is started and installAppTask stays null.
        if (!ScriptRunManager.getInstance().launched) {
            installAppTask = new InstalledAppLoader();
            installAppTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void setupListeners() {
        downloadInstallTab.setOnClickListener(this);
        systemAppTab.setOnClickListener(this);
        circleBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only CLICK and RECORD start a script; any other type, such as ONOE or EMPTY,
                // makes the click do nothing.
                if (ScriptRunManager.getInstance().getScriptType() == ScriptType.CLICK) {
                    ActivityNavigator.runNewScript(getActivity(), ScriptType.CLICK, PathUtils.getClickDir(), getActivity().getClass());
                    // After a CLICK script is started, the runner is given a fresh empty
                    // Script4Run.
                    MqRunner.getInstance().setScript(new Script4Run());
                } else if (ScriptRunManager.getInstance().getScriptType() == ScriptType.RECORD) {
                    ActivityNavigator.runNewScript(getActivity(), ScriptType.RECORD, PathUtils.getRecordDir(), getActivity().getClass());
                }

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(SelectInstallAppFragment.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 更新Tab样式
     *
     * @param position 索引
     */
    private void updateTabStyle(int position) {
        // One drawable instance is loaded per call and attached only to the selected tab. Its
        // bounds are set by hand because setCompoundDrawables draws with the bounds as given.
        Drawable onDraw = getResources().getDrawable(R.drawable.bt_tab_on);
        int w = onDraw.getMinimumWidth();
        int h = onDraw.getMinimumHeight();

        for (int i = 0; i < tabButtons.size(); i++) {
            if (i == position) {
                tabButtons.get(i).setChecked(true);
                onDraw.setBounds(0, 0, w, h);
                tabButtons.get(i).setCompoundDrawables(null, null, null, onDraw);
            } else {
                // Unselected tabs only lose the indicator drawable; their checked state is not
                // cleared here.
                tabButtons.get(i).setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only moves the pager; the tab styling then follows through onPageSelected.
        switch (v.getId()) {
            case R.id.rb_download_install_app:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_system_app:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the type set in initViewData so the shared singleton does not keep it after this
        // screen is gone.
        ScriptRunManager.getInstance().setScriptType(ScriptType.EMPTY);
        if (null != installAppTask) {
            // Passing true lets the running loader thread be interrupted; the reference is then
            // dropped.
            installAppTask.cancel(true);
            installAppTask = null;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_install_app, container, false);
        downloadInstallTab = (RadioButton) view.findViewById(R.id.rb_download_install_app);
        systemAppTab = (RadioButton) view.findViewById(R.id.rb_system_app);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        circleBgLayout = (CircleBgLayout) view.findViewById(R.id.view_circle_bg_layout);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom_layout);
        return view;
    }

    /**
     * Returns the prebuilt fragments from the shared list instead of creating new ones in getItem.
     */
    public class FragmentsAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments;


        public FragmentsAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
