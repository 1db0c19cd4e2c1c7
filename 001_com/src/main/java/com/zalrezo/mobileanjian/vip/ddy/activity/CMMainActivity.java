/*
 * Hosts three tab fragments (cloud phones, extended services, mine) in one container and switches
 * between them by hiding and showing, so all three stay alive. On first creation all three are
 * added with only the first shown. After recreation they are looked up by class simple name, the
 * same key onSaveInstanceState writes them under. Tab taps and a BackToDeviceListEvent from
 * EventBus both go through targetIndex and switchFragment, which keep currentIndex, the visible
 * fragment and the selected tab button in step. onCreate also requests the SDK app key and stores
 * the result in Constants and shared preferences.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.DdyAppKeyResult;
import com.zalrezo.mobileanjian.vip.ddy.fragment.CMCloudMobileFragment;
import com.zalrezo.mobileanjian.vip.ddy.fragment.CMExtendServiceFragment;
import com.zalrezo.mobileanjian.vip.ddy.fragment.CMMineFragment;

import app.cloud.api.CloudApi;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.InstallManager;
import d.h.g.c.f.callback.ResultCallback;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import com.blankj.utilcode.util.Utils;
import app.crypto.prefs.AppSpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class CMMainActivity extends BaseActivity {

    public static final String TAG = CMMainActivity.class.getSimpleName();

    /*
     *  云手机,扩展服务，我的 按钮
     * */
    public Button[] tabButtons;

    /*
     *  云手机，扩展服务，我的 界面
     * */
    public Fragment[] fragments;

    /**
     * Both indices address fragments and tabButtons alike (0 cloud, 1 extend, 2 mine);
     * currentIndex starts at 0 to match the fragment shown and the button selected in onCreate.
     */
    public int targetIndex;
    public int currentIndex;

    /*
    * 云手机
    * */
    public CMCloudMobileFragment cloudMobileFragment;

    /*
    * 扩展服务
    * */
    public CMExtendServiceFragment extendServiceFragment;

    /*
    * 我的
    * */
    public CMMineFragment mineFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_main);
        requestPermissions();
        initView();
        Utils.init(getApplication());
        // Registered here and unregistered in onDestroy, so BackToDeviceListEvent is handled
        // between creation and destruction.
        EventBus.getDefault().register(this);

        // After recreation the fragment manager has already restored the fragments, so they are
        // fetched by the same simple-name keys used in onSaveInstanceState. Adding them again
        // would put duplicates in the container.
        if (savedInstanceState != null) {
            SlLog.d(TAG, "get fragments from saveInstanceState");
            cloudMobileFragment = (CMCloudMobileFragment) getSupportFragmentManager().getFragment(savedInstanceState, CMCloudMobileFragment.class.getSimpleName());
            extendServiceFragment = (CMExtendServiceFragment) getSupportFragmentManager().getFragment(savedInstanceState, CMExtendServiceFragment.class.getSimpleName());
            mineFragment = (CMMineFragment) getSupportFragmentManager().getFragment(savedInstanceState, CMMineFragment.class.getSimpleName());
            fragments = new Fragment[]{ cloudMobileFragment, extendServiceFragment, mineFragment };
        } else {
            cloudMobileFragment = new CMCloudMobileFragment();
            extendServiceFragment = new CMExtendServiceFragment();
            mineFragment = new CMMineFragment();
            fragments = new Fragment[]{ cloudMobileFragment, extendServiceFragment, mineFragment };
            // All three are added in one transaction with the two non-default ones hidden, so
            // later switches only toggle visibility and each fragment keeps its state.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, cloudMobileFragment)
                    .add(R.id.fragment_container, extendServiceFragment)
                    .hide(extendServiceFragment)
                    .add(R.id.fragment_container, mineFragment)
                    .hide(mineFragment)
                    .show(cloudMobileFragment)
                    .commit();
        }
        // Skipped once Constants.DDY_SDK_APP_KEY_HAS_INIT is set, so the key is requested only until one
        // fetch succeeds.
        fetchAppKey();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each time the activity stops, it passes the index endpoint address to CloudApi.prepare.
        CloudApi.getInstance().prepare("http://api.example/App/Index");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks InstallManager to run its silent batch install.
        InstallManager.getInstance().batchInstallInSilent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        FragmentManager fm = getSupportFragmentManager();
        // Only fragments attached to the manager are saved, since putFragment requires an added
        // fragment.
        for (Fragment item : fragments) {
            if (item.isAdded()) {
                fm.putFragment(outState, item.getClass().getSimpleName(), item);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        FragmentManager fm = getSupportFragmentManager();
        for (Fragment item : fragments) {
            if (item.isAdded()) {
                fm.putFragment(outState, item.getClass().getSimpleName(), item);
            }
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    private void initView() {
        SlLog.d(TAG, "initView --> ");
        tabButtons = new Button[3];
        tabButtons[0] = (Button) findViewById(R.id.btn_cloud_mobile);
        tabButtons[1] = (Button) findViewById(R.id.btn_extend_service);
        tabButtons[2] = (Button) findViewById(R.id.btn_mine);
        tabButtons[0].setSelected(true);
    }

    /**
     * A view id that matches none of the three tabs leaves targetIndex unchanged, so
     * switchFragment just reselects the current tab.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cloud_mobile:
                targetIndex = 0;
                break;
            case R.id.btn_extend_service:
                targetIndex = 1;
                break;
            case R.id.btn_mine:
                targetIndex = 2;
                break;
        }
        switchFragment();
    }

    private void selectTab(int index) {
        targetIndex = index;
        switchFragment();
    }

    /**
     * Example: currentIndex is 0 and the extended-service tab is tapped, so targetIndex is 1.
     * Fragment 0 is hidden and fragment 1 is shown, being added first if it was not attached.
     * Button 0 is deselected, button 1 is selected, and currentIndex becomes 1. When the two
     * indices are equal no transaction runs, but the buttons are still refreshed.
     */
    private void switchFragment() {
        if (currentIndex != targetIndex) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentIndex]);
            if (!fragments[targetIndex].isAdded()) {
                trx.add(R.id.fragment_container, fragments[targetIndex]);
            }
            // commitAllowingStateLoss lets the switch go ahead even after the state was saved, at
            // the cost of that change not being kept in the saved state.
            trx.show(fragments[targetIndex]).commitAllowingStateLoss();
        }
        tabButtons[currentIndex].setSelected(false);
        tabButtons[targetIndex].setSelected(true);
        currentIndex = targetIndex;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMainThreadMessage(DDYEvent.BackToDeviceListEvent event) {
        // Returns to the cloud-phone tab, index 0, whenever that event is posted; it runs on the
        // main thread because the subscription asks for it.
        selectTab(0);
    }

    @TargetApi(23)
    private void requestPermissions() {
    }

    private void fetchAppKey() {
        if (!Constants.DDY_SDK_APP_KEY_HAS_INIT) {
            CloudApi.getInstance().getDdyAppKey(
                    this,
                    true,
                    new ResultCallback<CMBaseResult<DdyAppKeyResult>>() {

                        @Override
                        public void onSuccess(CMBaseResult<DdyAppKeyResult> data) {
                            SlLog.d(TAG, "getDDYAppKey onSuccess --> ");
                            // The flag is set as soon as a success arrives, so later onCreate
                            // calls skip the request. The common SDK key then initialises the
                            // order helper, the contact value is stored in preferences, and UCID
                            // is reloaded from preferences.
                            Constants.DDY_SDK_APP_KEY_HAS_INIT = true;
                            Constants.DDY_SDK_APP_KEY = data.getData().getDDYCommonSdkAppKey();

                            AppSpUtils.getInstance().putString("ddy_contact_qq_key", data.getData().getContactQQ());
                            DdyOrderHelper.getInstance().initKey(Constants.DDY_SDK_APP_KEY, "yunphone");
                            Constants.UCID = AppSpUtils.getInstance().getUcid();
                        }

                        @Override
                        public void onFail(int errorCode, String failMessage) {
                            // A failure is only logged; no retry is scheduled here.
                            SlLog.d(TAG, "getDDYAppKey onFail --> message=" + failMessage);
                        }
                    }  // end of callback
            );
        }
    }

    public static void start(Context context) {
        // No extras are passed.
        Intent starter = new Intent(context, CMMainActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SlLog.i(TAG, "onActivityResult --> ");
        super.onActivityResult(requestCode, resultCode, data);
    }
}
