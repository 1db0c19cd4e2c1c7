/*
 * Provides a base for presenters that load data over HTTP. mHttpHelper is built with this
 * presenter as both its JSON parser and its UI listener, so subclasses implement getData to turn
 * response text into an object and the uiData callbacks to act on it. iLoadState is set only by
 * the one-argument constructor and stays null otherwise. The three shouldHide checks look up a
 * named field on BuildConfig by reflection.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.zalrezo.mobileanjian.BuildConfig;

import java.lang.reflect.Field;

/**
 * 基础网络P层
 */
public abstract class BasicNetPresenter implements IAnalysisJson, IUIDataListener {
    /**
     * Field initialisers run before either constructor body, so this helper exists whichever
     * constructor is used.
     */
    protected ActivityHttpHelper mHttpHelper = new ActivityHttpHelper(this, this);
    protected ILoadState iLoadState;

    public BasicNetPresenter(ILoadState iLoadState) {
        this.iLoadState = iLoadState;
    }

    public BasicNetPresenter() {}
    /**
     * 是否应该隐藏有关腾讯的游戏
     */
    public boolean shouldHideTXItems() {
        try {
            Class BuildConfigClass = Class.forName(BuildConfig.class.getName());
            // Only the field's presence decides the answer: if it is declared, true is returned
            // whatever value it holds; if it is absent, NoSuchFieldException falls into the silent
            // catch and false is returned.
            Field hideGames = BuildConfigClass.getDeclaredField("HIDE_TENGXUN_GAME");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {}
        return false;
    }

    /**
     * 是否应该隐藏发现TAB页应该隐藏跳转到蜂窝的游戏
     */
    public boolean shouldHideGameItemToFengwo() {
        try {
            Class BuildConfigClass = Class.forName(BuildConfig.class.getName());
            // Same presence check as shouldHideTXItems, here for the Fengwo flag field.
            Field hideGames = BuildConfigClass.getDeclaredField("HIDE_FIND_PAGE_GAME_ITEM_TO_FENGWO");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {}
        return false;
    }

    /**
     * 是否应该隐藏发现TAB页应该隐藏跳转到游戏的游戏
     */
    public boolean shouldHideGameItemToGame() {
        try {
            Class BuildConfigClass = Class.forName(BuildConfig.class.getName());
            // Same presence check again, for the game-item flag field.
            Field hideGames = BuildConfigClass.getDeclaredField("HIDE_FIND_PAGE_GAME_ITEM_TO_GAME");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {}
        return false;
    }
}
