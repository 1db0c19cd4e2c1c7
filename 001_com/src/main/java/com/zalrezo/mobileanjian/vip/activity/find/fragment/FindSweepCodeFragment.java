/*
 * Drives a camera-based code scanning screen: camera preview frames go to a SweepCodePresenter for
 * decoding, and a text key opens a dialog that uses the same presenter. Setup registers an
 * EventBus subscriber, a download-success broadcast receiver and the preview callback, and
 * onDestroy undoes each of them. The presenter's isLoadSweepResult and isLoadKey flags are reset
 * on every resume.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.CameraSurfaceView;
import com.zalrezo.mobileanjian.vip.activity.find.view.SweepCodeView;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;

import app.find.presenter.SweepCodePresenter;
import app.find.tools.camera.CameraManager;
import app.event.ActionEvents;
import app.util2.FeatureGate;
import app.ui.dialog3.SweepCodeDialog;

import de.greenrobot.event.EventBus;

public class FindSweepCodeFragment extends BasicFragment implements View.OnClickListener {


    public TextView sweepKeyView;
    public SweepCodePresenter sweepCodePresenter;

    public View sweepCodeContainer;
    public SweepCodeView sweepCodeView;


    @Override
    public void initViewData() {
        EventBus.getDefault().register(this);

        //注册下载成功广播
        downloadReceiver = new DownloadScriptSuccessReceive();
        // The filter action is the receiver class's full name, so senders must broadcast with that
        // same string as the action.
        IntentFilter filter = new IntentFilter(DownloadScriptSuccessReceive.class.getName());
        BaseApplication.getInstance().registerReceiver(downloadReceiver, filter);
        sweepCodePresenter = new SweepCodePresenter(getActivity());
        // The presenter is created first so frames arriving through this callback always find a
        // presenter to decode with.
        CameraManager.getInstance().setPreviewCallback(previewCallback);
    }

    @Override
    public void setupListeners() {
        sweepKeyView.setOnClickListener(this);
    }

    @Override
    public void finishViewSetup() {
        // Sends the two titles from string resources to the host page through its callback.
        pageCallback.broadcast(getString(R.string.fw_sweep_one_sweep), getString(R.string.fw_sweep_record));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weep_code_key_tv:
                SweepCodeDialog.showInstance(getActivity(), sweepCodePresenter);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (sweepCodePresenter != null) {
            // The preview callback is cleared before release so no frame reaches the presenter
            // after it has been released.
            CameraManager.getInstance().setPreviewCallback(null);
            sweepCodePresenter.release();
            sweepCodePresenter.loadKeyData();
        }
        // Guards against onDestroy running when initViewData never registered the receiver.
        if (downloadReceiver != null) {
            BaseApplication.getInstance().unregisterReceiver(downloadReceiver);
        }
    }

    public void onEventMainThread(ActionEvents.OptionEvent event) {
        // Only option 17 is handled here: the whole task moves to the back and the presenter's two
        // flags are passed as messages to FeatureGate.onTaskStart.
        if (event.option == 17) {
            getActivity().moveTaskToBack(true);
            FeatureGate.onTaskStart("FindSweepCodeFragment onEventMainThread isLoadSweepResult = " + sweepCodePresenter.isLoadSweepResult);
            FeatureGate.onTaskStart("FindSweepCodeFragment onEventMainThread .isLoadKey = " + sweepCodePresenter.isLoadKey);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FeatureGate.onTaskStart("FindSweepCodeFragment onResume sweepCodePresenter.isLoadKey = " + sweepCodePresenter.isLoadKey);
        // Both flags are reset after the old key flag is logged, so each return to this screen
        // starts with neither flag set.
        sweepCodePresenter.isLoadSweepResult = false;
        sweepCodePresenter.isLoadKey = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_scan_code, container, false);
        sweepKeyView = (TextView) view.findViewById(R.id.weep_code_key_tv);
        cameraView = (CameraSurfaceView) view.findViewById(R.id.camera_surfaceview);
        sweepCodeContainer = view.findViewById(R.id.sweep_code_ry);
        sweepCodeView = (SweepCodeView) view.findViewById(R.id.sweep_code_view);
        return view;
    }

    public CameraSurfaceView cameraView = null;
    /**
     * Created with the fragment, so it already exists when initViewData hands it to CameraManager;
     * every frame is passed on together with the container view.
     */
    public Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            sweepCodePresenter.decodeFrame(data, camera, sweepCodeContainer);
        }
    };

    public DownloadScriptSuccessReceive downloadReceiver;
}
