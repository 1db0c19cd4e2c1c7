/*
 * Abstract base fragment for a main screen that shows the most recently run script of one script
 * type, the user's avatar with a VIP crown, and an optional promotional entrance. Subclasses
 * supply the layout, the script type and the click actions through the abstract hooks.
 * setScriptType runs before the views are built, so type is already set when onResume looks for
 * the latest run file. The FwAuxiliaryAndJumpInf callbacks fill source, idOrUrl, titlePage and
 * jumpType, which onClick later reads to choose between posting an EventBus event and a page jump.
 * onDestroy cancels the presenter and the statistics helper.
 */
package com.zalrezo.mobileanjian.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwAuxiliaryAndJumpInf;
import com.zalrezo.mobileanjian.activity.find.model.response.FwAuxiliaryAndJumpBean;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwAuxiliaryAndJumpPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.PageJumpOpera;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.CLCAndRecordClickStatis;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.utils.ChannelController;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;

public abstract class ClickAndRecordFragment extends BasicFragment implements View.OnClickListener, FwAuxiliaryAndJumpInf {
    /**
     * Latest-run script and its app record; each onResume either refreshes both or sets both to
     * null.
     */
    protected  Script mScript;
    protected MyApp myApp;
    /**
     * Set by the subclass in setScriptType and used by onResume to find the run file and app
     * record of this type.
     */
    protected ScriptType type;
    private RelativeLayout carfInclude;
    private ImageView carfCRFBtn, carfListIv, carfIncludePlay;
    private LinearLayout carfLayout;
    private ImageView headIconIv;
    protected LinearLayout mLLFwAuxiliaryEntrance;
    protected TextView mTvFwAuxiliaryText;
    protected ImageView mFwAuxiliaryIcon;
    protected FwAuxiliaryAndJumpPresenter fwAuxiliaryAndJumpPresenter;
    /**
     * Tag handed to the click statistics for the entrance; each presenter callback replaces it.
     */
    private String source;
    protected String idOrUrl;
    protected String titlePage;
    /**
     * A jumpType of 0 means "no usable link": a click on the entrance then posts
     * FwVipReplaceAuxiliaryLibJumpEvent instead of calling PageJumpOpera.
     */
    protected int jumpType;
    private CLCAndRecordClickStatis clcAndRecordClickStatis;

    @Override
    public void initDataBeforView() {
        // Runs from initDataBeforView so type is known before any onResume reads it.
        setScriptType();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getContentView(inflater, container, savedInstanceState);
        carfInclude = (RelativeLayout) rootView.findViewById(R.id.fcar_include);
        carfCRFBtn = (ImageView) rootView.findViewById(R.id.fcar_add_and_record_iv);
        carfListIv = (ImageView) rootView.findViewById(R.id.imsl_list);
        carfLayout = (LinearLayout) rootView.findViewById(R.id.imsl_layout);
        carfIncludePlay = (ImageView) rootView.findViewById(R.id.imsl_play);
        mLLFwAuxiliaryEntrance = (LinearLayout) rootView.findViewById(R.id.ll_fw_entrance_btn);
        // The entrance starts hidden; only the presenter callbacks make it visible.
        mLLFwAuxiliaryEntrance.setVisibility(View.GONE);
        mTvFwAuxiliaryText = (TextView) rootView.findViewById(R.id.tv_fw_entrance_text);
        mFwAuxiliaryIcon = (ImageView) rootView.findViewById(R.id.iv_fw_entrance_img);
        headIconIv = (ImageView) rootView.findViewById(R.id.abmsl_head_icon);
        mImgVipCrown = (ImageView) rootView.findViewById(R.id.iv_vip_crown);
        return rootView;
    }

    @Override
    public void initListener() {
        carfListIv.setOnClickListener(this);
        carfCRFBtn.setOnClickListener(this);
        carfLayout.setOnClickListener(this);
        carfIncludePlay.setOnClickListener(this);
        headIconIv.setOnClickListener(this);
        mLLFwAuxiliaryEntrance.setOnClickListener(this);
    }

