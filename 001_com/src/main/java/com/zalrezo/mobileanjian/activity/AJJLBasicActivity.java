/*
 * Supplies the activity_base layout and looks up its toolbar and fragment container for
 * subclasses, leaving the other setup hooks empty for them to override. The two view fields stay
 * null until initView runs, which needs the content view set first.
 */
package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.FrameLayout;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.inf.FragmentOpera;

/**
 * Base for screens that show one fragment under a toolbar; the fragment sets the toolbar through
 * FragmentOpera.
 */
public abstract class AJJLBasicActivity extends BasicActivity implements FragmentOpera {
    protected Toolbar mToolbar;
    protected FrameLayout mFrameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because findViewById returns null when no content view is set.
        setContentView(R.layout.activity_base);
    }

    @Override
    public void initDataBeforView() {
    }

    @Override
    public void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mFrameLayout = (FrameLayout) findViewById(R.id.framelayout_fragment);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void setCurrentTag(String tag) {
        // The tag is used unchanged as the current fragment's class name.
        setCurrentFragmentClassName(tag);
    }
}
