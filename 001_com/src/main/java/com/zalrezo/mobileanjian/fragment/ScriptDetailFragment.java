/*
 * Shows one script's detail screen, with a run button, two tabbed pages (UI settings and
 * directions) and a rename/remove/edit menu. Pressing run asks for the root IPC service, then, on
 * a rooted device, has the settings page write the UI config. Only after that write finishes does
 * the script start, either straight from its file paths for download-folder scripts or after
 * MQCompiler succeeds and the user picks a run option. Rename and remove go through
 * ScriptPresenter, which calls back scriptRename or scriptRemove to update mScripts for the host
 * activity. The pager's scroll state feeds a SwipeBack interceptor.
 */
package com.zalrezo.mobileanjian.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.ScriptDetailActivity;
import com.zalrezo.mobileanjian.activity.ScriptEditActivity;
import com.zalrezo.mobileanjian.activity.TransparentActivity;
import com.zalrezo.mobileanjian.dialog.DialogManager;
import com.zalrezo.mobileanjian.dialog.DownLoadDialog;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mobileanjian.util.RootUtil;
import com.zalrezo.mobileanjian.models.DownloadInfo;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.mvp.presenters.ScriptPresenter;
import com.zalrezo.mobileanjian.mvp.views.ScriptView;
import com.zalrezo.mobileanjian.service.FloatWindowService;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.ToastUtil;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.hannesdorfmann.swipeback.SwipeBack;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

/**
 * 脚本详情页;
 * 包括脚本设置/使用说明等页面
 */
public class ScriptDetailFragment extends BaseFragment implements View.OnClickListener, ScriptView {

    private ViewPager mViewPager;
    private Script mScript;
    private ScriptUIFragment mScriptSettingFragment;
    private ScriptPresenter mScriptPresenter;
    /**
     * Written by the pager's onPageScrolled and read by the swipe-back interceptor to tell whether
     * the pager rests exactly on its first page.
     */
    private int mPagerOffsetPixels;
    private int mPagerPosition;

    /**
     * Old/new pair read by the host through getmScripts: slot 0 holds the script as it was, slot 1
     * the renamed script, or null after a removal.
     */
    private Script[] mScripts = new Script[2];

