/*
 * Forwards both navigation requests to a RecordOpera it creates itself, passing along the Context
 * captured at construction, so callers supply only the target class.
 */
package com.zalrezo.mobileanjian.vip.presenter;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.presenter.opera.RecordOpera;

public class RecordPresenter {
    private Context mContext;

    private RecordOpera recordOpera;

    public RecordPresenter(Context context){
        mContext = context;
        this.recordOpera=new RecordOpera();
    }

    public void toFloatForSkip(Class cls){
        recordOpera.toFloatForSkip(mContext,cls);
    }

    public void toRecordAppScriptActivity(){
        recordOpera.toRecordAppScriptActivity(mContext);
    }
}
