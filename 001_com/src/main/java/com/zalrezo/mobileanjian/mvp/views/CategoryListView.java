/*
 * Category list view with exactly CSListView's list, rename and remove calls.
 */
package com.zalrezo.mobileanjian.mvp.views;

public interface CategoryListView<T> extends CSListView<T> {
}
