/*
 * Shows one saved script as tabbed pages and drives its rename, delete, edit and run actions.
 * onCreate reads a MyAppScript from the saved state or the intent. initDataAfterView then picks
 * the shared script object from LocalScriptManager, builds one to three pages from scriptSetEnum
 * and pairs them by index with the radio buttons. Rename and delete run on ThreadPoolManager and
 * report back through myHandler. The run button compiles the script with MQCompiler, then opens
 * the float service either directly or after app selection or ForScreenShotActivity and
 * VAStartTask, passing state through FwScriptInfoManager.
 */
package com.zalrezo.mobileanjian.activity.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.BasicActivity;
import com.zalrezo.mobileanjian.activity.find.asyn.VAStartTask;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.adapter.ViewPagerAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.fragment.scriptset.ScriptCirculationFragment;
import com.zalrezo.mobileanjian.fragment.scriptset.ScriptFunctionFragemnt;
import com.zalrezo.mobileanjian.vip.fragment.scriptset.ScriptUseExplainFragment;
import com.zalrezo.mobileanjian.inf.ActionBarOpera;
import com.zalrezo.mobileanjian.inf.RightBtnOpera;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.thread.DeleteOneMyAppScript;
import com.zalrezo.mobileanjian.thread.RenameOneMyAppScript;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.view.ActionBarFactory;
import com.zalrezo.mobileanjian.vip.view.DrawableCenterTextView;
import com.zalrezo.mobileanjian.vip.view.dialog.ConfirmAndCancleDialogFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.WaitPopView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.zalrezo.share.util.PathUtils;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;

import de.greenrobot.event.EventBus;

import app.callback.ActionBarOpsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示我的应用游戏中的脚本管理信息
 * 
 */

public class MyScriptDetailInfoActivity extends BasicActivity implements ActionBarOpera,RightBtnOpera,View.OnClickListener {

	/**
	 * Request code for ForScreenShotActivity. onActivityResult starts VAStartTask only when this
	 * code comes back with RESULT_OK.
	 */
	private final static int TO_SCREENSHOT_REQUEST_CODE = 101;
	
	private LinearLayout mgsaAbLayout;
    private ViewPager mgsaVp;

    private TextView abTitle;
    private MyAppScript myAppScript;


    /**
     * Pages for the ViewPager in display order. Index i always pairs with radioButtons index i,
     * and both onPageSelected and setDrawableTop rely on that pairing.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<RadioButton> radioButtons = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;

    /**
     * True only when the activity was recreated from saved state. In that case back and CANCLE
     * open the main activity and finish instead of doing the normal back.
     */
    private boolean isToMainActivity ;

    /**
     * Kept so the 273 branch of myHandler can dismiss the dialog once the rename thread finishes.
     * It is only assigned in showEditDialog.
     */
    private RenameFloatEditFragment renameDialog;

    private RadioButton functionSetRb;
    private RadioButton circulationRb;
    private RadioButton useExplainRb;
    private DrawableCenterTextView mDrawableCenterTextView;

    /**
     * Assigned in initDataAfterView and null before that, so compiling, editing and the run click
     * all depend on that step having run with a non-null myAppScript.
     */
    private Script script;

