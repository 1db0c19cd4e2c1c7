/*
 * Shows a FAQ dialog with two highlighted phrases and a contact view, and sends the user back to
 * whichever screen opened it. A static currentInstance keeps at most one dialog alive: showFaq
 * creates a dialog only when that slot is empty, and dismiss clears it. The type passed in selects
 * both the back-button target in onBackClicked and the float-window or script-service setup in
 * reportDismiss. A contact click sets notifyOnDismiss before dismissing, so dismiss then reopens
 * the close float with the type as the result code.
 */
package app.ui.dialog4;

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
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AllScriptListDialogVa;

import app.cache.state.ScriptRunManager;
import app.lorrivik.FloatWindowManager;
import app.floatview.dialog.RunSetDialog;
import app.script.helper.ScriptManager;
import app.util2.AndroidUtils2;

/**
 * 常见问题
 */
public class FaqDialog extends BaseDialog {
    /**
     * Delay before the TYPE_SCRIPT_START back action opens a new FwScriptSettingDialog. The post
     * goes through handler, so a dismiss within those 50 ms cancels it.
     */
    public final static int POST_DELAY_MS = 50;
    /**
     * Set only by showFaq and reset to null in dismiss. While it is non-null, showFaq ignores
     * further calls whatever the dialog's showing state.
     */
    public static FaqDialog currentInstance;
    /**
     * Origin codes. Each must stay distinct because reportDismiss and onBackClicked switch on
     * them. The three run-prompt values are passed straight through to ScriptSettingDialog2.
     */
    public final static int TYPE_RUN_PROMPT_0 = 0;
    public final static int TYPE_RUN_PROMPT_1 = 1;
    public final static int TYPE_CONSOLE = 0x02;
    public final static int TYPE_SCRIPT_DETAIL = 0x03;
    public final static int TYPE_SCRIPT_LIST = 0x04;
    public final static int TYPE_SCRIPT_START = 0x05;
    public final static int TYPE_SCRIPT_RUN = 0x06;
    public final static int TYPE_CLOSE = 0x07;
    public final static int TYPE_RUN_PROMPT_10 = 10;


    public int type;
    public TextView qqContactView;
    /**
     * Guard for the TYPE_SCRIPT_RUN back action. Once it is set, further back clicks do not open
     * RunSetDialog again. dismiss resets it to false.
     */
    public boolean qqOpened;
    /**
     * Carries the delayed back navigation. dismiss drops all pending callbacks and nulls this
     * field, so it cannot be used after dismiss.
     */
    public Handler handler = new Handler();
    /**
     * When true, dismiss shows the close float with launch mode 113 and copies type into
     * resultCode. Only the contact click sets it.
     */
    public boolean notifyOnDismiss = false;

    public FaqDialog(Context context, int type) {
        super(context);
        this.type = type;
    }


    /**
     * A second call while an instance exists is ignored even if faqType differs, so the first type
     * wins.
     */
    public static void showFaq(Context context, int faqType) {
        if (currentInstance == null) {
            currentInstance = new FaqDialog(context, faqType);
            currentInstance.show();
        }
    }

