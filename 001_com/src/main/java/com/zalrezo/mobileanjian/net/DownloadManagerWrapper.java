/*
 * Wraps a ThinDownloadManager with four worker threads and reports a download's progress,
 * completion and failure as local broadcasts. Callers take the singleton, call init with a
 * DownloadInfo, then call addDownloadRequest, which stores the returned request id in mHashMap
 * under that info's download tag. AppDownloadStatusListener broadcasts only when a callback's id
 * matches the id stored for the tag of the current mDownloadInfo. After init with another
 * DownloadInfo, events for the earlier download are therefore dropped.
 */
package com.zalrezo.mobileanjian.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import at.grabner.circleprogress.CircleProgressView;

import com.zalrezo.mobileanjian.models.DownloadInfo;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;

import java.util.HashMap;

public class DownloadManagerWrapper {

    private static DownloadManagerWrapper mDownloadManagerWrapper;

    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;

    private ThinDownloadManager mDownloadManager = new ThinDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
    private RetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    /**
     * Maps a download tag to the manager's request id. Entries are never removed, so a tag keeps
     * its last id even after cancel or completion.
     */
    private HashMap<String, Integer> mHashMap = new HashMap<>();

    /**
     * Only one DownloadInfo is current at a time; both enqueuing and the listener's id check read
     * it.
     */
    private DownloadInfo mDownloadInfo;
    private AppDownloadStatusListener mDownloadStatusListener = new AppDownloadStatusListener();
    private Context mContext;

    public static final String ACTION_DOWNLOAD_COMPLETE = "action.download.complete";
    public static final String ACTION_DOWNLOAD_FAILED = "action.download.failed";
    public static final String ACTION_DOWNLOAD_ONPROGRESS = "action.download.onprogress";

    //error_code=errorCode  error_message=errorMessage
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MESSAGE = "error_message";
    //current_id=currentId
    public static final String CURRENT_ID = "current_id";

    private DownloadManagerWrapper(){

    }

    /**
     * Lazy singleton: init's state and mHashMap are shared by every caller of getInstance.
     */
    public static DownloadManagerWrapper getInstance(){
        if (mDownloadManagerWrapper == null){
            mDownloadManagerWrapper = new DownloadManagerWrapper();
        }
        return mDownloadManagerWrapper;
    }

    public void init(Context context,DownloadInfo downloadInfo){
        // The application context is kept so broadcasts still work after the calling screen ends.
        mContext = context.getApplicationContext();
        mDownloadInfo = downloadInfo;
    }

    public void addDownloadRequest(){
        // Without a prior init this does nothing.
        if (mDownloadInfo != null) {
            Uri downloadUri = Uri.parse(mDownloadInfo.getUri());
            Uri destinationUri = Uri.parse(mDownloadInfo.getDestinationPath());
            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.NORMAL)
                    .setRetryPolicy(mRetryPolicy)
                    .setDownloadListener(mDownloadStatusListener);
            // A tag seen for the first time is enqueued at once. For a known tag, any status other
            // than the case below keeps the earlier request and enqueues nothing.
            if (mHashMap.get(mDownloadInfo.getDownloadTag()) == null) {
                mHashMap.put(mDownloadInfo.getDownloadTag(), mDownloadManager.add(downloadRequest));
            } else {
                switch (mDownloadManager.query(mHashMap.get(mDownloadInfo.getDownloadTag()))) {
                    // status 64: the earlier request is no longer known, so enqueue it again
                    case 64:
                        mHashMap.put(mDownloadInfo.getDownloadTag(), mDownloadManager.add(downloadRequest));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Cancels by the id stored for the tag, and an unknown tag is ignored. The map entry stays, so
     * a later addDownloadRequest queries its status.
     */
    public void cancelDownlond(String downloadTag){
        if (mHashMap.get(downloadTag) != null){
            mDownloadManager.cancel(mHashMap.get(downloadTag));
        }
    }

    /**
     * Releases the underlying manager; the singleton keeps that same manager instance afterwards.
     */
    public void release(){
        mDownloadManager.release();
    }


    /**
     * Each callback applies the same filter: an id must be stored for the current tag and must
     * equal currentId. The Integer is unboxed, so values are compared, not references. For
     * example, if tag A is stored as id 3, a callback with id 3 broadcasts and one with id 5 is
     * ignored.
     */
    private class AppDownloadStatusListener implements DownloadStatusListener{

        @Override
        public void onDownloadComplete(int currentId) {
            if (mHashMap.get(mDownloadInfo.getDownloadTag()) != null){
                if (mHashMap.get(mDownloadInfo.getDownloadTag()) == currentId){
                    Intent intent = new Intent();
                    intent.putExtra(CURRENT_ID,currentId);
                    intent.setAction(ACTION_DOWNLOAD_COMPLETE);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        }

        @Override
        public void onDownloadFailed(int currentId, int errorCode, String errorMessage) {
            if (mHashMap.get(mDownloadInfo.getDownloadTag()) != null){
                if (mHashMap.get(mDownloadInfo.getDownloadTag()) == currentId){
                    Intent intent = new Intent();
                    intent.setAction(ACTION_DOWNLOAD_FAILED);
                    intent.putExtra(CURRENT_ID,currentId);
                    intent.putExtra(ERROR_CODE,errorCode);
                    intent.putExtra(ERROR_MESSAGE,errorMessage);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        }

        @Override
        public void onProgress(int currentId, long totalBytes, long downloadedBytes, int progress) {
            if (mHashMap.get(mDownloadInfo.getDownloadTag()) != null){
                if (mHashMap.get(mDownloadInfo.getDownloadTag()) == currentId){
                    Intent intent = new Intent();
                    intent.setAction(ACTION_DOWNLOAD_ONPROGRESS);
                    // Progress is keyed by CircleProgressView's canonical class name, so receivers
                    // must read that same key.
                    intent.putExtra(CircleProgressView.class.getCanonicalName(),progress);
                    intent.putExtra(CURRENT_ID,currentId);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        }

    }
}
