/*
 * Adds removal and renaming of typed items to the list-loading contract.
 */
package com.zalrezo.mobileanjian.mvp.presenters;

public interface CSListPresenter<T> extends ListPresenter {
    void removeItem(T t);

    void renameItem(T t, String newName);
}
