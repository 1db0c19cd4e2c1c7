/*
 * Shows a two-page pager dialog where the user picks how a script repeats and reads its usage
 * page, then starts the run. bindContent builds the pages from the current Script; bindClicks
 * wires the pager, the check boxes and the start button. A start click stores the repeat count,
 * may stop to ask for the OCR library, then passes through checkShareScript into runAction, which
 * records the run and starts it by float type. A single static instance is shared: showDialog
 * reuses it, and dismiss clears it so the next show builds a fresh dialog.
 */
package app.ui.dialog4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.connection.helper.OcrExLibraryZipHelper;
import com.zalrezo.mobileanjian.vip.adapter.ScriptSettingPagerAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.model.bean.ClickAndRecordRunRecordInfo;
import com.zalrezo.mobileanjian.vip.model.bean.ToolInfo;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.umeng.analytics.MobclickAgent;
import com.google.gson.Gson;

import app.cache.state.ScriptRunManager;
import app.lorrivik.FloatWindowManager;
import app.floatwindow.rootrequest.TemporaryRootManager;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.script.helper.ScriptHelpManager;
import app.script.helper.ScriptManager;
import app.script.helper.ScriptRunHelper;
import app.ui.dialog2.OcrExDownloadDialog;
import app.util2.AndroidUtils2;
import app.util2.AppTaskUtils;
import app.util2.HexSubstitutionCodec;

import app.util.FileUtils2;
import app.util2.ToastUtils2;

import java.io.File;
import java.util.ArrayList;

/**
 * Listens to both loop check boxes itself, so the chosen loop mode is written straight into the
 * Script as soon as a box changes.
 */
public class ScriptSettingDialog2 extends BaseDialog implements CompoundButton.OnCheckedChangeListener {
    public static final float CORNER_RADIUS_DP = 8f;
    public static final int PAGE_SCRIPT = 0;
    public static final int PAGE_EXPLAIN = 1;


    /**
     * Matches the two pages that bindContent can build: the loop page and the explain page.
     */
    public static final int PAGE_COUNT = 2;

    //    只显示脚本循环页面
    public static final int TYPE_SINGLE = 0;
    //    显示脚本循环跟脚本使用说明
    public static final int TYPE_MULTI = 1;
    /**
     * TYPE_SINGLE builds only the loop page. TYPE_MULTI adds the explain page and its dots. Any
     * larger value also opens on the explain page with the last dot marked.
     */
    public int settingType;

    public static final String TAG13 = ScriptSettingDialog2.class.getSimpleName();
    public ViewPager viewPager;
    public LinearLayout dotContainer;
    public CheckBox loopCountCheckBox;
    public CheckBox loopRepeatCheckBox;
    public EditText loopCountEdit;
    public TextView startButton;
    public ArrayList<View> pageViews = new ArrayList<>();
    public ArrayList<ImageView> dotViews = new ArrayList<>();
    public GradientDrawable selectedDot;
    public GradientDrawable unselectedDot;
    public Script script;
    /**
     * Shared dialog used by the static helpers; set by showDialog and cleared in dismiss.
     */
    public static ScriptSettingDialog2 instance;
    /**
     * Time of the most recent showDialog call; onBackClicked measures its 5000 ms wait from this
     * moment.
     */
    public static Long lastBackPressTime;

    public OcrExDownloadDialog scriptShareChecker;

    public static boolean isDialogShowing() {
        return instance != null && instance.isShowing();
    }


    /**
     * Builds a dialog only when none is held, so a second call shows the existing one and ignores
     * the new type. The timestamp is taken on every call.
     */
    public static void showDialog(Context context, int type) {
        if (instance == null) {
            instance = new ScriptSettingDialog2(context, type);
        }
        instance.show();
        lastBackPressTime = System.currentTimeMillis();
        String log15 = "showSettingDialogVa -->　mCurrentTimeMillis＝" + lastBackPressTime;
    }


    public ScriptSettingDialog2(Context context, int type) {
        super(context);
        settingType = type;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_script_setting_layout;
    }

