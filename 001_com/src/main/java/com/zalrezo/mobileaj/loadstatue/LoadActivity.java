/*
 * Base activity that puts any layout passed to setContentView, as a resource id or a View, into
 * the common_container_content frame of the course_base_container layout, so subclasses get the
 * shared container without changing their calls. It implements BaseHelper, the type
 * HttpRequestUtil casts its context to, and every BaseHelper method here, like init, has an empty
 * body.
 */
package com.zalrezo.mobileaj.loadstatue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import com.zalrezo.mobileaj.help.BaseHelper;
import com.zalrezo.mobileanjian.R;
import com.lidroid.xutils.http.HttpHandler;

public class LoadActivity extends Activity implements BaseHelper {

    protected ListFragment mFrag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view) {
        // Both overloads go through createContainerView, so the window gets the wrapping container
        // rather than the caller's view.
        View tv = createContainerView(view);

        super.setContentView(tv);
    }


    @Override
    public void setContentView(int layoutResID) {

        View tv = createContainerView(layoutResID);

        super.setContentView(tv);
    }

    /**
     * 设置内容布局
     */
    private View createContainerView(Object object) {

        // The container is inflated fresh on each call, so calling setContentView again replaces
        // the whole container.
        View tv = LayoutInflater.from(this).inflate(R.layout.course_base_container, null);

        FrameLayout mContainerContent = (FrameLayout) tv.findViewById(R.id.common_container_content);

        // An Integer is inflated as a layout resource and a View is added as is; any other object
        // leaves the frame empty.
        if (object instanceof Integer) {
            int layoutResID = (Integer) object;
            View mView = LayoutInflater.from(this).inflate(layoutResID, null);
            mContainerContent.addView(mView);

        } else if (object instanceof View) {
            mContainerContent.addView((View) object);
        }

        return tv;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 主菜单
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void init() {

    }

    @Override
    public void addHttp(HttpHandler h) {

    }

    @Override
    public void removeHttp(HttpHandler h) {

    }

    @Override
    public void closeHttp() {

    }

    @Override
    public void addHandler(Handler handler) {

    }

    @Override
    public void removeHandler(Handler handler) {

    }

    @Override
    public void removeCallbacksAndMessages() {

    }
}
