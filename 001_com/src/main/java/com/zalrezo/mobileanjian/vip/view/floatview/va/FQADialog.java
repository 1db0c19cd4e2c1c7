/*
 * Shows an FAQ float dialog that remembers which screen opened it and routes its back and close
 * actions to that screen. Callers pass one of the int constants to showFQA. That value stays fixed
 * for the dialog's life and is read by backPress, clickCloseImg and dismiss. backPress reopens the
 * caller's dialog. The contact link opens an external chat and restores the small float control on
 * dismiss. A screen change rebuilds the dialog with the same caller. dismiss drops pending handler
 * work and clears the static instance.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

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

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatSciptSetDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwUILoading;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;

/**
 * <p>ClassName：FQADialog</p>
 * <p>ClassDescription：常见问题</p>
 */

public class FQADialog extends BaseDialogVa {
    /**
     * FAQ Dialog 的实例对象
     **/
    private static FQADialog mInstance;

    /**
     * 来自脚本循环设置的常见问题 常见问题上个页面的标识
     **/
    public static final int CIRCULATION_SETTING_VALUE = 0;

    /**
     * 来自 "循环和使用说明" 常见问题 常见问题上个页面的标识
     **/
    public static final int CIRCLE_AND_USE_EXPLAIN_VALUE = 1;

    /**
     * 来自 "ui显示" 常见问题 常见问题上个页面的标识
     **/
    public static final int UIP_DISPLAY_VALUE = 2;

    /**
     * 来自 "脚本详情列表" 常见问题 常见问题上个页面的标识
     **/
    public static final int SCRIPT_DETAIL_LIST = 3;

    /**
     * 来自 "显示所有列表" 常见问题 常见问题上个页面的标识
     **/
    public static final int ALL_SCRIPT_LIST_DISPLAY = 4;

    /**
     * 来自 "飞我显示ui调用" 常见问题 常见问题上个页面的标识
     **/
    public static final int FW_SCRIPT_UI_CALL = 5;

    /**
     * 来自 "循环次数设置" 常见问题 常见问题上个页面的标识
     **/
    public static final int CLC_LOOP_SETTING = 6;

    /**
     * 下载飞我apk
     **/
    public static final int DOWNLOAD_FE_WOO_APK_VALUE = 7;

    /**
     * 来自 "使用说明"
     **/
    public static final int USE_EXPLAIN_VALUE = 10;

    /**
     * 延迟显示的毫秒数
     **/
    public static final int DELAY_MILLIS = 50;

    /**
     * 联系qq
     **/
    private TextView mTvContactQQ;

    /**
     * Holds one of the caller constants above; any other value matches no branch in backPress, so
     * back does nothing, and close takes the base handling.
     */
    private int comeFromType;

    /**
     * Posts the delayed show for FW_SCRIPT_UI_CALL; dismiss removes its callbacks and sets it to
     * null.
     */
    private Handler mHandler = new Handler();

    public FQADialog(Context context, int comeFromType) {
        super(context);
        this.comeFromType = comeFromType;
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.float_faq_content_layout;
    }

