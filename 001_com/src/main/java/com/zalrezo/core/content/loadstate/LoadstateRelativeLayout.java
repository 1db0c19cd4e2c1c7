/*
 * Layout that swaps between loading, load-failed, content and empty child views by posting message
 * codes to its own Handler. Each constructor first runs the CYJHRelativeLayout callbacks, then
 * hideAll fetches the four views once through the subclass getters and createFooterView. The show
 * methods only enqueue a code, and the visibility change happens when the Handler dispatches it.
 */
package com.zalrezo.core.content.loadstate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.core.content.CYJHRelativeLayout;

import app.ui.state.StatefulView;

/**
 * 加载状态布局：通过 Handler 在加载中、加载失败、空数据和内容视图之间切换显示。
 */
@SuppressLint("HandlerLeak")
public abstract class LoadstateRelativeLayout extends CYJHRelativeLayout implements StatefulView {

    public View loadingView;
    public View loadFailedView;
    public View contentView;
    public View emptyView;

    /**
     * Field initializers such as this one and stateHandler run after the CYJHRelativeLayout
     * constructor, so both are still unset while its callbacks run, and the constructors here call
     * hideAll only after that.
     */
    public boolean initialized = false;

    /**
     * Uses the Looper of the thread that builds the view. Each code leaves one view VISIBLE and
     * the others GONE, and unknown codes are ignored.
     */
    public Handler stateHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingView.setVisibility(View.VISIBLE);
                    loadFailedView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    break;

                case 1:
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    break;

                case 3:

                    // The content state also asks the subclass to end its refresh indicator before
                    // the content view is shown.
                    hideRefreshing();
                    loadingView.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * hideAll follows super, so the views are assigned before the constructor returns and before
     * this thread can handle any queued message.
     */
    public LoadstateRelativeLayout(Context context) {
        super(context);
        hideAll();
    }

    @Override
    public void showContent() {
        stateHandler.sendEmptyMessage(3);
    }

    @Override
    public void showEmpty() {
        stateHandler.sendEmptyMessage(2);
    }

    @Override
    public void showLoading() {
        stateHandler.sendEmptyMessage(1);
    }

    @Override
    public void showLoadFailed() {
        stateHandler.sendEmptyMessage(0);
    }

    @Override
    public void hideAll() {
        if (initialized) {
            return;
        }

        contentView = createFooterView();
        loadingView = getLoadingView();
        loadFailedView = getLoadFailedView();
        emptyView = getEmptyView();

        initialized = true;
    }


    public LoadstateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideAll();
    }

    public LoadstateRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hideAll();
    }

    @Override
    public abstract void hideRefreshing();
}
