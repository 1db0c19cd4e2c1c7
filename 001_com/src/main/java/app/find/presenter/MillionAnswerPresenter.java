/*
 * Decides where a page jump leads, possibly detouring through a million-answer floating page. A
 * caller sets pageJump and handler, then calls requestSwitch. The AdvertisementPresenter answers
 * through onError, which fetches the answer list, or through onCancel, which jumps straight to the
 * target. When the list holds the jump's content as an AppId, the answer URL is shown in a big
 * floating window; otherwise, and on a request error, jumpToTarget runs. pageJump is shared by all
 * these callbacks, and release() clears it.
 */
package app.find.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwMillionAnswerBean;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AllScriptListDialogVa;

import app.cache.state.ScriptRunManager;
import app.config.AppConstants;
import app.event.ActionEvents;
import app.find.ad.presenter.BaseRequestPresenter;
import app.find.request.PageJumper;
import app.floatview.dialog.AppOpsDialog;
import app.script.helper.SettingsPrefs;
import app.ui.callback.ResultListener;
import app.util2.AlertWindowUtil;
import app.util2.JsonUtil;
import app.util2.ScreenUtils;
import app.util2.AppUtils;
import statistics.HoneycombStatistics;

import de.greenrobot.event.EventBus;

/**
 * 百万答题处理类
 */
public class MillionAnswerPresenter extends BaseRequestPresenter implements ResultListener {

    public static MillionAnswerPresenter instance;
    public PageJumpBean pageJump;
    public static final int TYPE_SCRIPT_APP = 5;
    public Handler handler;

    public AdvertisementPresenter advertisementPresenter;

    public MillionAnswerPresenter() {
        // The presenter listens to its own AdvertisementPresenter, so the switch result comes back
        // to onError or onCancel below.
        advertisementPresenter = new AdvertisementPresenter(this);
    }

    public static MillionAnswerPresenter getInstance() {
        if (instance == null) {
            instance = new MillionAnswerPresenter();
        }
        return instance;
    }

    /**
     * 获取跳转设置
     */
    public void requestSwitch(Context context) {
        // Queries the switch with site 8. pageJump must already be set, because both callbacks
        // dereference it.
        advertisementPresenter.requestSwitch(context, 8);
    }

    @Override
    public void onError(String url) {
        // The enabled redirect URL is kept on the jump bean so uiDataSuccess can show it once the
        // app list confirms a match.
        pageJump.answerUrl = url;
        requestMillionAnswers(pageJump.mContext);
    }

    @Override
    public void onCancel() {
        jumpToTarget();
    }

    /**
     * 设置跳转信息
     */
    public void setPageJump(PageJumpBean pageJump) {
        this.pageJump = pageJump;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void release() {
        advertisementPresenter.cancel();
        executor.cancelRequests();
        pageJump = null;
    }

    //获取百万答题列表
    private void requestMillionAnswers(Context context) {
        try {
            String url = AppConstants.buildApiUri("GetMillionAnswerList").build().toString();
            executor.requestFromContext(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转到相应的目标页面
     */
    private void jumpToTarget() {

        // hasGame is set on every route, before the type is checked.
        ScriptRunManager.getInstance().hasGame = true;
        if (pageJump.type == TYPE_SCRIPT_APP) {
            HoneycombStatistics.getInstance().recordModule(pageJump.mContext, HoneycombStatistics.MODULE_3);
            // When saveNoRootFlag returns true, the jump is handed off as a ResultEvent on the
            // event bus and nothing else runs here.
            if (AlertWindowUtil.saveNoRootFlag(pageJump.mContext)) {
                EventBus.getDefault().post(new ActionEvents.ResultEvent(98));
            } else {
                if (SettingsPrefs.isFloatingWindowEnabled(pageJump.mContext)) {
                    if (!AllScriptListDialogVa.isInstanceShowing()) {
                        AllScriptListDialogVa.showIfAbsent(BaseApplication.getInstance());
                    }
                }
                ((MainActivity) pageJump.mContext).moveTaskToBack(true);
                // The context must be a MainActivity for the cast above. Copying it into a local
                // keeps the delayed task working after release() sets pageJump to null.
                final Context jumpContext = pageJump.mContext;
                // After a 100 ms delay following the move to the background, the game's package is
                // launched only if it is installed. handler must have been set through setHandler
                // before this point.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //  带包名启动应用
                        if (AppUtils.isPackageInstalled(
                                jumpContext, ScriptRunManager.getInstance().getGameInfo().getPackageNames())) {
                            AppUtils.launchApp(BaseApplication.getInstance(),
                                    ScriptRunManager.getInstance().getGameInfo().getPackageNames());
                        }
                    }
                }, 100);
            }
        } else {
            // Every other type is delegated to PageJumper with the bean's title and content.
            PageJumper.jumpToPage(pageJump.mContext, pageJump.type, pageJump.title, pageJump.content);
        }

    }


    @Override
    public Object getData(String responseStr) {
        FwMillionAnswerBean millionAnswerInfo = JsonUtil.fromJson(responseStr, FwMillionAnswerBean.class);

        return millionAnswerInfo;
    }

    @Override
    public void uiDataError(VolleyError error) {
        //失败也跳转到目标页面
        jumpToTarget();
    }

    @Override
    public void uiDataSuccess(Object data) {
        FwMillionAnswerBean millionAnswerInfo = (FwMillionAnswerBean) data;
        // An empty list or a failed parse falls back to the ordinary jump.
        if (millionAnswerInfo == null || millionAnswerInfo.Data.size() <= 0) {
            jumpToTarget();
        } else {
            // The scan stops at the first AppId equal to pageJump.content. With three entries and
            // no match, index 2 triggers jumpToTarget; with a match at index 1, the loop breaks
            // there.
            for (int i = 0; i < millionAnswerInfo.Data.size(); i++) {
                //  如果存在相应的app 的appId
                if (millionAnswerInfo.Data.get(i).AppId.equals(pageJump.content)) {

                    // Without overlay permission, an AppOpsDialog is shown and the jump is
                    // abandoned. With permission but the floating window setting off, a match does
                    // nothing further.
                    if (!AlertWindowUtil.canShowAlertWindow(pageJump.mContext)) {
                        //去 开启pop
                        AppOpsDialog appOpsDialog = new AppOpsDialog(pageJump.mContext, R.style.Dialog);
                        appOpsDialog.show();
                        return;
                    }
                    if (SettingsPrefs.isFloatingWindowEnabled(pageJump.mContext)) {
                        ((Activity) pageJump.mContext).moveTaskToBack(true);
                        // 进行跳转
                        BaseApplication.getInstance().showBigFloat(pageJump.answerUrl);
                    }
                    break;
                } else if (i == millionAnswerInfo.Data.size() - 1) {
                    jumpToTarget();
                    break;
                }
            }
        }
    }
}
