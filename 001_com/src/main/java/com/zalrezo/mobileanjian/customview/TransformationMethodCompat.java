package com.zalrezo.mobileanjian.customview;

import android.graphics.Rect;
import android.view.View;

/**
 * Declares the same two methods as android.text.method.TransformationMethod but does not extend
 * it. An implementation therefore cannot be passed where the platform type is expected.
 */
public interface TransformationMethodCompat {
    /**
     * Returns a transformed version of the source text.
     *
     * @param source The text that the transformation will be based on.
     * @param view The View that is requesting the transformation.
     *
     * @return the transformed text.
     */
    CharSequence getTransformation(CharSequence source, View view);

    /**
     * Called when the view gains or loses focus.
     *
     * @param view The view that gained or lost focus.
     * @param sourceText The original text of the view.
     * @param focused true if the view has got focus, false if it has lost it.
     * @param direction The focus direction.
     * @param previouslyFocusedRect Bounds of the previously focused view.
     */
    void onFocusChanged(View view, CharSequence sourceText,
            boolean focused, int direction,
            Rect previouslyFocusedRect);

}