    /**
     * Order matters: script must be loaded before createLoopView reads its repeat count, and every
     * page must be in pageViews before setupDots and setupPages use the list. statusCode is reset
     * to 0 here; runAction later sets it to 11.
     */
    @Override
    public void bindContent() {
        ScriptRunManager.getInstance().statusCode = 0;
        viewPager = contentView.findViewById(R.id.vp_script_setting);
        dotContainer = contentView.findViewById(R.id.ll_circle_container);

        // Copies the current float type so runAction and onBackClicked can branch on it later.
        TemporaryRootManager.getInstance().floatType = ScriptRunHelper.getInstance().getFloatType();
        script = ScriptManager.getInstance().getScript();
        createLoopView();
        if (settingType >= TYPE_MULTI) {
            createExplainView();
            setupDots();
            // When opening on the explain page, the dots are repainted so the last one shows as
            // selected, matching the page that setupPages selects.
            if(settingType > TYPE_MULTI){
                for (int i = 0; i < dotViews.size(); i++) {
                    ImageView dot = dotViews.get(i);
                    dot.setImageDrawable(unselectedDot);
                }
                dotViews.get(dotViews.size()-1).setImageDrawable(selectedDot);
            }
        }
        setupPages();

        AppBuriedClickAgent.get().onEvent(
                BaseApplication.getInstance(),
                1024,
                script.getName(),
                ""
        );

        // Its success callback calls checkShareScript, so a run blocked for the OCR library goes
        // on by itself once the download finishes.
        scriptShareChecker = new OcrExDownloadDialog(getContext());
        scriptShareChecker.setListener(new OcrExDownloadDialog.OcrDownloadListener() {
            @Override
            public void onSuccess() {
                checkShareScript();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void bindClicks() {
        super.bindClicks();
        // Keeps the title and dots in step with the page. For example, swiping to position 1 sets
        // the use-explain title and paints dot 1 selected and dot 0 unselected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    titleView.setText(getContext().getText(R.string.script_circulation));
                }else{
                    titleView.setText(getContext().getText(R.string.use_explain));
                }
                for (int i = 0; i < getDotViews().size(); i++) {
                    if (i == position) {
                        getDotViews().get(i).setImageDrawable(getSelectedDot());
                    } else {
                        getDotViews().get(i).setImageDrawable(getUnselectedDot());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both boxes share one handler, and onCheckedChanged switches on the view id.
        loopCountCheckBox.setOnCheckedChangeListener(this);
        loopRepeatCheckBox.setOnCheckedChangeListener(this);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty or non-numeric text falls back to 1. For example "5" gives 5, "" gives 1,
                // and "abc" throws NumberFormatException and also gives 1.
                String repeatNum = loopCountEdit.getText().toString().trim();

                if (!TextUtils.isEmpty(repeatNum)) {
                    try {
                        getScript().setRepeat(Integer.parseInt(repeatNum));
                    } catch (NumberFormatException e) {
                        getScript().setRepeat(1);
                    }
                } else {
                    getScript().setRepeat(1);
                }

                // The info file holds encoded JSON. It is decoded, then parsed into ToolInfo, and
                // only its flags are checked here.
                File infoFile = getScript().getInfoFile();
                if (infoFile.exists()) {
                    String log1 = "====infoFile:" + infoFile.getPath();
                    String sToolInfo = FileUtils2.readFile(infoFile.getPath());
                    sToolInfo = HexSubstitutionCodec.decode(sToolInfo);
                    String log = "====infoStr:" + sToolInfo;
                    ToolInfo scriptInfo = new Gson().fromJson(sToolInfo, ToolInfo.class);
                    // A script whose flags mention OcrEx cannot start until the OCR library is
                    // present. Without it, the download dialog is shown and the run stops here;
                    // the download listener resumes it later.
                    if (scriptInfo.getFlags() != null && scriptInfo.getFlags().toString().contains("OcrEx")) {
                        if (!OcrExLibraryZipHelper.get().isOcrLibraryAvailable()) {
                            getScriptShareChecker().show();
                            getScriptShareChecker().setMessage("检测到脚本使用了OcrEx功能，请先下载OCR组件库后再运行脚本!");
                            return;
                        }
                    }

                }

                checkShareScript();
            }
        });
        // An empty message is posted 1500 ms after the clicks are wired, so an auto-run request is
        // checked once, after the dialog is set up.
        handler.sendMessageDelayed(new Message(), 1500);
    }

    /**
     * On that delayed message, a pending auto-run flag is cleared before runAction is called, so
     * the dialog starts the script only once without a start click.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String log = "启动isautorun" + AutorunScriptManager.getInstance().isAutoRun();
            if (AutorunScriptManager.getInstance().isAutoRun()) {
                AutorunScriptManager.getInstance().setAutoRun(false);
                runAction();
            }
        }
    };

    /**
     * Rebuilds by dismissing, which clears instance, and then showing again. showDialog therefore
     * makes a new dialog with the same settingType and fresh pages.
     */
    @Override
    public void refresh() {
        dismissCurrent();
        if (!isDialogShowing()) {
            showDialog(getContext(), settingType);
        }
    }

    @Override
    public void onFaqClicked() {
        if ((!FaqDialog.isInstanceShowing())) {
            if (viewPager.getCurrentItem() == 1) {
                FaqDialog.showFaq(getContext(), 10);
            } else {
                FaqDialog.showFaq(getContext(), 1);
            }
            dismissCurrent();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.fsc_number_cb:
                loopCountCheckBox.setBackgroundResource(R.drawable.icon_select);
                loopRepeatCheckBox.setBackgroundResource(R.drawable.icon_none_select);
                getScript().setSetStatue(ScriptSetStatue.RUN_NUM);
                break;
            case R.id.fsc_repeat_cb:
                loopCountCheckBox.setBackgroundResource(R.drawable.icon_none_select);
                loopRepeatCheckBox.setBackgroundResource(R.drawable.icon_select);
                getScript().setSetStatue(ScriptSetStatue.RUN_REPEAT);
                break;
        }
    }

    @Override
    public void onBackClicked() {
        // During auto-run, back only restores the click float view for CLICK and CLICK_RUN types
        // and closes the dialog. It returns before the error and path clean-up at the end.
        if (ScriptRunManager.getInstance().isAutoRun()) {
            if (TemporaryRootManager.getInstance().floatType == FloatType.CLICK
                    || TemporaryRootManager.getInstance().floatType == FloatType.CLICK_RUN) {
                ScriptManager.getInstance().refreshFloatView();
                FloatWindowManager.getInstance().addRunView(FloatType.CLICK);
            }
            dismissCurrent();
            return;
        }
        // A run still in progress reopens its script UI dialog and shows a loading dialog first if
        // none is up. This happens only when the script UI dialog is not already showing.
        if (ScriptRunManager.getInstance().isInProgress() && !ScriptUiDialog.isCurrentShowing()) {
            if (!LoadingDialog.isLoadingShowing()) {
                LoadingDialog.showLoading(getContext(), ScriptManager.getInstance().getScript().getName());
            }
            ScriptUiDialog.showDialog(getContext());
        } else {
            if (ScriptRunManager.getInstance().getResultIndex() == 1) {
                if (!ScriptDetailDialog.isInstanceShowing()) {
                    ScriptDetailDialog.showDetail(getContext(), ScriptRunManager.getInstance().getApp());
                }
            } else {
                // Elapsed time since showDialog. At 5000 ms or more, or when the app is in the
                // foreground, it goes home at once. Otherwise it waits out the rest: for example,
                // 1800 ms elapsed leaves 3200 ms, the toast says 3 seconds, and exitRunnable runs
                // after 3200 ms.
                int interval = (int) (System.currentTimeMillis() - lastBackPressTime);
                String log = "backPress -->　interval＝" + interval;
                if (interval >= 5000) {
                    AndroidUtils2.openHomeActivity(getContext());
                    dismiss();
                } else if (AppTaskUtils.isAppForeground(getContext())) {
                    AndroidUtils2.openHomeActivity(getContext());
                    dismiss();
                    // This return skips the error and path clean-up below, unlike the other
                    // branches.
                    return;
                } else {
                    interval = 5000 - interval;
                    int seconds = interval / 1000;
                    String msg = seconds + "秒后回到APP界面……";
                    ToastUtils2.show(getContext(), msg);
                    // Removing any queued exitRunnable first keeps repeated back presses from
                    // stacking several delayed exits.
                    handler.removeCallbacks(exitRunnable);
                    handler.postDelayed(exitRunnable, interval);
                }
            }
        }

        // lastError is kept when the run crossed processes and cleared otherwise. Recorded paths
        // are cleared in every branch that reaches this point.
        if (!ScriptRunManager.getInstance().crossProcess) {//若脚本是跨进程执行的 则错误信息不清除
            ScriptRunManager.getInstance().lastError = "";
        }
        ScriptRunManager.getInstance().clearPaths();
        dismissCurrent();
    }

    /**
     * The property file is written before the branch because the CLICK and RECORD records store
     * its path. CLICK and CLICK_RUN save a CLICK record, report the run and set the op types.
     * RECORD_RUN saves a RECORD record and starts the recorded script. OWN_RUN runs through
     * ScriptRunHelper. Every branch, including the default, ends by closing the dialog.
     */
    private void runAction() {
        ScriptHelpManager.getInstance().writePropFile(script);
        String log = "onClick --> FloatType = " + TemporaryRootManager.getInstance().floatType;
        switch (TemporaryRootManager.getInstance().floatType) {
            case CLICK://点击
            case CLICK_RUN://直接运行
                MobclickAgent.onEvent(BaseApplication.getInstance(), "My_run");
                // Status 11 replaces the 0 set in bindContent and is set in each branch that
                // starts a run.
                ScriptRunManager.getInstance().statusCode = 11;
                ClickAndRecordRunRecordInfo clickInfo = new ClickAndRecordRunRecordInfo();
                clickInfo.addTime = System.currentTimeMillis();
                clickInfo.name = script.getName();
                clickInfo.recordType = "CLICK";
                clickInfo.propPath = script.getPROPFile().getAbsolutePath();
                clickInfo.scriptId = script.getId();
                clickInfo.gameName = script.getGameName();
                clickInfo.packageName = script.getGamePkg();
                new ClickAndRecordRunDao(getContext()).insertInfo(clickInfo);
                reportRun();
                TemporaryRootManager.getInstance().setAddOpType("2");
                TemporaryRootManager.getInstance().setOpType("22");
                break;
            case RECORD_RUN:


                ScriptRunManager.getInstance().statusCode = 11;
                ClickAndRecordRunRecordInfo recordInfo = new ClickAndRecordRunRecordInfo();
                recordInfo.addTime = System.currentTimeMillis();
                recordInfo.name = script.getName();
                recordInfo.recordType = "RECORD";
                recordInfo.propPath = script.getPROPFile().getAbsolutePath();
                recordInfo.scriptId = script.getId();
                recordInfo.gameName = script.getGameName();
                recordInfo.packageName = script.getGamePkg();
                new ClickAndRecordRunDao(getContext()).insertInfo(recordInfo);
                TemporaryRootManager.getInstance().startRunRecordScript(getContext());
                break;
            case OWN_RUN://自研悬浮窗
                MobclickAgent.onEvent(BaseApplication.getInstance(), "My_run");
                ScriptRunManager.getInstance().statusCode = 11;
                ScriptRunHelper.getInstance().runScript();
                break;
            default:
                break;
        }
        dismissCurrent();
    }

    /**
     * 上报运行信息并保存运行脚本
     */
    private void reportRun() {
        // Sends the report request first, then hands the script to TemporaryRootManager to save
        // and run.
        new ObtainRequestInfoUtils().startPostRequest(getContext(), 1);
        TemporaryRootManager.getInstance().saveAndRunScript(getContext());
    }

    private void createLoopView() {
        // Fills the edit box with the Script's current repeat count and paints the boxes from its
        // set status before adding the page first in pageViews, which makes it page 0.
        View loopView = LayoutInflater.from(getContext()).inflate(R.layout.view_circulation_content_layout, null, false);
        loopCountEdit = loopView.findViewById(R.id.fsc_number_et);
        loopCountCheckBox = loopView.findViewById(R.id.fsc_number_cb);
        loopRepeatCheckBox = loopView.findViewById(R.id.fsc_repeat_cb);
        loopCountEdit.setText(script.getRepeat() + "");
        updateCheckBoxes();
        pageViews.add(loopView);
    }

    private void createExplainView() {
        View useExplainView = LayoutInflater.from(getContext()).inflate(R.layout.view_script_use_explain_content, null, false);
        WebView webView = useExplainView.findViewById(R.id.webView_script_directions);
        TextView noScriptTxtShow = useExplainView.findViewById(R.id.amgs_noscript_tv);
        // JavaScript is enabled and the page is loaded as a local file URL. If the check fails,
        // the web view is hidden and the no-script text is shown instead.
        if (script.getPROPFile() != null && script.getRTDFile().exists()) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.loadUrl("file://" + script.getRTDFile());
        } else {
            webView.setVisibility(View.GONE);
            noScriptTxtShow.setVisibility(View.VISIBLE);
        }
        pageViews.add(useExplainView);
    }

    private void updateCheckBoxes() {
        // Any status other than RUN_NUM or RUN_REPEAT leaves the box backgrounds as the layout
        // defines them.
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            loopCountCheckBox.setBackgroundResource(R.drawable.icon_select);
            loopRepeatCheckBox.setBackgroundResource(R.drawable.icon_none_select);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            loopCountCheckBox.setBackgroundResource(R.drawable.icon_none_select);
            loopRepeatCheckBox.setBackgroundResource(R.drawable.icon_select);
        }
    }

