/*
 * Receives touch down, move and up events as raw MotionEvent objects.
 */
package app.script.listener;

import android.view.MotionEvent;

//触摸事件监听
public interface TouchEventListener {

    void onTouchDown(MotionEvent event);

    void onTouchMove(MotionEvent event);

    void onTouchUp(MotionEvent event);
}
