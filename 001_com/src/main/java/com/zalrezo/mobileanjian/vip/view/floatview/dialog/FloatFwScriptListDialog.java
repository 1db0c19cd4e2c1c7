/*
 * Lists one game's scripts and starts a script's authorization and download when an item is
 * tapped. On create it requests the list through FwFloatListPresenter, whose onSuccess or
 * onFailure callbacks switch between the loading, list, empty and error views. A tap sets the
 * isRepeatClick guard and asks FwScriptRunPerPresenter for authority. acquireSuccessAuthority then
 * hands the VIP result to the script service and starts DownloadFwScriptZip with the tapped
 * script. Failures and EventBus events clear the guard. The dismiss listener shows the script
 * service's float again unless isDisplaySmallCircle was set.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwFloatListInf;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.fw.FwFloatListPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.fw.FwScriptRunPerPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.vip.adapter.DialogFloatFwScriptAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.download.DownloadFwScriptZip;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwOffLineDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FloatFwScriptListDialog extends BaseDialog implements FwFloatListInf, FwScriptRunPerInf {

    /**
     * 下载具体的脚本
     */
    private DownloadFwScriptZip downloadFwScriptZip = new DownloadFwScriptZip();

    private RecyclerView mRecyclerView;
    private DownloadScriptSuccessReceive mReceiver;
    private DialogFloatFwScriptAdapter mAdapter;
    /**
     * This list object is handed to the adapter and is refilled in place in onSuccess, not
     * replaced.
     */
    private List<SZScriptInfo> szScriptList = new ArrayList<>();

    private Context mContext;

    //logo
    private ImageView mImgLogo;
    private TextView mTvName;
    private TextView mTvBackAnjian;
    private LinearLayout mllContent;
    private LinearLayout mllLoading;
    private RelativeLayout mRlContent;
    //空数据
    private LinearLayout mLLEmptyView;
    private LinearLayout mLinearNoNetwork;
    private TextView mTvRefresh;
    private TextView mTvErrorTips;
    private ImageView mImgError;

    private FwGameListInfo fwGameListInfo;
    /**
     * Script from the most recent tap; acquireSuccessAuthority reads it later, so it is set before
     * authority is requested.
     */
    private SZScriptInfo szScriptInfo;
    private FwFloatListPresenter floatListPresenter;
    private FwScriptRunPerPresenter scriptRunPerPresenter;//脚本授权

    /**
     * When true, the dismiss listener skips showFloat(). The back button, the value-17 dismiss
     * event and a screen change set it.
     */
    private boolean isDisplaySmallCircle = false;
    /**
     * Tap guard: set by the first item tap and cleared only by an authorization failure, the
     * kicked-out branch, the value-17 event or a PreventDuplicationDisplayEvent with
     * isRemoveClick; taps in between are ignored.
     */
    private boolean isRepeatClick = false;

    public FloatFwScriptListDialog(Context context, FwGameListInfo fwGameListInfo) {
        super(context);
        this.mContext = context;
        this.fwGameListInfo = fwGameListInfo;
        // The game is stored in the shared script service as soon as the dialog is built; a screen
        // change builds a new dialog and stores it again.
        BaseApplication.getInstance().getScriptService().setGameInfo(fwGameListInfo);
        BaseApplication.getInstance().getScriptService().setDialogType(1);
    }

    @Override
    protected void setView() {
        initView();
        initDataAfterView();
        initListener();
    }

    private void initView() {
        setContentView(R.layout.dialog_float_fwscript_list);

        mImgLogo = (ImageView) findViewById(R.id.iv_dialog_float_logo_list);
        mTvName = (TextView) findViewById(R.id.tv_dialog_float_name_list);
        mTvBackAnjian = (TextView) findViewById(R.id.tv_dialog_float_back_list);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_dialog_float);
        mllContent = (LinearLayout) findViewById(R.id.ll_dialog_root);
        mllLoading = (LinearLayout) findViewById(R.id.include_loading_view);
        mRlContent = (RelativeLayout) findViewById(R.id.rl_content_container);
        mLLEmptyView = (LinearLayout) findViewById(R.id.include_empty_view);
        mLinearNoNetwork = (LinearLayout) findViewById(R.id.include_error_view);
        mTvRefresh = (TextView) findViewById(R.id.vel_error_btn);
        mTvErrorTips = (TextView) findViewById(R.id.vel_error_tips);
        mImgError = (ImageView) findViewById(R.id.vel_no_network_img);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlContent.getLayoutParams();
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Both orientation branches use 90% of the width and 60% of the height, e.g. a
            // 1080x1920 resolution gives 972x1152.
            layoutParams.width = (int) (AppUtil.getResolution(mContext).x * 0.9f);
            layoutParams.height = (int) (AppUtil.getResolution(mContext).y * 0.6f);
        } else {
            layoutParams.width = (int) (AppUtil.getResolution(mContext).x * 0.9f);
            layoutParams.height = (int) (AppUtil.getResolution(mContext).y * 0.6f);
        }

        mRlContent.setLayoutParams(layoutParams);

        // Resets the service's repeated-click flag and calls its hide(). The dismiss listener's
        // showFloat() reverses this unless isDisplaySmallCircle is set.
        BaseApplication.getInstance().getScriptService().setRepeatedClick(false);

        BaseApplication.getInstance().getScriptService().hide();
    }

    private void initDataAfterView() {
        mAdapter = new DialogFloatFwScriptAdapter(szScriptList, mContext);
        scriptRunPerPresenter = new FwScriptRunPerPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Registered here during onCreate and unregistered in onDetachedFromWindow, together with
        // the broadcast receiver below.
        EventBus.getDefault().register(this);

        floatListPresenter = new FwFloatListPresenter(this);
        //脚本下载成功广播
        mReceiver = new DownloadScriptSuccessReceive();
        // The action string is the receiver's class name, so only broadcasts sent with that action
        // reach it.
        IntentFilter filter = new IntentFilter(DownloadScriptSuccessReceive.class.getName());
        BaseApplication.getInstance().registerReceiver(mReceiver, filter);
        mTvName.setText(fwGameListInfo.getTopicName());

        firstLoad();
    }

    private void firstLoad() {
        // Only the network check picks the branch. The icon loads only when a URL is present, with
        // the default game icon shown while loading and on error.
        if (NetworkUtil.isAvailable(getContext())) {
            if (!TextUtils.isEmpty(fwGameListInfo.getIconUrl())) {
                Picasso.with(mContext).load(fwGameListInfo.getIconUrl()).error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).into(mImgLogo);
            }
            floatListPresenter.getScriptListById(fwGameListInfo.getGameID());
        } else {
            // Without network the list request is skipped and the no-network view is shown; the
            // refresh button and the error image call this method again.
            mllLoading.setVisibility(View.GONE);
            mllContent.setVisibility(View.GONE);
            mTvErrorTips.setText(getContext().getString(R.string.no_net_text));
            mLinearNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        mTvBackAnjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss() so the dismiss listener leaves the float hidden while
                // returning to the app.
                isDisplaySmallCircle = true;
                dismiss();
                Util.backAPP(BaseApplication.getInstance());
            }
        });

        mTvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLoad();
            }
        });

        mImgError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLoad();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isDisplaySmallCircle) {
                    BaseApplication.getInstance().getScriptService().showFloat();
                }
            }
        });
    }

    public static void showInstance(Context context, FwGameListInfo fwGameListInfo) {
        FloatFwScriptListDialog dialog = new FloatFwScriptListDialog(context, fwGameListInfo);
        dialog.show();
    }

    @Override
    public void onDetachedFromWindow() {
        (BaseApplication.getInstance()).unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
        floatListPresenter.stopRequest();
        scriptRunPerPresenter.stopCancel();//取消脚本授权的请求
    }

    public void onEventMainThread(Event.FwScriptDialogDismiss dismiss) {
        // Closes the dialog for good: the downloader is unregistered and its task cancelled, the
        // tap guard is cleared, and the float stays hidden.
        if (dismiss.value == 17) {//移除防重复点击和dialog
            downloadFwScriptZip.unregister();
            downloadFwScriptZip.cancelTask();
            isDisplaySmallCircle = true;
            isRepeatClick = false;
            FloatFwScriptListDialog.this.dismiss();
        }
    }

    public void onEventMainThread(Event.PreventDuplicationDisplayEvent event){
        if (event.isRemoveClick){
            isRepeatClick = false;
        }
    }

    /**
     * Replaces itself with a fresh dialog for the same game, so initView recomputes the size from
     * the new resolution; the flag keeps the float hidden between the two.
     */
    public void onEventMainThread(Event.ScreenChangeEvent event) {
        isDisplaySmallCircle = true;
        dismiss();
        showInstance(mContext, fwGameListInfo);
    }

    @Override
    public void onSuccess(final List<SZScriptInfo> list) {
        mllLoading.setVisibility(View.GONE);
        mLinearNoNetwork.setVisibility(View.GONE);
        mllContent.setVisibility(View.VISIBLE);
        // The listener indexes the list passed to this call, which is the same data copied into
        // szScriptList below.
        mAdapter.setRecyclerItemOnClicker(new DialogFloatFwScriptAdapter.RecyclerItemOnClicker() {
            @Override
            public void itemOnclick(View view, int position) {
                //防止重复点击
                if (!isRepeatClick) {
                    // A second tap returns early here until something clears the guard.
                    isRepeatClick = true;
                } else {
                    return;
                }

                szScriptInfo = list.get(position);
                // The game id is copied into TopicID because the authority request sends it as its
                // third argument.
                szScriptInfo.TopicID = fwGameListInfo.getGameID();
                scriptRunPerPresenter.acquireScriptAuthority(szScriptInfo.OnlyID, szScriptInfo.ScriptID, szScriptInfo.TopicID);
            }
        });
        // Cleared and refilled in place, then notifyDataSetChanged redraws every row.
        szScriptList.clear();
        szScriptList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onFailure(int error) {
        mllLoading.setVisibility(View.GONE);
        mllContent.setVisibility(View.GONE);
        // Error code 0 shows the empty view; any other code shows the error view with the
        // load-failure text.
        if (error == 0) {
            mLinearNoNetwork.setVisibility(View.GONE);
            mLLEmptyView.setVisibility(View.VISIBLE);
        } else {
            mTvErrorTips.setText(getContext().getString(R.string.load_data_error));
            mLLEmptyView.setVisibility(View.GONE);
            mLinearNoNetwork.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 脚本授权成功,下载脚本
     *
     * @param vipAdResultInfo
     */
    @Override
    public void acquireSuccessAuthority(VipAdResultInfo vipAdResultInfo) {
        // The offline dialog shows, and the guard is cleared, only for a kicked-out result with
        // the float preference on. Any other result starts the download, including kicked out with
        // the preference off.
        if (vipAdResultInfo.RunPerm.KickedOut && PreferenceHelp.isOpenFloat(getContext())) {
            new FwOffLineDialog(getContext(), vipAdResultInfo.Msg, true).show();
            isRepeatClick = false;
        } else {
            SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", "fwoo_ui_statis", true);
            BaseApplication.getInstance().getScriptService().setVipInfo(vipAdResultInfo);
            //下载脚本
            downloadFwScriptZip.register();
            // Uses szScriptInfo from the last tap. The tap guard stays set here until a later
            // event or failure clears it.
            downloadFwScriptZip.setInfo(szScriptInfo);
            downloadFwScriptZip.onClicker();
        }
    }

    /**
     * 脚本授权失败
     */
    @Override
    public void acquireFailureAuthority() {
        // Clearing the guard lets the user tap a script again after a failed authorization.
        isRepeatClick = false;
        Util.showToast(getContext().getString(R.string.acquire_script_per_fail));
    }

}
