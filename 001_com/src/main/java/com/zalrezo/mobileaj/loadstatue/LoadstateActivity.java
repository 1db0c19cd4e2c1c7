/*
 * Activity base that shows one of four views, content, loading, load-failed or empty, to reflect a
 * data load. Subclasses supply getContentView and invalidateViews, and initStateViews must run
 * once the content view exists and before any onLoad* message is dispatched, because the handler
 * uses all four fields without null checks. The onLoad* methods only post a message, so they can
 * be called from any thread while the visibility switch runs on the looper of the thread that
 * built the activity. Clicking the failed or empty view calls firstdata to load again.
 */
package com.zalrezo.mobileaj.loadstatue;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

import com.zalrezo.mobileaj.widget.ViewFactory;
import com.zalrezo.mobileanjian.R;

public abstract class LoadstateActivity extends LoadActivity implements
        ILoadStateObverser, ILazyLoad {

    private View mContentView;

    private View mLoadingView;

    private View mLoadFailedView;

    private View mEmptyView;

    /**
     * Guards initStateViews so the four views are built only once; later calls keep the existing
     * ones.
     */
    private boolean isInit = false;

    /**
     * Created with no Looper argument, so it binds to the looper of the thread constructing the
     * activity, and every state message is handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void dispatchMessage(android.os.Message msg) {
            // Each case leaves exactly one of the four views visible; e.g. a start message shows
            // only the loading view.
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
                    // invalidateViews runs before the content view is made visible, so its changes
                    // are in place when the content appears.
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

    @Override
    public void initStateViews() {
        if (!isInit) {
            // The content view must be fetched first, because the three getters below return null
            // while mContentView is still null.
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
        // Needs the content view, so it returns null until initStateViews has set mContentView.
        if (mContentView != null) {
            return ViewFactory.getLoadingView(this, mContentView);
        }
        return null;
    }

    @Override
    public View getLoadFailedView() {
        if (mContentView != null) {
            return ViewFactory.getLoadingFailed(this, mContentView,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // A click on the failed view calls firstdata again; the empty view
                            // below does the same.
                            firstdata();
                        }

                    });
        }
        return null;
    }

    @Override
    public View getEmptyView() {
        if (mContentView != null) {
            return ViewFactory.getLoadEmpty(this, mContentView,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            firstdata();
                        }
                    });
        }
        return null;
    }

    @Override
    public void onLoadStart() {
        // Only queues a message; the views change when the handler dispatches it, not during this
        // call.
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
