/*
 * Shows a screen whose content view consumes every touch that reaches it, and keeps a static
 * reference to the live instance so other code can close it through finishCurrent.
 */
package com.zalrezo.mobileanjian.screencap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 截屏模块的测试Activity，拦截所有触摸事件
 */
public class TestActivity extends Activity {

    // 当前实例引用，用于外部关闭
    private static TestActivity currentInstance;

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        // The new-task flag lets a non-Activity context such as a service start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置当前实例
        currentInstance = this;

        // 设置不允许外部触摸关闭
        setFinishOnTouchOutside(false);

        // 获取根视图并设置触摸拦截
        View rootView = findViewById(android.R.id.content);
        // Returning true marks each event as handled, so it is not passed on.
        rootView.setOnTouchListener((v, event) -> {
            // 拦截所有触摸事件，防止点击穿透
            return true;
        });
    }

    /**
     * 外部调用此方法关闭TestActivity
     */
    public static void finishCurrent() {
        if (currentInstance != null) {
            currentInstance.finish();
            currentInstance = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is cleared only when it still points here, so a newer instance created
        // before this one is destroyed keeps its own reference.
        if (currentInstance == this) {
            currentInstance = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
