/*
 * Shows a floating dialog where the user sets how a click or recorded script repeats, then starts
 * it. The repeat page, plus a usage page when type is 1 or more, is inflated into a list that a
 * ViewPager shows, with a row of dots marking the selected page. Only one instance exists at a
 * time, in a static field: showSettingDialogVa creates it if absent and stamps the show time, and
 * dismiss clears it so the next show builds a fresh dialog. The start button, or a delayed autorun
 * message, saves the repeat count into the shared Script and starts it by float type, while back
 * press routes to the screen the user came from.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.adapter.ScriptSettingPagerAdapter;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.model.bean.ClickAndRecordRunRecordInfo;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.utils.SystemHelper;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.suplus.StartScriptManager;
import com.zalrezo.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 描述:    点击录制和录制录制的设置
 */

public class ScriptSettingDialogVa extends BaseDialogVa implements CompoundButton.OnCheckedChangeListener {
    public static final String TAG = "ScriptSettingDialogVa";
    /**
     * Type value for the repeat page alone, since initAfterView adds the usage page and dots only
     * for type 1 and up.
     */
    public static final int DISPLAY_CIR_SETTING_ONLY_VALUE = 0;
    public static final int BOTH_CIRCULATION_AND_USE_VALUE = 1;
    /**
     * Any type above 1 opens on the usage page, with the last dot marked as selected.
     */
    public static final int ANJIAN_UIP_CLICK_SETTING_ENTRANCE = 2;

    /**
     * Used as the index of the first page and first dot, and as the zero margins of each dot.
     */
    private static final int DEFAULT_VALUE = 0;

    /**
     * Dot size and right margin in dp, converted to pixels by Util.dip2px.
     */
    private static final float CIRCLE_SIZE_VALUE = 8;
    private static final int DISPLAY_USE_EXPLAIN_VALUE = 1;

    /**
     * Kept so onScreenChange can rebuild the dialog with the same type.
     */
    private int type;

    private LinearLayout mLinearCircleDot;
    private EditText mEdRunCount;
    private ViewPager mViewPager;
    /**
     * Page views in pager order: the repeat page at index 0, then the usage page at index 1 when
     * present.
     */
    private ArrayList<View> data = new ArrayList<>();
    private Script script;
    private CheckBox scriptNumberCb, scriptRepeatCb;
    /**
     * Taken from the first dot and from the last of the other dots; page changes reuse these two
     * drawable objects for every dot.
     */
    private GradientDrawable mBlueGradientDrawable;
    private GradientDrawable mGrayGradientDrawable;
    private TextView mTvStartScript;

    /**
     * Static time of the latest showSettingDialogVa call; backPress measures elapsed time from it.
     */
    private static Long mCurrentTimeMillis;

    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    private static ScriptSettingDialogVa mInstance;

    /**
     * Private, so only showSettingDialogVa creates the dialog.
     */
    private ScriptSettingDialogVa(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_script_setting_layout;
    }