    @Override
    public void reportDismiss() {

        // Script-list and script-detail origins reinit the float manager and show the close float,
        // with launch modes 111 and 112 respectively. Script-run and close origins do nothing, and
        // every other type falls back to BaseDialog.
        switch (type) {
            case TYPE_SCRIPT_LIST:
                FloatWindowManager.getInstance().init(getContext());
                ScriptRunManager.getInstance().setLaunchMode(111);
                FloatWindowManager.getInstance().showFloatByType(FloatType.CLOSE);

                break;
            case TYPE_SCRIPT_START:
                // showStopFloat runs last, after the FAQ type, dialog type and click check are set on the script
                // service.
                BaseApplication.getInstance().getScriptService().fqaType = type;
                BaseApplication.getInstance().getScriptService().setDialogType(4);
                BaseApplication.getInstance().getScriptService().setRepeatedClick(false);
                BaseApplication.getInstance().getScriptService().showStopFloat();

                break;
            case TYPE_SCRIPT_DETAIL:
                FloatWindowManager.getInstance().init(getContext());
                ScriptRunManager.getInstance().setLaunchMode(112);
                FloatWindowManager.getInstance().showFloatByType(FloatType.CLOSE);

                break;
            case TYPE_SCRIPT_RUN:

                break;
            case TYPE_CLOSE:

                break;
            default:
                super.reportDismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The notify branch runs after super.dismiss and reads type, which dismiss never changes.
        // Clearing currentInstance last lets the next showFaq build a new dialog.
        super.dismiss();
        qqOpened = false;
        if (notifyOnDismiss) {
            FloatWindowManager.getInstance().init(getContext());
            ScriptRunManager.getInstance().setLaunchMode(113);
            ScriptRunManager.getInstance().resultCode = type;
            FloatWindowManager.getInstance().showFloatByType(FloatType.CLOSE);
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        currentInstance = null;
    }

    @Override
    public void refresh() {
        // dismiss clears currentInstance, so isInstanceShowing is false right after dismissCurrent
        // and a new dialog of the same type replaces this one.
        dismissCurrent();
        if (!isInstanceShowing()) {
            showFaq(getContext(), type);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.float_faq_content_layout;
    }

    @Override
    public void onFaqClicked() {
    }

    @Override
    public void bindContent() {
        titleView.setText(R.string.title_common_problem);
        TextView contentTextView = (TextView) contentView
                .findViewById(R.id.tv_content_des);
        qqContactView = (TextView) contentView.findViewById(R.id.tv_qq_contact);
        // Both resource strings are searched for in the trimmed layout text. Each span runs from
        // the match start to start plus the string length, so a match at 12 of a 6-character
        // string colors 12 to 18.
        String content = contentTextView.getText().toString().trim();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        String scriptRunErrorStr = getContext().getString(R.string.script_run_exception);
        int scriptRunErrorStrIndex = content.indexOf(scriptRunErrorStr);

        String appTypeErrorStr = getContext().getString(R.string.app_display_exception);
        int appTypeErrorStrIndex = content.indexOf(appTypeErrorStr);

        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3b83e1")), scriptRunErrorStrIndex,
                scriptRunErrorStrIndex + scriptRunErrorStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3b83e1")), appTypeErrorStrIndex,
                appTypeErrorStrIndex + appTypeErrorStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTextView.setText(ssb);
    }

    @Override
    public void bindClicks() {
        super.bindClicks();
        qqContactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If startActivity throws, for example when no app handles the URI, the notify
                    // flag is never set. The dialog then stays open and the check_install_qq toast
                    // is shown.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    setNotifyOnDismiss(FaqDialog.this, true);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    AndroidUtils2.showToast(getContext().getString(R.string.check_install_qq));
                }
            }
        });
    }

    @Override
    public void onBackClicked() {
        // Each branch opens the origin screen only when that screen is not already showing, then
        // dismisses this dialog. If the target is already up, back does nothing. TYPE_CLOSE just
        // dismisses, and unknown types are ignored.
        switch (type) {
            case TYPE_SCRIPT_DETAIL:
                if (!ScriptDetailDialog.isInstanceShowing()) {
                    ScriptDetailDialog.showDetail(getContext(), ScriptRunManager.getInstance().getApp());
                    dismissCurrent();
                }
                break;

            case TYPE_SCRIPT_START:
                // When hideFloat is set and a FwScriptSettingDialog instance still exists, that
                // instance is reshown directly. Otherwise a new one is built after POST_DELAY_MS
                // from the run manager's current script and load type.
                boolean isRunMinScript = ScriptRunManager.getInstance().hideFloat;
                if (isRunMinScript && FwScriptSettingDialog.instance != null) {
                    dismissCurrent();
                    FwScriptSettingDialog.reshowDialog();
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!FwScriptSettingDialog.isDialogShowing()) {
                                FwScriptSettingDialog.showDialog(getContext(), ScriptRunManager.getInstance().getScript(), false, ScriptRunManager.getInstance().getLoadType());
                                dismissCurrent();
                            }
                        }
                    }, POST_DELAY_MS);
                }

                break;
            case TYPE_CONSOLE:

                // A loading dialog named after the current script is shown first, unless one is
                // already up, and ScriptUiDialog opens after it.
                if (!ScriptUiDialog.isCurrentShowing()) {
                    if (!ScriptUiDialog.isCurrentShowing()) {
                        if (!LoadingDialog.isLoadingShowing()) {
                            LoadingDialog.showLoading(getContext(), ScriptManager.getInstance().getScript().getName());
                        }
                        ScriptUiDialog.showDialog(getContext());
                    }

                    dismissCurrent();
                }


                break;
            case TYPE_RUN_PROMPT_0:
                if (!ScriptSettingDialog2.isDialogShowing()) {
                    ScriptSettingDialog2.showDialog(getContext(), TYPE_RUN_PROMPT_0);
                    dismissCurrent();
                }
                break;
            case TYPE_RUN_PROMPT_1:
                if (!ScriptSettingDialog2.isDialogShowing()) {
                    ScriptSettingDialog2.showDialog(getContext(), TYPE_RUN_PROMPT_1);
                    dismissCurrent();
                }
                break;
            case TYPE_RUN_PROMPT_10:
                if (!ScriptSettingDialog2.isDialogShowing()) {
                    ScriptSettingDialog2.showDialog(getContext(), TYPE_RUN_PROMPT_10);
                    dismissCurrent();
                }
                break;
            case TYPE_SCRIPT_LIST:
                if (!AllScriptListDialogVa.isInstanceShowing()) {
                    AllScriptListDialogVa.showIfAbsent(getContext());
                    dismissCurrent();
                }
                break;
            case TYPE_SCRIPT_RUN:

                // Requires a current script; with none, back does nothing and the dialog stays
                // open. qqOpened blocks repeated opens until dismiss.
                if (!qqOpened) {
                    if (ScriptManager.getInstance().getScript() != null) {
                        qqOpened = true;
                        RunSetDialog.showDialog(getContext(), ScriptManager.getInstance().getScript());
                        dismissCurrent();
                    }
                }
                break;
            case TYPE_CLOSE:
                dismissCurrent();
                break;

            default:
        }
    }

    /**
     * Acts on the static currentInstance rather than on this, so it is a no-op once dismiss has
     * cleared the slot.
     */
    public void dismissCurrent() {
        if (currentInstance != null) {
            currentInstance.dismiss();
        }
    }

    public static boolean isInstanceShowing() {
        return currentInstance != null && currentInstance.isShowing();
    }

    /**
     * Static setter that returns the flag it stored. The contact click uses it to arm the notify
     * branch in dismiss.
     */
    public static boolean setNotifyOnDismiss(FaqDialog instance, boolean flag) {
        instance.notifyOnDismiss = flag;
        return flag;
    }
}
