/*
 * Lifecycle-aware AppCompatActivity base in which each instance owns an HttpManager and a
 * SimpleHandlerRegistry, and the IHttpHelp and HandlerRegistry methods only forward to them. The
 * constructor builds both helpers and fetches the LifecycleRegistry. onCreate adds the activity to
 * that registry, and onDestroy closes requests, clears handlers and removes it, in that order.
 */
package com.zalrezo.core.content;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrezo.core.http.HttpInfo;
import com.zalrezo.core.http.HttpManager;
import com.zalrezo.core.http.IHttpHelp;

import app.handler.HandlerRegistry;
import app.handler.SimpleHandlerRegistry;
import app.common.core.lifecycle.LifecycleRegistry;

/**
 * 基于 {@link AppCompatActivity} 的封装。
 */
public abstract class CYJHAppCompatActivity extends AppCompatActivity implements IHttpHelp, HandlerRegistry {

    public HttpManager httpManager;
    public SimpleHandlerRegistry handlerManager;
    public LifecycleRegistry lifecycleRegistry;

    /**
     * Runs initHelpers during construction, so the forwarding methods find their helpers set
     * unless an override leaves them unset.
     */
    public CYJHAppCompatActivity() {
        initHelpers();
    }

    @Override
    public void removeHandler(Handler handler) {
        handlerManager.removeHandler(handler);
    }

    @Override
    public void addHttp(HttpInfo http) {
        httpManager.addHttp(http);
    }

    @Override
    public void addHandler(Handler handler) {
        handlerManager.addHandler(handler);
    }

    @Override
    public void closeHttp() {
        httpManager.closeHttp();
    }

    @Override
    public void getHttp(HttpInfo http) {
        httpManager.getHttp(http);
    }

    @Override
    public void clearHandlers() {
        handlerManager.clearHandlers();
    }


    public void initHelpers() {
        httpManager = new HttpManager();
        handlerManager = new SimpleHandlerRegistry();
        lifecycleRegistry = LifecycleRegistry.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.addActivity(this);
    }

    /**
     * Runs after the AppCompat teardown in super.onDestroy, and removes the registry entry last,
     * after pending requests and handlers are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeHttp();
        clearHandlers();
        lifecycleRegistry.removeActivity(this);
    }

    @Override
    public void postHttp(HttpInfo http) {
        httpManager.postHttp(http);
    }

    @Override
    public void removeHttp(HttpInfo http) {
        httpManager.removeHttp(http);
    }
}
