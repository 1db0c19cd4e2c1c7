/*
 * Shows or hides a floating image from a server switch and decides where a click on it leads.
 * abnormalGameIconRequest hands a source to an AbnormalGameSwitchPresenter, which calls back
 * onSuccessSwitch or onFailureSwitch on this object. Those callbacks set the image's visibility
 * and fill a shared PageJumpBean, and onClick reads that bean to choose between PageJumpOpera and
 * the default activity. onCancel stops the pending request.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.activity.find.inf.AbNormalSwitchInf;
import com.zalrezo.mobileanjian.activity.find.model.bean.AbnormalGameSwitchInfo;
import com.zalrezo.mobileanjian.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.PageJumpOpera;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.AbGameLogoClickStatis;
import com.zalrezo.mobileanjian.utils.ChannelController;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * AbnormalGameIconOperaPresenter
 *
 * 异类游戏悬浮icon的显示隐藏--业务逻辑处理，通过接口处理是否显示隐藏图标
 */

public class AbnormalGameIconOperaPresenter implements AbNormalSwitchInf,View.OnClickListener{

    private ImageView mImgAbnormal;
    private Context mContext;
    private AbnormalGameSwitchPresenter abnormalGameSwitchPresenter;
    /**
     * Written by the switch callbacks and read on click. Until a callback runs, isAbNormalGamePage
     * is false and sourceRequest is null, so a click opens the default activity.
     */
    private PageJumpBean pageJumpBean;

    public AbnormalGameIconOperaPresenter(ImageView imgAbnormal, Context mContext) {
        this.mImgAbnormal = imgAbnormal;
        this.mContext = mContext;
        abnormalGameSwitchPresenter = new AbnormalGameSwitchPresenter(this);
        mImgAbnormal.setOnClickListener(this);
        pageJumpBean = new PageJumpBean();
    }

    public void abnormalGameIconRequest(String source) {
        abnormalGameSwitchPresenter.abNormalGameSwitch(mContext, source);
    }

    @Override
    public void onSuccessSwitch(final AbnormalGameSwitchInfo info) {
        if(!ChannelController.hideBTGameFloat()) {
            if ("1".equals(info.IsShow)) {
                if(info.Icon!=null){
                    // Visibility and the jump fields are set in Picasso's callback, so they arrive
                    // after onSuccessSwitch has returned and sourceRequest has already been set.
                    Picasso.with(mContext).load(info.Icon).into(mImgAbnormal, new Callback() {
                        @Override
                        public void onSuccess() {
                            mImgAbnormal.setVisibility(View.VISIBLE);
                            // SecondLevelType "1" makes a click open a custom page, and LinkType
                            // must parse as an integer or parseInt throws. For example, LinkType
                            // "3" sets type 3, and if getHideGreenbarType() also returns 3, the
                            // image is hidden again just after being shown.
                            if(info.SecondLevelType.equals("1")){
                                pageJumpBean.isAbNormalGamePage = true;
                                pageJumpBean.content = info.CustomUrl;
                                pageJumpBean.type = Integer.parseInt(info.LinkType);
                                pageJumpBean.title = info.CustomName;
                                if (pageJumpBean.type == ChannelController.getHideGreenbarType()) {
                                    mImgAbnormal.setVisibility(View.GONE);
                                }
                            }else {
                                pageJumpBean.isAbNormalGamePage = false;
                            }
                        }

                        @Override
                        public void onError() {
                            // A failed image load still shows the image, and a click then falls
                            // back to the default activity.
                            mImgAbnormal.setVisibility(View.VISIBLE);
                            pageJumpBean.isAbNormalGamePage = false;
                        }
                    });
                }else {
                    mImgAbnormal.setVisibility(View.VISIBLE);
                    pageJumpBean.isAbNormalGamePage = false;
                }
            } else if ("0".equals(info.IsShow)) {
                mImgAbnormal.setVisibility(View.GONE);
            }
            pageJumpBean.sourceRequest = info.source;
        }
    }

    @Override
    public void onFailureSwitch(String source) {
        if (ChannelController.hideBTGameFloat()) {
            return;
        }
        mImgAbnormal.setVisibility(View.VISIBLE);
        pageJumpBean.isAbNormalGamePage = false;
        pageJumpBean.sourceRequest = source;
    }

    @Override
    public void onClick(View view) {
        if(view == mImgAbnormal){
            toJumpAbGames();
        }
    }

    public void onCancel() {
        abnormalGameSwitchPresenter.onCancel();
    }

    private void toJumpAbGames() {
        // The click is reported with the recorded source before either jump. The custom jump runs
        // only if the switch marked a custom page and gave non-empty content.
        AbGameLogoClickStatis.getInstance().abGameLogoClickStatis(mContext,pageJumpBean.sourceRequest);
        if(pageJumpBean.isAbNormalGamePage && !TextUtils.isEmpty(pageJumpBean.content)){
            PageJumpOpera.pageJump(mContext, pageJumpBean.type, pageJumpBean.title, pageJumpBean.content);
        }else {
            IntentUtil.toAbnormalGameActivity(mContext);
        }
    }
}
