/*
 * Shows a floating dialog with the script list for the game held by FwScriptInfoManager, and on
 * the VA entrance a second pager page listing apps, with one dot indicator per page. The list
 * comes from the manager's cached data when it is non-empty, otherwise from FwFloatListPresenter,
 * and the answer arrives through onSuccess or onFailure. Tapping a script locks further taps and
 * asks FwScriptRunPerPresenter for run permission; a granted permission hands the chosen script to
 * DownloadFwScriptZip. Event-bus handlers refresh the app page, release the tap lock or close the
 * dialog. At most one instance exists through the static mInstance, and an optional countdown
 * collapses the dialog into the small floating view.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.viewpager.widget.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwFloatListInf;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwFloatListPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwScriptRunPerPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import android.os.CountDownTimer;
import com.zalrezo.mobileanjian.adapter.DialogFloatFwScriptAdapter;
import com.zalrezo.mobileanjian.adapter.ScriptListDirectoryAdapter;
import com.zalrezo.mobileanjian.vip.adapter.ScriptSettingPagerAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.download.DownloadFwScriptZip;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwOffLineDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view callback for both presenters and as its own page listener; instances are
 * created only through the static showDialog.
 */
public class AllScriptListDialogVa extends BaseDialogVa implements FwFloatListInf, FwScriptRunPerInf, ViewPager.OnPageChangeListener {

    private RecyclerView mRecyclerGameScriptList;
    private LinearLayout mllLoading;
    private LinearLayout mLLEmptyView;
    private LinearLayout mLinearNoNetwork;
    private ImageView mImgEmptyIcon;
    private ImageView mImgError;

    private TextView mTvEmptyText;
    private TextView mTvErrorTips;
    private TextView mTvRefresh;

    private RecyclerView mRecyclerDirectory;
    private ViewPager mViewPager;
    /**
     * Pages handed to the pager adapter in the order they are added: index 0 is the script list
     * page, and index 1 is the app directory page when it is built.
     */
    private ArrayList<View> data = new ArrayList<>();

    private LinearLayout mLinearCircleDot;

    /**
     * One dot per page, where the dot index matches the page index.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();

    /**
     * Shared drawables that displaySelectCircle swaps onto the dots; both are assigned in
     * initCircleDot.
     */
    private GradientDrawable mBlueGradientDrawable;
    private GradientDrawable mGrayGradientDrawable;

    /**
     * Backing list of the directory adapter, replaced by ScriptListCountEvent.
     */
    private List<MyApp> myApps = new ArrayList<>();

    private Context mContext;

    private DialogFloatFwScriptAdapter mGameScriptListAdapter;

    /**
     * Serves as zero for loop starts, the page reset and the collapsed dot-bar height.
     */
    private static final int DEFAULT_VALUE = 0;

    private FwFloatListPresenter floatListPresenter;

    private ScriptListDirectoryAdapter scriptListDirectoryAdapter;

    /**
     * In dp, used for each dot's size and corner radius and for the gap to its right.
     */
    private static final float CIRCLE_SIZE_VALUE = 8;

    /**
     * Script chosen by the last accepted tap, read later by acquireSuccessAuthority.
     */
    private SZScriptInfo szScriptInfo;

    private FwScriptRunPerPresenter scriptRunPerPresenter;

    private DownloadFwScriptZip downloadFwScriptZip = new DownloadFwScriptZip();

    /**
     * Backing list of the script adapter; onSuccess also stores it as the manager's
     * fwScriptListData, which later dialogs reuse as a cache instead of requesting again.
     */
    private List<SZScriptInfo> szScriptList = new ArrayList<>();

    private DownloadScriptSuccessReceive mReceiver;
    //防止重复点击
    private boolean isRepeatClick = false;

    /**
     * The countdown runs 3000 ms in total with ticks every 1000 ms, and the ticks do nothing.
     */
    private static final int SECOND_FOUR = 3000;
    private static final int SECOND_ONE = 1000;
    /**
     * Created lazily in initAfterView and cancelled and nulled in dismiss.
     */
    private ScriptDisplayTimer mDisplayTimer;

