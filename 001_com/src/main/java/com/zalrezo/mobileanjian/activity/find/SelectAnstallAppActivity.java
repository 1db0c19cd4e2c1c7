/*
 * Lists installed apps through SelectInstallAppFragment and, after a screenshot step, installs the
 * chosen app into the virtual environment. An Event.ToForScreenShotInVa of type
 * MANUAL_INSTALL_APP_ENTRANCE_VA starts ForScreenShotActivity for a result. When that activity
 * returns RESULT_OK and pkg is non-empty, pkg and gameName are copied into FwScriptInfoManager and
 * an InstallAppToVATask is executed. Nothing in this class sets pkg or gameName to a value other
 * than null, and the isExist flag from the launch intent chooses the task's last argument.
 */
package com.zalrezo.mobileanjian.activity.find;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.fragment.SelectInstallAppFragment;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.otherva.InstallAppToVATask;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

/**
 * 已安装应用列表界面
 * @see AJJLBasicActivity
 * @see SelectInstallAppFragment
 */
public class SelectAnstallAppActivity extends AJJLBasicActivity{

	/**
	 * Must be non-empty when the screenshot activity returns, or no install happens; onDestroy
	 * resets it to null.
	 */
	public String pkg;
	
	public static final int OWN_INSTALL_APP_ENTRANCE_VA = 22;

	private static final int TO_SCREENSHOT_REQUEST_CODE = 50;// 跳转请求码
	
	public static final int MANUAL_INSTALL_APP_ENTRANCE_VA = 55;

	private static final int TO_SCREENSHOT_REQUEST_CODE_OWN = 51;// 跳转请求码
	private boolean isExist;
	public String gameName;// 游戏名称
	private InstallAppToVATask mTask;

	@Override
	public void initDataAfterView() {
		EventBus.getDefault().register(this);
		localSwapFragment(SelectInstallAppFragment.class.getName(), 0, false, null);
		// The boolean extra is keyed by this class's simple name and defaults to false when the
		// launcher did not set it.
		isExist = getIntent().getBooleanExtra(SelectAnstallAppActivity.class.getSimpleName(), false);
	}

	@Override
	public void iToolBarOpera(Object... params) {
		String titleName = (String) params[0];
		
		ActionBarFactory mFactory = new ActionBarFactory();
		mFactory.initAbForBack(this, mToolbar, titleName);
	}
	
	/**
     * 截屏页返回成功后，将所选应用安装到虚拟环境
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, a cancelled result, or a null or empty pkg falls through, and no
        // task is created.
        if (requestCode == TO_SCREENSHOT_REQUEST_CODE
             && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(pkg)) {
            FwScriptInfoManager.getInstance().packageName = pkg;
            FwScriptInfoManager.getInstance().gameName = gameName;
            // The two branches differ only in the last argument: isExist true passes 12, false
            // passes 11.
            if (isExist)
            {
                mTask = new InstallAppToVATask(SelectAnstallAppActivity.this, pkg, 2, 12);
            }
            else
            {
                mTask = new InstallAppToVATask(SelectAnstallAppActivity.this, pkg, 2, 11);
            }
            mTask.execute();
        }
    }
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    EventBus.getDefault().unregister(this);
	    pkg = null;
	    // Cancels any install task started by onActivityResult with cancel(true) and drops the
	    // reference when the activity is destroyed.
	    if (mTask != null) {
	        mTask.cancel(true);
	        mTask = null;
        }
	}
	
	public void onEventMainThread(Event.ToForScreenShotInVa event) {
        // Only type 55 (MANUAL_INSTALL_APP_ENTRANCE_VA) is acted on; every other type, including
        // OWN_INSTALL_APP_ENTRANCE_VA (22), reaches the default branch and is ignored.
        switch (event.type) {
        
            case SelectAnstallAppActivity.MANUAL_INSTALL_APP_ENTRANCE_VA:
                // Uses request code 50, the value onActivityResult checks before it starts the
                // install.
                startActivityForResult(new Intent(this,
                        ForScreenShotActivity.class), TO_SCREENSHOT_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

}
