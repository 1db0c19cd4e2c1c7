/*
 * Hosts a screen that swaps between a bind fragment and an unbind fragment for registration codes.
 * initViewData opens BindRegCodeFragment, the right-hand toolbar text toggles between the two, and
 * the bound flag tracks which one is showing.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.BindRegCodeFragment;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.UnBindRegCodeFragment;

import app.toolbar.ToolbarLayouts;

public class ShareScriptRegCodeActivity extends AJJLBasicActivity {

    /**
     * True while BindRegCodeFragment is shown, which is the fragment initViewData opens first.
     */
    public boolean bound = true;

    @Override
    public void initViewData() {
        replaceFragment(BindRegCodeFragment.class.getName(),0, false,null);
    }

    @Override
    public void initToolbar(Object... objects) {
        // Callers must pass the title first and the right-hand text second, both as Strings; fewer
        // arguments throw.
        String title = (String) objects[0];
        String rightText = (String) objects[1];
        //创建实例
        new ToolbarLayouts().addRightTextBar(this, toolbar, title, rightText,new RegCodeToggleListener());
    }


    public class RegCodeToggleListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Each tap replaces the current fragment with the other one and flips bound, so the
            // next tap switches back.
            if(bound){
                replaceFragment(UnBindRegCodeFragment.class.getName(),0, false,null);
                bound = false;
            }else{
                replaceFragment(BindRegCodeFragment.class.getName(),0, false,null);
                bound = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes; no result is acted on here.
        System.out.println("onActivityResult requestCode:"+requestCode);
        System.out.println("onActivityResult resultCode:"+resultCode);
    }
}
