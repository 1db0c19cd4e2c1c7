/*
 * Base class giving its subclasses a left-edge swipe-to-go-back gesture and a toolbar whose up
 * button acts as back.
 */
package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.zalrezo.mobileanjian.R;
import com.hannesdorfmann.swipeback.Position;
import com.hannesdorfmann.swipeback.SwipeBack;

/**
 * 侧滑返回效果的基类，继承后才具备侧滑返回效果
 * 
 */
public class SwipeBackActivity extends BaseActivity {

	protected SwipeBack mSwipeBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses change the layout by overriding getContentViewLayoutId. initToolbar runs
		// after the content view is attached, so the toolbar views exist.
		super.onCreate(savedInstanceState);
		//设置SwipeBackActivity侧滑。
		mSwipeBack = SwipeBack.attach(this, Position.LEFT).setContentView(getContentViewLayoutId())
				.setSwipeBackContainerBackgroundColor(getResources().getColor(R.color.blue_app))
				.setSwipeBackView(R.layout.swipeback_default);
		initToolbar();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean mIsSuper = true;
		switch (item.getItemId()) {
        // The up button behaves exactly like back and is always reported as handled. Other items
        // go to the base class.
        case android.R.id.home:
            //返回上一级
            this.onBackPressed();
            mIsSuper = true;
            break;

        default:
            mIsSuper = super.onOptionsItemSelected(item);
            break;
		}
		return mIsSuper;
	}
}
