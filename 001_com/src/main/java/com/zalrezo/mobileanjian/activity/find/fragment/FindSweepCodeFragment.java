/*
 * Scan-code screen that sends each camera preview frame to FindSweepCodePresenter together with
 * the scan root view, and offers a typed-key path through FwSweepCodeDialog. initDataAfterView
 * registers this fragment on EventBus, registers a DownloadScriptSuccessReceive on the application
 * context, creates the presenter and installs the preview callback. onDestroy undoes each of
 * these. The presenter's isLoadKey and isLoadSweepResult flags are shared state that onResume
 * clears.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.fw.FindSweepCodePresenter;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import app.find.tools.camera.CameraManager;
import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.CameraSurfaceView;
import com.zalrezo.mobileanjian.vip.activity.find.view.SweepCodeView;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwSweepCodeDialog;

import de.greenrobot.event.EventBus;

/**
 * 扫码Fragemnt
 */
public class FindSweepCodeFragment extends BasicFragment implements View.OnClickListener {

    private TextView                 mKeyTv;
    private CameraSurfaceView        surfaceView      = null;
    private View                     mScanCodeRootView;
    private SweepCodeView            mSweepCodeView;
    private DownloadScriptSuccessReceive mReceiver;
    private FindSweepCodePresenter   sweepCodePresenter;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_scan_code, container, false);
        mKeyTv = (TextView) view.findViewById(R.id.weep_code_key_tv);
        surfaceView = (CameraSurfaceView) view.findViewById(R.id.camera_surfaceview);
        mScanCodeRootView = view.findViewById(R.id.sweep_code_ry);
        mSweepCodeView = (SweepCodeView) view.findViewById(R.id.sweep_code_view);
        return view;
    }

    @Override
    public void initDataAfterView() {
        EventBus.getDefault().register(this);
        mReceiver = new DownloadScriptSuccessReceive();
        // The broadcast action is the receiver's fully qualified class name, so senders must use
        // that same string.
        IntentFilter filter = new IntentFilter(DownloadScriptSuccessReceive.class.getName());
        BaseApplication.getInstance().registerReceiver(mReceiver, filter);
        // The presenter is created before the preview callback is installed, because previewCb
        // dereferences sweepCodePresenter on the first frame.
        this.sweepCodePresenter = new FindSweepCodePresenter(getActivity());
        CameraManager.getInstance().setPreviewCallback(previewCb);
    }

    @Override
    public void onResume() {
        super.onResume();
        // sweepCodePresenter is used here without a null check, so initDataAfterView must already
        // have run by the time the fragment resumes.
        LogUtils.logError("FindSweepCodeFragment onResume sweepCodePresenter.isLoadKey = " + this.sweepCodePresenter.isLoadKey);
        // Both presenter flags are cleared on every resume, so returning to this screen puts the
        // presenter back into its not-loaded state.
        this.sweepCodePresenter.isLoadSweepResult = false;
        this.sweepCodePresenter.isLoadKey = false;
    }

    @Override
    public void initListener() {
        mKeyTv.setOnClickListener(this);
    }

    @Override
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(getString(R.string.fw_sweep_one_sweep), getString(R.string.fw_sweep_record));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the key text view is registered with this listener, so this is the only case
            // handled.
            case R.id.weep_code_key_tv:
                //键盘输入Key
                FwSweepCodeDialog.showDialog(getActivity(), sweepCodePresenter);
                break;
        }

    }

    /**
     * Each preview frame is handed to the presenter unchanged, along with mScanCodeRootView.
     */
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            sweepCodePresenter.onPreviewFrame(data, camera, mScanCodeRootView);
        }
    };

    /**
     * EventBus calls this method on the main thread because it is named onEventMainThread. Only
     * events whose value is 17 act, by sending the whole task to the background.
     */
    public void onEventMainThread(Event.FwScriptDialogDismiss event) {
        if (event.value == 17) {
            getActivity().moveTaskToBack(true);
            LogUtils.logError("FindSweepCodeFragment onEventMainThread isLoadSweepResult = " + this.sweepCodePresenter.isLoadSweepResult);
            LogUtils.logError("FindSweepCodeFragment onEventMainThread .isLoadKey = " + this.sweepCodePresenter.isLoadKey);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Presenter work and its receiver are cancelled before this fragment's own receiver is
        // unregistered. The null checks cover a fragment that never reached initDataAfterView.
        if (sweepCodePresenter != null) {
            // CameraManager is a singleton that holds previewCb. Clearing the callback stops
            // frames from reaching the presenter after it is cancelled.
            CameraManager.getInstance().setPreviewCallback(null);
            sweepCodePresenter.onCancel();
            sweepCodePresenter.onCancelReceiver();
        }
        if (mReceiver != null) {
            // The receiver is unregistered on the application context because that is where it was
            // registered.
            BaseApplication.getInstance().unregisterReceiver(mReceiver);
        }
    }
}
