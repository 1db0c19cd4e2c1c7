/*
 * Shows a script's UI configuration inside a scroll view and saves it. The script comes from the
 * arguments, and a `ScriptPresenter` is created in `onCreate`. `initView` asks the presenter to
 * read the UI file, and the `readUIFile` callback puts the resulting view into the scroll view.
 * `onResume` also reads the saved config when the script has a category. Only scripts without a
 * category get a visible save button. A finished write arrives in `writeUIConfigFile()`, which
 * either calls a host-supplied callback or finishes the activity.
 */
package com.zalrezo.mobileanjian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.mvp.presenters.ScriptPresenter;
import com.zalrezo.mobileanjian.mvp.views.ScriptView;
import com.umeng.analytics.MobclickAgent;

/**
 * 脚本UIFragment
 */
public class ScriptUIFragment extends BaseFragment implements ScriptView{
    private Button mButtonSave;
    private ScrollView mScrollView;
    private ScriptPresenter mScriptPresenter;
    private Script mScript;
    /**
     * Set only by the public writeUIConfigFile overload; while it is null, a completed write
     * closes the host activity.
     */
    private UIConfigWriteCallback mUIConfigWriteCallback;

    public static ScriptUIFragment newInstance(Script script) {
        ScriptUIFragment scriptSettingFragment = new ScriptUIFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Script.class.getCanonicalName(), script);
        scriptSettingFragment.setArguments(bundle);
        return scriptSettingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScript = getArguments().getParcelable(Script.class.getCanonicalName());
        mScriptPresenter = new ScriptPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.script_setting));
        // The UI config is read on each resume, but only for scripts that belong to a category.
        if (mScript.getCategory() != null) {
            mScriptPresenter.readUIConfigFile(getActivity(), mScript);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.script_setting));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.scrollview_script_ui;
    }

    private void initView(View rootView){
        mScrollView = (ScrollView) rootView.findViewById(R.id.scrollview_script_ui);
        // The save button is shown and wired only for scripts without a category; otherwise it
        // keeps its layout default.
        if (mScript.getCategory()==null) {
            mButtonSave =(Button) rootView.findViewById(R.id.button_script_ui_save);
            mButtonSave.setVisibility(View.VISIBLE);
            mButtonSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScriptPresenter.writeUIConfigFile(getActivity(),mScript);
                }
            });
        }
        mScriptPresenter.readUIFile(getActivity(),mScript);
    }

    @Override
    public void readMQFile(String content) {

    }

    @Override
    public void writeMQFile(Script script) {

    }

    @Override
    public void readUIFile(View view) {
        // Receives the view built by the presenter from the script's UI file and places it in the
        // scroll view.
        mScrollView.addView(view);
    }

    @Override
    public void writeUIConfigFile() {
        // After a save, a caller-supplied callback takes over; otherwise the host activity is
        // finished.
        if (mUIConfigWriteCallback != null){
            mUIConfigWriteCallback.onFinish();
        }else{
            getActivity().finish();
        }
    }

    @Override
    public void getScriptDefaultName(String scriptName) {

    }

    public interface UIConfigWriteCallback{
        public void onFinish();
    }

    /**
     * Lets a host save a script's UI config; the callback is stored before the write so the
     * completion call reaches it.
     */
    public void writeUIConfigFile(Script script, Context context, UIConfigWriteCallback uiConfigWriteCallback){
        mUIConfigWriteCallback = uiConfigWriteCallback;
        mScriptPresenter.writeUIConfigFile(context, script);
    }

    @Override
    public void scriptRemove(Script deleteScript) {

    }

    @Override
    public void scriptRename(Script[] scripts) {

    }

}
