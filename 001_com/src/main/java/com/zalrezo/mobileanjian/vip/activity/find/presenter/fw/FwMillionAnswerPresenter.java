/*
 * Decides whether to open a float window for a "million answer" page or fall back to the normal
 * page jump. The caller sets a PageJumpBean and a Handler, then calls getMillionAnswerSwitch. A
 * FwMillionAnswerSwitchPresenter request then reports back through onSwitchSuccessful or
 * onSwitchError. On success the answer URL is stored on the bean and the answer list is fetched.
 * If an entry's AppId matches the bean's content, the float window is shown; otherwise pageJump
 * runs. Every error path also ends in pageJump, and onCancel stops both requests and clears the
 * bean.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwAnswerSwitch;
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwMillionAnswerBean;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.PageJumpOpera;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.view.floatview.dialog.GuideEnableFloatWindowDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AllScriptListDialogVa;

import de.greenrobot.event.EventBus;

/**
 * @Description 风屋百万答题
 */
public class FwMillionAnswerPresenter extends BasicNetPresenter implements FwAnswerSwitch {

    /**
     * A pageJumpBean.type equal to 5 means the jump came from the script list. pageJump handles
     * that case itself instead of delegating to PageJumpOpera.
     */
    private static final int TYPE_FLOAT_LIST_FROM = 5;  //从脚本列表进入
    /**
     * Shared by every callback without null checks, so it must be set before
     * getMillionAnswerSwitch and stays set until a response arrives or onCancel clears it.
     */
    private PageJumpBean pageJumpBean;
    private static FwMillionAnswerPresenter instance;
    private FwMillionAnswerSwitchPresenter presenter;
    /**
     * Used only on the type-5, non-multi-open path of pageJump, where it posts the delayed game
     * launch, so setHandler must be called before that path can run.
     */
    private Handler mHandler;

    private FwMillionAnswerPresenter() {
        // The switch presenter reports back to this instance through the FwAnswerSwitch callbacks.
        presenter = new FwMillionAnswerSwitchPresenter(this);
    }

    /**
     * Created lazily on first call; every caller gets the same instance and so shares its
     * pageJumpBean and handler.
     */
    public static FwMillionAnswerPresenter getInstance() {
        if (instance == null) {
            instance = new FwMillionAnswerPresenter();
        }
        return instance;
    }

    @Override
    public Object getData(String resultJson) {
        return GsonExUtil.parsData(resultJson, FwMillionAnswerBean.class);
    }

    @Override
    public void uiDataSuccess(Object data) {
        FwMillionAnswerBean fwMillionAnswerBean = (FwMillionAnswerBean) data;
        // The first entry whose AppId equals content handles the result and returns. If none
        // matches, the last iteration calls pageJump once; with 3 entries and no match, that
        // happens at i == 2. A null or empty list takes the else branch.
        if (fwMillionAnswerBean != null && fwMillionAnswerBean.Data.size() > 0) {
            for (int i = 0; i < fwMillionAnswerBean.Data.size(); i++) {
                if (fwMillionAnswerBean.Data.get(i).AppId.equals(pageJumpBean.content)) {
                    // Without overlay permission only the guide dialog shows. With permission and
                    // the float preference on, the task is hidden and the big float opens at
                    // answerUrl. With permission but the preference off, nothing happens, and in
                    // every case pageJump is skipped.
                    if (!DeviceTypeUtils.isFloatWindowOpAllowed(pageJumpBean.mContext)) {
                        //Dialog提示
                        new GuideEnableFloatWindowDialog(pageJumpBean.mContext, R.style.Dialog).show();
                    } else {
                        if (PreferenceHelp.isOpenFloat(pageJumpBean.mContext)) {
                            //有悬浮窗权限，收起游戏盒子，直接打开大悬浮窗
                            ((Activity) pageJumpBean.mContext).moveTaskToBack(true);
                            BaseApplication.getInstance().showBigFloat(pageJumpBean.answerUrl);
                        }
                    }
                    return;
                } else if (i == fwMillionAnswerBean.Data.size() - 1) {
                    //走原来的跳转逻辑
                    pageJump();
                }
            }
        }else {
            //走原来的跳转逻辑
            pageJump();
        }
    }

    @Override
    public void uiDataError(VolleyError volleyError) {
        // A failed list request falls back to the normal jump.
        pageJump();
    }

    /**
     * 获取百万答题列表
     *
     * @param context
     */
    private void getMillionAnswer(Context context) {
        try {
            // Any exception here is only printed and no callback follows, so no jump happens.
            String url = Constants.getBuilder("GetMillionAnswerList").build().toString();
            mHttpHelper.sendGetRequest(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any response that arrives after this call would find pageJumpBean null.
     */
    public void onCancel() {
        presenter.onCancel();
        mHttpHelper.stopRequest();
        pageJumpBean = null;
    }

    /**
     * 获取百万答题开关
     *
     * @param context
     */
    public void getMillionAnswerSwitch(Context context) {
        // The 8 is the site value sent with the switch request.
        presenter.getMillionAnswerSwitch(context, 8);
    }

    @Override
    public void onSwitchSuccessful(String url) {
        // The URL is stored on the bean so uiDataSuccess can open the big float once the list
        // arrives.
        pageJumpBean.answerUrl = url;
        getMillionAnswer(pageJumpBean.mContext);
    }

    @Override
    public void onSwitchError() {
        pageJump();
    }

    public void setPageJumpBean(PageJumpBean pageJumpBean) {
        this.pageJumpBean = pageJumpBean;
    }

    private void pageJump() {
        // Set before either branch runs, so every fallback jump sets this flag.
        FwScriptInfoManager.getInstance().isStartCountTimer = true;
        if (pageJumpBean.type == TYPE_FLOAT_LIST_FROM) {
            HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(pageJumpBean.mContext, 3);
            // In multi-open mode an event carrying 98 is posted instead of hiding the task and
            // launching the game.
            if (DeviceTypeUtils.isEntranceVa(pageJumpBean.mContext)) {
                //多开直接执行，调用方式与正常流程不同
                EventBus.getDefault().post(new Event.ToForScreenShotInVa(98));
            } else {
                // The script list dialog opens only when the float preference is on and no
                // instance is already showing.
                if (PreferenceHelp.isOpenFloat(pageJumpBean.mContext)
                        && !AllScriptListDialogVa.isInstanceShowing()) {
                    AllScriptListDialogVa.showIfAbsent(BaseApplication.getInstance());

                }
                ((MainActivity) pageJumpBean.mContext).moveTaskToBack(true);
                // Captured before posting because onCancel may null pageJumpBean within the 100 ms
                // delay.
                final Context jumpContext = pageJumpBean.mContext;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 100 ms the game package from FwScriptInfoManager is opened, but
                        // only if it is installed.
                        if (AppUtil.isAInstallPackage(jumpContext, FwScriptInfoManager.getInstance().getFwGameInfo().getPackageNames()))
                            AppUtil.openApp(BaseApplication.getInstance(), FwScriptInfoManager.getInstance().getFwGameInfo().getPackageNames());
                    }
                }, 100);
            }

        } else {
            // All other types go to the shared jump logic with the bean's type, title and content.
            PageJumpOpera.pageJump(pageJumpBean.mContext, pageJumpBean.type, pageJumpBean.title, pageJumpBean.content);
        }
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }
}
