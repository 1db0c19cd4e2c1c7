/*
 * Shows an editable preview of a script's UI inside a frame sized to 90% of one screen dimension,
 * and saves or restores that UI's configuration. newInstance stores the Script in the arguments.
 * initView inflates and sizes the frame, then initDataAfterView reads the Script back and has
 * ScriptHelpManager build the preview view. Once the preview loads or fails, the application-wide
 * "last preview view added" flag is set, one second later if the orientation changed. Two static
 * fields carry the last seen orientation across fragment instances.
 */
package com.zalrezo.mobileanjian.fragment.pcconnect;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.util.ScreenUtil;

/**
 * 脚本UI编辑界面
 */
public class PcConnectFragment extends BasicFragment implements View.OnClickListener {

    private FrameLayout mUiView;

    private Button mSaveBtn;

    private Script mScript;

    /**
     * Static, so it survives between fragment instances; it holds the orientation seen by the most
     * recent initView and starts as portrait.
     */
    private static int nowOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * True when this initView saw a different orientation from the previous one; the preview load
     * callbacks read it.
     */
    private static boolean rotate = false;

    private ScriptHelpManager scriptHelpManager;

    /**
     * The argument is cast to Script, so any other type throws ClassCastException here; the key is
     * the class name that initDataAfterView reads back.
     */
    public static PcConnectFragment newInstance(Object script) {
        PcConnectFragment fragment = new PcConnectFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Script.class.getName(), (Script) script);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int tempOrientation = getActivity().getResources().getConfiguration().orientation;
        // Compared before overwriting: if the last view was portrait and now landscape, rotate
        // becomes true.
        rotate = nowOrientation != tempOrientation;
        nowOrientation = tempOrientation;
        View view = inflater.inflate(R.layout.fragment_pc_connect, container, false);

        mUiView = (FrameLayout) view.findViewById(R.id.layout_script_ui);
        mSaveBtn = (Button) view.findViewById(R.id.button_script_ui_save);
        //自适应屏幕，控制预览控件的宽度
        int fixedWidth;
        // Portrait uses the width and landscape the height; for example 1080 px gives (int)(1080 ×
        // 0.9) = 972 px.
        if (nowOrientation == Configuration.ORIENTATION_PORTRAIT) {
            fixedWidth = (int) (ScreenUtil.getCurrentScreenWidth(getActivity()) * 0.9F);
        } else {
            fixedWidth = (int) (ScreenUtil.getCurrentScreenHeight(getActivity()) * 0.9F);
        }
        ViewGroup.LayoutParams params = mUiView.getLayoutParams();
        params.width = fixedWidth;
        mUiView.setLayoutParams(params);
        return view;
    }

    @Override
    public void initDataAfterView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mScript stays null and the next line throws.
            mScript = (Script) bundle.get(Script.class.getName());
        }
        // The save button is made visible only for scripts with no category.
        if (mScript.getCategory() == null) {
            mSaveBtn.setVisibility(View.VISIBLE);
        }
        scriptHelpManager = new ScriptHelpManager();
        scriptHelpManager.readUIFile(getActivity(), mScript, new Callback<View>() {
            @Override
            public void onFinish(View object) {
                mUiView.addView(object);
                // After a rotation the flag is raised 1000 ms later through a Handler bound to the
                // current thread's looper; otherwise it is raised at once.
                if (rotate) {
                    Handler handler;
                    handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            BaseApplication.getInstance().setLastPreviewViewAdded(true);
                        }
                    };
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    BaseApplication.getInstance().setLastPreviewViewAdded(true);
                }
            }

            @Override
            public void onError() {
                // The failure path raises the same flag with the same timing, so the flag ends up
                // true whether loading succeeds or not.
                if (rotate) {
                    Handler handler;
                    handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            BaseApplication.getInstance().setLastPreviewViewAdded(true);
                        }
                    };
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    BaseApplication.getInstance().setLastPreviewViewAdded(true);
                }
            }
        });
    }

    @Override
    public void initListener() {
        mSaveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_script_ui_save:
                // The activity is finished on both success and error, so the user leaves the
                // screen either way.
                scriptHelpManager.writeUIConfigFile(getActivity(), mScript, new Callback() {
                    @Override
                    public void onFinish(Object object) {
                        getActivity().finish();
                    }

                    @Override
                    public void onError() {
                        getActivity().finish();
                    }
                });
                break;
            case R.id.restore_button:
                // Restore runs only when the script's UIP file exists on disk.
                if (mScript.getUIPFile().exists()) {
                    scriptHelpManager.restoreConfig();
                }
                break;
        }
    }


    @Override
    public void initActionbar() {
        // Reads mScript, so it needs initDataAfterView to have run first.
        fragmentOpera.iToolBarOpera(mScript.getName());
    }
}