    /**
     * Private so that showDialog can enforce the single instance; mContext is kept for inflation
     * and for reopening in onScreenChange.
     */
    private AllScriptListDialogVa(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initAfterView() {
        // Keeps the floating window from taking input focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_script_list);
        mLinearCircleDot = (LinearLayout) view.findViewById(R.id.ll_circle_container);

        // Must run first so the script list becomes page 0, and before initCircleDot counts the
        // pages.
        initScriptListByGameId();

        // Only the VA entrance gets the directory page and dots; otherwise the dot bar is
        // collapsed to zero height with a 10 dp top margin.
        if (DeviceTypeUtils.isEntranceVa(getContext())) {
            FwScriptInfoManager.getInstance().calculateScriptNum(getContext());
            initScriptListDirect();
            initCircleDot();
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearCircleDot.getLayoutParams();
            params.topMargin = Util.dip2px(getContext(), 10);
            params.height = DEFAULT_VALUE;
            mLinearCircleDot.setLayoutParams(params);
        }

        ScriptSettingPagerAdapter mAdapter = new ScriptSettingPagerAdapter(data);

        mViewPager.setAdapter(mAdapter);
        // Restores the page saved when the dialog last gave way to the FQA dialog or the small
        // view; the reset on the next lines makes later openings start at page 0 unless a page is
        // saved again.
        mViewPager.setCurrentItem(FwScriptInfoManager.getInstance().getDisplayPageOnScriptList());

        mTvTitle.setText(FwScriptInfoManager.getInstance().getFwGameInfo().getTopicName());
        FwScriptInfoManager.getInstance().setDisplayPageOnScriptList(DEFAULT_VALUE);
        mLLTopRightImg.setVisibility(View.VISIBLE);
        // Draws the highlight for the restored page; when no dots were built, the loop does
        // nothing.
        displaySelectCircle(mViewPager.getCurrentItem());

        // The timer starts only while the manager flag is set; onFinish clears the flag, so the
        // automatic collapse happens once until something sets it again.
        if (FwScriptInfoManager.getInstance().isStartCountTimer) {
            if (mDisplayTimer == null) {
                mDisplayTimer = new ScriptDisplayTimer(SECOND_FOUR, SECOND_ONE);
            }

            mDisplayTimer.start();
        }
    }

    //初始化通过游戏id获取对应的脚本列表
    private void initScriptListByGameId() {
        // Inflated without a parent because the pager adapter attaches it as a page.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_script_list_by_gameid, null, false);
        mRecyclerGameScriptList = (RecyclerView) view.findViewById(R.id.recycler_view_dialog_float);
        mllLoading = (LinearLayout) view.findViewById(R.id.include_loading_view);
        mLLEmptyView = (LinearLayout) view.findViewById(R.id.include_empty_view);
        mImgEmptyIcon = (ImageView) mLLEmptyView.findViewById(R.id.vel_error_img);
        mTvEmptyText = (TextView) mLLEmptyView.findViewById(R.id.vel_error_tips);
        mLinearNoNetwork = (LinearLayout) view.findViewById(R.id.include_error_view);
        mTvRefresh = (TextView) mLinearNoNetwork.findViewById(R.id.vel_error_btn);
        mTvErrorTips = (TextView) mLinearNoNetwork.findViewById(R.id.vel_error_tips);
        mImgError = (ImageView) mLinearNoNetwork.findViewById(R.id.vel_no_network_img);
        mGameScriptListAdapter = new DialogFloatFwScriptAdapter(szScriptList, mContext);

        mRecyclerGameScriptList.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerGameScriptList.setAdapter(mGameScriptListAdapter);

        // Added first, so this view is page 0.
        data.add(view);

        floatListPresenter = new FwFloatListPresenter(this);
        scriptRunPerPresenter = new FwScriptRunPerPresenter(this);
        //添加接收脚本下载成功广播
        mReceiver = new DownloadScriptSuccessReceive();
        // The filter action is the receiver's class name; the receiver is registered on the
        // application context and unregistered in onDetachedFromWindow.
        IntentFilter filter = new IntentFilter(DownloadScriptSuccessReceive.class.getName());
        BaseApplication.getInstance().registerReceiver(mReceiver, filter);

        BaseApplication.getInstance().getScriptService().setGameInfo(FwScriptInfoManager.getInstance().getFwGameInfo());
        // Tells the script service which game is current and sets dialog type 1 before any script
        // can be started.
        BaseApplication.getInstance().getScriptService().setDialogType(1);

        firstLoad();

        // Copies the current game's package names into the manager's isContainPackage.
        FwScriptInfoManager.getInstance().isContainPackage = FwScriptInfoManager.getInstance().getFwGameInfo().getPackageNames();

    }

    //第一次加载
    private void firstLoad() {
        // With a network, a non-empty cached list is shown directly, otherwise the presenter
        // requests the list by game id; without a network the error panel shows the no-network
        // text, and its refresh text and image call this method again through onClick.
        if (NetworkUtil.isAvailable(getContext())) {
            if (FwScriptInfoManager.getInstance().fwScriptListData != null && FwScriptInfoManager.getInstance().fwScriptListData.size() > 0) {
                onSuccess(FwScriptInfoManager.getInstance().fwScriptListData);
            } else {
                floatListPresenter.getScriptListById(FwScriptInfoManager.getInstance().getFwGameInfo().getGameID());
            }
        } else {
            mllLoading.setVisibility(View.GONE);
            mRecyclerGameScriptList.setVisibility(View.GONE);
            mTvErrorTips.setText(getContext().getString(R.string.no_net_text));
            mLinearNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    //初始化脚本目录列表
    private void initScriptListDirect() {
        //标记清除包名
        FwScriptInfoManager.getInstance().isCleanPkg = true;
        // Builds the second page, the directory of apps backed by myApps.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_script_list_directory_layout, null, false);
        mRecyclerDirectory = (RecyclerView) view.findViewById(R.id.rl_script_list_directory);
        scriptListDirectoryAdapter = new ScriptListDirectoryAdapter(myApps, mContext);
        mRecyclerDirectory.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerDirectory.setAdapter(scriptListDirectoryAdapter);
        data.add(view);

        scriptListDirectoryAdapter.setRecyclerItemOnClicker(new ScriptListDirectoryAdapter.RecyclerItemOnClicker() {

            @Override
            public void itemOnclick(View view, int position) {
                // The position indexes myApps; the detail dialog opens only if none is already
                // showing, and then this dialog closes.
                MyApp myApp = myApps.get(position);
                if (!ScriptDetailListDialog.isShowingDialog() && myApp != null) {
                    ScriptDetailListDialog.showDialog(getContext(), myApp);
                    allScriptListDismiss();
                }
            }
        });
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_all_script_list_layout;
    }

    //返回时退到后台
    @Override
    protected void backPress() {
        // Clears the package flag and the manager's data before sending the app to the background
        // and closing.
        FwScriptInfoManager.getInstance().isCleanPkg = false;
        FwScriptInfoManager.getInstance().clearData();
        Util.backAPP(BaseApplication.getInstance());
        allScriptListDismiss();
    }

    //弹出常见问题
    @Override
    protected void toCallFQADialog() {
        if (!FQADialog.isShowingFQA()) {
            // Saves the current page so that reopening after the FQA dialog returns to it; 4 is
            // passed to showFQA as given.
            FwScriptInfoManager.getInstance().setDisplayPageOnScriptList(mViewPager.getCurrentItem());
            FQADialog.showFQA(getContext(), 4);
            allScriptListDismiss();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Routes the error panel's refresh text and image to onClick.
        mViewPager.addOnPageChangeListener(this);
        mTvRefresh.setOnClickListener(this);
        mImgError.setOnClickListener(this);
    }

    //展示选择圆点
    private void displaySelectCircle(int position) {
        // Highlights exactly the dot at position and grays all others; a position outside the
        // range leaves every dot gray.
        for (int i = DEFAULT_VALUE; i < imageViews.size(); i++) {
            if (i == position) {
                imageViews.get(i).setImageDrawable(mBlueGradientDrawable);
            } else {
                imageViews.get(i).setImageDrawable(mGrayGradientDrawable);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick handles the base dialog's views; only the two error-panel ids retry
        // loading here.
        switch (v.getId()) {
            case R.id.vel_error_btn:
            case R.id.vel_no_network_img:
                firstLoad();
                break;
            default:
                break;
        }
    }

    private void initCircleDot() {
        mLinearCircleDot.removeAllViews();
        imageViews.clear();
        // Builds one dot per entry in data, so it must run after every page is added. Each dot
        // gets its own drawable, but only dot 0's is kept as the blue one and only the last dot's
        // as the gray one. With two pages, selecting page 1 puts the blue drawable on dot 1 and
        // the gray one on dot 0.
        for (int i = DEFAULT_VALUE; i < data.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            GradientDrawable dotDrawable = new GradientDrawable();
            dotDrawable.setShape(GradientDrawable.OVAL);
            // The oval is 8 dp wide and high, converted to pixels.
            dotDrawable.setCornerRadius(Util.dip2px(getContext(), CIRCLE_SIZE_VALUE));
            dotDrawable.setSize(Util.dip2px(getContext(), CIRCLE_SIZE_VALUE), Util.dip2px(getContext(), CIRCLE_SIZE_VALUE));
            if (i == DEFAULT_VALUE) {
                dotDrawable.setColor(Color.parseColor("#3c7ac5"));
                mBlueGradientDrawable = dotDrawable;
            } else {
                dotDrawable.setColor(Color.parseColor("#bababa"));
                if (i == data.size() - 1) {
                    mGrayGradientDrawable = dotDrawable;
                }
            }
            imageView.setImageDrawable(dotDrawable);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // An 8 dp right margin separates neighbouring dots.
            mParams.setMargins(0, 0, Util.dip2px(getContext(), CIRCLE_SIZE_VALUE), 0);
            mLinearCircleDot.addView(imageView, mParams);
            imageViews.add(imageView);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Also cancels the manager's task and the timer, and nulls mInstance so the next
        // showDialog builds a fresh dialog.
        FwScriptInfoManager.getInstance().cancelTask();
        if (mDisplayTimer != null) {
            mDisplayTimer.cancel();
            mDisplayTimer = null;
        }
        mInstance = null;
    }

    public void onEventMainThread(Event.ScriptListCountEvent event) {
        // A null or empty app list is ignored and keeps the current entries; otherwise it replaces
        // them and the directory page redraws.
        if (event.getMyApps() != null && event.getMyApps().size() > 0) {
            myApps.clear();
            myApps.addAll(event.getMyApps());

            scriptListDirectoryAdapter.notifyDataSetChanged();
        }
    }

    private static AllScriptListDialogVa mInstance;

    public static void showDialog(Context mContext) {
        // Creates and shows a dialog only when no instance exists; a call while one exists does
        // nothing, even if that instance is not showing.
        if (mInstance == null) {
            mInstance = new AllScriptListDialogVa(mContext);
            mInstance.show();
        }
    }

    public void allScriptListDismiss(){
        // Acts on the static instance rather than on this object, and does nothing once dismiss
        // has cleared it.
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    public static boolean isShowingDialog(){
        // True only while an instance exists and is showing.
        return mInstance != null && mInstance.isShowing();
    }

    @Override
    public void acquireSuccessAuthority(VipAdResultInfo vipInfo) {
        // A kicked-out result with the floating window enabled shows the offline dialog and
        // releases the tap lock. Otherwise the run is recorded in preferences, the VIP info goes
        // to the script service, and the downloader is registered, given the chosen script and
        // started, while the lock stays set until one of the events releases it.
        if (vipInfo.RunPerm.KickedOut && PreferenceHelp.isOpenFloat(getContext())) {
            FwOffLineDialog fwOffLineDialog = new FwOffLineDialog(getContext(), vipInfo.Msg, true);
            fwOffLineDialog.show();
            isRepeatClick = false;
        } else {
            SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name",
                    "fwoo_ui_statis", true);
            BaseApplication.getInstance().getScriptService().setVipInfo(vipInfo);
            downloadFwScriptZip.register();
            downloadFwScriptZip.setInfo(szScriptInfo);
            downloadFwScriptZip.onClicker();
        }
    }

    @Override
    public void acquireFailureAuthority() {
        // Releases the tap lock so the user can try again after the failure toast.
        isRepeatClick = false;
        Util.showToast(getContext().getString(R.string.acquire_script_per_fail));
    }

    @Override
    public void onSuccess(List<SZScriptInfo> list) {
        // Switches from the loading or error panel to the list.
        mllLoading.setVisibility(View.GONE);
        mLinearNoNetwork.setVisibility(View.GONE);
        mRecyclerGameScriptList.setVisibility(View.VISIBLE);

        // Copies the results into the adapter's own list before publishing that list to the
        // manager.
        szScriptList.clear();
        szScriptList.addAll(list);
        FwScriptInfoManager.getInstance().fwScriptListData = szScriptList;

        mGameScriptListAdapter.notifyDataSetChanged();

        // The listener is set again on each success, with the same behaviour each time.
        mGameScriptListAdapter.setRecyclerItemOnClicker(new DialogFloatFwScriptAdapter.RecyclerItemOnClicker() {
            @Override
            public void itemOnclick(View view, int position) {
                // Taps are ignored until isRepeatClick is cleared by a
                // PreventDuplicationDisplayEvent with isRemoveClick, by the dismiss event with
                // value 17, by a failed permission request or by the offline dialog.
                if (!isRepeatClick) {
                    isRepeatClick = true;
                    szScriptInfo = szScriptList.get(position);
                    // The script's TopicID is overwritten with the current game id before the
                    // permission request.
                    szScriptInfo.TopicID = FwScriptInfoManager.getInstance().getFwGameInfo().getGameID();
                    scriptRunPerPresenter.acquireScriptAuthority(szScriptInfo.OnlyID, szScriptInfo.ScriptID, szScriptInfo.TopicID);
                }
            }
        });
    }

    @Override
    public void onFailure(int code) {
        mllLoading.setVisibility(View.GONE);
        mRecyclerGameScriptList.setVisibility(View.GONE);
        // Code 0 shows the empty panel with the no-script text; any other code shows the error
        // panel with the load-error text, from which the user can retry.
        if (code == 0) {
            mLinearNoNetwork.setVisibility(View.GONE);
            mLLEmptyView.setVisibility(View.VISIBLE);
            mImgEmptyIcon.setImageResource(R.drawable.img_fw_no_script_assistance);
            mTvEmptyText.setText(R.string.fw_no_script_assistance);
        } else {
            mTvErrorTips.setText(getContext().getString(R.string.load_data_error));
            mLLEmptyView.setVisibility(View.GONE);
            mLinearNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters the download receiver and stops both presenters' pending work.
        BaseApplication.getInstance().unregisterReceiver(this.mReceiver);
        floatListPresenter.stopRequest();
        scriptRunPerPresenter.stopCancel();
    }

    //接收关闭脚本列表通知
    public void onEventMainThread(Event.FwScriptDialogDismiss event) {
        // Only value 17 acts: the download is unregistered and cancelled, the tap lock is released
        // and the dialog closes.
        if (event.value == 17) {
            downloadFwScriptZip.unregister();
            downloadFwScriptZip.cancelTask();
            isRepeatClick = false;
            allScriptListDismiss();
        }
    }

    //接收防止重复点击事件
    public void onEventMainThread(Event.PreventDuplicationDisplayEvent event) {
        // Only releases the tap lock; the dialog stays open.
        if (event.isRemoveClick) {
            isRepeatClick = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dots in step with swipes between pages.
        displaySelectCircle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void clickCloseImg() {
        // The close button collapses to the small floating view instead of plainly closing.
        displayBlueSmallQ();
    }

    //展示关闭小圆
    private void displayBlueSmallQ() {
        // The float manager is initialised before the small view is added; 111 is passed to the
        // manager as given, and the current page is saved for reopening. This method does not
        // dismiss the dialog itself.
        FloatViewManager.getInstance().init(getContext());
        FwScriptInfoManager.getInstance().setCloseFloatDisplaySmallCircle(111);
        FloatViewManager.getInstance().addFloatControlSmallView(FloatType.CLOSE);
        FwScriptInfoManager.getInstance().setDisplayPageOnScriptList(mViewPager.getCurrentItem());
    }

    @Override
    protected void onScreenChange() {
        // Rebuilds the dialog after a screen change: dismiss clears mInstance, so isShowingDialog
        // is false and showDialog creates a new instance with the same context, which runs
        // initAfterView again.
        allScriptListDismiss();

        if (!isShowingDialog()) {
            showDialog(mContext);
        }
    }

    //倒计时结束后展示关闭小圆并关闭弹窗
    class ScriptDisplayTimer extends CountDownTimer {
        public ScriptDisplayTimer(long millisInFuture, long countDownInterval) {
            // initAfterView builds it with 3000 ms in total and a 1000 ms interval.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Shows the small view, clears the start flag so that later openings do not restart
            // the countdown, and then closes the dialog.
            displayBlueSmallQ();
            FwScriptInfoManager.getInstance().isStartCountTimer = false;
            allScriptListDismiss();
        }
    }

}
