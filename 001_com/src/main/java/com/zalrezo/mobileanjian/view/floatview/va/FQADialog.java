/*
 * Shows one floating help dialog for common problems and remembers which screen opened it, so that
 * back and close can return the user there. The static showFQA builds and shows a dialog only
 * while none is held. dismiss clears that static reference, the handler and the loop flag, so a
 * later showFQA builds a fresh dialog. backPress reopens the caller's dialog before dismissing
 * this one. clickCloseImg either restores a small floating control or hands control to the script
 * service, depending on the caller. The contact link opens an external chat and asks dismiss to
 * add the small float.
 */
package com.zalrezo.mobileanjian.view.floatview.va;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AJUILoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatSciptSetDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.view.floatview.fw.FwUILoading;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;

/**
 * 遇到问题帮助
 */
public class FQADialog extends BaseDialogVa {

    /**
     * The current dialog, set by showFQA and cleared in dismiss, so isShowingFQA and dismissFQA
     * act on whichever dialog is current.
     */
    private static FQADialog mInstance;

    /**
     * 用来标识是从哪个地方过来
     * 0 循环设置界
     * 1 使用说明界面
     * 2 脚本ui界面
     * 3 脚本说明界面
     * 4 脚本列表显示界面
     * 5 ui触摸录制暂停回放界面
     */
    private int comeFromType;
    /**
     * 循环设置界面值
     */
    public static final int CIRCULATION_SETTING_VALUE = 0;
    /**
     * 使用说明界面值
     */
    public static final int CIRCLE_AND_USE_EXPLAIN_VALUE = 1;
    /**
     * 脚本ui界面
     */
    public static final int UIP_DISPLAY_VALUE = 2;
    /**
     * 脚本说明界面
     */
    public static final int SCRIPT_DETAIL_LIST = 3;
    /**
     * 脚本列表显示界面
     */
    public static final int ALL_SCRIPT_LIST_DISPLAY = 4;
    /**
     * ui触摸录制暂停回放界面
     */
    public static final int FW_SCRIPT_UI_CALL = 5;
    /**
     * 摇一摇说明界面
     */
    public static final int USE_EXPLAIN_VALUE = 10;
    /**
     * 循环点击中的弹窗
     */
    public static final int CLC_LOOP_SETTING = 6;
    /**
     * 下载飞蚊的弹窗
     */
    public static final int DOWNLOAD_FE_WOO_APK_VALUE = 7;

    /**
     * Delay in milliseconds used only on the FW_SCRIPT_UI_CALL back path, between showing the
     * loading dialog and opening the UI setting dialog.
     */
    public static final int DELAY_MILLIS = 50;

    /**
     * Stops the CLC_LOOP_SETTING back path from opening the loop dialog twice from this dialog.
     */
    private boolean isShowingClCLoop;

    private TextView mTvContactQQ;

    /**
     * Runs the delayed FW_SCRIPT_UI_CALL step. dismiss removes its pending callbacks and then
     * nulls it, so it must not be used after dismissal.
     */
    private Handler mHandler = new Handler();

    /**
     * Set only after the contact link opens without throwing. It makes dismiss re-add the small
     * floating control.
     */
    private boolean isShowSmallFloat = false;

    /**
     * comeFromType should be one of the constants above. With any other value backPress does
     * nothing and clickCloseImg falls through to the base behaviour.
     */
    public FQADialog(Context context, int comeFromType) {
        super(context);
        this.comeFromType = comeFromType;
    }

    @Override
    protected void initAfterView() {
        mTvTitle.setText(R.string.title_common_problem);
        TextView mTvDes = (TextView) view.findViewById(R.id.tv_content_des);
        mTvContactQQ = (TextView) view.findViewById(R.id.tv_qq_contact);

        // The description text from the layout must contain both phrases, script_run_exception and
        // app_display_exception. Each phrase is found by indexOf in the trimmed text and coloured
        // over its own length. For example, a phrase found at index 12 with length 6 is spanned
        // over 12 to 18.
        String des = mTvDes.getText().toString().trim();
        SpannableStringBuilder sp = new SpannableStringBuilder(des);
        int start = des.indexOf(getContext().getString(R.string.script_run_exception));
        int startIndex = des.indexOf(getContext().getString(R.string.app_display_exception));
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#3b83e1")), start, start + getContext().getString(R.string.script_run_exception).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#3b83e1")), startIndex, startIndex + getContext().getString(R.string.app_display_exception).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDes.setText(sp);
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.float_faq_content_layout;
    }

