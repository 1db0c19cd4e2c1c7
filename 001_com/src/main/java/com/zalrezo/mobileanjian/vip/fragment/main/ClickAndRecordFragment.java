/*
 * Base fragment for the click-script and record-script tabs. createView lets the subclass inflate
 * its layout, then binds the shared widgets: add button, list, play, recent-script panel, avatar
 * and entrance button. setupListeners sends every click to onClick, which hands off to abstract
 * hooks or handles the avatar and entrance itself. loadData sets scriptType through
 * initScriptType, and onResume uses it to load the most recently run script into script and myApp
 * for the subclasses' run and detail screens. The entrance button is driven by the presenter
 * callbacks, which fill linkType, linkTitle, linkContent and source for the click handler.
 */
package com.zalrezo.mobileanjian.vip.fragment.main;

import com.zalrezo.mobileanjian.utils.ChannelController;
import com.zalrezo.mobileanjian.activity.LogUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import app.util2.ActivityNavigator;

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

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwAuxiliaryAndJumpBean;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

import java.io.File;

import com.zalrezo.mobileanjian.vip.activity.find.inf.fw.FwAuxiliaryAndJumpInf;

import com.zalrezo.mobileanjian.vip.activity.find.presenter.fw.FwAuxiliaryAndJumpPresenter;

import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.PageJumpOpera;

import com.zalrezo.mobileanjian.activity.find.presenter.statistics.CLCAndRecordClickStatis;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 =============================================================================
 说明： 脚本 ： 点击脚本、录制脚本共同点
 核心基类： 添加，播放，列表，跳转
 =============================================================================
 */
