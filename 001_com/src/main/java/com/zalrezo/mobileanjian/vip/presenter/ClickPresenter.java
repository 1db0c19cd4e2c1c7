/*
 * Forwards both navigation requests to a ClickOpera it creates itself, passing along the Context
 * captured at construction, so callers supply only the target class.
 */
package com.zalrezo.mobileanjian.vip.presenter;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.presenter.opera.ClickOpera;

public class ClickPresenter {

    private Context mContext;

    private ClickOpera clickOpera;

    public ClickPresenter(Context context){
        mContext = context;
        this.clickOpera=new ClickOpera();
    }

    public void toFloatForSkip(Class cls){
        clickOpera.toFloatForSkip(mContext,cls);
    }

    public void toClickAppScriptActivity(){
        clickOpera.toClickAppScriptActivity(mContext);
    }
}
