/*
 * Shows and swaps the floating windows used while developing a script: the expanded step list, its
 * folded form, and editors for clicks, recording, image search and color search. Each window is
 * created on first use and then kept for reuse. Opening an editor removes the expanded list, and
 * reopening the list removes every other shown window first. The inherited lifecycle hooks tie
 * this together: onCreate and restore show the list, while onSave and onDestory take all windows
 * down.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.manger;

import android.content.Context;
import android.content.res.Configuration;

import com.zalrezo.mobileanjian.vip.manager.BaseScriptManager;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallRecordView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevClickView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevFindColorsView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevFindImageView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevRecordView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevelopFoldView;
import com.zalrezo.mobileanjian.vip.view.floatview.dev.FloatControlDevelopView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptDevRecordHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

/**
 * 脚本开发控制器
 * 1、显示脚本开发 展开视图
 * 2、显示缩放点击视图，可以传入相对应的实体类
 * 3、显示开发脚本录制视图
 * 4、查找图片ML
 * 5、查找颜色ML
 */

public class LorriVikManager extends BaseScriptManager {
    private static final String TAG = "LorriVikManager";
    /**
     * Each view field stays null until its add method first runs, and afterwards it is reused
     * rather than rebuilt.
     */
    private FloatControlDevelopView mDevelopView;
    private FloatControlDevelopFoldView mFoldView;
    private FloatControlDevClickView mClickView;
    private FloatControlDevRecordView mRecordView;
    private FloatControlSmallRecordView mSmallRecordView;
    private FloatControlSmallView mSmallView;
    private FloatControlDevFindImageView mFindPicView;
    private FloatControlDevFindColorsView mFindColorsView;

    public LorriVikManager(Context ctx) {
        super(ctx);
    }


    @Override
    public void onDestory() {
        removeAll();
    }

    @Override
    public void onCreate() {
        SlLog.i(TAG, "onCreate");
        addFloatControlDevelopView();
    }

    @Override
    public void onSave() {
        removeAll();
    }

    @Override
    public void restore() {
        addFloatControlDevelopView();
    }


    /**
     * 显示脚本开发 展开视图
     */
    public void addFloatControlDevelopView() {
        if (mDevelopView == null) {
            mDevelopView = new FloatControlDevelopView(mContext);
        }
        // Other windows go first so the list is the only development window showing; refreshItems
        // runs before onShow on every reopen, not just on creation.
        removeFloatOther();
        mDevelopView.refreshItems();
        mDevelopView.onShow();
    }

    private void removeFloatOther() {
        // Removes only windows that exist and are currently shown; the expanded list itself is
        // left alone.
        if (mFoldView != null && mFoldView.isShown()) {
            removeFloat(mFoldView);
        }
        if (mClickView != null && mClickView.isShown()) {
            removeFloat(mClickView);
        }
        if (mSmallRecordView != null && mSmallRecordView.isShown()){
            removeFloat(mSmallRecordView);
        }
        if (mRecordView != null && mRecordView.isShown()){
            removeFloat(mRecordView);
        }
        if (mFindColorsView !=null && mFindColorsView.isShown()){
            removeFloat(mFindColorsView);
        }
        if (mFindPicView != null && mFindPicView.isShown()){
            removeFloat(mFindPicView);
        }
        if (mSmallView != null && mSmallView.isShown()){
            removeFloat(mSmallView);
        }
    }

    /**
     * 隐藏脚本开发的所有视图
     */
    private void removeAll() {
        // Removes the other windows first, then the expanded list; used by both onSave and
        // onDestory.
        removeFloatOther();
        removeFloat(mDevelopView);
    }

    /**
     * 显示脚本开发 折叠视图
     */
    public void addFloatControlFoldView() {
        // Folding swaps the expanded list for the smaller view; any other open windows are not
        // touched.
        if (mDevelopView != null) {
            removeFloat(mDevelopView);
        }
        if (mFoldView == null) {
            mFoldView = new FloatControlDevelopFoldView(mContext);
        }
        mFoldView.onShow();
    }

