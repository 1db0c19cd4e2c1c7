/*
 * Keeps one shared OBS client and uses it to list, total, delete and abort objects in one bucket,
 * alongside the upload manager, completed-list manager and local store it hands out. The
 * asynchronous methods run their work on the IOThreadManager executor and deliver listener results
 * on the main thread through runOnMainThread. clearObject, deletePartObj and deleteObj raise the
 * task counter on the caller's thread before submitting and lower it when the work ends, on
 * success and on ObsException alike, so getTaskCounter tells how many of them are still running.
 * getStorageInfo stores the summed object size that checkCapacity later reads, so a capacity check
 * reflects only the last completed listing.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs;

import android.os.Handler;
import android.os.Looper;

import app.crypto.prefs.AppSpUtils;
import com.obs.services.ObsClient;

import app.obs.upload.LocalStore;
import com.obs.services.exception.ObsException;
import com.obs.services.model.AbortMultipartUploadRequest;
import com.obs.services.model.ListObjectsRequest;
import com.obs.services.model.ObjectListing;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.ObsObject;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ObsManager implements BaseManager {

    private static final String OBS_ACCESS_KEY = "YOUR_OBS_ACCESS_KEY";
    private static final String OBS_SECRET_KEY = "YOUR_OBS_SECRET_KEY";
    private static final String OBS_ENDPOINT = "obs.cn-east-3.myhuaweicloud.com";
    private static final String OBS_BUCKET_NAME = ObsConstant.BUCKET_NAME;

    /**
     * Volatile so that the unsynchronized first null check in getInstance cannot see a partly
     * constructed instance.
     */
    private static volatile ObsManager INSTANCE = null;

    private AtomicInteger mTaskCounter;//任务计数，在请求结束的时候进行-1
    /**
     * Written only by getStorageInfo; until a listing has completed it stays 0, and checkCapacity
     * then weighs the file's size alone.
     */
    private AtomicLong mCurrentCapacity;//当前空间

    private ObsClient mObsClient;
    private UploadManager mUploadManager;
    private CompletedListManager mCompletedListManager;
    private final LocalStore mLocalStore = new LocalStore();
    /**
     * Bound to the main looper, so everything posted through runOnMainThread runs on the UI
     * thread, after any work already queued there.
     */
    private Handler mHandler;

    private ObsManager() {
        mTaskCounter = new AtomicInteger(0);
        mCurrentCapacity = new AtomicLong(0);
        mObsClient = newClient();
        mUploadManager = new UploadManager();
        mCompletedListManager = new CompletedListManager();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two racing threads from each building a client.
     */
    public static ObsManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ObsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ObsManager();
                }
            }
        }
        return INSTANCE;
    }

    private ObsClient newClient() {
        return new ObsClient(OBS_ACCESS_KEY, OBS_SECRET_KEY, OBS_ENDPOINT);
    }

    public ObsClient getObsClient() {
        return mObsClient;
    }

    /**
     * Lists every object the request matches, one listing page after another; the request's marker
     * is moved along.
     */
    public List<ObsObject> listAllObjects(ListObjectsRequest request) {
        List<ObsObject> objects = new ArrayList<>();
        ObjectListing listing;
        do {
            listing = mObsClient.listObjects(request);
            objects.addAll(listing.getObjects());
            // The marker is advanced before isTruncated is tested, so each call resumes after the
            // last key of the previous page; the caller's request is left holding the final
            // marker.
            request.setMarker(listing.getNextMarker());
        } while (listing.isTruncated());
        return objects;
    }

    /**
     * Every increase is paired with exactly one counterDecrease in the methods below, whichever
     * way the work ends.
     */
    public void counterIncrease() {
        mTaskCounter.incrementAndGet();
    }

    public void counterDecrease() {
        mTaskCounter.decrementAndGet();
    }

    public int getTaskCounter() {
        return mTaskCounter.get();
    }

    public UploadManager getUploadManager() {
        return mUploadManager;
    }

    public LocalStore getLocalStore() {
        return mLocalStore;
    }

    public CompletedListManager getCompletedListManager() {
        return mCompletedListManager;
    }

    /**
     * 判断加上该文件后是否超出容量：1024*1024*4000
     */
    public boolean checkCapacity(File file) {
        long fileCapacity;
        if (file.exists()) {
            fileCapacity = file.length();
        } else {
            fileCapacity = 0;
        }
        // 1024 * 1024 is an int (1,048,576), and multiplying by 4000L widens it to long. As a pure
        // int product, 4,194,304,000 would pass Integer.MAX_VALUE and wrap around.
        boolean overflow = mCurrentCapacity.get() + fileCapacity > 1024 * 1024 * 4000L;
        return overflow;
    }

    /**
     * 获取容量
     */
    public void getStorageInfo(CapacityListener capacityListener) {
        // On ObsException the listener is never called and mCurrentCapacity keeps its previous
        // value.
        IOThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String userPrefix = ObsKeyUtils.getListPrefix();
                    ListObjectsRequest listObjectsRequest = new ListObjectsRequest(OBS_BUCKET_NAME);
                    listObjectsRequest.setPrefix(userPrefix);

                    // Every listing page is read, so the total covers all objects under the prefix.
                    List<ObsObject> obsObjects = listAllObjects(listObjectsRequest);
                    long total = 0;
                    for (ObsObject o : obsObjects) {
                        ObjectMetadata metadata = o.getMetadata();
                        long contentLength = metadata.getContentLength();
                        total += contentLength;
                    }
                    // Stored before the callback is posted, so a checkCapacity made from inside
                    // the listener already sees the new total.
                    mCurrentCapacity.set(total);

                    // total is reassigned in the loop and so cannot be captured by the lambda;
                    // this effectively final copy can.
                    long finalTotal = total;
                    runOnMainThread(() -> capacityListener.onCapacityCompleted(finalTotal));
                } catch (ObsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and closes nothing, so the caller receives the
     * open content stream and must close it.
     */
    public InputStream downloadIcon(String iconKey) {
        Logger.e("obs downloadIcon:" + iconKey);
        ObsObject ObsObject = mObsClient.getObject(OBS_BUCKET_NAME, iconKey);
        InputStream input = ObsObject.getObjectContent();
        return input;
    }

    /**
     * 删除当前用户目录下的所有对象
     */
    public void clearObject() {
        counterIncrease();
        IOThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // String.valueOf turns a null folder name into "null". Appending the slash
                    // keeps the prefix to one folder: "abc" becomes "abc/", so keys under "abcd/"
                    // are not matched.
                    String userPrefix = String.valueOf(AppSpUtils.getInstance().getUserFolderName());
                    if (!userPrefix.endsWith("/")) {
                        userPrefix = userPrefix + "/";
                    }
                    ListObjectsRequest listObjectsRequest = new ListObjectsRequest(OBS_BUCKET_NAME);
                    listObjectsRequest.setPrefix(userPrefix);
                    ObjectListing objects;
                    // Deletes page by page with the same marker advance as listAllObjects; an
                    // ObsException from any listing or delete ends the loop and leaves the
                    // remaining objects in place.
                    do {
                        objects = mObsClient.listObjects(listObjectsRequest);
                        List<ObsObject> obsObjects = objects.getObjects();
                        for (ObsObject object : obsObjects) {
                            mObsClient.deleteObject(OBS_BUCKET_NAME, object.getObjectKey());//不做任何处理
                        }
                        listObjectsRequest.setMarker(objects.getNextMarker());
                    } while (objects.isTruncated());
                    counterDecrease();
                } catch (ObsException e) {
                    e.printStackTrace();
                    counterDecrease();
                }
            }
        });
    }

    /**
     * Unlike closeClient, this ignores IOException, keeps the client reference and leaves upload
     * tasks running.
     */
    public void close() {
        if (mObsClient != null) {
            try {
                mObsClient.close();
            } catch (IOException e) {

            }
        }
    }

    public interface CapacityListener {
        void onCapacityCompleted(Long capacity);
    }

    /**
     * Exactly one of these is posted per call, always on the main thread.
     */
    public interface DeleteListener {
        void onDeleteSuccess();

        void onDeleteError(ObsException obsException);
    }

    /**
     * Aborts the multipart upload that partId identifies under objectKey. The counter is lowered
     * before the listener is posted, so the listener already sees the reduced count.
     */
    public void deletePartObj(String objectKey, String partId, boolean isCleanUploadCache, DeleteListener deleteListener) {
        counterIncrease();
        IOThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AbortMultipartUploadRequest request = new AbortMultipartUploadRequest(OBS_BUCKET_NAME, objectKey, partId);
                    mObsClient.abortMultipartUpload(request);
                    counterDecrease();
                    if (deleteListener != null) {
                        runOnMainThread(deleteListener::onDeleteSuccess);
                    }
                } catch (ObsException e) {
                    Logger.e("Response Code: " + e.getResponseCode());
                    Logger.e("Error Message: " + e.getErrorMessage());

                    Logger.e("Error Code:       " + e.getErrorCode());
                    Logger.e("Request ID:      " + e.getErrorRequestId());
                    Logger.e("Host ID:           " + e.getErrorHostId());
                    counterDecrease();
                    if (deleteListener != null) {
                        runOnMainThread(() -> deleteListener.onDeleteError(e));
                    }
                }
            }
        });
    }

    /**
     * Synchronous and uncaught: an ObsException reaches the caller.
     */
    private void deleteIcon(String icon) {
        Logger.e("删除了图标:" + icon);
        mObsClient.deleteObject(OBS_BUCKET_NAME, icon);//不做任何处理
    }


    /**
     * 异步删除同步文件
     *
     * @param objectKey
     */
    public void deleteObj(String objectKey, DeleteListener deleteListener) {
        // Deletes the file object first, then the icon key derived from it by
        // ObsKeyUtils.swapKeyFileToIcon. If the first delete throws, the icon delete is not
        // attempted, and onDeleteError receives that first exception.
        Logger.e("删除对象：" + objectKey);
        counterIncrease();
        IOThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mObsClient.deleteObject(OBS_BUCKET_NAME, objectKey);//删除远程文件
                    String iconKey = ObsKeyUtils.swapKeyFileToIcon(objectKey);
                    mObsClient.deleteObject(OBS_BUCKET_NAME, iconKey);//删除远程图标
                    counterDecrease();
                    if (deleteListener != null) {
                        runOnMainThread(deleteListener::onDeleteSuccess);
                    }
                } catch (ObsException e) {
                    Logger.e("Response Code: " + e.getResponseCode());
                    Logger.e("Error Message: " + e.getErrorMessage());

                    Logger.e("Error Code:       " + e.getErrorCode());
                    Logger.e("Request ID:      " + e.getErrorRequestId());
                    Logger.e("Host ID:           " + e.getErrorHostId());

                    counterDecrease();
                    if (deleteListener != null) {
                        runOnMainThread(() -> deleteListener.onDeleteError(e));
                    }
                }
            }
        });
    }

    /**
     * Always queues the runnable, even when called on the main thread, so it never runs inline.
     */
    public void runOnMainThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Cancels every upload task before closing the client. The field is set to null only when
     * close succeeds; on IOException it keeps the closed client.
     */
    public void closeClient() {
        getUploadManager().close();
        if (mObsClient != null) {
            try {
                mObsClient.close();
                mObsClient = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
