/*
 * Circular user avatar with a VIP badge, drawn from the login and VIP state held by
 * UserInfoManager. That state is read once in the constructor and again when certain events arrive
 * over the default EventBus, which the view registers with only while attached to a window. A
 * logged-in VIP gets the badge, an orange border and a call into EvroTiaManager. Other logged-in
 * users and logged-out users get no badge and no border.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.EvroTiaManager;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

public class AvatarView extends LinearLayout {

    public static final String TAG = AvatarView.class.getSimpleName();

    public RoundImageView avatarView;
    public ImageView fwVipIcon;
    public ImageView anjianVipIcon;
    public int noBorderColor = -1;
    /**
     * Hex color string passed to setBorder for VIP users; non-VIP and logged-out states pass
     * noBorderColor instead.
     */
    public String vipBorderColor = "#FE9901";

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views must be looked up before refreshAvatar, which writes to all three fields.
        initViews();
        refreshAvatar();
    }

    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_user_head, this, true);
        avatarView = (RoundImageView) findViewById(R.id.user_head_icon);
        fwVipIcon = (ImageView) findViewById(R.id.user_head_fw_vip);
        anjianVipIcon = (ImageView) findViewById(R.id.user_head_anjin_vip);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void refreshAvatar() {
        boolean login = UserInfoManager.getInstance().isLogin();

        if (login) {
            // img_user is passed as the placeholder in the round display options; fwVipIcon is
            // hidden in both branches.
            ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl, avatarView, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
            fwVipIcon.setVisibility(GONE);
            // Badge and border need both non-null VIP info and isAnjianVip. Each VIP refresh also
            // calls checkEvroTia2.
            if (UserInfoManager.getInstance().getUserAjVipInfo() != null && UserInfoManager.getInstance().isAnjianVip()) {
                anjianVipIcon.setVisibility(VISIBLE);
                avatarView.setBorder(vipBorderColor);

                checkEvroTia2();

            } else {
                anjianVipIcon.setVisibility(GONE);
                avatarView.setBorder(noBorderColor);
            }
        } else {
            // Logged out: the image is requested with an empty URI, and the badge and border are
            // cleared so no earlier VIP look remains.
            ImageLoader.getInstance().displayImage("", avatarView, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
            anjianVipIcon.setVisibility(GONE);
            fwVipIcon.setVisibility(GONE);
            avatarView.setBorder(noBorderColor);
        }
    }

    private void checkEvroTia2() {
        EvroTiaManager.getInstance().checkEvroTia(getContext());
    }

    /**
     * Refreshes only when the user is already a VIP, so a SaveEvent can redraw the VIP look but
     * never removes it; a lost VIP status shows only after a ReadyEvent with isReady false or in a
     * new view.
     */
    public void onEventMainThread(ActionEvents.SaveEvent event) {
        if (UserInfoManager.getInstance().getUserAjVipInfo() != null && UserInfoManager.getInstance().isAnjianVip()) {
            refreshAvatar();
        }
    }

    /**
     * Redraws on a ReadyEvent whose isReady() is false; events carrying true are ignored.
     */
    public void onEventMainThread(ActionEvents.ReadyEvent event) {
        if (!event.isReady()) {
            refreshAvatar();
        }
    }
}
