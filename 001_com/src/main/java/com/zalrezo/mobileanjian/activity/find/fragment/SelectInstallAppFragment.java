/*
 * Hosts two pages of app lists in a ViewPager tied to two radio-button tabs, and sets the script
 * type in FwScriptInfoManager from the entrance named by the launching intent. initDataAfterView
 * fills the tab and page lists in matching order, sets up the pager and decides whether the bottom
 * bar shows. initListener then keeps tabs and pages in step in both directions. When the manager's
 * install-list flag is not set, a ReadInstallAppInfoTask is started in the background. onDestroy
 * resets the script type to EMPTY and cancels that task.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.SelectAnstallAppActivity;
import com.zalrezo.mobileanjian.activity.find.asyn.ReadInstallAppInfoTask;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.view.CircleBgLayout;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;

import java.util.ArrayList;

/**
 * Desc: 添加应用到脚本
 */
public class SelectInstallAppFragment extends BasicFragment implements View.OnClickListener {
    /**
     * Match the order pages are added in initDataAfterView and the literal indexes used in
     * onClick.
     */
    public static final int MANUAL_INSTALL_APP_VALUE = 0;//手动导入已安装应用 界面
    public static final int SYSTEM_APP_VALUE = 1;//添加系统软件 界面

    /**
     * Values read from the launching intent; the default 0 matches none of them.
     */
    public static final int CLICK_ENTRANCE = 1;//自动点击入口
    public static final int RECORD_ENTRANCE = 2;//录制入口
    public static final int OWN_SCRIPT_ENTRANCE = 3;//自运行


    private RadioButton mRadioDownloadApp;//手动导入
    private RadioButton mRadioSystemApp;//添加系统应用
    private ViewPager mViewPager;
    /**
     * Same order as mRadioList, so index i is both a page and its tab.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<RadioButton> mRadioList = new ArrayList<>();
    private RelativeLayout mRlBottomLayout;

    /**
     * Kept so onDestroy can cancel it; it stays null when no read was started.
     */
    private ReadInstallAppInfoTask mTask;
    private CircleBgLayout mCircleBgLayout;//从桌面创建

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_install_app, container, false);
        mRadioDownloadApp = (RadioButton) view.findViewById(R.id.rb_download_install_app);
        mRadioSystemApp = (RadioButton) view.findViewById(R.id.rb_system_app);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mCircleBgLayout = (CircleBgLayout) view.findViewById(R.id.view_circle_bg_layout);
        mRlBottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom_layout);
        return view;
    }

    /**
     * 根据入口类型设置脚本类型
     */
    @Override
    public void initDataAfterView() {
        // The extra is keyed by the activity's canonical class name; with no extra the type is 0,
        // no branch runs and the script type stays as it was.
        int type = getActivity().getIntent().getIntExtra(SelectAnstallAppActivity.class.getCanonicalName(), 0);

        if (type == CLICK_ENTRANCE) {//自动点击入口
            FwScriptInfoManager.getInstance().setScriptType(ScriptType.CLICK);
        } else if (type == RECORD_ENTRANCE) {//录制入口
            FwScriptInfoManager.getInstance().setScriptType(ScriptType.RECORD);
        }else if (type == OWN_SCRIPT_ENTRANCE) {//自运行
            FwScriptInfoManager.getInstance().setScriptType(ScriptType.ONOE);
        }

        // Tabs must be added before setDrawableTop(0), which loops over mRadioList.
        mRadioList.add(mRadioDownloadApp);
        mRadioList.add(mRadioSystemApp);

        fragmentList.add(new SelectManualInstallAppFragment());
        fragmentList.add(new SelectSystemAppFragment());

        // The child fragment manager ties the two pages to this fragment rather than to the
        // activity.
        MyAdapter myAdapter = new MyAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(myAdapter);
        setDrawableTop(0);
        mViewPager.setCurrentItem(0);


        mCircleBgLayout.contentText.setText(R.string.advice_on_select_app);
        mCircleBgLayout.headText.setText(R.string.create_on_desktop);
        mCircleBgLayout.iconView.setImageResource(R.drawable.icon_add_from_desktop);

        // The no-root string is also the default, so a missing value counts as no-root; in that
        // case the bottom bar with the desktop entry is hidden and the pager's bottom margin is
        // set to 0 so it fills the space.
        String currentValue = SharepreferenceUtil.getSharePreString(getContext(), "share_file_name",
                "script_run_environment", getString(R.string.user_center_script_run_no_root));
        if (currentValue.equals(getString(R.string.user_center_script_run_no_root))) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mViewPager.setLayoutParams(layoutParams);
            mRlBottomLayout.setVisibility(View.GONE);
        }

        // Skipped when isGetInstallListInfo is already set; the thread-pool executor keeps the
        // read from queuing behind other AsyncTasks on the default serial executor.
        if (!FwScriptInfoManager.getInstance().isGetInstallListInfo) {
            mTask = new ReadInstallAppInfoTask();
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void initListener() {
        mRadioDownloadApp.setOnClickListener(this);
        mRadioSystemApp.setOnClickListener(this);
        mCircleBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //根据不同的入口跳转到不同的界面
                if(FwScriptInfoManager.getInstance().getScriptType()== ScriptType.CLICK){
                    IntentUtil.toFloatForSkip(getActivity(), ScriptType.CLICK, PathUtil.getMobileanjianClickPath(), getActivity().getClass());
                    MqRunner.getInstance().setScript(new Script4Run());
                }else if(FwScriptInfoManager.getInstance().getScriptType()== ScriptType.RECORD){
                    IntentUtil.toFloatForSkip(getActivity(), ScriptType.RECORD, PathUtil.getMobileanjianRecordPath(), getActivity().getClass());
                }

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes; a tab click changes the page and so
                // arrives here too.
                setDrawableTop(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initActionbar() {
        // Sets the toolbar title through the host-supplied fragmentOpera.
        fragmentOpera.iToolBarOpera(getString(R.string.select_app_type));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_download_install_app://点击了第一个
                // Changing the page fires onPageSelected, which moves the tab highlight.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_system_app://点击了第二个
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Checks the tab at position and draws the tab-on drawable under it, clearing the other tabs;
     * e.g. position 1 clears tab 0 and marks tab 1. Bounds are set because setCompoundDrawables
     * draws with the drawable's own bounds.
     */
    private void setDrawableTop(int position) {
        Drawable drawable = getResources().getDrawable(R.drawable.bt_tab_on);
        for (int i = 0; i < mRadioList.size(); i++) {
            if (i == position) {
                mRadioList.get(i).setChecked(true);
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
        // A later visit starts from EMPTY rather than this entrance's type; cancel(true) allows
        // the running read to be interrupted.
        FwScriptInfoManager.getInstance().setScriptType(ScriptType.EMPTY);
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
    }

    /**
     * Serves pages straight from the list given at construction; getCount follows its size.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> datas;

        public MyAdapter(FragmentManager fm, ArrayList<Fragment> datas) {
            super(fm);
            this.datas = datas;
        }

        @Override
        public Fragment getItem(int position) {
            return datas.get(position);
        }

        @Override
        public int getCount() {
            return datas.size();
        }
    }
}
