/*
 * Shows the add-device page, whose single button opens the cloud service pack purchase list in
 * WebViewActivity. The URL carries request info built by RequestManager plus the stored user id.
 * When that activity returns with request code 1001, the fragment posts a CMDeviceGroupEvent on
 * the default EventBus. CMCloudMobileFragment subscribes to that event and schedules a reload of
 * its device list.
 */
package com.zalrezo.mobileanjian.vip.ddy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMBaseRequestValueInfo;

import app.cloud.api.RequestManager;
import app.crypto.prefs.AppSpUtils;

import org.greenrobot.eventbus.EventBus;

/**
* <p>类描述： 添加设备
*/
public class CMCloudMobileAddFragment extends Fragment implements View.OnClickListener {

    public static CMCloudMobileAddFragment newInstance() {
        CMCloudMobileAddFragment fragment = new CMCloudMobileAddFragment();
        Bundle bundle = new Bundle();
        // The bundle is empty; nothing in this class reads arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
    }

    private void bindListeners() {
        getView().findViewById(R.id.tv_add_device).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindListeners uses getView(), so it can only run after onCreateView has returned the
        // inflated layout, which is the case by this callback.
        bindListeners();
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            EventBus.getDefault().post(new DDYEvent.CMDeviceGroupEvent());
        }
    }

    private void openPurchasePage() {
        // Any exception while building the URL or starting the activity is printed, and the click
        // then has no effect.
        try {
            CMBaseRequestValueInfo info = RequestManager.getInstance().buildCmRequestInfo(getActivity());
            info.UserId = AppSpUtils.getInstance().getUserIdLong();
            String url = RequestManager.getInstance().appendParamsToUrl("https://order.vendor.example/CloudServicePack/List", info);
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("web_view_url", url);
            String title = getString(R.string.purchase_cloud_device);
            intent.putExtra("web_view_title", title);
            // Code 1001 is what onActivityResult above checks for.
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_device: {
                openPurchasePage();
            }
            break;
            default:
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.cm_fragment_cloud_add_device, container, false);
    }
}