    @Override
    protected void initAfterView() {
        SlLog.i(TAG, "initAfterView --> ");
        // Resets the shared authBack flag each time the dialog is built; start sets it again when
        // a run begins.
        FwScriptInfoManager.getInstance().authBack = 0;
        mViewPager = (ViewPager) view.findViewById(R.id.vp_script_setting);
        mLinearCircleDot = (LinearLayout) view.findViewById(R.id.ll_circle_container);
        StartScriptManager.getInstance().mFloatType = ScriptRunHelp.getInstance().getmFloatType();
        // The script must be fetched before initCirculationView, which reads its repeat count and
        // status.
        script = ScripDateManager.getInstance().getScript();
        // Added first, so the repeat page is always index 0 and matches the titles chosen in
        // initData and onPageSelected.
        initCirculationView();
        // 既有循环又有用法说明，就要多加圆点导航
        if (type >= BOTH_CIRCULATION_AND_USE_VALUE) {
            initUseView();
            // Built after both pages are in data, because one dot is made per page.
            initCircleDot();
            // 更换小图标
            if (type > 1) {
                // Repaints every dot gray and the last one blue, to match initData opening the
                // usage page at index 1.
                for (int i = 0; i < imageViews.size(); i++) {
                    imageViews.get(i).setImageDrawable(mGrayGradientDrawable);
                }
                imageViews.get(imageViews.size() - 1).setImageDrawable(mBlueGradientDrawable);
            }
        }
        // Runs last so the adapter receives the complete page list.
        initData();
        // Sends an analytics event carrying the script name; this is why script must be set before
        // this line.
        AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1024, script.getName(), "");
    }

    private void initData() {
        mTvStartScript = (TextView) view.findViewById(R.id.tv_circulation_start_btn);
        // Shows the top-right view inherited from the base dialog.
        mLLTopRightImg.setVisibility(View.VISIBLE);
        ScriptSettingPagerAdapter adapter = new ScriptSettingPagerAdapter(data);
        mViewPager.setAdapter(adapter);
        // Title and first page follow the type: above 1 opens the usage page, otherwise the repeat
        // page.
        if (type > 1) {
            mTvTitle.setText(getContext().getText(R.string.use_explain));
            mViewPager.setCurrentItem(1);
        } else {
            mTvTitle.setText(R.string.script_circulation);
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * 初始化循环界面台
     */
    private void initCirculationView() {
        // Inflated with no parent so it can be handed to the pager as a page.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_circulation_content_layout, null, false);
        mEdRunCount = (EditText) view.findViewById(R.id.fsc_number_et);
        scriptNumberCb = (CheckBox) view.findViewById(R.id.fsc_number_cb);
        scriptRepeatCb = (CheckBox) view.findViewById(R.id.fsc_repeat_cb);
        // Shows the stored repeat count; the start button parses this field back into the script.
        mEdRunCount.setText("" + script.getRepeat());
        // Paints the two check boxes from the script's stored run mode.
        updateCheckBox();
        data.add(view);

    }

    /**
     * 初始化脚本说明
     */
    private void initUseView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_script_use_explain_content, null, false);
        WebView webView = (WebView) view.findViewById(R.id.webView_script_directions);
        TextView noScriptTv = (TextView) view.findViewById(R.id.amgs_noscript_tv);
        // Loads the script's help file into the WebView with JavaScript on when the file exists;
        // otherwise hides the WebView and shows the empty-state text.
        if (script.getPROPFile() != null && script.getRTDFile().exists()) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("file://" + script.getRTDFile());
        } else {
            webView.setVisibility(View.GONE);
            noScriptTv.setVisibility(View.VISIBLE);
        }
        data.add(view);

    }

    @Override
    protected void backPress() {
        // Paths are tried in order: big-icon click state, entry from the script UI, run back place
        // 1, and otherwise a return to the app. Only the first returns early, so the package
        // cleanup at the end runs for the other three.
        SlLog.i(TAG, "backPress --> ");
        // 如果在点击的状态大图标状态返回
        if (FwScriptInfoManager.getInstance().isBackClickBigIcon()) {
            // For the click float types, the points and the click control view are restored before
            // closing.
            if (StartScriptManager.getInstance().mFloatType == FloatType.CLICK || StartScriptManager.getInstance().mFloatType == FloatType.CLICK_RUN) {
                // 显示所有的红点
                ScripDateManager.getInstance().showAllPoint();
                FloatViewManager.getInstance().addFloatControlRunView(FloatType.CLICK);
            }
            dismissSettingDialog();
            return;
        }
        SlLog.i(TAG, "backPress --> 2");
        //判断是否是从脚本UI界面过来的，且脚本ui弹框尚未展示
        if (FwScriptInfoManager.getInstance().isEnterCirculationByScriptUI() && !ScriptUIDialogAJVa.isShowingDialog()) {
            // 加载框未展示时先展示
            if (!AJUILoadingDialog.isShowAJUiLoading()) {
                AJUILoadingDialog.showAJUiLoading(getContext(), ScripDateManager.getInstance().getScript().getName());
            }
            ScriptUIDialogAJVa.showDialog(getContext());
            // 判断返回的位置
        } else if (FwScriptInfoManager.getInstance().getRunBackPlace() == 1) {
            // 如果已经存在就不在展示了
            if (!ScriptDetailListDialog.isShowingDialog()) {
                ScriptDetailListDialog.showDialog(getContext(), FwScriptInfoManager.getInstance().getMyApp());
            }
        } else {
            // Elapsed time since the last show, cut to int; for example, a dialog shown 2000 ms
            // ago gives 2000.
            int interval = (int) (System.currentTimeMillis() - mCurrentTimeMillis);
            SlLog.i(TAG, "backPress -->　interval＝" + interval);
            // After 5 seconds or more, the dialog closes and returns at once. Below that, it
            // returns at once too, and if the app is not in the foreground it returns again once
            // the rest of the 5 seconds has passed.
            if (interval >= 5000) {
                dismiss();
                Util.scriptDialogBack(getContext());
            } else {
                Util.scriptDialogBack(getContext());
                if (SystemHelper.isRunningForeground(getContext())) {
                    dismiss();
                } else {
                    // For example, an interval of 2500 gives interMillis 2500 and a toast of 2
                    // seconds, because integer division drops the rest.
                    int interMillis = 5000 - interval;
                    int inter = interMillis / 1000;
                    ToastUtil.showToast(getContext(), inter + "秒后回到APP界面……");
                    dismiss();
                    // The Handler uses the calling thread's looper, and the delayed run happens
                    // after this dialog has been dismissed.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Util.scriptDialogBack(getContext());
                        }
                    }, interMillis);
                }
            }
        }

        // isContainPackage is emptied only when isCleanPkg is false; cleanPkgByBack then runs in
        // every case.
        if (!FwScriptInfoManager.getInstance().isCleanPkg) {
            FwScriptInfoManager.getInstance().isContainPackage = "";
        }
        FwScriptInfoManager.getInstance().cleanPkgByBack();
        // When an earlier dismiss already cleared mInstance, this call does nothing.
        dismissSettingDialog();
    }

    @Override
    protected void toCallFQADialog() {
        // 如果已经展示直接返回
        if (FQADialog.isShowingFQA()) {
            return;
        }
        // 当前页为用法说明
        if (mViewPager.getCurrentItem() == 1) {
            FQADialog.showFQA(getContext(), 10);
        } else {
            FQADialog.showFQA(getContext(), 1);
        }
        // Closes this dialog after the FQA dialog opens, so only one is on screen.
        dismissSettingDialog();
    }

    /**
     * 初始化圆点
     */
    private void initCircleDot() {
        // Cleared first so a rebuild does not stack extra dots or stale views in imageViews.
        mLinearCircleDot.removeAllViews();
        imageViews.clear();

        for (int i = 0; i < data.size(); i++) {
            // 初始化imageView小图标
            ImageView imageView = new ImageView(getContext());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setCornerRadius(Util.dip2px(getContext(), CIRCLE_SIZE_VALUE));
            gradientDrawable.setSize(Util.dip2px(getContext(), CIRCLE_SIZE_VALUE), Util.dip2px(getContext(), CIRCLE_SIZE_VALUE));

            // Each dot gets its own drawable, but only the first and the last gray one are kept in
            // fields for later recoloring.
            if (i == DEFAULT_VALUE) { // 第一个默认选中状态
                gradientDrawable.setColor(Color.parseColor("#3c7ac5"));
                mBlueGradientDrawable = gradientDrawable;
            } else {
                gradientDrawable.setColor(Color.parseColor("#bababa"));
                mGrayGradientDrawable = gradientDrawable;
            }
            imageView.setImageDrawable(gradientDrawable);

            // 设置小图标的外边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT);
            params.setMargins(DEFAULT_VALUE, DEFAULT_VALUE, Util.dip2px(getContext(), CIRCLE_SIZE_VALUE), DEFAULT_VALUE);
            mLinearCircleDot.addView(imageView, params);

            imageViews.add(imageView);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 is the repeat page; any other page shows the usage title.
                if (position == DEFAULT_VALUE) {
                    mTvTitle.setText(getContext().getText(R.string.script_circulation));
                } else {
                    mTvTitle.setText(getContext().getText(R.string.use_explain));
                }
                // Marks only the dot at position as selected and all others as unselected.
                for (int i = 0; i < imageViews.size(); i++) {
                    if (i == position) {
                        imageViews.get(i).setImageDrawable(mBlueGradientDrawable);
                    } else {
                        imageViews.get(i).setImageDrawable(mGrayGradientDrawable);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both boxes report to onCheckedChanged on this dialog.
        scriptNumberCb.setOnCheckedChangeListener(this);
        scriptRepeatCb.setOnCheckedChangeListener(this);

        mTvStartScript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or blank input runs once. Text that is not a valid int, including values
                // past the int range, keeps the stored count.
                String countStr = mEdRunCount.getText().toString().trim();
                if (!TextUtils.isEmpty(countStr)) {
                    try {
                        // For example, " 12 " is trimmed and stored as 12, while "12a" throws and
                        // the earlier count stays.
                        script.setRepeat(Integer.parseInt(countStr));
                    } catch (NumberFormatException e) {
                        SlLog.i(TAG, "initListener --> invalid count " + countStr);
                    }
                } else {
                    script.setRepeat(1);
                }
                start();
            }
        });
        // About 1.5 s after the listeners are set, mhandler checks the autorun flag and may start
        // the script with no tap.
        mhandler.sendMessageDelayed(new Message(), 1500);
    }


    /**
     * 开始执行
     */
    private void start() {
        // Writes the script's settings file before any run branch, including the repeat count just
        // set.
        ScriptHelpManager.getInstance().witePROPFile(script);
        SlLog.i(TAG, "onClick --> FloatType = " + StartScriptManager.getInstance().mFloatType);
        switch (StartScriptManager.getInstance().mFloatType) {
            // 点击录制
            case CLICK_RUN:
            // Click runs log an analytics event, store a history row typed CLICK, start the click
            // script, and only then set the root and run types.
            case CLICK:
                SlLog.i(TAG, "initListener --> CLICK_RUN");
                MobclickAgent.onEvent(BaseApplication.getInstance(), "My_run");
                FwScriptInfoManager.getInstance().authBack = 11;
                ClickAndRecordRunRecordInfo info = new ClickAndRecordRunRecordInfo();
                info.addTime = System.currentTimeMillis();
                info.name = script.getName();
                info.recordType = "CLICK";
                // getPROPFile must be non-null here, or getAbsolutePath throws before the row is
                // stored.
                info.propPath = script.getPROPFile().getAbsolutePath();
                info.scriptId = script.getId();
                info.gameName = script.getGameName();
                info.packageName = script.getGamePkg();
                new ClickAndRecordRunDao(getContext()).insertInfo(info);
                startRunScript();
                StartScriptManager.getInstance().setCurrentRootType("2");
                StartScriptManager.getInstance().setCurrentRunType("22");
                break;
            // 录制录制
            case RECORD_RUN:
                FwScriptInfoManager.getInstance().authBack = 11;
                ClickAndRecordRunRecordInfo info2 = new ClickAndRecordRunRecordInfo();
                info2.addTime = System.currentTimeMillis();
                info2.name = script.getName();
                info2.recordType = "RECORD";
                info2.propPath = script.getPROPFile().getAbsolutePath();
                info2.scriptId = script.getId();
                info2.gameName = script.getGameName();
                info2.packageName = script.getGamePkg();
                new ClickAndRecordRunDao(getContext()).insertInfo(info2);
                StartScriptManager.getInstance().startRunRecordScript(getContext());
                break;
            // 自定义录制录制
            case OWN_RUN:
                SlLog.i(TAG, "initListener --> OWN_RUN");
                MobclickAgent.onEvent(BaseApplication.getInstance(), "My_run");
                FwScriptInfoManager.getInstance().authBack = 11;
                ScriptRunHelp.getInstance().runScript();
        }
        // Reached for every float type, including those no case handles, so the dialog always
        // closes after start.
        dismissSettingDialog();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The mode follows which box changed, whatever isChecked is; both backgrounds are swapped
        // so exactly one looks selected.
        switch (buttonView.getId()) {
            case R.id.fsc_number_cb:
                scriptNumberCb.setBackgroundResource(R.drawable.icon_select);
                scriptRepeatCb.setBackgroundResource(R.drawable.icon_none_select);
                script.setSetStatue(ScriptSetStatue.RUN_NUM);
                break;
            case R.id.fsc_repeat_cb:
                scriptNumberCb.setBackgroundResource(R.drawable.icon_none_select);
                scriptRepeatCb.setBackgroundResource(R.drawable.icon_select);
                script.setSetStatue(ScriptSetStatue.RUN_REPEAT);
                break;
        }
    }

    /**
     * 初始化 CheckBox
     */
    private void updateCheckBox() {
        // With any other status, both boxes keep the backgrounds from the layout.
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            scriptNumberCb.setBackgroundResource(R.drawable.icon_select);
            scriptRepeatCb.setBackgroundResource(R.drawable.icon_none_select);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            scriptNumberCb.setBackgroundResource(R.drawable.icon_none_select);
            scriptRepeatCb.setBackgroundResource(R.drawable.icon_select);
        }
    }

    /**
     * 展示: 暴露一个静态方法进行弹框显示
     */
    public static void showSettingDialogVa(Context context, int type) {
        if (mInstance == null) {
            mInstance = new ScriptSettingDialogVa(context, type);
        }
        mInstance.show();
        mCurrentTimeMillis = System.currentTimeMillis();
        SlLog.i(TAG, "showSettingDialogVa -->　mCurrentTimeMillis＝" + mCurrentTimeMillis);
    }

    /**
     * 当前是否已经展示弹出框
     */
    public static boolean isShowingSettingDialogVa() {
        return mInstance != null && mInstance.isShowing();
    }

    /**
     * 界面关闭
     */
    public static void dismissSettingDialog() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mInstance = null;
    }

    /**
     * Created when the field is initialized, on the looper of the thread that builds the dialog.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SlLog.i(TAG, "启动isautorun" + AutorunScriptManager.getInstance().isAutoRun());
            if (AutorunScriptManager.getInstance().isAutoRun()) {
                SlLog.i(TAG, "启动isautorun开始启动");
                // The flag is cleared before start so the autorun fires only once.
                AutorunScriptManager.getInstance().setAutoRun(false);
                start();
            }

        }
    };

    private void startRunScript() {
        // Sends a post request with argument 1 before the click script is started.
        ObtainRequestInfoUtils obtainRequestInfoUtils = new ObtainRequestInfoUtils();
        obtainRequestInfoUtils.startPostRequest(getContext(), 1);
        StartScriptManager.getInstance().startClickScript(getContext());
    }

    @Override
    protected void clickCloseImg() {
        super.clickCloseImg();
    }


    /**
     * 屏幕切换时调用
     */
    @Override
    protected void onScreenChange() {
        // dismissSettingDialog clears mInstance, so the check passes and a new dialog of the same
        // type is built for the new screen.
        SlLog.i(TAG, "onScreenChange -->");
        dismissSettingDialog();
        if (!isShowingSettingDialogVa()) {
            showSettingDialogVa(getContext(), type);
        }
    }
}
