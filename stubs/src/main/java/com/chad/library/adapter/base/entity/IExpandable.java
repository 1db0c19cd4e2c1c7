/*
 * Replacement for the quick-adapter library's expandable item (no registry serves 2.x): an item
 * whose sub-items BaseMultiItemQuickAdapter.expand/collapse show and hide below it.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
