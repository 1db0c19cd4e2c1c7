/*
 * List view that adds renaming, given an item array, and removal.
 */
package com.zalrezo.mobileanjian.mvp.views;

public interface CSListView<T> extends ListView<T> {

    void renameItem(T[] item);

    void removeItem(T item);

}
