/*
 * Shows the loop settings for the current script in a floating dialog. A ViewPager holds a
 * run-count page and, when the type allows it, a usage-explanation page, with dot indicators and a
 * title that follow the selected page. Only one dialog exists at a time, kept in a static field:
 * showSettingDialogVa creates it if needed and stamps the show time, and dismiss clears it. The
 * start button saves the count to the script's prop file and starts a click, record or own run
 * depending on the float type. Back navigation reads FwScriptInfoManager flags to pick where to
 * return.
 */
package com.zalrezo.mobileanjian.view.floatview.va;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AJUILoadingDialog;

import android.annotation.SuppressLint;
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

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.adapter.ScriptSettingPagerAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.model.bean.ClickAndRecordRunRecordInfo;
import com.zalrezo.mobileanjian.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.utils.SystemHelper;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.view.floatview.help.ScriptRunHelp;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.view.floatview.suplus.StartScriptManager;
import com.zalrezo.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 脚本设置的dialog
 */
public class ScriptSettingDialogVa extends BaseDialogVa implements CompoundButton.OnCheckedChangeListener {
   /**
    * Log tag used by the SlLog calls in show, back press, start and screen-change handling.
    */
   public static  final  String TAG = ScriptSettingDialogVa.class.getSimpleName();
    private  CheckBox scriptNumberCb;
    private  CheckBox scriptRepeatCb;
    private EditText mEdRunCount;
    //ViewPager中的各个view
    private ArrayList<View> data = new ArrayList<>();
    //进去设置的类型
    private int type;
    private ViewPager mViewPager;
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    //当前脚本
    private Script script;
    private TextView mTvStartScript;
    //圆点大小
    private static final float CIRCLE_SIZE_VALUE = 8;
    //圆点：蓝色
    private GradientDrawable mBlueGradientDrawable;
    //圆点：灰色
    private GradientDrawable mGrayGradientDrawable;
    private LinearLayout  mLinearCircleDot;
    //默认值
    private static final int DEFAULT_VALUE = 0;
    //只显示循环设置
    public static final int DISPLAY_CIR_SETTING_ONLY_VALUE = DEFAULT_VALUE;
    //显示使用说明
    private static final int DISPLAY_USE_EXPLAIN_VALUE = DEFAULT_VALUE + 1;
    //同时显示循环设置和使用说明
    public static final int BOTH_CIRCULATION_AND_USE_VALUE = DEFAULT_VALUE + 1;
    //显示循环设置和使用说明，默认选中使用说明
    public static final int ANJIAN_UIP_CLICK_SETTING_ENTRANCE = DEFAULT_VALUE + 2;
    /**
     * The single live dialog, null after dismiss; mCurrentTimeMillis below is stamped on every
     * show and backPress measures the elapsed time from it.
     */
    private static ScriptSettingDialogVa mInstance;
    //弹窗显示时的时间
    private static  Long mCurrentTimeMillis;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Private so that instances come only from showSettingDialogVa; the type decides which pages
     * and which selected page initAfterView builds.
     */
    private ScriptSettingDialogVa(Context context, int type) {
        super(context);
        this.type = type;
    }


    @Override
    protected void initAfterView() {
        //赋初值
        FwScriptInfoManager.getInstance().authBack = 0;
        mViewPager = (ViewPager) view.findViewById(R.id.vp_script_setting);
        mLinearCircleDot = (LinearLayout) view.findViewById(R.id.ll_circle_container);
         //获取当前的悬浮窗类型
        StartScriptManager.getInstance().mFloatType = ScriptRunHelp.getInstance().getmFloatType();
        //获取当前的脚本对象
        script = ScripDateManager.getInstance().getScript();
        // The circulation page must be added to data first, so it is index 0 and the explanation
        // page is index 1; onPageSelected, toCallFQADialog and initData all rely on that order.
        initCirculationView();
        // Type 0 gives a single run-count page with no dots. Types 1 and 2 also add the
        // explanation page and build one dot per page, so data and imageViews both hold two items.
        if (type >= BOTH_CIRCULATION_AND_USE_VALUE) {
            initUseView();
            initCircleDot();
            //选中最后一个圆点
            if (type > BOTH_CIRCULATION_AND_USE_VALUE) {
                for (int i = 0; i < imageViews.size(); i++) {
                    imageViews.get(i).setImageDrawable(mGrayGradientDrawable);
                }
                imageViews.get(imageViews.size() - 1).setImageDrawable(mBlueGradientDrawable);
            }
        }
        // Runs last because the adapter wraps the data list, which has to be complete at that
        // point.
        initData();
    }

