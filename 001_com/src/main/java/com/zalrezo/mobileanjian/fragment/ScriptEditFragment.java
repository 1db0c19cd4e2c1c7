/*
 * Script editor fragment. For a stored script (hasId) it sets the title and has ScriptPresenter
 * read the MQ text into the editor. For a new script it asks the presenter for a default name in
 * the category folder. Save writes the text through the presenter only when it differs from the
 * last loaded content. The presenter then calls writeMQFile, which fills slot 1 of the scripts
 * pair that the activity reads through getScripts.
 */
package com.zalrezo.mobileanjian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.ScriptEditActivity;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.mvp.presenters.ScriptPresenter;
import com.zalrezo.mobileanjian.mvp.views.ScriptView;
import com.zalrezo.mobileanjian.vip.view.ScriptEditText;
import com.umeng.analytics.MobclickAgent;

/**
 * 脚本编辑器
 *
 */

public class ScriptEditFragment extends BaseFragment implements ScriptView {

    private Script mScript;
    private ScriptEditText mScriptEditText;
    private String mRawContent;
    private ScriptPresenter mScriptPresenter;
    /**
     * Slot 0 holds the script as opened (null for a new one), slot 1 the script returned by the
     * last save.
     */
    private Script[] scripts = new Script[2];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScript = getArguments().getParcelable(Script.class.getCanonicalName());
        // Both branches below use the presenter, so it must exist before them.
        initPresenter();
        if (mScript.hasId()) {
            // 修改
            scripts[0] = mScript;
            String name = mScript.getName();
            ((ScriptEditActivity) getActivity()).getSupportActionBar().setTitle(name);

        } else {
            // 新增
            scripts[0] = null;
            scripts[1] = null;
            // The answer arrives in getScriptDefaultName, which names the script and sets the
            // title.
            mScriptPresenter.getScriptDefaultName(getActivity(), mScript.getCategory().getCategoryFile());
        }
    }

    /**
     * 友盟页面分析, 页面统计开始
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.script_edit));
    }

    /**
     * 友盟页面分析,页面统计结束
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.script_edit));
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_script_edit;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View rootView) {
        mScriptEditText = (ScriptEditText) rootView.findViewById(R.id.edittext_scriptedit);
        // Runs after the editor view is found, because the readMQFile callback writes straight
        // into it.
        if (mScript.hasId()) {
            mScriptPresenter.readMQFile(mScript);
        }
    }

    /**
     * 加载menu
     * Activity添加的menu回调方法
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.script_edit, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save always reports the item as handled; other items fall back to the superclass.
        boolean rtn = true;
        switch (item.getItemId()) {
            case R.id.menu_item_save:
                // 保存
                if (!mScriptEditText.getText().toString().equals(mRawContent)) {
                    mScriptPresenter.writeMQFile(mScript, mScriptEditText.getText().toString());
                }
                break;
            default:
                rtn = super.onOptionsItemSelected(item);
                break;
        }

        return rtn;
    }

    public static ScriptEditFragment newInstance(Script script) {
        ScriptEditFragment editScriptFragment = new ScriptEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Script.class.getCanonicalName(), script);
        editScriptFragment.setArguments(bundle);
        return editScriptFragment;
    }

    private void initPresenter() {
        mScriptPresenter = new ScriptPresenter(this);

    }

    @Override
    public void readMQFile(String scriptFileContent) {
        mScriptEditText.setText(scriptFileContent);
        // Kept as the baseline that save compares against.
        mRawContent = scriptFileContent;

    }

    @Override
    public void writeMQFile(Script script) {
        // The presenter hands back the saved script, which becomes the current one and fills slot
        // 1.
        mScript = script;
        scripts[1] = script;
    }

    @Override
    public void readUIFile(View config) {

    }

    @Override
    public void writeUIConfigFile() {

    }

    @Override
    public void getScriptDefaultName(String defaultName) {
        // The default name goes onto the script so the first save carries it.
        mScript.setName(defaultName);
        ((ScriptEditActivity) getActivity()).getSupportActionBar().setTitle(defaultName);
    }

    public Script[] getScripts() {
        return scripts;
    }

    @Override
    public void scriptRemove(Script script) {

    }

    @Override
    public void scriptRename(Script[] scripts) {

    }
}
