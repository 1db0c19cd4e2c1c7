/*
 * Subclass of ItemTouchHelper that only passes its callback to the superclass constructor and adds
 * no behavior.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

public class MyItemTouchHelper extends ItemTouchHelper {
    public MyItemTouchHelper(@NonNull Callback callback) {
        super(callback);
    }
}
