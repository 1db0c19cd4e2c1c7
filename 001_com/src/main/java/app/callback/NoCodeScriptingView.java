/*
 * View contract reporting scroll deltas, exposing its NoCodeScriptingAdapter, taking varargs
 * events and reloading.
 */
package app.callback;

import com.zalrezo.mobileanjian.vip.adapter.NoCodeScriptingAdapter;

/**
 * @Description 零代码脚本视图
 */
public interface NoCodeScriptingView {
    void onScroll(int dx, int dy);

    NoCodeScriptingAdapter getAdapter();

    void handleEvent(Object... objects);

    void reload();
}