    /**
     * The Script travels as a Parcelable under its class's canonical name, the same key onCreate
     * reads back, so the two must stay in step.
     */
    public static ScriptDetailFragment newInstance(Script script) {
        ScriptDetailFragment scriptDetailFragment = new ScriptDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Script.class.getCanonicalName(), script);
        scriptDetailFragment.setArguments(bundle);
        return scriptDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScript = getArguments().getParcelable(Script.class.getCanonicalName());
        // Scripts whose category folder is the download path get setHasOptionsMenu(false); onClick
        // uses the same path test to run such scripts without compiling them.
        if (mScript.getCategory().getCategoryFile().getAbsolutePath().equals(PathUtil.getMobileAnjianDownloadPath())) {
            setHasOptionsMenu(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Each return to this screen stops the floating window service that showFloatView starts
        // before moving the task to the back.
        getActivity().stopService(new Intent(getActivity(),FloatWindowService.class));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View rootView) {
        Button buttonRun = (Button) rootView.findViewById(R.id.button_script_detail_run);
        buttonRun.setOnClickListener(this);

        initViewPager(rootView);
    }

    /**
     * 加载ViewPager
     *
     * @param rootView
     */
    private void initViewPager(View rootView) {
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_script_detail);

        ScriptDetailAdapter scriptDetailAdapter = new ScriptDetailAdapter(getActivity().getSupportFragmentManager());
        mScriptSettingFragment = ScriptUIFragment.newInstance(mScript);
        ScriptDirectionsFragment scriptDirectionsFragment = ScriptDirectionsFragment.newInstance(mScript);
        // Add order fixes the tabs: settings at position 0, directions at position 1. The
        // swipe-back check treats position 0 as the edge where a rightward drag may leave the
        // screen.
        scriptDetailAdapter.addFragment(mScriptSettingFragment, getString(R.string.script_setting));
        scriptDetailAdapter.addFragment(scriptDirectionsFragment, getString(R.string.script_directions));
        mViewPager.setAdapter(scriptDetailAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPagerPosition = position;
                mPagerOffsetPixels = positionOffsetPixels;
            }
        });

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout_script_detail);
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.script_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_rename:
                // The rename goes ahead only when the trimmed name is non-empty, is a legal file
                // name by PathUtil and differs from the current name. Otherwise the dialog closes
                // with no change. The presenter reports the result through scriptRename(Script[]).
                DialogManager.getInstance().whitEditTextDilaog(getActivity(),
                        R.string.input_new_name, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EditText nameEditText = (EditText) ((AlertDialog) dialog).findViewById(R.id.edittext_alertdialog);
                                String newName = nameEditText.getText().toString().trim();
                                if (!TextUtils.isEmpty(newName)
                                        && PathUtil.isLegalFileName(getActivity(), newName)
                                        && !newName.equals(mScript.getName())) {
                                    mScriptPresenter.scriptRename(mScript, newName);
                                }
                            }
                        });
                break;
            case R.id.menu_item_remove:
                DialogManager.getInstance().messageDilaog(getActivity(),
                        getString(R.string.remove_script), mScript.getName(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter answers through scriptRemove(Script), which records the
                        // removal and leaves the screen.
                        mScriptPresenter.scriptRemove(mScript);
                    }
                });
                break;
            case R.id.menu_item_edit:
                Intent intent = new Intent(getActivity(), ScriptEditActivity.class);
                intent.putExtra(Script.class.getCanonicalName(), mScript);
                startActivityAnimated(intent);
                break;
            default:
                break;
        }
        // The super result is returned for every item, including the three handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_script_detail_run: {

                //检查IPC连接是否ok
                if (!MqAgent.getInstance().isIpcServiceStarted()) {
                    // Called with a null callback, and nothing here checks its outcome before the
                    // root test below runs.
                    MqAgent.getInstance().startRootIpc(getActivity(), null);
                }

                //检测是否ROOT
                if (RootUtil.isRoot()) {
                    //把UI文件写入UI配置文件
                    getmScriptSettingFragment().writeUIConfigFile(mScript, getActivity(), new ScriptUIFragment.UIConfigWriteCallback() {
                        @Override
                        public void onFinish() {
                            //控件设置已经写入配置文件
                            if (mScript.getCategory().getCategoryFile().getAbsolutePath().equals(PathUtil.getMobileAnjianDownloadPath())) {
                                Script4Run script4Run = new Script4Run();
                                script4Run.lcPath = mScript.getMQFile().getAbsolutePath();
                                script4Run.atcPath = mScript.getATCFile().getAbsolutePath();
                                // UI config location: the app cache directory plus a file named by
                                // the script id; the compile branch passes this same path.
                                File UIConfigFile = new File(getActivity().getCacheDir(), mScript.getId());
                                script4Run.uiCfgPath = UIConfigFile.getAbsolutePath();
                                MqAgent.getInstance().setScript4Run(script4Run);
                                // The preference keyed by TransparentActivity's canonical name
                                // defaults to true. True opens TransparentActivity with the
                                // script; false starts the floating window through showFloatView.
                                if (mDefaultSharedPreferences.getBoolean(TransparentActivity.class.getCanonicalName(),true)) {
                                    Intent intent = new Intent(getActivity(), TransparentActivity.class);
                                    intent.putExtra(Script.class.getCanonicalName(), mScript);
                                    startActivityAnimated(intent);
                                } else {
                                    showFloatView();
                                }
                            } else {
                                // Other scripts are compiled first from the MQ path, ATC path,
                                // cached UI config path and app install path. In the callback, an
                                // empty or null errorMsg counts as success; any other text is
                                // shown as a long toast and nothing runs.
                                MQCompiler.compile(mScript.getMQFile().getAbsolutePath(), mScript.getATCFile().getAbsolutePath(),
                                        new File(getActivity().getCacheDir(), mScript.getId()).getAbsolutePath(),
                                        PathUtil.getAppInstallPath(getActivity()),
                                        new OnCompiledCallback() {
                                            @Override
                                            public void onCompileFinished(String errorMsg) {
                                                if (TextUtils.isEmpty(errorMsg)) {
                                                    // After a successful compile the user confirms in
                                                    // the run-options dialog, and the same preference
                                                    // check as above then picks the launch route.
                                                    DialogManager.getInstance().showScriptRunOptionsDialog(getActivity(),
                                                            new DialogManager.ScriptRunOptionsOnClickListener() {
                                                                @Override
                                                                public void onClick() {
                                                                    // 选择直接运行还是显示悬浮框
                                                                    if (mDefaultSharedPreferences.getBoolean(TransparentActivity.class.getCanonicalName(),true)) {
                                                                        Intent intent = new Intent(getActivity(), TransparentActivity.class);
                                                                        intent.putExtra(Script.class.getCanonicalName(), mScript);
                                                                        startActivityAnimated(intent);
                                                                    } else {
                                                                        showFloatView();
                                                                    }
                                                                }
                                                            });
                                                } else {
                                                    ToastUtil.showToastLong(getActivity(), errorMsg);
                                                }
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    // Without root, a download dialog is offered for the root APK, saved under
                    // getMobileAnjianPath as the root_apk string plus ".apk".
                    Logger.e("没有ROOT");
                    //没有ROOT,是否去下载ROOT包
                    DownloadInfo downloadInfo = new DownloadInfo("http://help.vendor.example/root.apk", ScriptFindFragment.class.getCanonicalName(),
                            FilenameUtils.concat(PathUtil.getMobileAnjianPath(), getString(R.string.root_apk) + ".apk"));
                    DownLoadDialog downLoadDialog = new DownLoadDialog(getActivity(), downloadInfo, getString(R.string.root_apk));
                    downLoadDialog.show();
                }

                break;
            }

            default:
                break;
        }

    }

    /**
     * 显示悬浮框
     * 后台界面
     */
    private void showFloatView() {
        // A null script shows an error toast instead of starting the service.
        if (null == mScript) {
            ToastUtil.showToastLong(getActivity(),"加载异常");
        } else {
            Intent intent = new Intent(getActivity(),
                    FloatWindowService.class);
            intent.putExtra(Script.class.getCanonicalName(),mScript);
            getActivity().startService(intent);
            // moveTaskToBack(true) sends the whole task to the background so the floating window
            // shows over other apps; onResume stops the service when the user comes back.
            getActivity().moveTaskToBack(true);
        }
    }

    /**
     * Keeps pages and titles in two parallel lists that addFragment always grows together, so the
     * same position indexes both in getItem and getPageTitle. The count comes from the fragment
     * list.
     */
    private class ScriptDetailAdapter extends FragmentPagerAdapter {


        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ScriptDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_script_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScriptPresenter = new ScriptPresenter(this);
        initView(view);
    }

    @Override
    public void readMQFile(String scriptFileContent) {

    }

    @Override
    public void writeMQFile(Script script) {

    }

    @Override
    public void readUIFile(View config) {

    }

    @Override
    public void writeUIConfigFile() {

    }

    @Override
    public void getScriptDefaultName(String defaultName) {

    }

    @Override
    public void scriptRemove(Script script) {
        // A null in slot 1 marks removal, as against a rename, where slot 1 holds the renamed
        // script.
        mScripts[0] = script;
        mScripts[1] = null;
        getActivity().onBackPressed();
    }

    @Override
    public void scriptRename(Script[] scripts) {
        // Takes the presenter's pair as given, so it must have a non-null renamed script at index
        // 1; that becomes the current script. The cast below needs the host to be a
        // ScriptDetailActivity.
        mScripts = scripts;
        mScript = mScripts[1];
        ((ScriptDetailActivity) getActivity()).getSupportActionBar().setTitle(mScript.getName());

    }

    public ScriptUIFragment getmScriptSettingFragment() {
        return mScriptSettingFragment;
    }

    public Script[] getmScripts() {
        return mScripts;
    }

    /**
     * Returns true, so the pager keeps the drag, when the touched view is the pager and it is past
     * page 0, mid-scroll, or dragged left (dx < 0). Example: on page 0 with offset 0 and dx = 30
     * it returns false, so swipe-back can take the rightward drag. On page 1 it returns true.
     */
    private SwipeBack.OnInterceptMoveEventListener mOnInterceptMoveEventListener = new SwipeBack.OnInterceptMoveEventListener() {
        @Override
        public boolean isViewDraggable(View v, int dx, int x, int y) {
            return v == mViewPager
                    && (mPagerPosition != 0 || mPagerOffsetPixels != 0 || dx < 0);
        }
    };

    public SwipeBack.OnInterceptMoveEventListener getOnInterceptMoveEventListener() {
        return mOnInterceptMoveEventListener;
    }

    /**
     * On any message, shows the same root APK download dialog as onClick's no-root branch.
     */
    private Handler cloudRootHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DownloadInfo downloadInfo = new DownloadInfo("http://help.vendor.example/root.apk", ScriptFindFragment.class.getCanonicalName(),
                    FilenameUtils.concat(PathUtil.getMobileAnjianPath(), getString(R.string.root_apk) + ".apk"));
            DownLoadDialog downLoadDialog = new DownLoadDialog(getActivity(), downloadInfo, getString(R.string.root_apk));
            downLoadDialog.show();
        }
    };
    private boolean mRootChecked = false;

}