    private void initData() {
        mTvStartScript = (TextView) view.findViewById(R.id.tv_circulation_start_btn);
        //显示右上角图标
        mLLTopRightImg.setVisibility(View.VISIBLE);
        ScriptSettingPagerAdapter mAdapter  = new ScriptSettingPagerAdapter(data);
        mViewPager.setAdapter(mAdapter);
        // Type 2 opens on the explanation page with its title; types 0 and 1 open on the run-count
        // page.
        if (type > BOTH_CIRCULATION_AND_USE_VALUE) {
            mTvTitle.setText(getContext().getText(R.string.use_explain));
            mViewPager.setCurrentItem(1);
        } else {
            mTvTitle.setText(R.string.script_circulation);
            mViewPager.setCurrentItem(0);
        }
    }


    /**
     * 初始化setting界面的循环内容
     */
    private void initCirculationView() {
        View circulationView = LayoutInflater.from(getContext()).inflate(R.layout.view_circulation_content_layout, null, false);
        mEdRunCount = (EditText) circulationView.findViewById(R.id.fsc_number_et);
        scriptNumberCb = (CheckBox) circulationView.findViewById(R.id.fsc_number_cb);
        scriptRepeatCb = (CheckBox) circulationView.findViewById(R.id.fsc_repeat_cb);
        // Prefixing with an empty string turns the stored int repeat count into text for the
        // field.
        mEdRunCount.setText("" + script.getRepeat());
        // Draws the selection backgrounds from the script's stored set status before any listener
        // is attached.
        updateCheckBox();
        data.add(circulationView);
    }

