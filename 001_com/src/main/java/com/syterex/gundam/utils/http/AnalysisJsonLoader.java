/*
 * An AsyncTaskLoader that runs a caller-supplied parse of a JSON string on a background thread and
 * caches the result. deliverResult stores each result and forwards it only while the loader is
 * started. onStartLoading redelivers the cached result and reloads unless it is resuming after a
 * stop with a cached result, and onReset stops loading and clears the cache.
 */
package com.syterex.gundam.utils.http;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

/**
 * 普通数据加载器
 */
public class AnalysisJsonLoader extends AsyncTaskLoader<Object> {

    public static final String JSON_STR_KEY = "json_str_key";

    /**
     * When null, loadInBackground returns null, which is then cached as a real result.
     */
    private IAnalysisJsonLoaderCallBack mAnalysisJsonLoaderCallBack;

    private String mJsonStr;

    private boolean isStop;

    private Object mResult;

    private boolean mHasResult;

    public AnalysisJsonLoader(Context context, final String jsonStr, IAnalysisJsonLoaderCallBack analysisJsonLoaderCallBack) {
        super(context);
        mAnalysisJsonLoaderCallBack = analysisJsonLoaderCallBack;
        mJsonStr = jsonStr;
    }

    @Override
    public Object loadInBackground() {
        if (mAnalysisJsonLoaderCallBack != null) {
            return mAnalysisJsonLoaderCallBack.loadInBackground(mJsonStr);
        }
        return null;
    }

    @Override
    public void deliverResult(final Object result) {
        Log.i("FFF", "deliverResult");
        // Cached even when not started, so the next onStartLoading can redeliver it.
        mResult = result;
        mHasResult = true;
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        Log.i("FFF", "onStartLoading");
        if (mHasResult) {
            deliverResult(mResult);
        }
        // First start with no result loads; a restart after a stop with a result only redelivers;
        // a start with a result and no stop in between redelivers and loads again.
        if (!isStop || !mHasResult) {
            forceLoad();
        }
        isStop = false;
    }

    @Override
    protected void onStopLoading() {
        Log.i("FFF", "onStopLoading");
        // Stop the current load attempt
        cancelLoad(); // Try to cancel the current load.
        isStop = true;
    }

    @Override
    protected void onReset() {
        // Cancels any running load before clearing the cache, so the next start parses from
        // scratch.
        onStopLoading();
        mResult = null;
        mHasResult = false;
    }

    @Override
    public void onCanceled(Object data) {
        Log.i("FFF", "onCanceled");
        super.onCanceled(data);
        // Release resources associated with Response.
        releaseResources(data);
    }

    @Override
    public void forceLoad() {
        Log.i("FFF", "forceLoad");
        super.forceLoad();
    }

    private void releaseResources(Object ret) {
        Log.i("FFF", "releaseResources");
        // Nothing to release here.
    }

    /**
     * Called on the loader's background thread, so an implementation must not touch views.
     */
    public interface IAnalysisJsonLoaderCallBack {
        public Object loadInBackground(String jsonStr);
    }
}
