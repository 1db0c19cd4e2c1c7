/* Replacement for the quick-adapter library's multi-type item (no registry serves 2.x). */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** The type registered with BaseMultiItemQuickAdapter.addItemType for this item's layout. */
    int getItemType();
}
