/*
 * Shows a floating settings form for a script, restores the user's saved values into it, and
 * writes them back when the dialog is dismissed, hidden or asked to retry. The form comes from the
 * shared UIP helper when the script has a UIP file; otherwise a JSON layout is parsed with
 * JsonReader into text views, check boxes, spinners and edit texts. showDialog creates one static
 * instance, which reshowDialog and isDialogShowing reuse; dismiss clears that instance, while
 * closeDialog only hides it. The constructor pushes the script, load type and vipMode into
 * ScriptRunManager, and onCreate loads the form and sets up the shared ScriptService. EventBus
 * events, registered in bindListeners and unregistered in onDetachedFromWindow, recreate, close or
 * save the dialog.
 */
package app.ui.dialog4;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.JsonReader;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.service.ScriptService;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AllScriptListDialogVa;
import com.zalrezo.mqm.MiscUtilities;

import app.cache.state.ScriptRunManager;
import statistics.FloatingWindowStatistics;
import statistics.HoneycombStatistics;
import app.event.ActionEvents;
import app.floatview.dialog.RemindDialog;
import app.ui.dialog3.SizedDialog;
import app.util2.AndroidUtils2;
import app.util2.NetworkUtils2;
import app.util2.PrefsUtil;
import app.util2.RemindSettings;
import app.util2.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FwScriptSettingDialog extends SizedDialog implements
        View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * The one live dialog. showDialog sets it, dismiss sets it back to null, and isDialogShowing,
     * reshowDialog and dismissInstance read it.
     */
    public static FwScriptSettingDialog instance;
    public Context context;
    public FwScript script;

    public LinearLayout llRootContainer;
    public RelativeLayout rlVipHint;
    public RelativeLayout rlStartRunBtn;
    public TextView tvOpenVip;
    public TextView tvTryTime;
    public TextView tvRenewal;
    public TextView tvExpireHint;
    public TextView tvRunScript;
    public TextView tvErrorTips;
    public TextView tvBack;
    public TextView tvTitleFloatVa;
    public LinearLayout llCallFaqDialogVa;
    public LinearLayout llStartScript;
    public LinearLayout llAddScriptUi;
    public LinearLayout llPayBtn;
    public ImageView ivClose;
    public ScrollView scrollView;
    /**
     * The parsers append check boxes, spinners and edit texts to these lists and never clear them.
     * Each widget's tag, taken from its name key, is the JSON key under which saveUicfg stores its
     * value and loadUicfg reads it back.
     */
    public ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
    public ArrayList<Spinner> spinners = new ArrayList<Spinner>();
    public ArrayList<EditText> editTexts = new ArrayList<EditText>();
    public ScriptService scriptService;
    /**
     * When true, stopScriptIfIdle does not show the stop float. The back button and the EventId
     * and Option events set it. closeDialog resets it to false after its own stop check.
     */
    public boolean userClosed = false;
    /**
     * Set by requestIfNetworkOk when the network is up, and cleared by a VisibleEvent whose
     * visible flag is true.
     */
    public boolean isRequesting = false;
    /**
     * Also copied into ScriptRunManager.toggle. The first MSG_RELOAD after construction with
     * vipMode true only clears this flag and does not change the UI.
     */
    public boolean vipMode = false;
    public int scriptMode;
    /**
     * Tracks whether the form and run button are visible. The offline branch of initScriptService
     * sets it to false, so a later showRunningState or loadUi makes them visible again.
     */
    public boolean isUiLoaded = false;
    public static final int MSG_RELOAD = 272;

    /**
     * True only while the FAQ click calls closeDialog, so that closing for the FAQ does not show
     * the stop float.
     */
    public boolean suppressStop = false;

    /**
     * On MSG_RELOAD, showRunningState runs unless vipMode is still set; in that case vipMode is
     * cleared, so only the first such message is skipped. Other message codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RELOAD:
                    if (!vipMode) {
                        showRunningState();
                    } else {
                        vipMode = false;
                    }
                    break;
            }
        }
    };

    /**
     * Picks the window type by API level: TYPE_TOAST from KitKat up to but not including N (API
     * 19–23), and TYPE_PHONE otherwise. Both are system window types, so the dialog can be shown
     * from a non-activity context.
     */
    public FwScriptSettingDialog(Context context, FwScript script, boolean vipMode, int scriptMode) {
        super(context, R.style.Theme_Dialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }

        this.script = script;
        this.context = context;
        this.vipMode = vipMode;
        this.scriptMode = scriptMode;

        // These values are set before onCreate, so code that reads ScriptRunManager sees this
        // script and mode as soon as the dialog exists.
        ScriptRunManager.getInstance().setScript(this.script);
        ScriptRunManager.getInstance().setLoadType(scriptMode);
        ScriptRunManager.getInstance().toggle = vipMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The landscape and portrait layouts must contain the same view ids, because findViews
        // looks them up the same way for both.
        if (BaseApplication.getInstance().screenOrientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.dialog_fw_script_ui_land_setting);
        } else {
            setContentView(R.layout.dialog_fw_script_ui_setting);
        }

        setDimAmount(0.8f);
        // findViews must run first, because loadUi uses scrollView and llAddScriptUi.
        // bindListeners disables tvErrorTips, and initScriptService runs after it, so its offline
        // branch can enable the tip again.
        findViews();
        loadUi();
        bindListeners();

        initScriptService();
    }


    /**
     * Points the shared ScriptService at this script with dialog type 2 and hides its floating
     * view. It then shows either the form, when online, or a tappable "no network" tip; tapping
     * the tip retries through the tv_error_tips branch of onClick.
     */
    private void initScriptService() {
        scriptService = BaseApplication.getInstance().getScriptService();
        scriptService.setScript(script);
        scriptService.setDialogType(2);
        scriptService.setDisplayFloatSmallView(false);
        scriptService.setFrom(scriptMode);
        scriptService.hide();


        if(NetworkUtils2.isNetworkAvailable(getContext())){
            tvErrorTips.setVisibility(View.GONE);
            rlStartRunBtn.setVisibility(View.VISIBLE);
            llAddScriptUi.setVisibility(View.VISIBLE);
            reloadUi();
        }else{
            // Clearing the flag lets showRunningState or a later load make the form visible again
            // when the network returns.
            isUiLoaded = false;
            tvErrorTips.setVisibility(View.VISIBLE);
            rlStartRunBtn.setVisibility(View.GONE);
            llAddScriptUi.setVisibility(View.GONE);
            tvErrorTips.setText(getContext().getString(R.string.no_network_error));
            tvErrorTips.setEnabled(true);
        }

        // The status code is reset on every setup, whether the network check passed or not.
        ScriptRunManager.getInstance().statusCode = 0;
    }

    /**
     * In landscape the window takes 80% of the width and 85% of the height. In portrait the root
     * container gets 90% of the screen width and 65% of its height, truncated by the int cast; for
     * example, 1080×1920 gives 972×1248.
     */
    private void adjustWindowSize() {
        if (BaseApplication.getInstance().screenOrientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            setRightSize(0.8f, 0.85f);
        } else {
            // The cast requires the root container's parent in the portrait layout to be a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llRootContainer.getLayoutParams();
            layoutParams.width = (int) (0.9f * ScreenUtils.getScreenSize(getContext()).x);
            layoutParams.height = (int) (ScreenUtils.getScreenSize(getContext()).y * 0.65f);
            layoutParams.gravity = Gravity.CENTER;
            llRootContainer.setLayoutParams(layoutParams);
        }
    }

    private void bindListeners() {
        // Registering here is what lets the onEventMainThread methods below receive events; each
        // registration is matched by the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        llStartScript.setOnClickListener(this);
        tvRenewal.setOnClickListener(this);
        tvOpenVip.setOnClickListener(this);
        tvRunScript.setOnClickListener(this);
        setOnDismissListener(this);
        tvErrorTips.setOnClickListener(this);
        tvErrorTips.setEnabled(false);
        ivClose.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        llCallFaqDialogVa.setOnClickListener(this);
    }

    /**
     * A script with a UIP file is rendered by the shared helper; otherwise a plain UI file is
     * parsed locally. If neither file exists, the layout from the XML stays as it is. Saved values
     * are restored after the widgets exist, and the window is sized last.
     */
    private void loadUi() {
        MiscUtilities miscUtils = new MiscUtilities();
        if (script.getUIPFile().exists()) {
            String layoutDesc = miscUtils.LoadUIFile(script.getUIPFile().getAbsolutePath(), true);
            LinearLayout rootLayout = BaseApplication.getInstance().mUipHelper.parseLayoutFromJson(layoutDesc, null);
            llAddScriptUi.removeAllViews();
            llAddScriptUi.addView(rootLayout);
            // The UI loop is started only for decoded scripts, and it is given the run path and
            // the config file path.
            if (script.isDecoded()) {
                UisScriptRunner.getInstance().startLoop(script.toScript4Run().lcPath, script.getUicfgFile().getPath());
            }

        } else if (script.getUIFile().exists()) {
            String layoutDesc = miscUtils.LoadUIFile(script.getUIFile().getAbsolutePath(), true);
            LinearLayout rootLayout = parseUiLayout(layoutDesc);
            // parseUiLayout returns an empty LinearLayout when parsing fails or no activity key is
            // found. In that case the existing scroll content is kept. Otherwise the old child is
            // removed first, because a ScrollView holds only one direct child.
            if (rootLayout.getChildCount() > 0) {
                scrollView.removeViewAt(0);
                scrollView.addView(rootLayout);
            }
        }

        try {
            // A JSONException is printed and then ignored. Widgets restored before the failing key
            // keep their restored values, and the rest keep their layout defaults.
            loadUicfg(script.getUicfgFile());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }


        if (!isUiLoaded) {
            llAddScriptUi.setVisibility(View.VISIBLE);
            rlStartRunBtn.setVisibility(View.VISIBLE);
            isUiLoaded = true;
        }

        adjustWindowSize();
    }

    private void findViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        llAddScriptUi = (LinearLayout) findViewById(R.id.ll_add_scipt_ui);

        llPayBtn = (LinearLayout) findViewById(R.id.ll_pay_btn);
        rlVipHint = (RelativeLayout) findViewById(R.id.rl_vip_hint);
        tvOpenVip = (TextView) findViewById(R.id.tv_open_vip);
        tvTryTime = (TextView) findViewById(R.id.tv_try_time);
        tvExpireHint = (TextView) findViewById(R.id.tv_expire_hint);
        tvRenewal = (TextView) findViewById(R.id.tv_renewal);


        llStartScript = (LinearLayout) findViewById(R.id.ll_start_script);
        tvRunScript = (TextView) findViewById(R.id.tv_run_script);
        tvErrorTips = (TextView) findViewById(R.id.tv_error_tips);


        llRootContainer = (LinearLayout) findViewById(R.id.ll_root_container);
        rlStartRunBtn = (RelativeLayout) findViewById(R.id.rl_start_run_btn);

        tvTitleFloatVa = (TextView) findViewById(R.id.tv_title_float_va);
        tvBack = (TextView) findViewById(R.id.tv_back);
        llCallFaqDialogVa = (LinearLayout) findViewById(R.id.ll_call_faq_dialog_va);
        llCallFaqDialogVa.setVisibility(View.VISIBLE);

        // The close icon's id comes from a separate library's resource class, and onClick matches
        // that same id.
        ivClose = (ImageView) findViewById(com.gan.lib.banner.R.id.iv_close);

        // Landscape gives the expiry hint a wider limit: 30 ems instead of 18.
        if (BaseApplication.getInstance().screenOrientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            tvExpireHint.setMaxEms(30);
        } else {
            tvExpireHint.setMaxEms(18);
        }

        // The display flag is written to preferences each time the dialog's views are created.
        PrefsUtil.putBoolean(
                BaseApplication.getInstance(),
                "share_file_name",
                "is_display_fwui", true);
    }

    /**
     * Saves state while the widgets still exist, then clears instance so the next showDialog
     * builds a new dialog. The dismiss listener then runs onDismiss.
     */
    @Override
    public void dismiss() {
        saveUiState();
        instance = null;
        super.dismiss();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs after every dismiss. A close that was not initiated by the user brings up the stop
        // float.
        stopScriptIfIdle();
    }

    /**
     * Returns false both when there is no instance and when the instance is only hidden.
     */
    public static boolean isDialogShowing() {
        if (instance != null && instance.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Requires a non-null instance, so it may only be called after showDialog and before dismiss.
     * It undoes closeDialog's hideFloat and restores dialog type 2.
     */
    public static void reshowDialog() {
        instance.show();
        ScriptRunManager.getInstance().hideFloat = false;
        BaseApplication.getInstance().getScriptService().setDialogType(2);
    }

    @Override
    public void onClick(View view) {

        // The lock event is posted before any branch, including the branches that return early to
        // show the remind dialog.
        EventBus.getDefault().post(new ActionEvents.LockEvent(true));
        switch (view.getId()) {

            case R.id.tv_renewal: {
                requestIfNetworkOk(true);
                break;
            }
            case R.id.tv_back: {
                // Script mode 1 restarts the app once if restartOnBack is set, clearing the flag;
                // otherwise it opens the script list if that list is not already shown. Mode 2
                // always restarts the app. Setting userClosed before the dismiss keeps onDismiss
                // from showing the stop float.
                if (scriptMode == 1) {
                    if (scriptService.restartOnBack) {
                        AndroidUtils2.restartApp(BaseApplication.getInstance());
                        scriptService.restartOnBack = false;
                    } else {
                        if (!AllScriptListDialogVa.isInstanceShowing()) {
                            AllScriptListDialogVa.showIfAbsent(getContext());
                        }
                    }
                } else if (scriptMode == 2) {
                    AndroidUtils2.restartApp(BaseApplication.getInstance());
                }
                userClosed = true;
                dismissInstance();
                break;
            }
            case R.id.tv_open_vip: {
                requestIfNetworkOk(true);
                break;
            }
            case R.id.tv_run_script: {
                // When a phone reminder is due, only the remind dialog is shown and no request is
                // made.
                if (RemindSettings.shouldRemindPhone()) {
                    RemindDialog.showOnce(getContext());
                    return;
                }
                requestIfNetworkOk(false);
                break;
            }
            case R.id.tv_error_tips: {

                // The tip is disabled while loading, so repeated taps do nothing until it is
                // enabled again. Nothing happens while the network is still down.
                if (NetworkUtils2.isNetworkAvailable(getContext())) {
                    tvErrorTips.setEnabled(false);
                    tvErrorTips.setText(getContext().getString(R.string.loading_ui));
                    reloadUi();
                }

                break;
            }
            case R.id.ll_start_script: {
                if (RemindSettings.shouldRemindPhone()) {
                    RemindDialog.showOnce(getContext());
                    return;
                }
                requestIfNetworkOk(false);
                break;
            }

            case com.gan.lib.banner.R.id.iv_close:
                // Hides without dismissing, so instance survives for reshowDialog.
                closeDialog();
                break;
            case R.id.ll_call_faq_dialog_va:
                if (!FaqDialog.isInstanceShowing()) {
                    // The FAQ is opened before the dialog is hidden, and suppressStop is set only
                    // around closeDialog so the stop float stays hidden.
                    FaqDialog.showFaq(getContext(), 5);
                    suppressStop = true;
                    closeDialog();
                    suppressStop = false;
                }
                break;
        }
    }

    public void onEventMainThread(ActionEvents.EventIdEvent event) {

        // Ignored while the dialog is hidden by closeDialog. Otherwise the dialog is rebuilt:
        // skipSync suppresses the SyncEvent in saveUiState, userClosed suppresses the stop float,
        // and dismiss clears instance so that showDialog creates a fresh dialog with the same
        // arguments.
        if (ScriptRunManager.getInstance().hideFloat) {
            return;
        }
        skipSync = true;
        userClosed = true;
        scriptService.setDisplayFloatSmallView(true);
        dismiss();
        showDialog(context,script,vipMode,scriptMode);
    }

    public void onEventMainThread(ActionEvents.VisibleEvent event) {
        // Only a visible event clears the request flag; an invisible one leaves it unchanged.
        if (event.visible) {
            isRequesting = false;
        }

    }

    public void onEventMainThread(ActionEvents.TimeoutEvent event) {
        // A timeout goes through the same network check as a run click, without a buy dialog.
        requestIfNetworkOk(false);
    }

    public void onEventMainThread(ActionEvents.OptionEvent event) {
        // Only this option is handled. enabled chooses between hiding, which keeps the instance,
        // and a full dismiss.
        if (event.option == 21) {
            // userClosed is set first, so the dismiss path's onDismiss and closeDialog's stop
            // check both skip the stop float.
            userClosed = true;
            if (!event.enabled) {
                dismiss();
            } else {
                closeDialog();
            }
        }
    }


    public void onEventMainThread(ActionEvents.RetryEvent event) {
        // Any failure while saving is printed and ignored, so a retry never throws out of the
        // event handler.
        try {
            saveUicfg(script.getUicfgFile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void requestIfNetworkOk(boolean showingBuyDialog) {

        // With the network up, the flag is set only if no request is already marked; with it down,
        // a toast is shown and the flag is left unchanged.
        if (NetworkUtils2.isNetworkAvailable(getContext())) {
            if (!isRequesting) {
                isRequesting = true;
            }
        } else {
            AndroidUtils2.showToast(getContext().getString(R.string.no_network_error));
        }
    }


    /**
     * Reads one JSON object. Keys are matched case-insensitively against string resources, and
     * unknown keys are skipped. A text size above the minimum is used as given; a size at or below
     * the minimum becomes the minimum, unless it equals the default, in which case the normal size
     * stays. Height and width are applied only when above their defaults.
     */
    private CheckBox createCheckBox(JsonReader reader) throws IOException {
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        checkBox.setTextSize(getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textSize_normal));
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_name).equalsIgnoreCase(name)) {
                checkBox.setTag(reader.nextString());
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_checkbox_hintcontent).equalsIgnoreCase(name)) {
                checkBox.setText(reader.nextString());
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_checkbox_checked).equalsIgnoreCase(name)) {
                boolean b = reader.nextBoolean();
                if (b) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_textsize).equalsIgnoreCase(name)) {
                int ts = reader.nextInt();
                if (ts > getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textsize_min)) {
                    checkBox.setTextSize(ts);
                } else if (ts != getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textSize_default)) {
                    checkBox.setTextSize(getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textsize_min));
                }
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_layout_height).equalsIgnoreCase(name)) {
                int h = reader.nextInt();
                if (h > getIntRes(com.zalrezo.mobileanjian.R.integer.ui_default_height)) {
                    checkBox.setHeight(h);
                }
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_layout_width).equalsIgnoreCase(name)) {
                int w = reader.nextInt();
                if (w > getIntRes(com.zalrezo.mobileanjian.R.integer.ui_default_width)) {
                    checkBox.setWidth(w);
                }
            } else {
                reader.skipValue();
            }
        }
        // The check box is registered before endObject, so if closing the object throws, it is
        // still in the list that saveUicfg iterates.
        checkBoxes.add(checkBox);
        reader.endObject();
        return checkBox;
    }

    /**
     * Builds a single-line edit text from one JSON object, with the same rules as createCheckBox
     * for text size, height and width. A positive max length replaces the filters with one length
     * filter. A non-boolean numeric flag is skipped rather than failing the parse.
     */
    private EditText createEditText(JsonReader reader) throws IOException {
        EditText editText = new EditText(getContext());
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        editText.setTextSize(getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textSize_normal));
        editText.setSingleLine(true);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_name).equalsIgnoreCase(name)) {
                editText.setTag(reader.nextString());
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_edittext_hintcontent).equalsIgnoreCase(name)) {
                editText.setHint(reader.nextString());
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_textsize).equalsIgnoreCase(name)) {
                int ts = reader.nextInt();
                if (ts > getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textsize_min)) {
                    editText.setTextSize(ts);
                } else if (ts != getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textSize_default)) {
                    editText.setTextSize(getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textsize_min));
                }
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_layout_height).equalsIgnoreCase(name)) {
                int h = reader.nextInt();
                if (h > getIntRes(com.zalrezo.mobileanjian.R.integer.ui_default_height)) {
                    editText.setHeight(h);
                }
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_layout_width).equalsIgnoreCase(name)) {
                int w = reader.nextInt();
                if (w > getIntRes(com.zalrezo.mobileanjian.R.integer.ui_default_width)) {
                    editText.setWidth(w);
                }
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_edittext_maxlength).equalsIgnoreCase(name)) {
                int l = reader.nextInt();
                if (l > 0) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(l)});
                }
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_edittext_inputnumber).equalsIgnoreCase(name)) {
                boolean numberInput = false;
                try {
                    numberInput = reader.nextBoolean();
                } catch (Exception ex) {
                    // nextBoolean does not consume the value when it throws, so skipValue is
                    // needed to move past it before the next key.
                    reader.skipValue();
                }
                if (numberInput) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_edittext_defaultcontent).equalsIgnoreCase(name)) {
                editText.setText(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        editTexts.add(editText);
        reader.endObject();
        return editText;
    }

    /**
     * Builds a centered label. It is not added to any list, so its text is never saved to or
     * restored from the config file.
     */
    private TextView createTextView(JsonReader reader) throws IOException {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textSize_normal));
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_name).equalsIgnoreCase(name)) {
                textView.setTag(reader.nextString());
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_textview_textcontent).equalsIgnoreCase(name)) {
                textView.setText(reader.nextString());
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_textsize).equalsIgnoreCase(name)) {
                int ts = reader.nextInt();
                if (ts > getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textsize_min)) {
                    textView.setTextSize(ts);
                } else if (ts != getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textSize_default)) {
                    textView.setTextSize(getIntRes(com.zalrezo.mobileanjian.R.integer.ui_textsize_min));
                }
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_layout_height).equalsIgnoreCase(name)) {
                int h = reader.nextInt();
                if (h > getIntRes(com.zalrezo.mobileanjian.R.integer.ui_default_height)) {
                    textView.setHeight(h);
                }
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_layout_width).equalsIgnoreCase(name)) {
                int w = reader.nextInt();
                if (w > getIntRes(com.zalrezo.mobileanjian.R.integer.ui_default_width)) {
                    textView.setWidth(w);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return textView;
    }

    /**
     * Builds a spinner from a name, an items array and a default index. The default index is
     * applied to whatever adapter is set at that moment, so the order of these keys in the file
     * matters. If setSelection throws, the selection falls back to the first item.
     */
    private Spinner createSpinner(JsonReader reader) throws IOException {
        final Spinner spinner = new Spinner(getContext());
        spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            ArrayList<String> list = new ArrayList<String>();
            if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_name).equalsIgnoreCase(name)) {
                spinner.setTag(reader.nextString());
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_spinner_items).equalsIgnoreCase(name)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(reader.nextString());
                }
                reader.endArray();
                ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_spinner_defaultitem).equalsIgnoreCase(name)) {
                int selectedIndex = reader.nextInt();
                try {
                    spinner.setSelection(selectedIndex, true);
                } catch (Exception ex) {
                    spinner.setSelection(0);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Unlike createCheckBox, the spinner is registered only after its object has closed
        // successfully.
        spinners.add(spinner);
        return spinner;
    }

    /**
     * Lays widgets out in a horizontal row. A nested linear-layout key recurses here, so nested
     * groups are horizontal rows as well.
     */
    private LinearLayout createRowLayout(JsonReader reader) throws IOException {
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_linearlayout).equalsIgnoreCase(name)) {
                rowLayout.addView(createRowLayout(reader));
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_textview).equalsIgnoreCase(name)) {
                rowLayout.addView(createTextView(reader));
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_edittext).equalsIgnoreCase(name)) {
                rowLayout.addView(createEditText(reader));
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_checkbox).equalsIgnoreCase(name)) {
                rowLayout.addView(createCheckBox(reader));
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_spinner).equalsIgnoreCase(name)) {
                rowLayout.addView(createSpinner(reader));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return rowLayout;
    }

    /**
     * Builds the vertical, match-parent panel whose direct children are the top-level rows and
     * widgets; its key dispatch is the same as createRowLayout's.
     */
    private LinearLayout createPanel(JsonReader reader) throws IOException {
        LinearLayout root = new LinearLayout(getContext());
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_linearlayout).equalsIgnoreCase(name)) {
                root.addView(createRowLayout(reader));
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_textview).equalsIgnoreCase(name)) {
                root.addView(createTextView(reader));
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_edittext).equalsIgnoreCase(name)) {
                root.addView(createEditText(reader));
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_checkbox).equalsIgnoreCase(name)) {
                root.addView(createCheckBox(reader));
            } else if (getContext().getString(com.zalrezo.mobileanjian.R.string.ui_spinner).equalsIgnoreCase(name)) {
                root.addView(createSpinner(reader));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return root;
    }

    /**
     * Only top-level keys that start with the activity resource string produce a panel; if several
     * match, the last one wins. Any exception is swallowed, and the most recently assigned root is
     * returned. Widgets parsed before a failure stay in the save lists even when that root is the
     * empty layout.
     */
    private LinearLayout parseUiLayout(String json) {
        JsonReader reader = new JsonReader(new StringReader(json));
        LinearLayout root = new LinearLayout(getContext());
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.startsWith(getContext().getString(com.zalrezo.mobileanjian.R.string.ui_activity))) {
                    root = createPanel(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            reader.close();
        } catch (Exception ex) {

        }
        return root;
    }

    private void loadUicfg(File cfgfile) throws JSONException {
        // Nothing is restored when the config file is missing or is a directory.
        if (cfgfile != null && cfgfile.exists() && !cfgfile.isDirectory()) {
            // For UIP scripts the whole file is handed to the helper. If reading fails, the helper
            // receives null.
            if (script.getUIPFile().exists()) {
                String cfgJson = null;
                try {
                    cfgJson = FileUtils.readFileToString(cfgfile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                BaseApplication.getInstance().mUipHelper.configViewFromJson(cfgJson);
                return;
            }

            String cfgstr = null;
            try {
                cfgstr = FileUtils.readFileToString(cfgfile, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Values are looked up by widget tag: spinners first, then check boxes, then edit
            // texts. For example, {"a":2,"b":true} selects index 2 in the spinner tagged a and
            // checks the box tagged b. A missing key makes getInt, getBoolean or getString throw,
            // which stops all later restores.
            JSONObject jsonObject = new JSONObject(cfgstr);
            for (Spinner spinner : spinners) {
                spinner.setSelection(jsonObject.getInt(spinner.getTag().toString()));
            }
            for (CheckBox cb : checkBoxes) {
                cb.setChecked(jsonObject.getBoolean(cb.getTag().toString()));
            }
            for (EditText et : editTexts) {
                et.setText(jsonObject.getString(et.getTag().toString()));
            }
        }
    }

    private int getIntRes(int resId) {
        return getContext().getResources().getInteger(resId);
    }

    /**
     * Returns the first label when type is 2, and the second for any other value.
     */
    private String getVipButtonText(int type) {
        String vipBtnText = (type == 2) ? "续费VIP" : "开通VIP";
        return vipBtnText;
    }

    /**
     * A one-shot flag: saveUiState skips the SyncEvent once and then resets it.
     */
    public boolean skipSync = false;

    @Override
    public void onDetachedFromWindow() {
        // Pending messages are removed before the handler reference is set to null, so no queued
        // MSG_RELOAD can run afterwards.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        HoneycombStatistics.clearInstance();

        EventBus.getDefault().unregister(this);
        FloatingWindowStatistics.clearInstance();
    }

    /**
     * Posts a SyncEvent unless skipSync is set, turns off repeated-click handling, locks, and
     * saves the widget values. A pending statistics flag in preferences triggers a single show
     * record and is then cleared.
     */
    private void saveUiState() {
        if (!skipSync) {
            EventBus.getDefault().post(new ActionEvents.SyncEvent());
        }
        skipSync = false;
        scriptService.setRepeatedClick(false);
        EventBus.getDefault().post(new ActionEvents.LockEvent(true));
        try {
            saveUicfg(script.getUicfgFile());

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        if (PrefsUtil.getBoolean(BaseApplication.getInstance(),"share_file_name",
                "fwoo_ui_statis",false)){

            PrefsUtil.putBoolean(BaseApplication.getInstance(),"share_file_name",
                    "fwoo_ui_statis",false);
            FloatingWindowStatistics.getInstance()
                    .recordShow(getContext(), FloatingWindowStatistics.TYPE_2);

        }

    }

    private void saveUicfg(File cfgfile) throws Exception {
        // Unlike loadUicfg, saving does not require the file to exist beforehand.
        if (cfgfile != null && !cfgfile.isDirectory()) {
            if (script.getUIPFile().exists()) {
                BaseApplication.getInstance().mUipHelper.saveToConfigFile(cfgfile.getAbsolutePath());
                return;
            }

            // Every widget must have a name key, because its tag is read with toString(). Check
            // boxes are written first, then spinners, then edit texts, so on a duplicate tag the
            // later widget wins. A result might look like {"a":true,"b":1,"c":"x"}.
            JSONObject jsonObject = new JSONObject();
            for (CheckBox cb : checkBoxes) {
                jsonObject.put(cb.getTag().toString(), cb.isChecked());
            }
            for (Spinner spinner : spinners) {
                jsonObject.put(spinner.getTag().toString(), spinner.getSelectedItemPosition());
            }
            for (EditText et : editTexts) {
                jsonObject.put(et.getTag().toString(), et.getText().toString());
            }
            FileUtils.writeStringToFile(cfgfile, jsonObject.toString(), "UTF-8");
        }
    }


    /**
     * Dismisses the static instance, which may be this dialog, and does nothing when no instance
     * exists.
     */
    private void dismissInstance() {
        if (instance != null) {
            instance.dismiss();
        }
    }

    /**
     * Saves state, then runs the stop check with the current userClosed value before resetting it.
     * hideFloat makes EventIdEvent ignore events until reshowDialog clears it. hide keeps the
     * instance, so reshowDialog can bring it back.
     */
    private void closeDialog() {
        saveUiState();
        stopScriptIfIdle();
        ScriptRunManager.getInstance().hideFloat = true;
        userClosed = false;
        hide();
    }

    private void stopScriptIfIdle() {
        // The stop float is shown only when the user did not close the dialog, the small float
        // view is not shown, and no FAQ close is in progress.
        if (!userClosed && !scriptService.isDisplayFloatSmallView()&&!suppressStop) {
            scriptService.showStopFloat();
        }
    }

    private void reloadUi() {
    }

    /**
     * Shows the form again if the offline state hid it, then swaps the run controls and VIP hint
     * for the pay button.
     */
    private void showRunningState() {
        if (!isUiLoaded) {
            tvErrorTips.setVisibility(View.GONE);
            rlStartRunBtn.setVisibility(View.VISIBLE);
            llAddScriptUi.setVisibility(View.VISIBLE);
            isUiLoaded = true;
        }

        tvRunScript.setVisibility(View.GONE);
        llStartScript.setVisibility(View.GONE);
        llPayBtn.setVisibility(View.VISIBLE);
        rlVipHint.setVisibility(View.GONE);
    }

    /**
     * Creates and shows a dialog only when none exists. A call made while an instance exists, even
     * a hidden one or one for another script, does nothing.
     */
    public static void showDialog(Context context, FwScript script, boolean vipMode, int scriptMode) {
        if (instance == null) {
            synchronized (FwScriptSettingDialog.class) {
                if (instance == null) {
                    instance = new FwScriptSettingDialog(context, script, vipMode, scriptMode);
                    if (!instance.isShowing()) {
                        instance.show();
                    }
                }
            }
        }
    }
}
