/*
 * Decides, for a tapped entry, whether to open the floating quiz view or fall back to a normal
 * page jump. Callers must first set a PageJumpBean, and a Handler for the floating-list path, then
 * call getMillionAnswerSwitch. The switch presenter calls back here. On success the quiz URL is
 * stored and the quiz list is fetched. If an entry's AppId equals the bean's content, the float
 * window is shown; otherwise, or on any error, pageJump runs. The single shared instance means all
 * callers share the same bean and handler.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.fw;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwAnswerSwitch;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.activity.find.model.response.FwMillionAnswerBean;
import com.zalrezo.mobileanjian.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.PageJumpOpera;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.view.floatview.dialog.GuideEnableFloatWindowDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.va.AllScriptListDialogVa;

import de.greenrobot.event.EventBus;

public class FwMillionAnswerPresenter extends BasicNetPresenter implements FwAnswerSwitch {

    private FwMillionAnswerSwitchPresenter presenter;

    private PageJumpBean pageJumpBean;

    /**
     * Created lazily on the first getInstance call and then reused for every caller.
     */
    private static FwMillionAnswerPresenter instance;

    /**
     * Jump type that selects the floating-script-list branch in pageJump instead of PageJumpOpera.
     */
    private static final int TYPE_FLOAT_LIST_FROM = 5;

    private FwMillionAnswerPresenter() {
        presenter = new FwMillionAnswerSwitchPresenter(this);
    }

    public static FwMillionAnswerPresenter getInstance() {
        if (instance == null) {
            instance = new FwMillionAnswerPresenter();
        }
        return instance;
    }

    /**
     * 方沃百万答题
     */
    private void getMillionAnswer(Context mContext) {
        try {
            String url = Constants.getBuilder("GetMillionAnswerList").build().toString();
            // Exceptions here are only printed, so no fallback jump happens when the send itself
            // fails.
            mHttpHelper.sendGetRequest(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCancel() {
        presenter.onCancel();
        mHttpHelper.stopRequest();
        // Clears the bean, so setPageJumpBean must be called again before the next switch request.
        pageJumpBean = null;
    }

    /**
     * 获取点击切换
     */
    public void getMillionAnswerSwitch(Context mContext) {
        // Site 8 is passed to the switch request; the reply returns through onSwitchSuccessful or
        // onSwitchError.
        presenter.getMillionAnswerSwitch(mContext, 8);
    }

    @Override
    public void onSwitchSuccessful(String answerUrl) {
        // Depends on setPageJumpBean having been called; the URL is kept on the bean for use once
        // the quiz list arrives.
        pageJumpBean.answerUrl = answerUrl;
        getMillionAnswer(pageJumpBean.mContext);
    }

    @Override
    public void onSwitchError() {
        pageJump(); // 请求失败不是百万答题时的跳转
    }

    public void setPageJumpBean(PageJumpBean pageJumpBean) {
        this.pageJumpBean = pageJumpBean;
    }

    @Override
    public Object getData(String json) {
        return GsonExUtil.parsData(json, FwMillionAnswerBean.class);
    }

    @Override
    public void uiDataSuccess(Object object) {
        FwMillionAnswerBean fwMillionAnswerBean = (FwMillionAnswerBean) object;
        // A null bean or an empty list falls straight back to pageJump.
        if (null != fwMillionAnswerBean && fwMillionAnswerBean.Data.size() > 0) {
            for (int i = 0; i < fwMillionAnswerBean.Data.size(); i++) {
                FwMillionAnswerBean.DataArray dataArray = fwMillionAnswerBean.Data.get(i);
                // The first matching entry ends the loop. A non-match only triggers pageJump at
                // the last index, so the fallback runs once and only when nothing matches.
                // Example: with 3 entries and no match, pageJump runs at i = 2.
                if (dataArray.AppId.equals(pageJumpBean.content)) { //判断是否有百万答题脚本
                    // Without float permission a guide dialog is shown. With permission but the
                    // float switch off in PreferenceHelp, nothing happens.
                    if (!DeviceTypeUtils.isFloatWindowOpAllowed(pageJumpBean.mContext)) { //判断是否支持悬浮窗权限
                        new GuideEnableFloatWindowDialog(pageJumpBean.mContext, R.style.Dialog).show();
                    } else {
                        if (PreferenceHelp.isOpenFloat(pageJumpBean.mContext)) {
                            ((Activity) pageJumpBean.mContext).moveTaskToBack(true);
                            // Opens the big float with the URL stored from the switch response,
                            // after sending the task to the back.
                            BaseApplication.getInstance().showBigFloat(pageJumpBean.answerUrl);
                        }
                    }
                    break;
                } else {
                    if (i == (fwMillionAnswerBean.Data.size() - 1)) {
                        pageJump(); // 页面跳转
                    }
                }
            }
        } else {
            pageJump(); // 页面跳转
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        pageJump(); // 请求失败不是百万答题时的跳转
    }

    /**
     * 如果不是百万答题要跳转到别的页面
     */
    private void pageJump() {
        // Set on every fallback jump, whichever branch follows.
        FwScriptInfoManager.getInstance().isStartCountTimer = true;
        if (pageJumpBean.type == TYPE_FLOAT_LIST_FROM) {
            HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(pageJumpBean.mContext, 3);
            // In VA entrance mode an event is posted instead. Otherwise the script list dialog is
            // shown once if floats are on, and the context is cast to MainActivity and moved to
            // the back.
            if (DeviceTypeUtils.isEntranceVa(pageJumpBean.mContext)) {
                EventBus.getDefault().post(new Event.ToForScreenShotInVa(98));
            } else {
                if (PreferenceHelp.isOpenFloat(pageJumpBean.mContext)) {
                    if (!AllScriptListDialogVa.isShowingDialog()) {
                        AllScriptListDialogVa.showDialog(BaseApplication.getInstance());
                    }
                }
                ((MainActivity) pageJumpBean.mContext).moveTaskToBack(true);
                // Copied into a local so the delayed task uses this context even if pageJumpBean
                // is replaced or cleared before it runs.
                final Context jumpContext = pageJumpBean.mContext;
                // Requires setHandler to have been called. After 100 ms it opens the current
                // game's app, but only if its package is installed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 判断脚本的APP是否已安装并打开
                        boolean isInstall = AppUtil.isAInstallPackage(jumpContext, FwScriptInfoManager.getInstance().getFwGameInfo().getPackageNames());
                        if (isInstall) {
                            AppUtil.openApp(BaseApplication.getInstance(), FwScriptInfoManager.getInstance().getFwGameInfo().getPackageNames());
                        }
                    }
                }, 100);
            }
        } else {
            // Every other type is handed to PageJumpOpera with the bean's type, title and content.
            PageJumpOpera.pageJump(pageJumpBean.mContext, pageJumpBean.type, pageJumpBean.title, pageJumpBean.content);
        }
    }

    /**
     * Supplied from outside through setHandler and used only for the delayed app launch in
     * pageJump.
     */
    private Handler mHandler;

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }
}
