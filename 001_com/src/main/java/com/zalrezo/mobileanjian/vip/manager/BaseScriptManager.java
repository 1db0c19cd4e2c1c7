/*
 * Abstract base that holds a Context for script managers, declares four hooks subclasses must
 * implement, and hides a float component without failing on null.
 */
package com.zalrezo.mobileanjian.vip.manager;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;

public abstract class BaseScriptManager
{

    public Context mContext;

    public BaseScriptManager(Context context)
    {
        this.mContext = context;
    }

    public abstract void onCreate();

    public abstract void onDestory();

    public abstract void restore();

    public abstract void onSave();

    /**
     * 移除悬浮组件
     */
    public void removeFloat(BaseFloat baseFloat)
    {
        // A null component is ignored; otherwise only its onHide is called.
        if (baseFloat != null)
        {
            baseFloat.onHide();
        }
    }


}
