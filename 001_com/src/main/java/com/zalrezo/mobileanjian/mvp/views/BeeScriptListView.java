/*
 * Marker list view that adds nothing to ListView's setDataList and loading calls.
 */
package com.zalrezo.mobileanjian.mvp.views;

public interface BeeScriptListView<T> extends ListView<T> {

}