    @Override
    protected void backPress() {
        // Most cases open the dialog the user came from and only then dismiss this one. Both steps
        // are skipped when the target is already showing, so help stays open rather than closing
        // with no destination.
        switch (comeFromType) {
            case CIRCULATION_SETTING_VALUE:
                if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                    ScriptSettingDialogVa.showSettingDialogVa(getContext(), CIRCULATION_SETTING_VALUE);
                    dismissFQA();
                }
                break;
            case CIRCLE_AND_USE_EXPLAIN_VALUE:
                if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                    ScriptSettingDialogVa.showSettingDialogVa(getContext(), CIRCLE_AND_USE_EXPLAIN_VALUE);
                    dismissFQA();
                }
                break;
            case UIP_DISPLAY_VALUE:
                if (!ScriptUIDialogAJVa.isShowingDialog()) {
                    if (!ScriptUIDialogAJVa.isShowingDialog()) {
                        // The loading dialog takes the current script's name and is shown before
                        // the script UI dialog, so getScript must return a script here.
                        if (!AJUILoadingDialog.isShowAJUiLoading()) {
                            AJUILoadingDialog.showAJUiLoading(getContext(), ScripDateManager.getInstance().getScript().getName());
                        }
                        ScriptUIDialogAJVa.showDialog(getContext());
                    }
                    dismissFQA();
                }
                break;
            case SCRIPT_DETAIL_LIST:
                if (!ScriptDetailListDialog.isShowingDialog()) {
                    ScriptDetailListDialog.showDialog(getContext(), FwScriptInfoManager.getInstance().getMyApp());
                    dismissFQA();
                }
                break;
            case ALL_SCRIPT_LIST_DISPLAY:
                if (!AllScriptListDialogVa.isShowingDialog()) {
                    AllScriptListDialogVa.showDialog(getContext());
                    dismissFQA();
                }
                break;
            case FW_SCRIPT_UI_CALL:
                // If the FW UI setting dialog was hidden and still exists, it is brought straight
                // back. Otherwise a loading dialog appears and the setting dialog is created
                // DELAY_MILLIS later.
                if (FwScriptInfoManager.getInstance().isHide && FwScriptUISettingDialogVa.mInstance != null) {
                    dismissFQA();
                    FwScriptUISettingDialogVa.showAfterHide();
                } else {
                    if (!FwUILoading.isShowingDialog()) {
                        FwUILoading.showDialog(getContext(),
                                FwScriptInfoManager.getInstance().getFwScript().getMyFavoriteInfo().ScriptName, true, 0);
                    }
                    // Help is dismissed inside the delayed task, after the setting dialog opens.
                    // Because dismiss removes pending callbacks, dismissing before the task runs
                    // would cancel it.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!FwScriptUISettingDialogVa.isShowingDialog()) {
                                FwScriptUISettingDialogVa.showDialog(getContext(),
                                        FwScriptInfoManager.getInstance().getFwScript(), false,
                                        FwScriptInfoManager.getInstance().getFwScriptUIType());
                                dismissFQA();
                            }
                        }
                    }, DELAY_MILLIS);
                }
                break;
            case CLC_LOOP_SETTING:
                // The loop dialog opens only when a script is loaded. With no script the back
                // press does nothing and help stays open.
                if (!isShowingClCLoop) {
                    if (ScripDateManager.getInstance().getScript() != null) {
                        isShowingClCLoop = true;
                        FloatSciptSetDialog.showDialg(getContext(), ScripDateManager.getInstance().getScript());
                        dismissFQA();
                    }
                }
                break;
            case USE_EXPLAIN_VALUE:
                if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                    ScriptSettingDialogVa.showSettingDialogVa(getContext(), USE_EXPLAIN_VALUE);
                    dismissFQA();
                }
                break;
            case DOWNLOAD_FE_WOO_APK_VALUE:
                // This caller has no previous dialog to restore, so back only closes help.
                dismissFQA();
                break;
        }
    }

    @Override
    protected void toCallFQADialog() {

    }

    /**
     * Does nothing while an instance is held. A second call with a different comeFromType
     * therefore keeps the first dialog and its origin.
     */
    public static void showFQA(Context context, int comeFromType) {
        if (mInstance == null) {
            mInstance = new FQADialog(context, comeFromType);
            mInstance.show();
        }
    }

    public static boolean isShowingFQA() {
        return mInstance != null && mInstance.isShowing();
    }

    public void dismissFQA() {
        // Dismisses the static current instance, which is this dialog while it is the one shown.
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShowingClCLoop = false;
        // Runs only after the contact link was used. It re-initialises the float manager, passes
        // 113 to setCloseFloatDisplaySmallCircle, records this dialog's origin in prePageOnBack,
        // and adds the close-type small floating control.
        if (isShowSmallFloat) {
            FloatViewManager.getInstance().init(getContext());
            FwScriptInfoManager.getInstance().setCloseFloatDisplaySmallCircle(113);
            FwScriptInfoManager.getInstance().prePageOnBack = comeFromType;
            FloatViewManager.getInstance().addFloatControlSmallView(FloatType.CLOSE);
        }
        // Drops any pending delayed back-press task before the handler is nulled.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Clearing the static reference lets showFQA create a new dialog.
        mInstance = null;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvContactQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The chat link is opened with ACTION_VIEW in a new task. If no app handles
                    // it, startActivity throws and the catch shows the check-install toast while
                    // the dialog stays open.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    // Set before dismiss so that dismiss adds the small floating control.
                    isShowSmallFloat = true;
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Util.showToast(getContext().getString(R.string.check_install_qq));
                }
            }
        });
    }

    @Override
    protected void onScreenChange() {
        // Rebuilds the dialog after a screen change. dismiss clears mInstance, so showFQA then
        // creates a fresh dialog with the same origin.
        dismissFQA();
        if (!isShowingFQA()) {
            showFQA(getContext(), comeFromType);
        }
    }

    @Override
    protected void clickCloseImg() {
        // Closing depends on the origin. The script list and detail callers get the close-type
        // small float, with 111 or 112 respectively. The FW script UI caller passes its origin to
        // the script service and shows its stop float. Loop setting and download callers do
        // nothing here, and all other callers use the base close handling.
        if (comeFromType == ALL_SCRIPT_LIST_DISPLAY) {
            FloatViewManager.getInstance().init(getContext());
            FwScriptInfoManager.getInstance().setCloseFloatDisplaySmallCircle(111);
            FloatViewManager.getInstance().addFloatControlSmallView(FloatType.CLOSE);
        } else if (comeFromType == FW_SCRIPT_UI_CALL) {
            BaseApplication.getInstance().getScriptService().fqaType = comeFromType;
            BaseApplication.getInstance().getScriptService().setDialogType(4);
            BaseApplication.getInstance().getScriptService().setRepeatedClick(false);
            BaseApplication.getInstance().getScriptService().showStopFloat();
        } else if (comeFromType == SCRIPT_DETAIL_LIST) {
            FloatViewManager.getInstance().init(getContext());
            FwScriptInfoManager.getInstance().setCloseFloatDisplaySmallCircle(112);
            FloatViewManager.getInstance().addFloatControlSmallView(FloatType.CLOSE);
        } else if (comeFromType == CLC_LOOP_SETTING || comeFromType == DOWNLOAD_FE_WOO_APK_VALUE) {
            //不做处理
        } else {
            super.clickCloseImg();
        }
    }

}