    @Override
    public void initDataAfterView() {
        // Created only after the views exist, because its callbacks write to the entrance views.
        fwAuxiliaryAndJumpPresenter = new FwAuxiliaryAndJumpPresenter(this);
        // The avatar and crown are set only when both managers report a login; otherwise
        // headIconIv keeps what the layout shows.
        if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
           ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl,
                    headIconIv, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
            if (SyteRexManager.getInstance().getUserInfo().IsVip == 1) {
                mImgVipCrown.setVisibility(View.VISIBLE);
            }
        }
        showMainGuideDialogFragment();
    }


    @Override
    public void onClick(View v) {
        if (v == carfCRFBtn) {
            toSelectAppActivity(getActivity());
        } else if (v == carfListIv) {
            toAppActivity();
        } else if (v == carfLayout) {
            carfLayoutClick();
        } else if (v == carfIncludePlay) {
            playRunClick();
        } else if (v == headIconIv) {
            IntentUtil.toUserCenterActivity(getActivity());
        }else if(v == mLLFwAuxiliaryEntrance){
            LogUtils.logError("v == mLLFwAuxiliaryEntrance");
            // Created lazily on the first entrance click; onDestroy cancels it and clears the
            // field.
            if (clcAndRecordClickStatis == null) {
                clcAndRecordClickStatis = new CLCAndRecordClickStatis();
            }
            clcAndRecordClickStatis.auxiliaryEntranceClickStatis(getActivity(), source);
            // A nonzero jumpType with an empty idOrUrl does nothing beyond the statistics call.
            if(jumpType == 0){
                EventBus.getDefault().post(new Event.FwVipReplaceAuxiliaryLibJumpEvent());
            }else if(!TextUtils.isEmpty(idOrUrl)){
                PageJumpOpera.pageJump(getActivity(), jumpType, titlePage, idOrUrl);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取最新脚本
        File newRunPropFile = ProjectHelpUtil.getNewRunPropFile(getActivity(), type);
        // Null when no run file exists for this type; the code then falls through to the reset at
        // the end.
        if (newRunPropFile != null) {
            Script script = ProjectHelpUtil.getScriptFromFile(newRunPropFile);
            if (script != null && !script.equals("")) {
                mScript = script;
                // The app record is looked up from the run file's folder; if none is found, a
                // minimal MyApp is built from the script's category path and name.
                myApp = ProjectHelpUtil.getMyApp(getActivity(), newRunPropFile.getParent(), type);
                if (myApp == null) {
                    myApp = new MyApp();
                    myApp.type = type;
                    myApp.dirPathName = mScript.getCategory().getCategoryFile().getPath();
                    myApp.userName = mScript.getName();
                }
                // The shown run time comes from the MQ file when it exists, otherwise from the MQE
                // file.
                if (mScript.getMQFile().exists()) {
                    myApp.lastModifie = mScript.getMQFile().lastModified();
                } else {
                    myApp.lastModifie = mScript.getMQEFile().lastModified();
                }
                carfInclude.setVisibility(View.VISIBLE);
                TextView scriptNameTv = (TextView) carfInclude.findViewById(R.id.script_name_tv);
                TextView scriptRunTimeTv = (TextView) carfInclude.findViewById(R.id.script_run_time_tv);

                scriptNameTv.setText(mScript.getName());
                scriptRunTimeTv.setText(DateFormat.format("yyyy-MM-dd kk:mm:ss", myApp.lastModifie));
                // Returning here skips the reset below, which is reached only when no script was
                // found.
                return;
            }
        }
        // Clearing both fields keeps the subclasses from acting on a script that is no longer the
        // latest, and the card is hidden.
        mScript = null;
        myApp = null;
        carfInclude.setVisibility(View.GONE);
    }

    @Override
    public void onFailureFwAuxiliary(String source) {
        mLLFwAuxiliaryEntrance.setVisibility(View.VISIBLE);
        // A failed request still shows the entrance, and jumpType 0 makes a click post the event.
        jumpType= 0;
        this.source = source;
    }

    protected abstract void toSelectAppActivity(Context context);

    protected abstract void carfLayoutClick();

    protected abstract void toAppActivity();

    protected abstract void playRunClick();

    protected abstract void setScriptType();

    protected abstract View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void showMainGuideDialogFragment();

    @Override
    public void onSuccessFwAuxiliary(final FwAuxiliaryAndJumpBean fwAuxiliaryAndJump){
        LogUtils.logError("onSuccessFwAuxiliary");
        // The link fields are reset before the icon loads, so a click that comes before the
        // Picasso callback takes the jumpType 0 path.
        mTvFwAuxiliaryText.setText("");
        idOrUrl = null;
        titlePage = null;
        jumpType=0;
        source = fwAuxiliaryAndJump.Source;
        mTvFwAuxiliaryText.setText(fwAuxiliaryAndJump.Title);
        // The link fields and visibility are applied only in the callback, after Picasso has
        // loaded the icon or failed to.
        Picasso.with(getActivity())
                .load(fwAuxiliaryAndJump.Icon)
                .error(R.drawable.icon_normal_game)
                .into(mFwAuxiliaryIcon, new Callback() {
                    @Override
                    public void onSuccess() {
                        mLLFwAuxiliaryEntrance.setVisibility(View.VISIBLE);
                        idOrUrl = fwAuxiliaryAndJump.LinkContent;
                        titlePage = fwAuxiliaryAndJump.Title;
                        // LinkType must be a decimal integer string; any other value is treated
                        // as jumpType 0.
                        try {
                            jumpType=Integer.parseInt(fwAuxiliaryAndJump.LinkType);
                        } catch (NumberFormatException e) {
                            jumpType=0;
                        }
                        // Some channels hide the entrance for one link type: if
                        // getHideGreenbarType returned 3 and LinkType were "3", the entrance would
                        // be hidden even though idOrUrl is set.
                        if(jumpType == ChannelController.getHideGreenbarType()){
                            mLLFwAuxiliaryEntrance.setVisibility(View.GONE);
                        }
                        // Default (type 0) links are hidden too when the channel asks for it; an
                        // unparsable LinkType also lands here.
                        if(jumpType==0&&ChannelController.shouldHideGreenbarDefaultType()){
                            mLLFwAuxiliaryEntrance.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError() {
                        // When the icon fails to load, idOrUrl and titlePage stay null from the
                        // reset, so the entrance can only post the event.
                        mLLFwAuxiliaryEntrance.setVisibility(View.VISIBLE);
                        jumpType=0;
                        if(jumpType==0&&ChannelController.shouldHideGreenbarDefaultType()){
                            mLLFwAuxiliaryEntrance.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * Unlike initDataAfterView, the logged-in branch relies on the passed flag alone; the
     * logged-out branch puts back the img_user placeholder and hides the crown.
     */
    protected void displayHeadIcon(boolean isLogin){
        if(isLogin){
            ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl,
                    headIconIv, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
            if (SyteRexManager.getInstance().getUserInfo().IsVip == 1) {
                mImgVipCrown.setVisibility(View.VISIBLE);
            }
        }else{
            ImageLoader.getInstance().displayImage("",
                    headIconIv, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
            mImgVipCrown.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if the fragment is destroyed before initDataAfterView ran.
        if(fwAuxiliaryAndJumpPresenter != null){
            fwAuxiliaryAndJumpPresenter.onCancel();
        }
        if(clcAndRecordClickStatis != null){
            clcAndRecordClickStatis.onCancel();
            clcAndRecordClickStatis = null;
        }
    }
}
