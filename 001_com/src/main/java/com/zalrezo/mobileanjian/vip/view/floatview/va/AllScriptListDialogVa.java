/*
 * Floating script dialog kept as a single static instance. bindContent builds a script page, and
 * when AlertWindowUtil.saveNoRootFlag is true it also adds an app directory page with dot
 * indicators, then shows the pages in a ViewPager. The ScriptRunManager singleton carries state
 * across openings: a page index saved on exit or before switching to the FAQ is restored once and
 * then reset to 0. When hasGame is set, a 3-second timer records the page, shows the close float
 * and dismisses the dialog. The onEventMainThread handlers refill the directory list, clear the
 * loading flag or close the dialog.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.vip.adapter.ScriptListDirectoryAdapter;
import com.zalrezo.mobileanjian.vip.adapter.ScriptSettingPagerAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;

import app.ui.callback.PlaceholderTag;
import android.os.CountDownTimer;
import app.util2.AlertWindowUtil;
import app.util2.AndroidUtils2;
import app.util2.NetworkUtils2;
import app.lorrivik.FloatWindowManager;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.FaqDialog;
import app.ui.dialog4.ScriptDetailDialog;
import app.download.script.FwScriptDownloadView;
import app.event.ActionEvents;
import app.cache.state.ScriptRunManager;

import java.util.ArrayList;
import java.util.List;

public class AllScriptListDialogVa extends BaseDialog implements PlaceholderTag
        , ViewPager.OnPageChangeListener {

    /**
     * Dot diameter in dp; buildCircleLayout converts it to pixels for both the width and the
     * height of each dot.
     */
    public static final float _DOT_INDICATOR_SIZE = 8;
    /**
     * The exit timer runs 3000 ms with 1000 ms ticks; onTick does nothing, so only the finish at 3
     * seconds has an effect.
     */
    public final static int COUNTDOWN_MILLIS = 3000;
    public final static int COUNTDOWN_INTERVAL_MILLIS = 1000;
    /**
     * Written back to ScriptRunManager right after the saved index is restored, so a saved index
     * applies to one opening only.
     */
    public static final int _DEFAULT_PAGE_INDEX = 0;
    /**
     * The dialog that showIfAbsent, dismissInstance and isInstanceShowing act on; dismiss sets it
     * back to null so the next showIfAbsent can create a new one.
     */
    public static AllScriptListDialogVa instance;
    public Context context;
    /**
     * Pager pages in order: the script page from initScriptViews is always index 0, and the
     * directory page is index 1 only in the no-root branch, so the list holds one or two views.
     */
    public ArrayList<View> pageViews
            = new ArrayList<>();
    // 脚本 viewpager
    public ViewPager viewPager;

    // 小圆点布局
    public LinearLayout circleContainer;

    // 两个 view
    public RecyclerView mScriptRecyclerView;

    // 声明所有小圆点
    public ArrayList<ImageView> dotViews = new ArrayList<>();
    /**
     * indicatorDrawable is the blue drawable built for dot 0 and unIndicatorDrawable the grey one
     * built for the last dot; updateIndicator reuses these two instances for every dot.
     */
    public GradientDrawable indicatorDrawable, unIndicatorDrawable;
    public ExitCountDownTimer exitCountTimer;
    // js 或 精易脚本数据
    public LinearLayout llScriptEmpty;
    public ImageView ivScriptEmpty;
    public TextView tvScriptEmpty;
    public LinearLayout llLoading;
    public LinearLayout llError;
    public TextView tvError;
    public TextView tvErrorBtn;
    public ImageView ivNetError;
    public FwScriptDownloadView fwScriptDownloadView = new FwScriptDownloadView();
    public RecyclerView mScriptDirectoryRecyclerView;
    public ScriptListDirectoryAdapter mScriptDirectoryAdapter;
    public DownloadScriptSuccessReceive finthReceiver;
    /**
     * The same list object is handed to ScriptListDirectoryAdapter, so it is cleared and refilled
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    public List<MyApp> appList = new ArrayList<>();
    /**
     * Cleared by the option and visible events; nothing in this class sets it to true.
     */
    public boolean isLoading = false;

    public AllScriptListDialogVa(Context context) {
        super(context);
        this.context = context;
    }

    public static boolean isInstanceShowing() {
        return instance != null && instance.isShowing();
    }

    /**
     * Static entry point the inner timer uses to run exitAndRecord on this dialog.
     */
    public static void exitFromTimer(AllScriptListDialogVa va) {
        va.exitAndRecord();
    }

    /**
     * 退出当前页面并记录数据
     */
    private void exitAndRecord() {
        FloatWindowManager.getInstance().init(getContext());
        ScriptRunManager.getInstance().setLaunchMode(111);
        FloatWindowManager.getInstance().showFloatByType(FloatType.CLOSE);
        // Saving the current page lets the next bindContent reopen on it through setCurrentItem.
        ScriptRunManager.getInstance().setPageIndex(viewPager.getCurrentItem());
    }

    public static List getAppList(AllScriptListDialogVa allScriptListDialogVa) {
        return allScriptListDialogVa.appList;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels the manager's load, which bindContent starts only in the no-root branch.
        ScriptRunManager.getInstance().cancelLoad();
        // Cancelling the timer keeps its onFinish from running exitAndRecord and dismissInstance
        // after this dialog is already closed.
        if (exitCountTimer != null) {
            exitCountTimer.cancel();
            exitCountTimer = null;
        }
        // Clearing the static reference lets showIfAbsent create a fresh dialog next time.
        instance = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_all_script_list_layout;
    }

    @Override
    public void bindContent() {
        // 设置 FLAG_NOT_FOCUSABLE，弹窗不获取焦点
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        //初始化viewPager和放小点的容器
        viewPager = contentView.findViewById(R.id.vp_script_list);
        circleContainer = contentView.findViewById(R.id.ll_circle_container);

        // Must run first: it adds page 0, and buildCircleLayout makes one dot per entry in
        // pageViews.
        initScriptViews();
        // With the flag set, loading starts and the directory page and dots are added. Otherwise
        // the dot container is collapsed to zero height and keeps only a 10 dp top margin.
        if (AlertWindowUtil.saveNoRootFlag(getContext())) {
            ScriptRunManager.getInstance().startLoad(getContext());
            initDirectoryView();
            buildCircleLayout();
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) circleContainer.getLayoutParams();
            layoutParams.topMargin = AndroidUtils2.dpToPx(getContext(), 10);
            layoutParams.height = 0;
            circleContainer.setLayoutParams(layoutParams);
        }
        // The adapter is built only after pageViews holds its final one or two pages.
        ScriptSettingPagerAdapter pagerAdapter = new ScriptSettingPagerAdapter(pageViews);
        //设置适配器
        viewPager.setAdapter(pagerAdapter);
        // Restores the page saved by exitAndRecord or onFaqClicked. For example, a saved 1 opens
        // the directory page, and the reset just below stores 0, so the next opening starts on the
        // script page unless a new index is saved.
        viewPager.setCurrentItem(ScriptRunManager.getInstance().getPageIndex());
        titleView.setText(ScriptRunManager.getInstance().getGameInfo().getTopicName());
        ScriptRunManager.getInstance().setPageIndex(_DEFAULT_PAGE_INDEX);
        faqLayout.setVisibility(View.VISIBLE);
        // Syncs the dots with the page shown on open; when no dots were built the loop does
        // nothing.
        updateIndicator(viewPager.getCurrentItem());
        // When the manager reports a game, the dialog closes itself after 3 seconds unless it is
        // dismissed earlier; an existing timer is reused.
        if (ScriptRunManager.getInstance().hasGame) {
            // 倒计时结束后自动退出
            if (exitCountTimer == null) {
                exitCountTimer = new ExitCountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS);
            }
            exitCountTimer.start();
        }
    }

    @Override
    public void bindClicks() {
        super.bindClicks();
        // viewpager绑定item切换监听
        viewPager.addOnPageChangeListener(this);
        // Both the error button and the no-network icon go to onClick, which re-checks the
        // network.
        tvErrorBtn.setOnClickListener(this);
        ivNetError.setOnClickListener(this);

    }

    @Override
    public void refresh() {
        // dismiss sets instance to null, so the check below then fails and showIfAbsent builds a
        // new dialog with the stored context.
        dismissInstance();
        if (!isInstanceShowing())
            showIfAbsent(context);
    }

    @Override
    public void onFaqClicked() {
        // Saves the current page before switching to the FAQ dialog, so reopening this dialog
        // returns to that page. Nothing happens while a FAQ dialog is already showing.
        if (!FaqDialog.isInstanceShowing()) {
            ScriptRunManager.getInstance().setPageIndex(viewPager.getCurrentItem());
            FaqDialog.showFaq(getContext(), 4);
            dismissInstance();
        }
    }

    /**
     * 释放当前单例
     */
    public void dismissInstance() {
        // Acts on the static instance rather than on this object, and does nothing when none
        // exists.
        if (instance != null) {
            instance.dismiss();
        }
    }

    public static void showIfAbsent(Context context) {
        if (instance == null) {
            instance = new AllScriptListDialogVa(context);
            instance.show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both ids share one path: the error button falls through to the icon's case, which falls
        // through to the default break.
        switch (v.getId()) {
            // 错误view 检查网络按钮
            case R.id.vel_error_btn:
                // 网络错误图标
            case R.id.vel_no_network_img:
                showNoNetworkState();
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Undoes the registration made in initScriptViews on the application context.
        BaseApplication.getInstance().unregisterReceiver(finthReceiver);
    }

    public void onEventMainThread(ActionEvents.AppBatchEvent abe) {
        // A null or empty batch leaves the current list untouched.
        if (abe.getApps() != null && abe.getApps().size() > 0) {
            appList.clear();
            appList.addAll(abe.getApps());
            // Notifying after the in-place refill redraws the directory page from the shared list.
            mScriptDirectoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackClicked() {
        // Back clears the cross-process flag set in initDirectoryView and resets the manager, then
        // restarts the app and closes this dialog.
        ScriptRunManager.getInstance().crossProcess=false;
        ScriptRunManager.getInstance().reset();
        AndroidUtils2.restartApp(BaseApplication.getInstance());
        dismissInstance();
    }

    @Override
    public void reportDismiss() {
        // Closing through this report path records the page and shows the close float, the same
        // steps the timer runs.
        exitAndRecord();
    }

    public void onEventMainThread(ActionEvents.OptionEvent event) {
        // For option 17, stops the download view's receiver and task, clears the loading flag and
        // closes the dialog; other options are ignored.
        if (event.option == 17) {
            fwScriptDownloadView.unregisterReceiver();
            fwScriptDownloadView.cancelTask();
            isLoading = false;
            dismissInstance();
        }
    }

    private void showNoNetworkState() {
        // Acts only when the network is unavailable: it hides the loading view and the list and
        // shows the error view with the no-network text. With a network, nothing changes.
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            llLoading.setVisibility(View.GONE);
            mScriptRecyclerView.setVisibility(View.GONE);
            tvError.setText(getContext().getString(R.string.no_net_text));
            llError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建页面底部小圆点
     */
    private void buildCircleLayout() {
        // Clears old dots first so a rebuild does not add a second row of dots.
        circleContainer.removeAllViews();
        dotViews.clear();
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView iv = new ImageView(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setCornerRadius(AndroidUtils2.dpToPx(getContext(), _DOT_INDICATOR_SIZE));
            drawable.setSize(AndroidUtils2.dpToPx(getContext(), _DOT_INDICATOR_SIZE), AndroidUtils2.dpToPx(getContext(), _DOT_INDICATOR_SIZE));
            // Dot 0 is blue and its drawable becomes indicatorDrawable. The others are grey, and
            // only the last one's drawable is kept as unIndicatorDrawable. With two pages, dot 0
            // supplies the highlighted drawable and dot 1 the plain one.
            if (i == 0) {
                drawable.setColor(Color.parseColor("#3c7ac5"));
                indicatorDrawable = drawable;
            } else {
                drawable.setColor(Color.parseColor("#bababa"));
                if (i == pageViews.size() - 1) {
                    unIndicatorDrawable = drawable;
                }
            }
            iv.setImageDrawable(drawable);
            LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // An 8 dp right margin spaces the dots apart.
            ivParams.setMargins(0, 0, AndroidUtils2.dpToPx(getContext(), 8), 0);
            circleContainer.addView(iv, ivParams);
            dotViews.add(iv);
        }
    }

    /**
     * 脚本 tab 布局控件
     */
    private void initScriptViews() {

        // Inflated without a parent; the pager adapter attaches it as page 0.
        View scriptView = LayoutInflater.from(context).
                inflate(R.layout.dialog_script_list_by_gameid,null,false);

        mScriptRecyclerView = scriptView.findViewById(R.id.recycler_view_dialog_float);
        // 包含  加载中，空项，错误页
        llLoading = scriptView.findViewById(R.id.include_loading_view);
        llScriptEmpty = scriptView.findViewById(R.id.include_empty_view);
        ivScriptEmpty = llScriptEmpty.findViewById(R.id.vel_error_img);
        tvScriptEmpty = llScriptEmpty.findViewById(R.id.vel_error_tips);
        llError = scriptView.findViewById(R.id.include_error_view);
        tvErrorBtn = llError.findViewById(R.id.vel_error_btn);
        tvError = llError.findViewById(R.id.vel_error_tips);
        ivNetError = llError.findViewById(R.id.vel_no_network_img);
        mScriptRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        pageViews.add(scriptView);
        //注册更新脚本接收器
        finthReceiver = new DownloadScriptSuccessReceive();
        IntentFilter intentFilter = new IntentFilter(DownloadScriptSuccessReceive.class.getName());
        BaseApplication.getInstance().registerReceiver(finthReceiver, intentFilter);
        // Hands the current game and dialog type 1 to the script service.
        BaseApplication.getInstance().getScriptService().setGameInfo(ScriptRunManager.getInstance().getGameInfo());
        BaseApplication.getInstance().getScriptService().setDialogType(1);
        // Shows the no-network error right away if the device is offline.
        showNoNetworkState();
        ScriptRunManager.getInstance().lastError = ScriptRunManager.getInstance().getGameInfo().getPackageNames();

    }

    private void initDirectoryView() {
        // Set only when the directory page is built; onBackClicked clears it.
        ScriptRunManager.getInstance().crossProcess=true;
        View directoryView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_script_list_directory_layout,null,false);

        mScriptDirectoryRecyclerView = directoryView.findViewById(R.id.rl_script_list_directory);
        // The adapter holds appList itself, which the batch event handler refills.
        mScriptDirectoryAdapter = new ScriptListDirectoryAdapter(appList,context);
        mScriptDirectoryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mScriptDirectoryRecyclerView.setAdapter(mScriptDirectoryAdapter);

        pageViews.add(directoryView);

        mScriptDirectoryAdapter.setOnItemClickListener(new ScriptListDirectoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the shared appList. The detail dialog opens only if none is
                // showing and the item is non-null, and this dialog then closes.
                MyApp myApp = (MyApp) getAppList(AllScriptListDialogVa.this).get(position);
                if (!ScriptDetailDialog.isInstanceShowing() && myApp != null) {

                    ScriptDetailDialog.showDetail(getContext(), myApp);
                    dismissInstance();
                }
            }
        });

    }


    private void updateIndicator(int position) {
        // Gives the dot at position the highlighted drawable and every other dot the plain one;
        // with an empty dot list it does nothing.
        for (int i = 0; i < dotViews.size(); i++) {
            if (i == position) {
                dotViews.get(i).setImageDrawable(indicatorDrawable);
            } else {
                dotViews.get(i).setImageDrawable(unIndicatorDrawable);
            }
        }
    }

    public void onEventMainThread(ActionEvents.VisibleEvent visibleEvent) {
        // Only a visible event clears the loading flag; a hidden one leaves it as is.
        if (visibleEvent.visible) {
            isLoading = false;
        }
    }

    /**
     * Auto-exit timer started by bindContent when a game is present.
     */
    public class ExitCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    millisInFuture 毫秒为单位，表示从启动到结束的总时长。
         * @param countDownInterval countDownInterval 毫秒为单位，表示时间间隔。
         */
        public ExitCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Records the page and shows the close float first. It then clears hasGame so the next
            // opening does not start another timer, and then closes the dialog.
            exitFromTimer(AllScriptListDialogVa.this);
            ScriptRunManager.getInstance().hasGame = false;
            dismissInstance();
        }
    }
}
