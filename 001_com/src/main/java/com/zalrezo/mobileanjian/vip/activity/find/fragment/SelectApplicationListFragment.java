/*
 * A fragment that lets the user pick an installed app, split across two ViewPager pages: manually
 * installed apps and system apps. initViewData reads a selection type from the host activity's
 * intent and records the matching script type in the ScriptRunManager singleton. It then builds
 * both child pages, turning pick mode on only for TYPE_PICK, and starts a background app scan
 * unless the manager reports launched. Tab buttons and page swipes are kept in sync through
 * highlightTab. The circle button either starts a new blank script of the current type or, in pick
 * mode, returns an empty package name to the caller.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.content.Intent;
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
import com.zalrezo.mobileanjian.vip.activity.app.QuickDevScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.view.CircleBgLayout;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

import app.scan.task.InstalledAppLoader;
import app.cache.state.ScriptRunManager;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ActivityNavigator;
import app.util2.PathUtils;
import app.util2.PrefsUtil;

import java.util.ArrayList;

public class SelectApplicationListFragment extends BasicFragment implements View.OnClickListener {
    public static final String TAG = SelectApplicationListFragment.class.getSimpleName();
    public RadioButton downloadTab;
    public RadioButton systemTab;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public InstalledAppLoader loadTask;
    public CircleBgLayout circleBgLayout;
    public RelativeLayout bottomLayout;
    /**
     * Read from the intent extra keyed by SelectApplicationListActivity's canonical name, and
     * TYPE_NONE when absent.
     */
    public int selectType;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_CLICK = 1;
    /**
     * Shares the value 1 with TYPE_CLICK, so both constants match the same intent value.
     */
    public static final int TYPE_CLICK_ALT = 1;
    public static final int TYPE_RECORD = 2;
    public static final int TYPE_ONOE = 3;
    public static final int TYPE_DEVELOP = 4;
    public static final int TYPE_PICK = 5;
    /**
     * Holds the buttons in page order, so index 0 is the download tab and index 1 the system tab;
     * highlightTab relies on the index equalling the page position.
     */
    public ArrayList<RadioButton> tabButtons = new ArrayList<>();

    @Override
    public void setupListeners() {
        downloadTab.setOnClickListener(this);
        systemTab.setOnClickListener(this);
        // The shared script type is tested before selectType. initViewData sets no script type for
        // TYPE_PICK, so the pick branch runs only when the singleton holds none of CLICK, RECORD
        // or DEVELOP. With TYPE_ONOE no branch matches and the click does nothing.
        circleBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScriptRunManager.getInstance().getScriptType() == ScriptType.CLICK) {
                    ActivityNavigator.runNewScript(getActivity(), ScriptType.CLICK, PathUtils.getClickDir(), getActivity().getClass());
                    // After opening the editor for a click script, the runner is handed a fresh
                    // empty Script4Run.
                    MqRunner.getInstance().setScript(new Script4Run());
                } else if (ScriptRunManager.getInstance().getScriptType() == ScriptType.RECORD) {
                    ActivityNavigator.runNewScript(getActivity(), ScriptType.RECORD, PathUtils.getRecordDir(), getActivity().getClass());
                } else if (ScriptRunManager.getInstance().getScriptType() == ScriptType.DEVELOP) {
                    ActivityNavigator.runNewScriptInPackage(getActivity(), ScriptType.DEVELOP, PathUtils.getDevDir(), "", QuickDevScriptActivity.class);
                    AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1068, "用户点击新建时", "");
                } else if (selectType == TYPE_PICK) {
                    // The host activity's own intent is reused as the result data, returned with
                    // result code 99 and an empty packageName.
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("packageName", "");
                    getActivity().setResult(99, intent);
                    getActivity().finish();
                }
            }
        });
        // ViewPager切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // A swipe moves the underline to the newly shown tab.
                highlightTab(arg0);

            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_select_install_app, container, false);
        downloadTab = (RadioButton) contentView.findViewById(R.id.rb_download_install_app);
        systemTab = (RadioButton) contentView.findViewById(R.id.rb_system_app);
        viewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        circleBgLayout = (CircleBgLayout) contentView.findViewById(R.id.view_circle_bg_layout);
        bottomLayout = (RelativeLayout) contentView.findViewById(R.id.rl_bottom_layout);
        return contentView;
    }

    @Override
    public void initViewData() {
        selectType = getActivity().getIntent().getIntExtra(SelectApplicationListActivity.class.getCanonicalName(), TYPE_NONE);
        // TYPE_NONE and TYPE_PICK fall through and leave the shared script type unchanged.
        if (selectType == TYPE_CLICK) {
            ScriptRunManager.getInstance().setScriptType(ScriptType.CLICK);
        } else if (selectType == TYPE_RECORD) {
            ScriptRunManager.getInstance().setScriptType(ScriptType.RECORD);
        } else if (selectType == TYPE_ONOE) {
            ScriptRunManager.getInstance().setScriptType(ScriptType.ONOE);
        } else if (selectType == TYPE_DEVELOP) {
            ScriptRunManager.getInstance().setScriptType(ScriptType.DEVELOP);
        }
        // The order here must match the order of the fragments list below.
        tabButtons.add(downloadTab);
        tabButtons.add(systemTab);

        SelectAppTypeBaseFragment fragment1 = new SelectManualInstallAppFragment();
        // Equivalent to selectType == TYPE_PICK, so pick mode is on only in pick mode.
        fragment1.setPickMode(true == (selectType == TYPE_PICK));
        SelectAppTypeBaseFragment fragment2 = new SelectSystemAppFragment();
        fragment2.setPickMode(true == (selectType == TYPE_PICK));
        fragments.add(fragment1);
        fragments.add(fragment2);
        // Uses the child manager because the pages are nested inside this fragment.
        FragmentsAdapter mAdapter = new FragmentsAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);

        highlightTab(0);
        viewPager.setCurrentItem(0);
        circleBgLayout.headText.setText(R.string.create_on_desktop);
        circleBgLayout.iconView.setImageResource(R.drawable.icon_add_from_desktop);

        // The bottom bar is adjusted only when the stored run environment equals the no-root
        // string; otherwise it keeps its layout-defined visibility. For example, TYPE_CLICK under
        // no-root hides the bar and zeroes the pager's bottom margin so the pager fills the space,
        // while TYPE_DEVELOP shows it.
        String runEnv = PrefsUtil.getString(getContext(), "share_file_name", "script_run_environment", getString(R.string.user_center_script_run_no_root));
        if (runEnv.equals(getString(R.string.user_center_script_run_no_root))) {
            if (selectType != TYPE_DEVELOP && selectType != TYPE_PICK) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                params.bottomMargin = 0;
                viewPager.setLayoutParams(params);
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
        // Runs on the thread-pool executor rather than AsyncTask's default serial one, so the scan
        // does not wait behind other tasks.
        if (!ScriptRunManager.getInstance().launched) {
            loadTask = new InstalledAppLoader();
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void highlightTab(int position) {
        // Each call fetches a new underline drawable. Its bounds are set before
        // setCompoundDrawables because that method draws with whatever bounds the drawable already
        // has.
        Drawable drawable = getResources().getDrawable(R.drawable.bt_tab_on); //设置底部横线图
        for (int i = 0; i < tabButtons.size(); i++) {
            if (i == position) {
                tabButtons.get(i).setChecked(true);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tabButtons.get(i).setCompoundDrawables(null, null, null, drawable);
            } else {
                // Unselected tabs only lose the underline; setChecked(false) is not called on them
                // here.
                tabButtons.get(i).setCompoundDrawables(null, null, null, null);
            }
        }
    }


    @Override
    public void finishViewSetup() {
        if (selectType == TYPE_DEVELOP) {
            // The page title is sent through pageCallback, and develop mode gets its own prompt.
            pageCallback.broadcast("请选择您要制作应用的脚本");
        } else {
            pageCallback.broadcast(getString(R.string.select_app_type));
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping a tab only changes the page; the highlight then follows through onPageSelected.
        switch (v.getId()) {
            case R.id.rb_download_install_app: // 下载安装应用
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_system_app: // 系统应用
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the singleton so it no longer reports the script type this screen set.
        ScriptRunManager.getInstance().setScriptType(ScriptType.EMPTY);
        if (loadTask != null) {
            // cancel(true) allows the running scan thread to be interrupted, and clearing the
            // field prevents a second cancel.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Holds the same list instance as the fragment, so page 0 is the manually installed list and
     * page 1 the system list, in the order initViewData added them.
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