    /**
     * 显示缩放点击视图
     */
    public void addFloatClickView(LorriVikInfo lorriVikInfo) {
        if (mDevelopView != null) {
            removeFloat(mDevelopView);
        }
        if (mClickView == null) {
            mClickView = new FloatControlDevClickView(mContext);
        }
        // Each call replaces the step the reused editor works on before it is shown.
        mClickView.setLorriVikInfo(lorriVikInfo);
        mClickView.onShow();
    }
    /**
     * Variant without a step: the editor keeps whatever step it was last given, and the small
     * control window is also removed.
     */
    public void addFloatClickView(){
        if (mDevelopView != null) {
            removeFloat(mDevelopView);
        }
        if (mSmallView != null){
            removeFloat(mSmallView);
        }
        if (mClickView == null){
            mClickView = new FloatControlDevClickView(mContext);
        }
        mClickView.onShow();

    }

    /**
     * 显示开发脚本录制视图
     */
    public void addFloatRecordView(LorriVikInfo lorriVikInfo) {
        if (mDevelopView != null) {
            removeFloat(mDevelopView);
        }
        if (mSmallView != null){
            removeFloat(mSmallView);
        }
        // On every call the record helper is initialized, put into recording-UI state and given
        // the step before the record window is shown.
        ScriptDevRecordHelp.getInstance().init(mContext);
        if (mRecordView == null) {
            mRecordView = new FloatControlDevRecordView(mContext);
        }
        ScriptDevRecordHelp.getInstance().setRecordUiState(true);
        ScriptDevRecordHelp.getInstance().updateFloatDevInfo(lorriVikInfo);
        mRecordView.onShow();
    }




    /**
     * Hides rather than removes the full record window, then shows the small record control.
     * setDevRecord(true) is applied only when that control is first created, and the same instance
     * is reused afterwards.
     */
    public void addFloatStartRecordView(){
        SlLog.i(TAG, "addFloatStartRecordView");
        if (mRecordView != null){
            mRecordView.onHide();
        }
        if (mSmallRecordView == null){
            mSmallRecordView = new FloatControlSmallRecordView(mContext);
            mSmallRecordView.setDevRecord(true);
        }
        SlLog.i(TAG, "addFloat");
        mSmallRecordView.onShow();
    }

    /**
     * 查找图片ML
     */
    public void addFloatControlFindPicView(LorriVikInfo lorriVikInfo) {
        if (mDevelopView != null) {
            removeFloat(mDevelopView);
        }
        // As with the click editor, the image and color search views are reused and given the step
        // to edit on each call.
        if (mFindPicView == null) {
            mFindPicView = new FloatControlDevFindImageView(mContext);
        }
        mFindPicView.setLorriVikInfo(lorriVikInfo);
        mFindPicView.onShow();
    }

    /**
     * 查找颜色ML
     */
    public void addFloatControlFindColorsView(LorriVikInfo lorriVikInfo) {
        if (mDevelopView != null) {
            removeFloat(mDevelopView);
        }
        if (mFindColorsView == null) {
            mFindColorsView = new FloatControlDevFindColorsView(mContext);
        }
        mFindColorsView.setLorriVikInfo(lorriVikInfo);
        mFindColorsView.onShow();
    }

    /**
     * Forwards configuration changes only to the expanded and folded list views; the editor
     * windows are not notified here.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        SlLog.i("TAG", "LorriVikManager onConfigurationChanged newConfig:" +newConfig.orientation);
        if (mDevelopView != null){
            mDevelopView.onConfigurationChanged(newConfig);
        }
        if (mFoldView != null){
            mFoldView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Removes the click editor only when it is showing, keeping the created instance for reuse.
     */
    public void hideDevClickView() {
        if (mClickView != null && mClickView.isShown()){
            removeFloat(mClickView);
        }
    }

    public void hideDevScriptView() {
        if (mDevelopView != null && mDevelopView.isShown()){
            removeFloat(mDevelopView);
        }
    }

    public void addFloatControlSmallView(FloatType floatType) {
        // Leaves recording by removing both record windows, then shows the small control set to
        // the given floatType.
        removeFloat(mRecordView);
        removeFloat(mSmallRecordView);
        if (mSmallView == null){
            mSmallView = new FloatControlSmallView(mContext);
        }
        mSmallView.setmFloatType(floatType);
        mSmallView.onShow();
    }
}
