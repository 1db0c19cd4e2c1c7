/*
 * Callback reporting that an item's checked state changed to the given value.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.file;

/**
 * item检查监听
 */

public interface OnItemCheckedListener {

    void onItemChecked(CheckableItem item, boolean check);

}