    /**
     * 初始化setting界面的使用说明内容
     */
    private void initUseView() {
        //获取使用说明的view，然后添加到ViewPager的list中去
        View useExplainView = LayoutInflater.from(getContext()).inflate(R.layout.view_script_use_explain_content, null, false);
        WebView mWebView = (WebView) useExplainView.findViewById(R.id.webView_script_directions);
        //没有说明时显示的文字
        TextView noScriptTv = (TextView) useExplainView.findViewById(R.id.amgs_noscript_tv);
        //显示说明
        if (script.getRTDFile() != null && script.getRTDFile().exists()) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl("file://" + script.getRTDFile());
        } else {
            //隐藏webview
            mWebView.setVisibility(View.GONE);
            noScriptTv.setVisibility(View.VISIBLE);
        }
        data.add(useExplainView);

    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_script_setting_layout;
    }

    private void judgeIntervelTime() {

    }

    @Override
    protected void backPress() {
        //点击icon
        if (FwScriptInfoManager.getInstance().isBackClickBigIcon()) {
            //点击类脚本时重新显示所有点和控制悬浮窗
            if (StartScriptManager.getInstance().mFloatType == FloatType.CLICK || StartScriptManager.getInstance().mFloatType == FloatType.CLICK_RUN) {

                ScripDateManager.getInstance().showAllPoint();
                FloatViewManager.getInstance().addFloatControlRunView(FloatType.CLICK);
            }
            dismissSettingDialog();
        } else {
            // 从ScriptUIDialogAJ进入setting弹窗，需返回ScriptUIDialogAJ
            if (FwScriptInfoManager.getInstance().isEnterCirculationByScriptUI() && !ScriptUIDialogAJVa.isShowingDialog()) {

                if (!AJUILoadingDialog.isShowAJUiLoading()) {
                    AJUILoadingDialog.showAJUiLoading(getContext(), ScripDateManager.getInstance().getScript().getName());
                }
                ScriptUIDialogAJVa.showDialog(getContext());

            } else if (FwScriptInfoManager.getInstance().getRunBackPlace() == 1) {
                if (!ScriptDetailListDialog.isShowingDialog()) {
                    ScriptDetailListDialog.showDialog(getContext(), FwScriptInfoManager.getInstance().getMyApp());
                }
            } else {
                //弹窗显示到现在经过的时间
                int interval = (int) (System.currentTimeMillis() - mCurrentTimeMillis);
                SlLog.i(TAG, "backPress -->　interval＝" + interval);
                // When 5000 ms or more have passed, the dialog closes and the return happens at
                // once.
                if (interval >= 5000) {
                    dismiss();
                    //回到主界面
                    Util.scriptDialogBack(getContext());
                } else {
                    //回到主界面
                    Util.scriptDialogBack(getContext());
                    // The return is requested right away; if the app is already in the foreground,
                    // the dialog only needs to close.
                    if (SystemHelper.isRunningForeground(getContext())) {
                        dismiss();
                    } else {
                        // Example: interval 2300 gives delay 2700 and seconds 2, since integer
                        // division truncates. The toast says 2 seconds and the return is posted
                        // again 2700 ms later.
                        int delay = 5000 - interval;
                        int seconds = delay / 1000;
                        ToastUtil.showToast(getContext(), seconds + "秒后回到APP界面……");

                        dismiss();
                        //延时后回到主界面
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Util.scriptDialogBack(getContext());
                            }
                        }, delay);
                    }
                }

            }
            // The package name is cleared here only when isCleanPkg is false; cleanPkgByBack then
            // runs in every case of this branch.
            if (!FwScriptInfoManager.getInstance().isCleanPkg) {
                FwScriptInfoManager.getInstance().isContainPackage = "";
            }
            FwScriptInfoManager.getInstance().cleanPkgByBack();
            // Closes the dialog after any of the non-icon routes above.
            dismissSettingDialog();
        }
    }

    @Override
    protected void toCallFQADialog() {
        if (!FQADialog.isShowingFQA()) {
            // Page 1 is the explanation page, so the FQA dialog opens with 10 there and with 1 on
            // the run-count page. Nothing happens if an FQA dialog is already showing.
            if (mViewPager.getCurrentItem() == 1) {
                FQADialog.showFQA(getContext(), 10);
            } else {
                FQADialog.showFQA(getContext(), 1);
            }
            dismissSettingDialog();
        }
    }

    /**
     * 根据页面数量生成指示圆点
     */
    private void initCircleDot() {
        // Clearing first keeps the dots from piling up if this runs again for the same pages.
        mLinearCircleDot.removeAllViews();
        imageViews.clear();
        for (int i = 0; i < data.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            //动态生成小圆点
            GradientDrawable dotDrawable = new GradientDrawable();
            dotDrawable.setShape(GradientDrawable.OVAL);
            //设置圆角
            dotDrawable.setCornerRadius(Util.dip2px(getContext(), CIRCLE_SIZE_VALUE));
            //设置大小
            dotDrawable.setSize(Util.dip2px(getContext(), CIRCLE_SIZE_VALUE), Util.dip2px(getContext(), CIRCLE_SIZE_VALUE));
            // The first dot is blue and the rest gray. The shared fields keep the blue drawable
            // and the last gray one, which later calls reuse for every dot.
            if (i == 0) {
                dotDrawable.setColor(Color.parseColor("#3c7ac5"));
                mBlueGradientDrawable = dotDrawable;
            } else {
                dotDrawable.setColor(Color.parseColor("#bababa"));
                mGrayGradientDrawable = dotDrawable;
            }
            imageView.setImageDrawable(dotDrawable);
            //动态设置布局参数
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // An 8 dp right margin spaces the dots apart.
            mParams.setMargins(0, 0, Util.dip2px(getContext(), 8), 0);
            mLinearCircleDot.addView(imageView, mParams);
            imageViews.add(imageView);
        }
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        // Uses mTvStartScript and the checkboxes, so initAfterView and initData must already have
        // assigned them.
        super.initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Index 0 is the run-count page; any other index is the explanation page.
                if (position == 0) {
                    mTvTitle.setText(getContext().getText(R.string.script_circulation));
                } else {
                    mTvTitle.setText(getContext().getText(R.string.use_explain));
                }
                // Exactly one dot is blue, the one at the selected index. With type 0 the list is
                // empty and the loop does nothing.
                for (int i = 0; i < imageViews.size(); i++) {
                    if (i == position) {
                        imageViews.get(i).setImageDrawable(mBlueGradientDrawable);
                    } else {
                        imageViews.get(i).setImageDrawable(mGrayGradientDrawable);
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Both boxes report to onCheckedChanged, which treats them as a pair where only one is
        // selected.
        scriptNumberCb.setOnCheckedChangeListener(this);
        scriptRepeatCb.setOnCheckedChangeListener(this);
        //开始按钮
        mTvStartScript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //脚本的循环次数
                String count = mEdRunCount.getText().toString().trim();
                // Empty input falls back to one run; text that is not a valid int, such as more
                // than ten digits, keeps the stored count.
                if (!TextUtils.isEmpty(count)) {
                    try {
                        script.setRepeat(Integer.parseInt(count));
                    } catch (NumberFormatException e) {
                        SlLog.i(TAG, "initListener --> invalid count " + count);
                    }
                } else {
                    script.setRepeat(1);
                }
                //将循环数据写到prop文件中去
                ScriptHelpManager.getInstance().witePROPFile(script);
                // Each branch sets authBack to 11 (initAfterView reset it to 0). Click types log
                // an analytics event and a CLICK run record, record runs log only a RECORD run
                // record, and own runs log only the event. Other float types start nothing, but
                // the dialog still closes.
                switch (StartScriptManager.getInstance().mFloatType) {
                    case CLICK:
                    case CLICK_RUN:
                        SlLog.i(TAG, "initListener --> CLICK_RUN");
                        //脚本开始执行统计
                        MobclickAgent.onEvent(BaseApplication.getInstance(), "My_run");
                        //赋值标志位
                        FwScriptInfoManager.getInstance().authBack = 11;
                        //运行记录
                        ClickAndRecordRunRecordInfo clickInfo = new ClickAndRecordRunRecordInfo();
                        //添加时间
                        clickInfo.addTime = System.currentTimeMillis();
                        clickInfo.name = script.getName();
                        //脚本类型
                        clickInfo.recordType = "CLICK";
                        //prop文件路径
                        clickInfo.propPath = script.getPROPFile().getAbsolutePath();
                        //脚本id
                        clickInfo.scriptId = script.getId();
                        clickInfo.gameName = script.getGameName();
                        clickInfo.packageName = script.getGamePkg();
                        // Saves the run record before the click script starts.
                        new ClickAndRecordRunDao(getContext()).insertInfo(clickInfo);
                        //点击后去执行脚本
                        startRunScript();
                        // These root and run type codes are set only after startRunScript has
                        // returned.
                        StartScriptManager.getInstance().setCurrentRootType("2");
                        StartScriptManager.getInstance().setCurrentRunType("22");
                        break;
                    case RECORD_RUN:
                        //赋值标志位
                        FwScriptInfoManager.getInstance().authBack = 11;
                        //运行记录
                        ClickAndRecordRunRecordInfo info = new ClickAndRecordRunRecordInfo();
                        //添加时间
                        info.addTime = System.currentTimeMillis();
                        info.name = script.getName();
                        //脚本类型
                        info.recordType = "RECORD";
                        //prop文件路径
                        info.propPath = script.getPROPFile().getAbsolutePath();
                        //脚本id
                        info.scriptId = script.getId();
                        info.gameName = script.getGameName();
                        info.packageName = script.getGamePkg();
                        // The record-run history entry is built the same way as the click one,
                        // apart from its type string.
                        new ClickAndRecordRunDao(getContext()).insertInfo(info);
                        StartScriptManager.getInstance().startRunRecordScript(getContext());
                        break;
                    case OWN_RUN:
                        SlLog.i(TAG, "initListener --> OWN_RUN");
                        //脚本开始执行统计
                        MobclickAgent.onEvent(BaseApplication.getInstance(), "My_run");
                        //赋值标志位
                        FwScriptInfoManager.getInstance().authBack = 11;
                        // Own runs store no run record and start through ScriptRunHelp, not
                        // StartScriptManager.
                        ScriptRunHelp.getInstance().runScript();
                        break;
                    default:
                        break;
                }
                //执行完毕后关闭dialog
                dismissSettingDialog();
            }

        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Routed by view id, not by isChecked, so each event marks the touched box as selected and
        // the other as not, even if it fired on unchecking. The choice is written to the script's
        // set status.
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
     * Only RUN_NUM and RUN_REPEAT are handled; any other status leaves the backgrounds as the
     * layout defines them.
     */
    private void updateCheckBox() {
        if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
            scriptNumberCb.setBackgroundResource(R.drawable.icon_select);
            scriptRepeatCb.setBackgroundResource(R.drawable.icon_none_select);
        } else if (script.getSetStatue() == ScriptSetStatue.RUN_REPEAT) {
            scriptNumberCb.setBackgroundResource(R.drawable.icon_none_select);
            scriptRepeatCb.setBackgroundResource(R.drawable.icon_select);
        }
    }

    /**
     * An existing instance is reused and the given type ignored; a new type only takes effect
     * after a dismiss. The show time is re-stamped on every call, reused or not.
     */
    public static void showSettingDialogVa(Context context, int type) {
        if (mInstance == null) {
            mInstance = new ScriptSettingDialogVa(context, type);
        }
        mInstance.show();
        //记录下时间
        mCurrentTimeMillis = System.currentTimeMillis();
            SlLog.i(TAG, "showSettingDialogVa -->　mCurrentTimeMillis＝" + mCurrentTimeMillis);
    }

    public static boolean isShowingSettingDialogVa() {
        return mInstance != null && mInstance.isShowing();
    }

    /**
     * Does nothing when no dialog is live.
     */
    public static void dismissSettingDialog() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Clearing the static reference makes the next show build a new dialog with fresh views,
        // context and type.
        super.dismiss();
        mInstance = null;
    }

    /**
     * 发送请求并开始执行点击脚本
     */
    private void startRunScript() {
        // Sends the request with argument 1 first, then starts the click script.
        ObtainRequestInfoUtils utils = new ObtainRequestInfoUtils();
        utils.startPostRequest(getContext(), 1);
        StartScriptManager.getInstance().startClickScript(getContext());
    }

    @Override
    protected void clickCloseImg() {
        super.clickCloseImg();
    }

    @Override
    protected void onScreenChange() {
        SlLog.i(TAG, "onScreenChange -->");
        //旋转屏幕后重新显示dialog
        dismissSettingDialog();
        if (!isShowingSettingDialogVa()) {
            showSettingDialogVa(getContext(), type);
        }
    }
}