public abstract class ClickAndRecordFragment extends BasicFragment implements
        View.OnClickListener, FwAuxiliaryAndJumpInf {
    /**
     * Filled by onResume from the stored entry of the recent script's folder, or built from the
     * script itself; null when no recent script was found.
     */
    public MyApp myApp;
    /**
     * Most recently run script of scriptType, or null after an onResume that found none.
     * Subclasses pass it on unchanged.
     */
    public Script script;
    /**
     * Set only by subclasses in initScriptType. onResume needs it to locate the recent script
     * file.
     */
    public ScriptType scriptType;
    /**
     * Recent-script panel, shown only while script is non-null.
     */
    private RelativeLayout includeLayout;
    private ImageView addAndRecordIv;
    private ImageView listIv;
    private LinearLayout listLayout;
    private ImageView playIv;

    public LinearLayout fwEntranceLayout;
    public TextView fwEntranceText;
    public ImageView fwEntranceImg;
    private ImageView headIconIv;
    public FwAuxiliaryAndJumpPresenter auxiliaryHelper;
    /**
     * 0 makes an entrance click post ErrorEvent. Any other value is handed to
     * PageJumpOpera.pageJump together with linkTitle and linkContent.
     */
    public int linkType; // 链接类型
    /**
     * Origin label from the last presenter callback. It is sent with every entrance click
     * statistic.
     */
    private String source;
    /**
     * Filled only in the icon-success callback, so a failed or pending icon load leaves both null.
     */
    public String linkTitle, linkContent;
    /**
     * Only hidden here, by refreshAvatar on logout.
     */
    public ImageView vipCrownIv;


    /**
     * Created on the first entrance click and reused after that. onDestroy cancels it and clears
     * it.
     */
    private CLCAndRecordClickStatis auxiliaryEntry;

    /**
     * Shows the entrance with linkType 0, so a click posts ErrorEvent (MainActivity opens the VIP
     * tab) instead of jumping to a link.
     */
    @Override
    public void onFailureFwAuxiliary(String i) {
        fwEntranceLayout.setVisibility(View.VISIBLE);
        linkType = 0;
        source = i;
    }

    /**
     * auxiliaryHelper is created before anything else, so subclass event handlers registered after
     * super.finishViewSetup() can use it. The avatar is loaded only when logged in.
     */
    @Override
    public void finishViewSetup() {
        auxiliaryHelper = new FwAuxiliaryAndJumpPresenter(this);
        if (UserInfoManager.getInstance().isLogin()) {
            ImageLoader
                    .getInstance()
                    .displayImage(UserInfoManager
                                    .getInstance().getUserInfo().AvatarUrl,
                            headIconIv,
                            ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user)
                    );
        }
        initGuide();
    }

    /**
     * Only fixes scriptType, which the later onResume lookup depends on.
     */
    @Override
    public void loadData() {
        initScriptType();
    }

    /**
     * Resets the link fields first, so a click while the icon is still loading behaves as linkType
     * 0 with no content. Visibility changes only once Picasso reports success or error.
     */
    @Override
    public void onSuccessFwAuxiliary(final FwAuxiliaryAndJumpBean auxiliary) {
        LogUtil.debug("onSuccessFwAuxiliary");
        fwEntranceText.setText("");
        linkContent = null;
        linkTitle = null;
        linkType = 0;
        source = auxiliary.Source;
        fwEntranceText.setText(auxiliary.Title);
        Picasso.with(getActivity())
                .load(auxiliary.Icon)
                .error(R.drawable.icon_normal_game)
                .into(fwEntranceImg, new Callback() {


                    @Override
                    public void onSuccess() {
                        fwEntranceLayout.setVisibility(View.VISIBLE);
                        linkContent = auxiliary.LinkContent;
                        linkTitle = auxiliary.Title;
                        // LinkType arrives as a string and must parse as a decimal int. Otherwise
                        // it is treated as linkType 0.
                        try {
                            linkType = Integer.parseInt(auxiliary.LinkType);
                        } catch (NumberFormatException e) {
                            linkType = 0;
                        }
                        // If the parsed type equals the channel's hide type, the layout just made
                        // visible is set GONE again.
                        if (linkType == ChannelController.getHideGreenbarType()) {
                            fwEntranceLayout.setVisibility(View.GONE);
                        }
                        // Type 0 also covers an unparsable LinkType. It is hidden as well when the
                        // channel hides the default type.
                        if (linkType == 0 && ChannelController.shouldHideGreenbarDefaultType()) {// true-隐藏
                            fwEntranceLayout.setVisibility(View.GONE);
                        }
                    }

                    // On icon failure the link data is dropped. linkType 0 with null linkContent
                    // means a click only posts ErrorEvent.
                    @Override
                    public void onError() {
                        fwEntranceLayout.setVisibility(View.VISIBLE);
                        linkType = 0;
                        if (ChannelController.shouldHideGreenbarDefaultType()) {// true-隐藏
                            fwEntranceLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Cancels pending presenter and statistic work tied to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (auxiliaryHelper != null) {
            auxiliaryHelper.onCancel();
        }
        if (auxiliaryEntry != null) {
            auxiliaryEntry.onCancel();
            auxiliaryEntry = null;
        }
    }

    public abstract void initGuide();

    /**
     * The subclass inflates first. Every subclass layout must contain all the ids below, or a
     * later call on a null view fails. The entrance starts GONE until a presenter callback shows
     * it.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        includeLayout = (RelativeLayout) view.findViewById(R.id.fcar_include);
        addAndRecordIv = (ImageView) view.findViewById(R.id.fcar_add_and_record_iv);
        listIv = (ImageView) view.findViewById(R.id.imsl_list);
        listLayout = (LinearLayout) view.findViewById(R.id.imsl_layout);
        playIv = (ImageView) view.findViewById(R.id.imsl_play);
        fwEntranceLayout = (LinearLayout) view
                .findViewById(R.id.ll_fw_entrance_btn);
        fwEntranceLayout.setVisibility(View.GONE);
        fwEntranceText = (TextView) view
                .findViewById(R.id.tv_fw_entrance_text);
        fwEntranceImg = (ImageView) view
                .findViewById(R.id.iv_fw_entrance_img);

        headIconIv = (ImageView) view.findViewById(R.id.abmsl_head_icon);
        vipCrownIv = (ImageView) view.findViewById(R.id.iv_vip_crown);

        return view;
    }

    /**
     * 创建fragment 内容视图
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState);

    /**
     * All six views share this fragment as their listener, so onClick tells them apart by
     * identity.
     */
    @Override
    public void setupListeners() {
        listIv.setOnClickListener(this);
        addAndRecordIv.setOnClickListener(this);
        listLayout.setOnClickListener(this);
        playIv.setOnClickListener(this);
        headIconIv.setOnClickListener(this);
        fwEntranceLayout.setOnClickListener(this);
    }

    public abstract void initScriptType();


    @Override
    public void onClick(View v) {
        if (v == addAndRecordIv) { // 添加，录制跳转页面
            onAddAndRecordClick(getActivity());
        } else if (v == listIv) { // 脚本列表页面
            onListClick();
        } else if (v == listLayout) {
            onLayoutClick();
        } else if (v == playIv) { // 播放最近使用脚本
            onPlayClick();

        } else if (v == headIconIv) {
            ActivityNavigator.startUserCenterActivity(getActivity());
        } else if (v == fwEntranceLayout) {
            LogUtil.debug("v == mLLFwAuxiliaryEntrance");
            if (auxiliaryEntry == null) {
                auxiliaryEntry = new CLCAndRecordClickStatis();
            }
            // The statistic is sent before the type check, so it is recorded even when no jump
            // follows.
            auxiliaryEntry.auxiliaryEntranceClickStatis(getActivity(), source);
            // linkType 0 opens the VIP tab through the event bus. Other types jump only when
            // linkContent is non-empty. Otherwise only the click statistic is sent.
            if (linkType == 0) {
                EventBus.getDefault().post(new ActionEvents.ErrorEvent());
            } else if (!TextUtils.isEmpty(linkContent)) {
                PageJumpOpera.pageJump(getActivity(), linkType, linkTitle, linkContent);
            }

        }
    }

    public abstract void onPlayClick();

    public abstract void onLayoutClick();

    public abstract void onListClick();

    public abstract void onAddAndRecordClick(Context context);

    /**
     * Runs on every return to the fragment, so the panel follows runs made elsewhere. Each pass
     * either fills script and myApp and shows the panel, or clears both and hides it.
     */
    @Override
    public void onResume() {
        super.onResume();

        File myZipDir = ProjectHelpUtil
                .getNewRunPropFile(getActivity(), scriptType);
        if (myZipDir != null) {
            Script script2 = ProjectHelpUtil.getScriptFromFile(myZipDir);
            if (script2 != null && !script2.equals("")) {
                script = script2;
                // The stored entry is looked up by the folder that holds the recent file.
                myApp = ProjectHelpUtil.getMyApp(getActivity(), myZipDir
                        .getParent(), scriptType);
                // With no stored entry, a minimal one is built from the script's category folder
                // and name.
                if (myApp == null) {
                    myApp = new MyApp();
                    myApp.type = scriptType;
                    myApp.dirPathName = script.getCategory().getCategoryFile()
                            .getPath();
                    myApp.userName = script.getName();
                }
                // The time shown is when the MQ file was modified, or the MQE file when no MQ file
                // exists.
                if (script.getMQFile().exists()) {
                    myApp.lastModifie = script.getMQFile()
                            .lastModified();
                } else {
                    myApp.lastModifie = script.getMQEFile()
                            .lastModified();
                }
                includeLayout.setVisibility(View.VISIBLE);
                TextView fltb_script_name_tv = (TextView) includeLayout
                        .findViewById(R.id.script_name_tv);
                TextView fltb_script_run_time_tv = (TextView) includeLayout
                        .findViewById(R.id.script_run_time_tv);
                fltb_script_name_tv.setText(script.getName());
                fltb_script_run_time_tv.setText(DateFormat.format(
                        "yyyy-MM-dd kk:mm:ss", myApp.lastModifie));
                // Returning early means the clearing below runs only when no usable script was
                // found.
                return;
            }
        }
        // With nothing found, subclass play and layout clicks receive a null script and myApp.
        script = null;
        myApp = null;
        includeLayout.setVisibility(View.GONE);

    }

    /**
     * Subclasses call this on login events. When logged out, the view is reloaded without the user
     * URL and the crown is hidden.
     */
    public void refreshAvatar(boolean isLogin) {
        if (isLogin) {
            ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl,
                    headIconIv,
                    ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user)
            );
        } else {
            ImageLoader.getInstance().displayImage("", headIconIv, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
            vipCrownIv.setVisibility(View.GONE);
        }
    }
}