    /**
     * The VAStartTask currently kept by this activity. It is cancelled in onDestroy and before a
     * new one is started, so only the latest is referenced.
     */
    private VAStartTask mTask;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) { //此值不为空表示不是用户主动退出，而是程序被系统回收后另启动该Activity，则直接跳转到MainActivity
            isToMainActivity = true;
            // Reads the same key that onSaveInstanceState writes, so both sides must keep using
            // MyAppScript.class.getName().
            myAppScript = savedInstanceState.getParcelable(MyAppScript.class.getName());
        } else {
            // If the intent lacks this extra, myAppScript stays null and initDataAfterView builds
            // no pages and no adapter.
            myAppScript = getIntent().getParcelableExtra(MyAppScript.class.getName());
        }
        setContentView(R.layout.activity_my_game_script);
    }

    @Override
    protected void initActionBar() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks LocalScriptManager to drop the data that initDataAfterView gave it through
        // setScript.
        LocalScriptManager.getInstance().clearData();
        if(mTask != null){
        	// Passes true so that a task already running may be interrupted; the reference is then
        	// dropped.
        	mTask.cancel(true);
        	mTask = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MyAppScript.class.getName(), myAppScript);
    }


   

    @Override
    public void initDataBeforView() {

    }

    @Override
    public void initView() {
        // Views found here are used by initDataAfterView and initListener, which would hit null if
        // they ran before this.
        mgsaAbLayout = (LinearLayout) super.findViewById(R.id.amgs_ab);
        mgsaVp = (ViewPager) super.findViewById(R.id.amgs_vp);
        functionSetRb = (RadioButton) super.findViewById(R.id.amgs_function_set_rb);
        circulationRb = (RadioButton) super.findViewById(R.id.amgs_script_circulation_rb);
        useExplainRb = (RadioButton) super.findViewById(R.id.amgs_use_explain_rb);

        mDrawableCenterTextView = (DrawableCenterTextView) findViewById(R.id.run_script_tv);
    }

    @Override
    public void initDataAfterView() {
    	// Resets the shared package marker. Only the ONOE branch in onActivityResult sets it
    	// again.
    	FwScriptInfoManager.getInstance().isContainPackage = null;
        if (myAppScript != null) {

            // When no page layout was chosen, the script's UIP file decides it. If the file
            // exists, THIRD_PAGE is used, which includes the function page; otherwise SECOND_PAGE
            // is used. FIRST_PAGE only applies when it was already set.
            if (myAppScript.scriptSetEnum == null) {
                if (myAppScript.script.getUIPFile().exists()) {
                    myAppScript.scriptSetEnum = ScriptSetEnum.THIRD_PAGE;
                } else {
                    myAppScript.scriptSetEnum = ScriptSetEnum.SECOND_PAGE;
                }
            }
            // Cleared before refilling, so a second call does not append pages twice.
            fragments.clear();
            new ActionBarFactory().initActionBarForMyScript(this, myAppScript.script.getName(), mgsaAbLayout, this);

            // From here on, compile, edit and run use the script object held by LocalScriptManager
            // for scriptPath. If it cannot be reloaded, the parcelled one is kept.
            script = LocalScriptManager.getInstance().getScript(myAppScript.scriptPath);
            if (script == null) {
                script = myAppScript.script;
            }

            // Writes the chosen object back, so the fragments created below and later reads of
            // myAppScript.script use the same instance as script.
            myAppScript.script = script;

            LocalScriptManager.getInstance().setScript(script);
            // The switch fills fragments and radioButtons in the same order. For example,
            // SECOND_PAGE gives the pages [circulation, explain] and the buttons [circulationRb,
            // useExplainRb], and hides the function button so positions 0 and 1 match the visible
            // buttons.
            switch (myAppScript.scriptSetEnum) {
                case THIRD_PAGE:
                    fragments.add(ScriptFunctionFragemnt.newInstance(myAppScript));
                    fragments.add(ScriptCirculationFragment.newInstance(myAppScript));
                    fragments.add(ScriptUseExplainFragment.newInstance(myAppScript));

                    functionSetRb.setChecked(true);
                    radioButtons.add(functionSetRb);
                    radioButtons.add(circulationRb);
                    radioButtons.add(useExplainRb);

                    break;
                case SECOND_PAGE:
                    fragments.add(ScriptCirculationFragment.newInstance(myAppScript));
                    fragments.add(ScriptUseExplainFragment.newInstance(myAppScript));

                    circulationRb.setChecked(true);
                    radioButtons.add(circulationRb);
                    radioButtons.add(useExplainRb);

                    functionSetRb.setVisibility(View.GONE);
                    break;
                case FIRST_PAGE:
                    fragments.add(ScriptCirculationFragment.newInstance(myAppScript));

                    circulationRb.setChecked(true);
                    radioButtons.add(circulationRb);

                    functionSetRb.setVisibility(View.GONE);
                    useExplainRb.setVisibility(View.GONE);
                    break;
            }

            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            mgsaVp.setAdapter(pagerAdapter);
            // Marks the first page's button, matching the page the ViewPager shows first.
            setDrawableTop(0);
        }
    }

    @Override
    public void initListener() {
        mDrawableCenterTextView.setOnClickListener(this);
        
        functionSetRb.setOnClickListener(this);
        circulationRb.setOnClickListener(this);
        useExplainRb.setOnClickListener(this);

        mgsaVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes radioButtons holds one entry per page, in page order.
                radioButtons.get(position).setChecked(true);
                setDrawableTop(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Puts the bt_tab_on drawable under the button at position and clears the bottom drawable of
     * every other button. Bounds are set from the drawable's minimum size because
     * setCompoundDrawables draws with whatever bounds the drawable already has.
     */
    private void setDrawableTop(int position) {

        Drawable drawable = getResources().getDrawable(R.drawable.bt_tab_on);
        for (int i = 0; i < radioButtons.size(); i++) {
            if (i == position) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                radioButtons.get(i).setCompoundDrawables(null, null, null, drawable);
            } else {
                radioButtons.get(i).setCompoundDrawables(null, null, null, null);
            }

        }
    }

    @Override
    public void actionbarOpera(ActionBarOperaEnum type) {
        switch (type) {
            case RENAME:
                showEditDialog();
                break;
            case DELETE:
                showDeleteDialog();
                break;
            case EDIT_SCRIPT:
                // CLICK scripts are edited by opening the float service in edit mode, with a
                // ScriptTempInfo built from the script id, property path, category path and type.
                // Every other type goes to the script edit screen.
                if(myAppScript.type == ScriptType.CLICK){
                    MyApp myApp = ProjectHelpUtil.getMyApp(this,myAppScript.script.getCategory().getCategoryFile().getPath(),myAppScript.type);
                    ScriptTempInfo scriptTempInfo = new ScriptTempInfo();
                    scriptTempInfo.setId(script.getId());
                    scriptTempInfo.setPropPath(myAppScript.scriptPath);
                    scriptTempInfo.setCategoryPath(myAppScript.script.getCategory().getCategoryFile().getPath());
                    scriptTempInfo.setmScriptType(myAppScript.type);
                    scriptTempInfo.setIsEdit(true);

                    IntentUtil.toFloatService(this, scriptTempInfo,myApp,getClass());
                }else{
                    IntentUtil.toScriptEditActivity(this, myAppScript);
                }

                break;
            case CANCLE:
                cancleListenerEvent();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is routed to cancleListenerEvent, so a recreated activity returns to the main
        // activity. Only other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancleListenerEvent();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void cancleListenerEvent() {
        if (isToMainActivity) {
            IntentUtil.toMainActivity(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /** The dialogs' confirming button, handed on to rightBtnOpera. */
    private final ActionBarOpsListener dialogCallback = new ActionBarOpsListener() {
        @Override
        public void onAction(ActionBarOperaEnum operaEnum, Object obj) {
            rightBtnOpera(operaEnum, obj);
        }
    };

    private void showDeleteDialog() {
        // The message is two escaped text parts with the count 1 concatenated between them, since
        // this screen deletes a single script.
        ConfirmAndCancleDialogFragment confirmAndCancleDialogFragment = ConfirmAndCancleDialogFragment.newInstance(FloatEditBean.getDeleteFloatBean(getApplicationContext(), "\u786e\u5b9a\u8981\u5220\u9664\u8fd9" + 1 + "\u4e2a\u811a\u672c\u5417\uff1f"));

        confirmAndCancleDialogFragment.setCallback(dialogCallback);
        confirmAndCancleDialogFragment.show(getSupportFragmentManager(), ConfirmAndCancleDialogFragment.class.getName());
    }

    private void showEditDialog() {
        // Pre-fills the dialog with the current script name. Confirming reaches rightBtnOpera as
        // RENAME, with the entered name as param.
        renameDialog = RenameFloatEditFragment.newInstance(FloatEditBean.getEditFlloatBean(getApplicationContext(), myAppScript.script.getName()));

        renameDialog.setCallback(dialogCallback);
        renameDialog.show(getSupportFragmentManager(), RenameFloatEditFragment.class.getName());
    }

    @Override
    public void setObject(Object object, ActionBarViewEnum type) {
        // Keeps the TextView handed in for AC_TITILE, so that a confirmed rename can update the
        // title at once.
        switch (type) {
            case AC_TITILE:
                abTitle = (TextView) object;
                break;
        }
    }


    @Override
    public void rightBtnOpera(ActionBarOperaEnum type, Object param) {
        switch (type) {
            case RENAME://提交重命名操作

                // String.valueOf turns a null param into the text "null", so the length check
                // skips only an empty name.
                String rename = String.valueOf(param);
                if (rename.length() > 0) {
                    WaitPopView.showWaitView(this, null);
                    // The title changes before the rename thread reports back. The thread's result
                    // arrives on myHandler.
                    abTitle.setText(String.valueOf(param));
                    ThreadPoolManager.execute(new RenameOneMyAppScript(myAppScript, rename, myHandler));

                }
                break;
            case DELETE:
                WaitPopView.showWaitView(this, null);
                // Runs the delete off the UI thread; its completion on myHandler finishes this
                // screen.
                ThreadPoolManager.execute(new DeleteOneMyAppScript(myAppScript, getApplicationContext(), myAppScript.type, myHandler));
                break;
        }

    }

    // 273: 重命名完成, 274: 删除完成
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Events are posted so that other screens can refresh. A delete finishes the activity,
            // and a rename dismisses the dialog held in renameDialog.
            switch (msg.what) {
                case 274:
                    EventBus.getDefault().post(new Event.MyAppScriptDeleteEvent());
                    WaitPopView.closeWaitView();
                    finish();
                    break;
                case 273:
                    EventBus.getDefault().post(new Event.MyAppScriptRenameEvent((MyAppScript) msg.obj));
                    EventBus.getDefault().post(new Event.MyAppScriptRenameToMyAppSortEvent((MyAppScript) msg.obj));
                    renameDialog.dismiss();
                    break;
            }
            // Runs for every message, so the wait view shown before each background job is closed
            // here whatever the code.
            WaitPopView.closeWaitView();
        }
    };


    @Override
    public void onClick(View v) {
        if (v == functionSetRb) {
            mgsaVp.setCurrentItem(0);
        } else if (v == circulationRb) {
            // Circulation is the second-to-last page, or the only one. For example, 3 pages give
            // index 1 and 2 pages give 0; with 1 page, 1-2 is negative, so 0 is used.
            mgsaVp.setCurrentItem(fragments.size() - 2 >= 0 ? fragments.size() - 2 : 0);
        } else if (v == useExplainRb) {
            // The usage-explanation page is always last. In FIRST_PAGE this button is hidden, and
            // size-1 would be 0.
            mgsaVp.setCurrentItem(fragments.size() - 1);
        } else if (v == mDrawableCenterTextView) {
        	
        	// Clears FwScriptInfoManager state left from an earlier run before clickHandler stores
        	// new values.
        	FwScriptInfoManager.getInstance().cleanMyAppOwnInfo();
        	FwScriptInfoManager.getInstance().cleanPkgByBack();
        	
        	// Both the SyteRexManager session and UserInfoManager must report a login. Otherwise
        	// the login screen opens and nothing is compiled.
        	if(SyteRexManager.getInstance().isLogin() && UserInfoManager.getInstance().isLogin()){
        		compileRecordScript();
        	}else{
        		IntentUtil.toLoginActivity(this);
        	}


        }
    }

    private void compileRecordScript(){
        // Compiles the script's MQ and UIS files into the MQ temp path using the default lc path.
        // The callback continues only when errorMsg is empty; otherwise it shows the error in a
        // toast.
        MQCompiler.compile(PathUtils.getMqTempPath(), script.getMQFile().getAbsolutePath(),
                script.getUisFile().getAbsolutePath(), PathUtil.getDefaultLcPath(), new OnCompiledCallback() {
                    @Override
                    public void onCompileFinished(String errorMsg) {
                        if (TextUtils.isEmpty(errorMsg)) {
                                // On success it writes the PROP file, starts the launch through
                                // clickHandler and then hands MqRunner a Script4Run built from the
                                // lc, atc and ui-config paths.
                                script.setIsFirst(false);
                                MyApp myApp = ProjectHelpUtil.getMyApp(MyScriptDetailInfoActivity.this,myAppScript.script.getCategory().getCategoryFile().getPath(), myAppScript.type);
                                ScriptTempInfo scriptTempInfo = new ScriptTempInfo();
								scriptTempInfo.setId(script.getId());
								scriptTempInfo.setPropPath(myAppScript.scriptPath);
								scriptTempInfo.setCategoryPath(myAppScript.script.getCategory().getCategoryFile().getPath());
								scriptTempInfo.setmScriptType(myAppScript.type);
								
								// Uses the LocalScriptManager entry for scriptPath. If that entry
								// was found, initDataAfterView made it the same object as script.
								ScriptHelpManager.getInstance().witePROPFile(LocalScriptManager.getInstance().getScript(myAppScript.scriptPath));
                                clickHandler(myApp, scriptTempInfo);


                            MqRunner mqRunner = MqRunner.getInstance();

                            Script4Run script4Run = new Script4Run();
                            script4Run.lcPath = PathUtil.getDefaultLcPath();
                            script4Run.atcPath = script.getATCFile().getAbsolutePath();
                            // The UI config path is the script id taken as a file name under the
                            // app's UI config directory.
                            script4Run.uiCfgPath = new File(PathUtil.getMobileAnjianUIConfigPath(), script.getId()).getAbsolutePath();
                            // The repeat count is passed only for RUN_NUM. For example,
                            // getRepeat() returning 5 gives 5; any other set state passes 0.
                            if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
                                script4Run.setRepeat(script.getRepeat());
                            } else {
                                script4Run.setRepeat(0);
                            }

                            mqRunner.setScript(script4Run);
                        } else {
                            ToastUtil.showToast(MyScriptDetailInfoActivity.this, errorMsg);
                        }
                    }
                }
        );
    }



    /**
     * Chooses how a compiled script is launched. RECORD and ONOE scripts first store myApp and
     * scriptTempInfo in FwScriptInfoManager for onActivityResult and later screens. Every other
     * type opens the float service directly.
     */
    private void clickHandler(MyApp myApp,ScriptTempInfo scriptTempInfo) {
        if (myAppScript.type == ScriptType.RECORD || myAppScript.type == ScriptType.ONOE) {
            FwScriptInfoManager.getInstance().myAppOwn = myApp;
        	FwScriptInfoManager.getInstance().scriptTempInfo = scriptTempInfo;
            // The game is treated as missing when its package is empty or not installed.
            // VA-entrance devices then go to app selection: mode 2 for RECORD, which also stores
            // myAppScript, and mode 3 for ONOE. Other devices open the float service.
            if (TextUtils.isEmpty(script.getGamePkg()) || !AppUtil.isAInstallPackage(this,script.getGamePkg())) {
                if(DeviceTypeUtils.isEntranceVa(this)){
                    if (myAppScript.type == ScriptType.RECORD) {
                        FwScriptInfoManager.getInstance().myAppScript = myAppScript;
                        IntentUtil.toSelectInstallAppActivity(this, 2, true);

                    } else {
                        IntentUtil.toSelectInstallAppActivity(this, 3, true);
                    }
                }else{
                    toFloatService(scriptTempInfo, myApp);
                }

            } else {

                // The game is installed. VA-entrance devices start ForScreenShotActivity and
                // continue in onActivityResult; other devices open the game and then the float
                // service.
                if(DeviceTypeUtils.isEntranceVa(this)){
                    startActivityForResult(new Intent(this, ForScreenShotActivity.class), TO_SCREENSHOT_REQUEST_CODE);
                }else{
                    AppUtil.openApp(BaseApplication.getInstance(), script.getGamePkg());
                    toFloatService(scriptTempInfo, myApp);
                }
            }
        } else {//click脚本
            toFloatService(scriptTempInfo, myApp);
        }
    }
    
    /**
     * Opens the float service and passes this class as the activity to return to. It is protected,
     * so subclasses may override it.
     */
    protected void toFloatService(ScriptTempInfo scriptTempInfo, MyApp myApp){
        IntentUtil.toFloatService(this, scriptTempInfo, myApp,MyScriptDetailInfoActivity.class);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Any earlier task is cancelled before a new VAStartTask is started for the script's game
    	// package.
    	if (requestCode == TO_SCREENSHOT_REQUEST_CODE && resultCode == RESULT_OK) {
    		if(mTask != null){
    			mTask.cancel(true);
    			mTask = null;
    		}
    		mTask = new VAStartTask(script.getGamePkg(),this);
    		mTask.setFinishListener(new VAStartTask.InstallFinishListener() {
    			@Override
    			public void onInstallFinish() {
    				// Uses the values clickHandler stored in FwScriptInfoManager. If either was
    				// cleared meanwhile, nothing opens. For ONOE scripts, the game package is
    				// recorded in isContainPackage first.
    				if(FwScriptInfoManager.getInstance().scriptTempInfo != null && FwScriptInfoManager.getInstance().myAppOwn != null){
    					if (myAppScript.type == ScriptType.ONOE) {
    						FwScriptInfoManager.getInstance().isContainPackage = script.getGamePkg();
                        }
    					toFloatService(FwScriptInfoManager.getInstance().scriptTempInfo, FwScriptInfoManager.getInstance().myAppOwn);
    				}
    			}
    		});
    		mTask.execute();
    	}
    }
}
