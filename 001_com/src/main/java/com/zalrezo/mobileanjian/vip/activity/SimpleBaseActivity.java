/*
 * Fixes the set-up order in onCreate so subclasses only fill in hooks. onPreCreate is the only
 * hook that runs before super.onCreate, and the layout is set only when getLayoutResId returns a
 * non-zero id.
 */
package com.zalrezo.mobileanjian.vip.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 简单对Activity进行一些基础的封装
 * 生命周期 -> onPreCreate()-> super.onCreate()-> initBeforeContent()-> setContentView-> initViews()-> initData()->bindListeners();
 * 1.initViews(); 仅在此处实现view的操作
 * 2.initData();数据的初始化
 * 3.bindListeners();view事件的绑定
 */
public abstract class SimpleBaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        initBeforeContent();
        // getLayoutResId is called twice, so it should return the same id each time; 0 leaves the
        // content view unset.
        if (getLayoutResId() != 0) {
            // Calling super.setContentView bypasses any setContentView override in a subclass.
            super.setContentView(getLayoutResId());
        }
        initViews(savedInstanceState);
        initData(savedInstanceState);
        bindListeners();
    }

    /**
     * 在super.onCreate()之前调用
     */
    public void onPreCreate(Bundle savedInstanceState) {

    }


    /**
     * 在设置布局之前调用
     */
    public abstract void initBeforeContent();

    /**
     * 进行view的相关操作
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * 进行数据初始化相关
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 进行页面view内的事件绑定
     */
    public abstract void bindListeners();


    /**
     * 只提供layout字段 相关的view操作在其他方法中进行，返回0时不设置布局
     */
    public abstract int getLayoutResId();


}
