/*
 * Shows a script's details from the Script passed in the intent. When the screen closes, it
 * returns the fragment's current script as an OK result. If the script has a UI file, that UI
 * configuration is written first, and the result is sent only when writing finishes.
 */
package com.zalrezo.mobileanjian.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalrezo.mobileanjian.fragment.ScriptDetailFragment;
import com.zalrezo.mobileanjian.fragment.ScriptUIFragment;
import com.zalrezo.mobileanjian.models.Script;

/**
 * 脚本的详情activity
 * 
 */
public class ScriptDetailActivity extends SwipeBackActivity {

    private Script mScript;
    private ScriptDetailFragment scriptDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScript = getIntent().getParcelableExtra(Script.class.getCanonicalName());
        scriptDetailFragment = ScriptDetailFragment.newInstance(mScript);

        // The swipe-back gesture asks the fragment's listener whether to intercept move events, so
        // the fragment has a say in when a swipe closes the screen.
        mSwipeBack.setOnInterceptMoveEventListener(scriptDetailFragment.getOnInterceptMoveEventListener());
        initToolbar();
        getSupportActionBar().setTitle(mScript.getName());
        // The tag lets finish() find this fragment again through the fragment manager.
        replaceFragment(scriptDetailFragment,ScriptDetailFragment.class.getCanonicalName());
    }

    private void sendResult(){
        //设置返回值，把当前脚本传回上一界面
        Intent intent = new Intent();
        intent.putExtra(Script.class.getCanonicalName(), scriptDetailFragment.getmScripts());
        setResult(Activity.RESULT_OK,intent);
        // super.finish() is called because this class's own finish() would start the UI-config
        // write again.
        super.finish();
    }
    @Override
    public void finish() {
        scriptDetailFragment= (ScriptDetailFragment) getSupportFragmentManager().findFragmentByTag(ScriptDetailFragment.class.getCanonicalName());
        //存在UI文件时先写入UI配置，写完后再返回
        if(mScript.getUIFile().exists()){
            scriptDetailFragment.getmScriptSettingFragment().writeUIConfigFile(mScript,this,new ScriptUIFragment.UIConfigWriteCallback() {
                @Override
                public void onFinish() {
                    sendResult();
               }
            });
        }else {
            sendResult();
        }
    }
}
