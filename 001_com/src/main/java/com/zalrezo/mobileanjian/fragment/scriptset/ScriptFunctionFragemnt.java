/*
 * Hosts the settings UI of one local script. The MyAppScript given to newInstance is read back
 * from the arguments and its Script is looked up by path. Each onResume compiles the script's UIS
 * file, starts the UIS runner on the compiled output and has ScriptHelpManager build a view that
 * fills the frame. Each onStop hands the same Script back to ScriptHelpManager to write the UI
 * configuration. onResume dereferences script, so the arguments must carry a MyAppScript whose
 * path resolves.
 */
package com.zalrezo.mobileanjian.fragment.scriptset;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.MQUipStub;
import com.zalrezo.share.util.PathUtils;
import com.zalrezo.util.ScreenUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class ScriptFunctionFragemnt extends BasicFragment {

    private FrameLayout mScriptUiLayout;
    private ScriptHelpManager scriptHelpManager = new ScriptHelpManager();
    private MQUipStub mqUipStub = new MQUipStub();

    private MyAppScript myAppScript;
    private Script script;

    /**
     * The script travels as a Parcelable keyed by the MyAppScript class name; initDataBeforView
     * reads it back with the same key.
     */
    public static ScriptFunctionFragemnt newInstance(MyAppScript myAppScript) {
        ScriptFunctionFragemnt scriptRunRecordFragemnt = new ScriptFunctionFragemnt();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MyAppScript.class.getName(), myAppScript);
        scriptRunRecordFragemnt.setArguments(bundle);
        return scriptRunRecordFragemnt;
    }

    @Override
    public void initDataBeforView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            myAppScript = (MyAppScript) arguments.get(MyAppScript.class.getName());
            // The Script is looked up by its path; initDataAfterView repeats the lookup after the
            // view exists.
            script =  LocalScriptManager.getInstance().getScript(myAppScript.scriptPath);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_script_function, container, false);
        mScriptUiLayout = (FrameLayout) view.findViewById(R.id.layout_script_ui);
        // Only in portrait is the frame narrowed to 90% of the current screen width, truncated to
        // int: a width of 1080 gives 972. In landscape the layout's own width stays.
        if (this.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int screenWidth = ScreenUtil.getCurrentScreenWidth(this.getContext());
            int widthDp = (int) (((float) screenWidth) * 0.9f);
            ViewGroup.LayoutParams layoutParams = mScriptUiLayout.getLayoutParams();
            layoutParams.width = widthDp;
            mScriptUiLayout.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initDataAfterView() {
        script =  LocalScriptManager.getInstance().getScript(myAppScript.scriptPath);
    }

    public void onResume() {
        super.onResume();
        // Points the stub at the external storage root, the app's data directory (the parent of
        // files) and its lib subdirectory before any compile.
        mqUipStub.SetLocalDir(Environment.getExternalStorageDirectory().getAbsolutePath(), getActivity().getFilesDir().getParent(), new File(getActivity().getFilesDir().getParent(), "lib").getAbsolutePath(), "");

        if (script.getUisFile().exists()){
            String MqUIContent = null;
            try {
                // The UIS source is decoded as GBK and compiled into the default lc path; an
                // IOException is only printed and the flow goes on.
                MqUIContent = FileUtils.readFileToString(script.getUisFile(), "GBK");
                MQCompiler.compile(PathUtils.getMqTempPath(), "", MqUIContent, PathUtil.getDefaultLcPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The runner starts whenever a file exists at the default lc path, whether or not the
            // compile above succeeded.
            if (new File(PathUtil.getDefaultLcPath()).exists()) {
                UisScriptRunner.getInstance().startLoop(PathUtil.getDefaultLcPath());
            }
        }
        scriptHelpManager.readUIFile(getActivity(), script, new Callback<View>() {
            @Override
            public void onFinish(View data) {
                // removeAllViews comes first so repeated resumes replace the frame's content
                // instead of stacking copies.
                mScriptUiLayout.removeAllViews();
                mScriptUiLayout.addView(data);
            }

            @Override
            public void onError() {

            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The UI configuration is written on every stop; both callback methods are empty, so the
        // result and any error are ignored.
        scriptHelpManager.writeUIConfigFile(getActivity(), script, new Callback() {
            @Override
            public void onFinish(Object data) {
            }

            @Override
            public void onError() {

            }
        });
    }
}
