/*
 * Hosts an image-picking screen: a title bar with a back arrow and a container that shows an
 * ImageSelectFragment. The fragment is sized by a selection capacity read from the launch intent.
 * Callers start it for a result through startForResult. While alive, the activity is registered in
 * ActivityStack and reports resume and pause to the analytics agent.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.fragment.ImageSelectFragment;
import com.umeng.analytics.MobclickAgent;

import app.cloud.api.ActivityStack;

/**
 * Description : 图片选择Activity
 */
public class ImageSelectActivity extends FragmentActivity implements View.OnClickListener {

    public ImageView backView;

    public TextView titleView;

    /**
     * Launches with request code 256, so the caller's onActivityResult must match 256. The
     * capacity travels as the "selectedCapacity" extra read in onCreate.
     */
    public static void startForResult(Activity activity, int selectedCapacity) {
        Intent scanIntent = new Intent(activity, ImageSelectActivity.class);
        scanIntent.putExtra("selectedCapacity", selectedCapacity);
        activity.startActivityForResult(scanIntent, 256);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_img_select);
        // Push here pairs with finishActivity in onDestroy, keeping the stack entry exactly as
        // long as the activity lives.
        ActivityStack.getInstance().push(this);
        initView();
        titleView.setText(getString(R.string.img_select_title));
        titleView.setVisibility(View.VISIBLE);

        backView.setOnClickListener(this);

        Intent intent = getIntent();
        // Falls back to 4 when the intent carries no capacity, for example if the activity was
        // started without startForResult.
        int selectedCapacity = intent.getIntExtra("selectedCapacity", 4);

        ImageSelectFragment imageSelectFragment = ImageSelectFragment.newInstance(selectedCapacity);

        showFragment(imageSelectFragment, "ImageSelectFragment");
    }

    private void initView() {
        backView = (ImageView) findViewById(R.id.id_img_left_back_arrow);
        titleView = (TextView) findViewById(R.id.id_tv_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_left_back_arrow:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls are paired so each visible period of this
        // screen is counted as one page session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 用来展示新的Fragment
     * @param fragment 要展示的Fragment
     * @param fragmentTag Fragment 的tag，可为空
     */
    public void showFragment(Fragment fragment, String fragmentTag) {
        // Replacing removes whatever fragment currently sits in the container, so only one is
        // shown at a time. commit schedules the change rather than applying it at once, and it
        // throws if called after the activity saved its state.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 如果fragmentTag 为空的话，直接替换
        if (fragmentTag == null) {
            fragmentTransaction.replace(R.id.id_fl_replace_fragment, fragment);
        } else {
            fragmentTransaction.replace(R.id.id_fl_replace_fragment, fragment, fragmentTag);
        }
        fragmentTransaction.commit();
    }
}
