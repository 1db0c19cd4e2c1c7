/*
 * Pairs a heart path getter with a counter that setCount resets, addCount raises and isExceedHeart
 * checks.
 */
package com.syterex.gundam.fengwoscript.model.inf;

public interface IScriptHeartPathModel {
    /**
     * 返回需要保存的地址
     * @return
     */
    String getHeartPath();

    /**
     * 重置计数
     * @param count
     */
    void setCount(int count);

    void addCount();

    boolean isExceedHeart();
}
