/*
 * Shows one script's UI preview inside a container sized to 90% of the screen. newInstance stores
 * the Script in the arguments, and createView inflates the views and sizes the container.
 * initViewData unpacks the script and asks ScriptHelpManager to build its UI view into
 * scriptLayout. That load then sets BaseApplication's last-preview-added flag on success or error,
 * delayed one second when the orientation changed. The static orientation fields are shared by
 * every instance: each createView compares the current orientation with the last one any instance
 * saw.
 */
package com.zalrezo.mobileanjian.vip.fragment.pcconnect;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.callback.ResultCallback;
import app.script.helper.ScriptHelpManager;
import app.util2.ScreenUtils;
import app.util2.ToastUtils2;

public class PcConnectFragment extends BasicFragment implements View.OnClickListener {

    public Button saveButton;
    public ScriptHelpManager scriptUiLoader;
    public Script script; //Fragment脚本内容
    public FrameLayout scriptLayout;
    /**
     * Starts at 1, the value of Configuration.ORIENTATION_PORTRAIT, so a first instance shown in
     * portrait reports no orientation change.
     */
    public static int orientation = 1;
    /**
     * Written only by createView and read by the load callbacks in initViewData to choose
     * immediate or delayed flag setting.
     */
    public static boolean orientationChanged = false;

    public static boolean isOrientationChanged() {
        return orientationChanged;
    }

    public static FrameLayout getScriptLayout(PcConnectFragment fragment) {
        return fragment.scriptLayout;
    }

    /**
     * The argument is cast to Script, so anything else throws ClassCastException here. Its class
     * name is the bundle key initViewData reads back.
     */
    public static PcConnectFragment newInstance(Object script) {
        PcConnectFragment pcConnectFragment = new PcConnectFragment();
        Bundle b = new Bundle();
        b.putParcelable(Script.class.getName(), (Script)script);
        pcConnectFragment.setArguments(b);
        return pcConnectFragment;
    }

    @Override
    public void finishViewSetup() {
        ToastUtils2.show(BaseApplication.getInstance(), script.getName());
    }

    @Override
    public void initViewData() {
        // Needs createView to have run first, because saveButton and scriptLayout are used below.
        Bundle b = getArguments();

        if (b != null) {
            script = (Script) b.get(Script.class.getName());
        }

        // The save button is made visible only for a script without a category; otherwise it keeps
        // the visibility the layout gives it.
        if (script.getCategory() == null) {
            saveButton.setVisibility(View.VISIBLE);
        }

        scriptUiLoader = new ScriptHelpManager();
        String printMsg = "readUIFile " + script.toString();
        scriptUiLoader.loadUiView(getActivity(), script, new ResultCallback<View>() {
            @Override
            public void onFinish(View data) {
                getScriptLayout(PcConnectFragment.this).addView(data);
                // After an orientation change the flag is set by a Handler on the constructing
                // thread's Looper, 1000 ms later; otherwise it is set at once.
                if (isOrientationChanged()) {
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            BaseApplication.getInstance().setLastPreviewViewAdded(true);
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                } else {
                    BaseApplication.getInstance().setLastPreviewViewAdded(true);
                }
            }

            @Override
            public void onError() {
                // The error path sets the same flag as success, so anything waiting on it proceeds
                // whether or not the view was added.
                if (isOrientationChanged()) {
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            BaseApplication.getInstance().setLastPreviewViewAdded(true);
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                } else {
                    BaseApplication.getInstance().setLastPreviewViewAdded(true);
                }
            }
        });
    }

    @Override
    public void setupListeners() {
        // Uses script, so initViewData must already have read it from the arguments.
        saveButton.setOnClickListener(this);
        // The host puts the script name and the restore button in its toolbar and sends the
        // button's clicks here.
        pageCallback.broadcast(script.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_script_ui_save:
                final String printMsg = script.toString();
                // Both outcomes of the save finish the host activity, so a failed save also closes
                // the screen.
                scriptUiLoader.saveUiConfig(getActivity(), script, new ResultCallback() {
                    @Override
                    public void onFinish(Object data) {
                        getActivity().finish();
                    }

                    @Override
                    public void onError() {
                        getActivity().finish();
                    }
                });
                break;
            case R.id.restore_button:
                // Restore runs only when the script's UIP file exists; otherwise the tap does
                // nothing.
                if(script.getUIPFile().exists()){
                    scriptUiLoader.restoreUiConfig();
                }
                break;

        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Compares against the static value before overwriting it. Example: the last instance saw
        // portrait (1) and this one sees landscape (2), so orientationChanged becomes true and
        // orientation becomes 2.
        if (getActivity().getResources().getConfiguration().orientation == orientation) {
            orientationChanged = false;
        } else {
            orientationChanged = true;
        }
        orientation = getActivity().getResources().getConfiguration().orientation;
        View view = inflater.inflate(R.layout.fragment_pc_connect, container, false);
        scriptLayout = view.findViewById(R.id.layout_script_ui);
        saveButton = view.findViewById(R.id.button_script_ui_save);

        // Holds a pixel size, not a ratio: the screen width from ScreenUtils in portrait, the
        // screen height otherwise.
        float scale = 0.0f;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scale = ScreenUtils.getScreenWidth(getActivity());
        } else {
            scale = ScreenUtils.getScreenHeight(getActivity());
        }

        // Example: a portrait width of 1080 gives 1080 × 0.9 = 972.0, cast to 972.
        int ow = (int) (scale * 0.9f);

        // The params come from inflation; only the width is replaced, and the height keeps its
        // layout value.
        ViewGroup.LayoutParams params = scriptLayout.getLayoutParams();
        params.width = ow;
        scriptLayout.setLayoutParams(params);
        return view;
    }

}
