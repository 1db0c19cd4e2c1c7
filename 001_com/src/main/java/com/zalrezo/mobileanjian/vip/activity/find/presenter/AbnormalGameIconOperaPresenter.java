/*
 * Loads an image into a clickable icon according to a switch response, and routes taps either to a
 * configured page or to the abnormal-games list. The constructor creates an
 * AbnormalGameSwitchPresenter with itself as the callback, and abnormalGameIconRequest starts that
 * request. onSuccessSwitch or onFailureSwitch then fill the shared PageJumpBean, which
 * toJumpAbGames reads when the icon is tapped. onCancel stops the pending switch request.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.activity.find.inf.AbNormalSwitchInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameSwitchInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.PageJumpOpera;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.AbGameLogoClickStatis;
import com.zalrezo.mobileanjian.utils.ChannelController;
import app.util2.ActivityNavigator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class AbnormalGameIconOperaPresenter implements AbNormalSwitchInf, View.OnClickListener {
    private AbnormalGameSwitchPresenter abnormalGameSwitchPresenter;
    private ImageView mImgAbnormal;
    private Context mContext;

    /**
     * Written by the switch callbacks and read by toJumpAbGames on each click.
     */
    private PageJumpBean pageJumpBean;

    public AbnormalGameIconOperaPresenter(ImageView imgAbnormal, Context context) {
        mImgAbnormal = imgAbnormal;
        mContext = context;
        abnormalGameSwitchPresenter = new AbnormalGameSwitchPresenter(this);
        mImgAbnormal.setOnClickListener(this);
        pageJumpBean = new PageJumpBean();
    }

    public void abnormalGameIconRequest(String sourceRequest) {
        abnormalGameSwitchPresenter.abNormalGameSwitch(mContext, sourceRequest);
    }

    @Override
    public void onSuccessSwitch(final AbnormalGameSwitchInfo info) {
        // When the channel hides this float, it returns before touching visibility or the bean, so
        // sourceRequest is not recorded.
        if (ChannelController.hideBTGameFloat()) {
            return;
        }
        // IsShow "1" shows the icon and "0" hides it; any other value leaves visibility as it was
        // but still records the source below.
        if ("1".equals(info.IsShow)) {
            if (info.Icon != null) {
                // Visibility is set only inside the Picasso callback, so the icon appears after
                // the load finishes, whether it succeeds or fails.
                Picasso.with(mContext).load(info.Icon).into(mImgAbnormal, new Callback() {
                    @Override
                    public void onSuccess() {
                        mImgAbnormal.setVisibility(View.VISIBLE);
                        // Only SecondLevelType "1" fills the jump fields so that a tap opens the
                        // configured link; any other value sends taps to the list page.
                        if (info.SecondLevelType.equals("1")) {
                            pageJumpBean.isAbNormalGamePage = true;
                            pageJumpBean.content = info.CustomUrl;
                            pageJumpBean.type = Integer.parseInt(info.LinkType);
                            pageJumpBean.title = info.CustomName;
                            //跳转类型为渠道需要隐藏的类型时，隐藏图标
                            if (pageJumpBean.type == ChannelController
                                    .getHideGreenbarType()) {
                                mImgAbnormal.setVisibility(View.GONE);
                            }
                        } else {
                            pageJumpBean.isAbNormalGamePage = false;
                        }
                    }

                    @Override
                    public void onError() {
                        mImgAbnormal.setVisibility(View.VISIBLE);
                        pageJumpBean.isAbNormalGamePage = false;
                    }
                });
            } else {
                mImgAbnormal.setVisibility(View.VISIBLE);
                pageJumpBean.isAbNormalGamePage = false;
            }
        } else if ("0".equals(info.IsShow)) {
            mImgAbnormal.setVisibility(View.GONE);
        }
        // This runs straight away, before the asynchronous Picasso callback has filled the jump
        // fields.
        pageJumpBean.sourceRequest = info.source;
    }

    @Override
    public void onFailureSwitch(String source) {
        if (ChannelController.hideBTGameFloat()) {
            return;
        }
        // A failed switch request still shows the icon, and a tap falls back to the list page.
        mImgAbnormal.setVisibility(View.VISIBLE);
        pageJumpBean.isAbNormalGamePage = false;
        pageJumpBean.sourceRequest = source;
    }

    @Override
    public void onClick(View v) {
        if (v == mImgAbnormal) {
            toJumpAbGames();
        }
    }

    public void onCancel() {
        abnormalGameSwitchPresenter.onCancel();
    }

    private void toJumpAbGames() {
        AbGameLogoClickStatis.getInstance().abGameLogoClickStatis(
                mContext, pageJumpBean.sourceRequest);

        // The custom page opens only when it is flagged and has content. For example,
        // SecondLevelType "1" with an empty CustomUrl still opens the list activity.
        if (pageJumpBean.isAbNormalGamePage && !TextUtils.isEmpty(pageJumpBean.content)) {
            PageJumpOpera.pageJump(mContext, pageJumpBean.type,
                    pageJumpBean.title, pageJumpBean.content);
        } else {
            ActivityNavigator.startAbnormalGamesActivity(mContext);
        }
    }
}