    /**
     * Builds one 8 dp oval dot per page, with an 8 dp right margin. The first dot is blue and the
     * rest grey. selectedDot holds the first dot's drawable and unselectedDot the last grey one,
     * so with two pages there is exactly one of each. Clearing first keeps repeated calls from
     * adding duplicate dots.
     */
    private void setupDots() {
        dotContainer.removeAllViews();
        dotViews.clear();
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView dot = new ImageView(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setCornerRadius(AndroidUtils2.dpToPx(getContext(), CORNER_RADIUS_DP));
            drawable.setSize(
                    AndroidUtils2.dpToPx(getContext(), CORNER_RADIUS_DP),
                    AndroidUtils2.dpToPx(getContext(), CORNER_RADIUS_DP)
            );
            if (i == 0) {  // 第一页默认选中
                drawable.setColor(Color.parseColor("#3c7ac5"));
                selectedDot = drawable;
            } else {
                drawable.setColor(Color.parseColor("#bababa"));
                unselectedDot = drawable;
            }
            dot.setImageDrawable(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 0, AndroidUtils2.dpToPx(getContext(), 8f), 0);
            dotContainer.addView(dot, params);
            dotViews.add(dot);
        }
    }

    private void setupPages() {
        // startButton is only assigned here, and bindClicks sets its listener, so this must run
        // before bindClicks.
        startButton = contentView.findViewById(R.id.tv_circulation_start_btn);
        faqLayout.setVisibility(View.VISIBLE);
        // 配置ViewPager
        ScriptSettingPagerAdapter pagerAdapter = new ScriptSettingPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // A type above TYPE_MULTI opens on the explain page with its title, and any other type
        // opens on the loop page.
        if(settingType > TYPE_MULTI){
            titleView.setText(getContext().getText(R.string.use_explain));
            viewPager.setCurrentItem(1);
        } else {
            titleView.setText(R.string.script_circulation);
            viewPager.setCurrentItem(0);
        }
    }


    /**
     * Passes runAction as the callback to the share-script registration manager, so whether and
     * when the run starts depends on that manager calling it back.
     */
    public void checkShareScript() {
        ShareScriptRegCodeManager.getInstance().preStartShareScript(new Runnable() {
            @Override
            public void run() {
                runAction();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }

    /**
     * Closes whichever dialog is held in instance, which may differ from the one calling it; it
     * does nothing when none is held.
     */
    public static void dismissCurrent() {
        if (instance != null) {
            instance.dismiss();
        }
    }

    @Override
    public void reportDismiss() {
        super.reportDismiss();
    }

    private ArrayList<ImageView> getDotViews() {
        return dotViews;
    }

    private GradientDrawable getSelectedDot() {
        return selectedDot;
    }

    private GradientDrawable getUnselectedDot() {
        return unselectedDot;
    }

    private Script getScript() {
        return script;
    }

    private OcrExDownloadDialog getScriptShareChecker() {
        return this.scriptShareChecker;
    }

    /**
     * Queued by onBackClicked when the app is in the background, it opens the home activity and
     * closes the dialog once the rest of the 5000 ms wait has passed.
     */
    public final Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            AndroidUtils2.openHomeActivity(getContext());
            dismiss();
        }
    };


}
