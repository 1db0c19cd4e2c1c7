/*
 * Custom view group, extending RelativeLayout, that switches among content, loading, load-failed
 * and empty views to reflect a data load, like the activity version but taking its Context from
 * the view. Subclasses provide getContentView and invalidateViews, and must call initStateViews
 * before any onLoad* message is dispatched, since the handler uses the four fields without null
 * checks. The onLoad* methods only post messages, which run on the looper of the thread that
 * constructed the view. Clicking the failed view calls firstdata again, while the empty view gets
 * no click listener.
 */
package com.zalrezo.mobileaj.loadstatue;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalrezo.mobileaj.widget.ViewFactory;
import com.zalrezo.mobileanjian.R;

@TargetApi(11)
public abstract class LoadstateLinearLayout extends RelativeLayout implements
        ILoadStateObverser, ILazyLoad {

    private View mContentView;

    private View mLoadingView;

    private View mLoadFailedView;

    private View mEmptyView;

    /**
     * Set once initStateViews has built the views; later calls leave them as they are.
     */
    private boolean isInit = false;

    /**
     * Bound to the looper of the constructing thread because no Looper is passed, so visibility
     * changes happen there whatever thread calls onLoad*.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(android.os.Message msg) {
            // Every case shows exactly one view and hides the other three; e.g. a failed message
            // leaves only the failed view visible.
            switch (msg.what) {
                case R.id.message_id_common_loaddata_empty:
                    mLoadingView.setVisibility(View.GONE);
                    mLoadFailedView.setVisibility(View.GONE);
                    mContentView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    break;
                case R.id.message_id_common_loaddata_failed:
                    mLoadingView.setVisibility(View.GONE);
                    mLoadFailedView.setVisibility(View.VISIBLE);
                    mContentView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    break;
                case R.id.message_id_common_loaddata_finish:
                    // invalidateViews is called while the content view is still hidden, before it
                    // is switched to visible.
                    invalidateViews();
                    mLoadingView.setVisibility(View.GONE);
                    mLoadFailedView.setVisibility(View.GONE);
                    mContentView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    break;
                case R.id.message_id_common_loaddata_start:
                    mLoadingView.setVisibility(View.VISIBLE);
                    mLoadFailedView.setVisibility(View.GONE);
                    mContentView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The constructors only pass through to RelativeLayout; no state views exist until
     * initStateViews is called.
     */
    public LoadstateLinearLayout(Context context) {
        super(context);
    }

    public LoadstateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadstateLinearLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initStateViews() {
        if (!isInit) {
            // Content view first: each getter below returns null unless mContentView is already
            // set.
            mContentView = getContentView();
            mLoadingView = getLoadingView();
            mLoadFailedView = getLoadFailedView();
            mEmptyView = getEmptyView();
            isInit = true;
        }

    }

    @Override
    public abstract View getContentView();

    @Override
    public View getLoadingView() {
        // Returns null until initStateViews has stored the content view.
        if (mContentView != null) {
            return ViewFactory.getLoadingView(this.getContext(),
                    mContentView);
        }
        return null;
    }

    @Override
    public View getLoadFailedView() {
        if (mContentView != null) {
            return ViewFactory.getLoadingFailed(this.getContext(),
                    mContentView, new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Tapping the failed view starts the load again through firstdata.
                            firstdata();
                        }

                    });
        }
        return null;
    }

    @Override
    public View getEmptyView() {
        if (mContentView != null) {
            // Passes a null listener, so tapping the empty view does not call firstdata, unlike
            // the failed view.
            return ViewFactory.getLoadEmpty(this.getContext(),
                    mContentView, null);
        }
        return null;
    }

    @Override
    public void onLoadStart() {
        // Posts the start message only; the loading view appears when the handler processes it.
        mHandler.sendEmptyMessage(R.id.message_id_common_loaddata_start);
    }

    @Override
    public void onLoadFailed() {
        mHandler.sendEmptyMessage(R.id.message_id_common_loaddata_failed);
    }

    @Override
    public void onLoadEmpty() {
        mHandler.sendEmptyMessage(R.id.message_id_common_loaddata_empty);
    }

    @Override
    public void onLoadSuccess() {
        mHandler.sendEmptyMessage(R.id.message_id_common_loaddata_finish);

    }

    @Override
    public abstract void invalidateViews();
}
