/*
 * Lists the scripts of one game in an overlay dialog and starts the one the user picks. Building
 * the view loads the list through FwFloatListPresenter, which answers via onSuccess or onFailure.
 * A tap on a row asks FwScriptRunPerPresenter for run permission; the reply either shows an
 * offline dialog or hands the script to DownloadFwScriptZip. isRepeatClick gates taps while a
 * request is pending, and isDisplaySmallCircle decides whether dismissing brings the script
 * service's floating view back. EventBus and a download broadcast receiver are registered while
 * the view is built and released in onDetachedFromWindow.
 */
package com.zalrezo.mobileanjian.view.floatview.dialog;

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

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwFloatListInf;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwFloatListPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwScriptRunPerPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.adapter.DialogFloatFwScriptAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.download.DownloadFwScriptZip;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwOffLineDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FloatFwScriptListDialog extends BaseDialog implements
		FwFloatListInf, FwScriptRunPerInf {
	private RecyclerView mRecyclerView;
	private TextView mTvBackAnjian;
	private ImageView mImgLogo;
	private TextView mTvName;
	private DownloadFwScriptZip downloadFwScriptZip = new DownloadFwScriptZip();
	private LinearLayout mllContent;
	private LinearLayout mllLoading;
	private RelativeLayout mRlContent;

	private LinearLayout mLLEmptyView;
	private LinearLayout mLinearNoNetwork;
	private TextView mTvRefresh;
	private TextView mTvErrorTips;
	private ImageView mImgError;
	private DownloadScriptSuccessReceive mReceiver;
	private Context mContext;
	private DialogFloatFwScriptAdapter mAdapter;
	private List<SZScriptInfo> szScriptList = new ArrayList<>();
	private FwGameListInfo fwGameListInfo;
	private FwFloatListPresenter floatListPresenter;
	private SZScriptInfo szScriptInfo;
	private FwScriptRunPerPresenter scriptRunPerPresenter;
	/**
	 * When true, the dismiss listener leaves the floating view hidden; each dismiss that hands
	 * control elsewhere sets it first.
	 */
	private boolean isDisplaySmallCircle = false;
    private boolean isRepeatClick = false;

	public FloatFwScriptListDialog(Context context, FwGameListInfo fwGameListInfo) {
		super(context);
		this.mContext = context;
		this.fwGameListInfo=fwGameListInfo;
		// The script service gets the game and dialog type before show(), so its state is set
		// before onCreate builds the view.
		BaseApplication.getInstance().getScriptService().setGameInfo(fwGameListInfo);
		BaseApplication.getInstance().getScriptService().setDialogType(1);
	}

	@Override
	protected void setView() {
		// initDataAfterView reads the views bound in initView, so these calls must stay in this
		// order.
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

        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) mRlContent.getLayoutParams();
		// Both orientations size the container to 90% of the resolution width and 60% of its
		// height; on a 1080x1920 resolution that is 972x1152.
		if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width=(int)(AppUtil.getResolution(mContext).x*0.9F);
            params.height=(int)(AppUtil.getResolution(mContext)
                    .y*0.6F);
		} else {
            params.width=(int)(AppUtil.getResolution(mContext).x*0.9F);
            params.height=(int)(AppUtil.getResolution(mContext).y*0.6F);
		}
        mRlContent.setLayoutParams(params);

        // Opening the list resets the service's repeat-click flag and hides its floating view;
        // onDismiss shows it again unless isDisplaySmallCircle is set.
        BaseApplication.getInstance().getScriptService().setRepeatedClick(false);
		BaseApplication.getInstance().getScriptService().hide();
	}

	private void initDataAfterView() {
        // The adapter holds szScriptList itself, which onSuccess clears and refills in place, so
        // notifyDataSetChanged is enough to redraw.
        this.mAdapter=new DialogFloatFwScriptAdapter(szScriptList,mContext);
		scriptRunPerPresenter = new FwScriptRunPerPresenter(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.setAdapter(mAdapter);
		// These registrations are undone in onDetachedFromWindow; the receiver goes on the
		// application context, with the receiver's class name as its action.
		EventBus.getDefault().register(this);
		floatListPresenter = new FwFloatListPresenter(this);
		mReceiver = new DownloadScriptSuccessReceive();
		IntentFilter filter = new IntentFilter(
				DownloadScriptSuccessReceive.class.getName());
		BaseApplication.getInstance().registerReceiver(mReceiver, filter);
		mTvName.setText(fwGameListInfo.getTopicName());
		firstLoad();
	}

	/**
	 * Also the retry path for both error views. Without a network it shows the no-network view and
	 * sends no request; the icon loads only for a non-empty URL, with the default game icon as
	 * placeholder and on error.
	 */
	private void firstLoad() {
		if (NetworkUtil.isAvailable(getContext())) {
			if (!TextUtils.isEmpty(fwGameListInfo.getIconUrl())) {
				Picasso.with(mContext).load(fwGameListInfo.getIconUrl())
						.error(R.drawable.icon_normal_game)
						.placeholder(R.drawable.icon_normal_game)
						.into(mImgLogo);
			}
			floatListPresenter.getScriptListById(fwGameListInfo.getGameID());
		} else {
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
				isDisplaySmallCircle=true;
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
		// Runs for every dismiss path, so each caller that should not restore the floating view
		// must set isDisplaySmallCircle before dismissing.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(!isDisplaySmallCircle){
					BaseApplication.getInstance().getScriptService().showFloat();
				}
    }

    });
}

    public static void showInstance(Context context, FwGameListInfo fwGameListInfo) {
        FloatFwScriptListDialog fwScriptListDialog = new FloatFwScriptListDialog(context, fwGameListInfo);
        fwScriptListDialog.show();
    }


	@Override
	public void onDetachedFromWindow() {
		// Pairs with the registrations in initDataAfterView and stops pending presenter requests,
		// so a detached dialog gets no more callbacks.
		BaseApplication.getInstance().unregisterReceiver(mReceiver);
		EventBus.getDefault().unregister(this);
		floatListPresenter.stopRequest();
		scriptRunPerPresenter.stopCancel();
	}
	public void onEventMainThread(Event.FwScriptDialogDismiss event) {
		// Only value 17 closes the list; it also unregisters and cancels the download helper and
		// clears the tap guard.
		if (event.value == 17) {
			downloadFwScriptZip.unregister();
			downloadFwScriptZip.cancelTask();
			isDisplaySmallCircle=true;
            isRepeatClick = false;
            dismiss();
		}
	}

    public void onEventMainThread(Event.PreventDuplicationDisplayEvent event){
        if(event.isRemoveClick){
            isRepeatClick = false;
        }
    }

	/**
	 * The old dialog closes without restoring the floating view, and a new instance runs initView
	 * again, sizing the container for the new orientation.
	 */
	public void onEventMainThread(Event.ScreenChangeEvent event) {
		isDisplaySmallCircle=true;
		dismiss();
		FloatFwScriptListDialog.showInstance(mContext, fwGameListInfo);
	}

	@Override
	public void onSuccess(final List<SZScriptInfo> list) {
		mllLoading.setVisibility(View.GONE);
		mLinearNoNetwork.setVisibility(View.GONE);
		mllContent.setVisibility(View.VISIBLE);
		// The listener captures list rather than szScriptList; both hold the same items after the
		// copy below, so a position indexes either.
		mAdapter.setRecyclerItemOnClicker(new DialogFloatFwScriptAdapter.RecyclerItemOnClicker() {
			@Override
			public void itemOnclick(View view, int position) {
                // One pick at a time: the guard stays set until the value-17 dismiss event, a
                // PreventDuplicationDisplayEvent, a failed request or the offline dialog clears it.
                if (!isRepeatClick) {
                    isRepeatClick = true;
					szScriptInfo=list.get(position);
					// The permission request needs a topic ID, which the script info takes from
					// the game shown in this dialog.
					szScriptInfo.TopicID = fwGameListInfo.getGameID();
					scriptRunPerPresenter.acquireScriptAuthority(szScriptInfo.OnlyID, szScriptInfo.ScriptID, szScriptInfo.TopicID);

				}
			}
		});

		szScriptList.clear();
		szScriptList.addAll(list);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int errorCode) {
		mllLoading.setVisibility(View.GONE);
		mllContent.setVisibility(View.GONE);
		// Error code 0 is treated as an empty result and shows the empty view. Any other code
		// reuses the no-network view with a load-error message, whose buttons retry through
		// firstLoad.
		if (errorCode == 0) {
			mLinearNoNetwork.setVisibility(View.GONE);
			mLLEmptyView.setVisibility(View.VISIBLE);
		} else {
			mTvErrorTips
					.setText(getContext().getString(R.string.load_data_error));
			mLLEmptyView.setVisibility(View.GONE);
			mLinearNoNetwork.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void acquireSuccessAuthority(VipAdResultInfo vipInfo) {
        // Only a kicked-out reply with the float preference on shows the offline dialog and frees
        // the tap guard. A kicked-out reply with the preference off takes the download path like a
        // granted one.
        if (vipInfo.RunPerm.KickedOut && PreferenceHelp.isOpenFloat(getContext())) {
            final FwOffLineDialog fwOffLineDialog
                    = new FwOffLineDialog(getContext(), vipInfo.Msg, true);
            fwOffLineDialog.show();
            isRepeatClick = false;
        } else {
            SharepreferenceUtil.putSharePreBoolean(
                    BaseApplication.getInstance(), "share_file_name", "fwoo_ui_statis", true);
            // The VIP info is stored on the service, then the helper is registered and given
            // szScriptInfo before onClicker starts its work; the tap guard stays set on this path.
            BaseApplication.getInstance().getScriptService().setVipInfo(vipInfo);
            downloadFwScriptZip.register();
            downloadFwScriptZip.setInfo(szScriptInfo);
            downloadFwScriptZip.onClicker();
        }
	}

	@Override
	public void acquireFailureAuthority() {
		// Clearing the guard lets the user pick a script again after the failure toast.
		isRepeatClick = false;
		Util.showToast(getContext().getString(R.string.acquire_script_per_fail));
	}

}
