/*
 * Shows the signed-in user's phone number and avatar from stored user info, and routes taps to the
 * account screen, web pages for devices, purchase and help, or a contact dialog. onViewCreated
 * finds the views, fills them and subscribes to EventBus, then binds clicks; onDestroyView
 * unsubscribes, so the subscription lasts as long as the view. Avatar changes arrive through
 * onMainThread. onActivityResult posts a device group event when the device or purchase page
 * returns, and finishes the host activity 300 ms after the account screen returns RESULT_OK.
 */
package com.zalrezo.mobileanjian.vip.ddy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.AccountActivity;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.UserInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMBaseRequestValueInfo;

import app.cloud.api.RequestManager;
import app.crypto.prefs.AppSpUtils;
import app.dialogs.AlertDialogs;
import app.util2.ImageLoader2;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CMMineFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = CMMineFragment.class.getSimpleName();

    public ImageView backButton;

    public ImageView avatarImage;
    public TextView phoneNumberText;

    public RelativeLayout myDevicesLayout;
    public RelativeLayout buyCloudPhoneLayout;
    public RelativeLayout helpLayout;
    public RelativeLayout customerServiceLayout;

    /**
     * Created when the fragment is constructed; the no-argument Handler constructor binds to the
     * Looper of the constructing thread, so the fragment must be built on a thread that has one,
     * normally the main thread.
     */
    public MineHandler handler = new MineHandler(this);

    public CMMineFragment() {
        // Required empty public constructor
    }

    private void initViews() {
        // Returns early when there is no root view, leaving every view field unset.
        if (getView() == null) {
            return;
        }
        View rootView = getView();
        this.backButton = rootView.findViewById(R.id.iv_back);
        this.avatarImage = rootView.findViewById(R.id.iv_avatar);
        this.phoneNumberText = rootView.findViewById(R.id.tv_phone_number);
        this.myDevicesLayout = rootView.findViewById(R.id.layout_my_devices);
        this.buyCloudPhoneLayout = rootView.findViewById(R.id.layout_buy_cloud_phone);
        this.helpLayout = rootView.findViewById(R.id.layout_help_and_feedback);
        this.customerServiceLayout = rootView.findViewById(R.id.layout_customer_service);
    }

    private void loadUserInfo() {
        // Runs on every onViewCreated, before the user info null check and regardless of its
        // result. It pairs with the unregister call in onDestroyView, so each view lifecycle
        // makes one call of each.
        EventBus.getDefault().register(this);
        UserInfo userInfo = AppSpUtils.getInstance().getUserInfo();
        // When no user info is stored, the phone text and avatar keep whatever the layout defines.
        if (userInfo != null) {
            String phoneNumberBefore = userInfo.getPhoneNumber();
            // A null or empty phone number becomes an empty string before it reaches setText.
            phoneNumberBefore = TextUtils.isEmpty(phoneNumberBefore) ? "" : phoneNumberBefore;
            phoneNumberText.setText(phoneNumberBefore);
            String avatarUrl = userInfo.getHeadImg();
            ImageLoader2.loadImage(getActivity(), avatarUrl, avatarImage);
        }
    }

    private void openAccount() {
        // Any exception while building or starting the intent is printed and swallowed, so the tap
        // gives no feedback.
        try {
            Intent accountIntent = new Intent(getActivity(), AccountActivity.class);
            // Request code 4096 is matched in onActivityResult, where a RESULT_OK result closes
            // the host activity.
            startActivityForResult(accountIntent, 4096);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openHelp() {
        WebViewActivity.start(getActivity(), "https://order.cloudphone.example/help/index", getString(R.string.use_help));
    }

    private void openMyDevices() {
        try {
            String baseUrl = "https://order.cloudphone.example/User/MyDevice";
            // The shared request fields come from RequestManager, the stored user id is added, and
            // appendParamsToUrl returns the URL that the web view opens.
            CMBaseRequestValueInfo baseRequestValueInfo = RequestManager.getInstance().buildCmRequestInfo(getActivity());
            baseRequestValueInfo.UserId = AppSpUtils.getInstance().getUserIdLong();
            baseUrl = RequestManager.getInstance().appendParamsToUrl(baseUrl, baseRequestValueInfo);
            Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
            webViewIntent.putExtra("web_view_url", baseUrl);
            webViewIntent.putExtra("web_view_title", getString(R.string.my_device));
            // Request code 1002 makes onActivityResult post a device group event whatever result
            // code comes back.
            startActivityForResult(webViewIntent, 1002);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBuyCloudPhone() {
        try {
            String baseUrl = "https://order.cloudphone.example/CloudServicePack/List";
            CMBaseRequestValueInfo baseRequestValueInfo = RequestManager.getInstance().buildCmRequestInfo(getActivity());
            baseRequestValueInfo.UserId = AppSpUtils.getInstance().getUserIdLong();
            baseUrl = RequestManager.getInstance().appendParamsToUrl(baseUrl, baseRequestValueInfo);
            Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
            webViewIntent.putExtra("web_view_url", baseUrl);
            webViewIntent.putExtra("web_view_title", getString(R.string.purchase_cloud_device));
            // Request code 1001 is handled together with 1002 in onActivityResult, so returning
            // from the purchase page also posts the device group event.
            startActivityForResult(webViewIntent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        this.backButton.setOnClickListener(this);
        this.avatarImage.setOnClickListener(this);
        this.myDevicesLayout.setOnClickListener(this);
        this.buyCloudPhoneLayout.setOnClickListener(this);
        this.helpLayout.setOnClickListener(this);
        this.customerServiceLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        SlLog.i(TAG, "onActivityResult --> requestCode=" + requestCode + ",resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The group event is posted for any result code, including a cancelled page, so listeners
        // refresh after every return from either web page.
        if (requestCode == 1001
                || requestCode == 1002) {
            // 发送云机分组事件
            EventBus.getDefault().post(new DDYEvent.CMDeviceGroupEvent());
        } else if (requestCode == 4096) {
            if (resultCode == Activity.RESULT_OK) {
                // The 300 ms delay runs on the main-thread handler; the getActivity check covers a
                // fragment detached before the delay ends.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }, 300);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cm_fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 界面控件初始化
        initViews();
        // 加载/显示用户信息
        loadUserInfo();
        // 绑定监听器
        bindClickListeners();
    }

    @Override
    public void onDestroyView() {
        //  取消EventBus注册
        EventBus.getDefault().unregister(this);
        // Unsubscribing before the view is torn down stops avatar events from reaching views that
        // no longer exist.
        super.onDestroyView();
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which is required because the handler updates
     * an ImageView; events arrive only between onViewCreated and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(DDYEvent.UpdateAvatarEvent updateAvatarEvent) {
        String avatarUrl = updateAvatarEvent.getAvatarUrl();
        ImageLoader2.loadImage(getActivity(), avatarUrl, avatarImage);
    }

    @Override
    public void onClick(View v) {
        // Each registered view id maps to one action; ids that are not registered fall to the
        // default branch.
        switch (v.getId()) {
            case R.id.iv_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.iv_avatar:
                openAccount();
                break;
            case R.id.layout_my_devices:
                openMyDevices();
                break;
            case R.id.layout_buy_cloud_phone:
                openBuyCloudPhone();
                break;
            case R.id.layout_help_and_feedback:
                openHelp();
                break;
            case R.id.layout_customer_service:
                // The tip format is filled with the contact value saved under
                // "ddy_contact_qq_key", or an empty string when none is stored.
                String message = String.format(getString(R.string.pop_contact_tip_format),
                        AppSpUtils.getInstance().getString("ddy_contact_qq_key", ""));
                // The null callback means the dialog only shows the message and nothing runs when
                // it closes.
                AlertDialogs.showMessageDialog((Context) getActivity(), getString(R.string.tip), message, (AlertDialogs.ResultCallback) null);
                break;
            default:
                break;
        }
    }

    /**
     * Being a static nested class, it keeps no hidden reference to the fragment, and it holds the
     * fragment only through a weak reference.
     */
    public static class MineHandler extends Handler {

        public WeakReference<CMMineFragment> fragmentRef;

        public MineHandler(CMMineFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

    }

}
