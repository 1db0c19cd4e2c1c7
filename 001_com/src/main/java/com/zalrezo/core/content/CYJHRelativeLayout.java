/*
 * RelativeLayout base that, from every constructor, stores the Context and runs the ViewLifecycle
 * setup callbacks in a fixed order.
 */
package com.zalrezo.core.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ui.state.ViewLifecycle;

public abstract class CYJHRelativeLayout extends RelativeLayout implements ViewLifecycle {

    public Context context;

    public CYJHRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * This runs inside the superclass constructor chain, so subclass field initializers have not
     * run yet when these callbacks fire, and those initializers can later overwrite fields set
     * here.
     */
    private void initLayout(Context context) {
        this.context = context;
        preInitView();
        initView();
        initViewData();
        setupListeners();
    }

    public CYJHRelativeLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public CYJHRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    @Override
    public void preInitView() {
    }
}