    @Override
    protected void initAfterView() {
        mTvTitle.setText(R.string.title_common_problem);
        TextView contentDes = ((TextView) view.findViewById(R.id.tv_content_des));
        mTvContactQQ = ((TextView) view.findViewById(R.id.tv_qq_contact));
        // The text is trimmed before both indexOf lookups, and the builder is built from that same
        // trimmed string, so the indices line up with the builder.
        String content = contentDes.getText().toString().trim();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //使用span设置局部颜色
        int scriptTipIndex = content.indexOf(getContext().getString(R.string.script_run_exception));
        int appTipIndex = content.indexOf(getContext().getString(R.string.app_display_exception));
        // Each phrase gets its own span object, because attaching one span instance a second time
        // to a Spannable moves it instead of copying it.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3b83e1"));
        builder.setSpan(span, scriptTipIndex, scriptTipIndex + getContext().getString(R.string.script_run_exception).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan appSpan = new ForegroundColorSpan(Color.parseColor("#3b83e1"));
        builder.setSpan(appSpan, appTipIndex, appTipIndex + getContext().getString(R.string.app_display_exception).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentDes.setText(builder);
    }

    @Override
    protected void backPress() {
        // Most branches close the FAQ only after the caller's dialog is shown; if that dialog is
        // already up, the FAQ stays open.
        switch (comeFromType) {
            case CIRCULATION_SETTING_VALUE:
                if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                    // The circulation, circle-and-use and use-explain callers all reopen
                    // ScriptSettingDialogVa and differ only in the int passed: 0, 1 and 10.
                    ScriptSettingDialogVa.showSettingDialogVa(getContext(), 0);
                    dismissFQA();
                }
                break;

            case CIRCLE_AND_USE_EXPLAIN_VALUE:
                if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                    ScriptSettingDialogVa.showSettingDialogVa(getContext(), 1);
                    dismissFQA();
                }
                break;

            case UIP_DISPLAY_VALUE:
                if (!ScriptUIDialogAJVa.isShowingDialog()) {
                    if (!ScriptUIDialogAJVa.isShowingDialog()) {
                        // The loading dialog is shown with the current script's name before the UI
                        // dialog, and only when it is not already showing.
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
                if (!AllScriptListDialogVa.isInstanceShowing()) {
                    AllScriptListDialogVa.showIfAbsent(getContext());
                    dismissFQA();
                }
                break;

            case FW_SCRIPT_UI_CALL:
                // When the FW script UI was hidden and its dialog still exists, it comes back at
                // once; otherwise a loading dialog shows and the UI dialog opens DELAY_MILLIS (50
                // ms) later.
                if (FwScriptInfoManager.getInstance().isHide && FwScriptUISettingDialogVa.mInstance != null) {
                    dismissFQA();
                    FwScriptUISettingDialogVa.showAfterHide();
                } else {
                    if (!FwUILoading.isShowingDialog()) {
                        FwUILoading.showDialog(getContext(), FwScriptInfoManager.getInstance().getFwScript().getMyFavoriteInfo().ScriptName, true, 0);
                    }
                    // Because dismiss removes all handler callbacks, closing the FAQ within those
                    // 50 ms drops this pending show.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //唤醒ui选中脚本信息不能有是空情况
                            if (!FwScriptUISettingDialogVa.isShowingDialog()) {
                                FwScriptUISettingDialogVa.showDialog(getContext(), FwScriptInfoManager.getInstance().getFwScript(), false, FwScriptInfoManager.getInstance().getFwScriptUIType());
                                dismissFQA();
                            }
                        }
                    }, DELAY_MILLIS);
                }
                break;

            case CLC_LOOP_SETTING:
                // isShowingClCLoop is set before the loop dialog opens, so a second back press on
                // this instance cannot open it twice; with no current script nothing happens and
                // the FAQ stays.
                if (!isShowingClCLoop) {
                    if (ScripDateManager.getInstance().getScript() != null) {
                        if (!isShowingClCLoop) {
                            isShowingClCLoop = true;
                            FloatSciptSetDialog.showDialg(getContext(), ScripDateManager.getInstance().getScript());
                            dismissFQA();
                        }
                    }
                }
                break;

            case DOWNLOAD_FE_WOO_APK_VALUE:
                // The download dialog was dismissed when the FAQ opened, and back here only closes
                // the FAQ without reopening it.
                dismissFQA();
                break;

            case USE_EXPLAIN_VALUE:
                //进入循环和使用说明
                if (!ScriptSettingDialogVa.isShowingSettingDialogVa()) {
                    ScriptSettingDialogVa.showSettingDialogVa(getContext(), 10);
                    //关闭常见问题
                    dismissFQA();
                }
                break;
        }
    }

    /**
     * 是否正在显示循环设置
     **/
    private boolean isShowingClCLoop;

    /**
     * 是否显示小浮窗
     **/
    private boolean isShowSmallFloat = false;

    public static void showFQA(Context mContext, int comeFromType) {
        // A call while an instance exists is ignored, so the first caller's type wins.
        if (mInstance == null) {
            mInstance = new FQADialog(mContext, comeFromType);
            mInstance.show();
        }
    }


    public static boolean isShowingFQA() {
        return mInstance != null && mInstance.isShowing();
    }

    /**
     * Closes whichever dialog mInstance holds.
     */
    public void dismissFQA() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resets the loop guard used by the CLC_LOOP_SETTING branch.
        isShowingClCLoop = false;
        // isShowSmallFloat is set only after the contact link starts an activity, so only that
        // path brings back the small float control with the CLOSE type, with prePageOnBack
        // recording the caller to return to.
        if (isShowSmallFloat) {
            FloatViewManager.getInstance().init(getContext());
            FwScriptInfoManager.getInstance().setCloseFloatDisplaySmallCircle(113);
            FwScriptInfoManager.getInstance().prePageOnBack = comeFromType;
            FloatViewManager.getInstance().addFloatControlSmallView(FloatType.CLOSE);
        }
        // Pending delayed work is dropped before the handler is released, so the FW_SCRIPT_UI_CALL
        // show cannot run after the FAQ is gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Clearing mInstance last lets showFQA build a new dialog on its next call.
        mInstance = null;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvContactQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_VIEW with this custom-scheme link needs an installed app that handles
                    // it; without one startActivity throws, the catch shows a toast, and the
                    // dialog stays open.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                    //启动activity在自己的task中开启
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    // The flag is set before dismiss so that dismiss restores the small float
                    // control.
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
        // dismissFQA clears mInstance, so the check below always passes and a new dialog is built
        // for the new screen with the same comeFromType.
        dismissFQA();
        if (!isShowingFQA()) {
            FQADialog.showFQA(getContext(), comeFromType);
        }
    }

    /**
     * The FAQ entry does nothing while the FAQ itself is showing.
     */
    @Override
    protected void toCallFQADialog() {
    }

    @Override
    protected void clickCloseImg() {
        //显示列表的小浮窗
        if (comeFromType == ALL_SCRIPT_LIST_DISPLAY) {
            // The list and detail callers bring back the small float control with the CLOSE type,
            // each passing its own code to setCloseFloatDisplaySmallCircle.
            FloatViewManager.getInstance().init(getContext());
            FwScriptInfoManager.getInstance().setCloseFloatDisplaySmallCircle(111);
            FloatViewManager.getInstance().addFloatControlSmallView(FloatType.CLOSE);
        } else if (comeFromType == FW_SCRIPT_UI_CALL) {
            // The FW UI caller hands the close to the script service instead, recording this
            // caller in fqaType before the stop float is shown.
            BaseApplication.getInstance().getScriptService().fqaType = comeFromType;
            BaseApplication.getInstance().getScriptService().setDialogType(4);
            BaseApplication.getInstance().getScriptService().setRepeatedClick(false);
            BaseApplication.getInstance().getScriptService().showStopFloat();
        } else if (comeFromType == SCRIPT_DETAIL_LIST) {
            FloatViewManager.getInstance().init(getContext());
            FwScriptInfoManager.getInstance().setCloseFloatDisplaySmallCircle(112);
            FloatViewManager.getInstance().addFloatControlSmallView(FloatType.CLOSE);
        } else if (comeFromType == CLC_LOOP_SETTING) {
            //不做处理
        } else if (comeFromType == DOWNLOAD_FE_WOO_APK_VALUE) {
            //不做处理
        } else {
            // The remaining callers, such as the circulation and use-explain values, use the base
            // close handling; CLC_LOOP_SETTING and DOWNLOAD_FE_WOO_APK_VALUE above skip it
            // entirely.
            super.clickCloseImg();
        }
    }
}
