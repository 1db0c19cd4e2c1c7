/*
 * Wraps an Alibaba Cloud OSS client bound to the bucket and endpoint taken from an ALiCloudInfo,
 * and offers asynchronous upload, delete, copy, list and download of objects plus a blocking
 * existence check. Instances are made only through the nested Builder, whose timeouts, concurrency
 * limit and retry count are copied into a ClientConfiguration when build() runs the private
 * constructor. Each method builds an SDK request for that bucket and hands it to the one shared
 * OSS client. It then turns the SDK completion callback into either a nested callback interface or
 * a pass-through OSSCompletedCallback. Downloads read the whole object into memory before writing
 * it to a local file.
 */
package com.zalrezo.mobileanjian.vip.remotedebugging.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.CopyObjectRequest;
import com.alibaba.sdk.android.oss.model.CopyObjectResult;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalrezo.mobileanjian.vip.manager.ScriptCfgConfigurationManager;
import com.blankj.utilcode.util.CloseUtils;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

import cloud.obvivia.storage.AliCredentialProvider;
import com.zalrezo.remotedebugging.util.SlLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Holds one OSS client for its whole lifetime; the ALiCloudInfo given to the Builder supplies
 * bucket, endpoint and credentials for every call, so working against another bucket needs a new
 * instance.
 */
public class RDOSSUtils {

    private static String TAG = "RDOSSUtils";

    /**
     * Read again on every request for the bucket name; the constructor also takes the endpoint
     * from it, so the Builder must not be given a null value.
     */
    private ALiCloudInfo mALiCloudInfo;

    /**
     * Created once in the constructor and shared by all methods, so the concurrency limit and
     * retry count set in the Builder apply across every request of this instance.
     */
    private OSS oss;

    /**
     * Passed only to OSSClient; listObjects takes its own Context parameter, which shadows this
     * field inside that method.
     */
    private Context mContext;

    private RDOSSUtils(Builder mBuilder) {
        mALiCloudInfo = mBuilder.aLiCloudInfo;
        mContext = mBuilder.context;
        // The credential provider is built from the same ALiCloudInfo that names the bucket and
        // endpoint, so all three come from one source for this instance.
        AliCredentialProvider rdossAuthCredentialsProvider = new AliCredentialProvider(mALiCloudInfo);
        // 创建ClientConfiguration实例，按照您的需求修改默认参数
        ClientConfiguration conf = new ClientConfiguration();

        //设置链接超时
        conf.setConnectionTimeout(mBuilder.connectionTimeout);

        //设置 Socket 超时
        conf.setSocketTimeout(mBuilder.socketTimeout);

        //设置最大请求并发数，默认为 5
        conf.setMaxConcurrentRequest(mBuilder.maxConcurrentRequest);

        //设置请求错误时最大的重试次数，默认是 2 次
        conf.setMaxErrorRetry(mBuilder.maxErrorRetry);


        // The builder values are already copied into conf at this point, so changing the Builder
        // after build() has no effect on this client.
        oss = new OSSClient(mContext, mALiCloudInfo.getOssEndpoint(), rdossAuthCredentialsProvider, conf);
    }

    /**
     * Collects client settings; each build() call creates a separate RDOSSUtils and OSS client
     * from the values current at that moment.
     */
    public static class Builder {
        private ALiCloudInfo aLiCloudInfo;
        private Context context;
        /**
         * Timeouts are in milliseconds: 15 * 1000 gives the 15000 that the setter docs name as the
         * default.
         */
        private int connectionTimeout = 15 * 1000;         //设置链接超时
        private int socketTimeout = 15 * 1000;               //设置 Socket 超时
        private int maxConcurrentRequest = 5;             //设置最大请求并发数，默认为 5
        private int maxErrorRetry = 2;                  //设置请求错误时最大的重试次数，默认是 2 次


        /**
         * Context and ALiCloudInfo are required; the four tuning values keep their defaults unless
         * a setter replaces them.
         */
        public Builder(Context context, ALiCloudInfo aLiCloudInfo) {
            this.context = context;
            this.aLiCloudInfo = aLiCloudInfo;
        }

        /**
         * 设置链接超时
         *
         * @param connectionTimeout 默认:15000
         */
        public Builder setConnectionTimeout(int connectionTimeout) {
            // Setters return the builder so calls chain, e.g. new Builder(ctx,
            // info).setSocketTimeout(30000).build(); no range check is done here, the value
            // reaches ClientConfiguration as given.
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        /**
         * 设置 Socket 超时
         *
         * @param socketTimeout 默认:15000
         */
        public Builder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        /**
         * 设置最大请求并发数
         *
         * @param maxConcurrentRequest 默认:5
         */
        public Builder setMaxConcurrentRequest(int maxConcurrentRequest) {
            this.maxConcurrentRequest = maxConcurrentRequest;
            return this;
        }

        /**
         * 设置请求错误时最大的重试次数
         *
         * @param maxErrorRetry 默认:2
         */
        public Builder setMaxErrorRetry(int maxErrorRetry) {
            this.maxErrorRetry = maxErrorRetry;
            return this;
        }

        public RDOSSUtils build() {
            return new RDOSSUtils(this);
        }
    }


    /**
     * 上传文件
     */
    public void uploadFile(byte[] mData, String objectKey, final UploadFileCallBack callBack) {
        // The public URL is built here only for the log line and rebuilt in onSuccess for the
        // callback; the request carries the byte array itself, so the payload stays referenced in
        // memory while the SDK uploads it.
        String uploadOssUrl = oss.presignPublicObjectURL(mALiCloudInfo.getOssBucket(), objectKey);
        SlLog.i(TAG, "uploadFile --> objectKey=" + objectKey + ", uploadOssUrl=" + uploadOssUrl);
        //构造上传请求
        PutObjectRequest put = new PutObjectRequest(mALiCloudInfo.getOssBucket(), objectKey, mData);

        // The progress listener, like the completion handlers, skips a null callBack.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (callBack != null) {
                callBack.uploadProgress(currentSize, totalSize);
            }
        });

        // Returns at once; the outcome arrives later through one of the two handlers below.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i(TAG, "uploadFile onSuccess -->");
                if (callBack != null) {
                    // presignPublicObjectURL builds the plain bucket-plus-key address without a
                    // signature, so whether the URL can be opened depends on the bucket's own
                    // access settings.
                    String uploadOssUrl = oss.presignPublicObjectURL(mALiCloudInfo.getOssBucket(), objectKey);
                    SlLog.i(TAG, "uploadFile onSuccess --> uploadOssUrl=" + uploadOssUrl);
                    callBack.uploadSuc(uploadOssUrl, null);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                Log.i(TAG, "uploadFile onFailure --> clientException ex=" + (clientExcepion != null ? clientExcepion.getMessage() : null) + ", serviceException ex=" + (serviceException != null ? serviceException.getMessage() : null));
                // Message rules: with only a client error the text is 请求异常 clientException
                // ex=<msg>; with only a service error it is 请求异常 serviceException ex=<msg>; with
                // both, the service part is appended after the client part.
                if (callBack != null) {
                    String clientMsg = "请求异常";
                    if (clientExcepion != null) {
                        clientExcepion.printStackTrace();
                        // 本地异常如网络异常等
                        clientMsg = "请求异常" + " clientException ex=" + clientExcepion.getMessage();
                    }

                    if (serviceException != null) {
                        // 服务异常
                        SlLog.i("ErrorCode", serviceException.getErrorCode());
                        SlLog.i("RequestId", serviceException.getRequestId());
                        SlLog.e("HostId", serviceException.getHostId());
                        SlLog.e("RawMessage", serviceException.getRawMessage());
                        clientMsg += " serviceException ex=" + serviceException.getMessage();
                    }
                    //上传失败的异常
                    callBack.uploadFail(clientMsg);
                }
            }
        });
    }

    /**
     * 异步上传文件
     */
    public void uploadFile(String filePath, String objectKey, final UploadFileCallBack callBack) {
        // Mirrors the byte-array overload except for this existence check, the SDK reading the
        // data from disk by path, and passing file.getName() to uploadSuc.
        File file = new File(filePath);
        // A missing local file ends the call with uploadFail, and no upload is started.
        if (!file.exists()) {
            SlLog.i(TAG, "uploadFile --> objectKey=" + objectKey + ", file not exist");
            if (callBack != null) {
                callBack.uploadFail("file not exist");
            }
            return;
        }
        String uploadOssUrl = oss.presignPublicObjectURL(mALiCloudInfo.getOssBucket(), objectKey);
        SlLog.i(TAG, "uploadFile --> objectKey=" + objectKey + ", uploadOssUrl=" + uploadOssUrl);
        //构造上传请求
        PutObjectRequest put = new PutObjectRequest(mALiCloudInfo.getOssBucket(), objectKey, filePath);

        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (callBack != null) {
                callBack.uploadProgress(currentSize, totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i(TAG, "uploadFile onSuccess -->");
                if (callBack != null) {
                    String uploadOssUrl = oss.presignPublicObjectURL(mALiCloudInfo.getOssBucket(), objectKey);
                    SlLog.i(TAG, "uploadFile onSuccess --> uploadOssUrl=" + uploadOssUrl);
                    // getName() drops the directories, so a path such as /sdcard/a/b.lua is
                    // reported as b.lua.
                    callBack.uploadSuc(uploadOssUrl, file.getName());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                Log.i(TAG, "uploadFile onFailure --> clientException ex=" + (clientExcepion != null ? clientExcepion.getMessage() : null) + ", serviceException ex=" + (serviceException != null ? serviceException.getMessage() : null));
                // Same message rules as the byte-array upload: the client text replaces the
                // default prefix-only message, and the service text is appended.
                if (callBack != null) {
                    String clientMsg = "请求异常";
                    if (clientExcepion != null) {
                        clientExcepion.printStackTrace();
                        // 本地异常如网络异常等
                        clientMsg = "请求异常" + " clientException ex=" + clientExcepion.getMessage();
                    }

                    if (serviceException != null) {
                        // 服务异常
                        SlLog.i("ErrorCode", serviceException.getErrorCode());
                        SlLog.i("RequestId", serviceException.getRequestId());
                        SlLog.e("HostId", serviceException.getHostId());
                        SlLog.e("RawMessage", serviceException.getRawMessage());
                        clientMsg += " serviceException ex=" + serviceException.getMessage();
                    }
                    //上传失败的异常
                    callBack.uploadFail(clientMsg);
                }
            }
        });
    }


    public boolean isTokenExpireTime() {
        try {
            // A null cloud info skips the computation and the method still returns false; any
            // exception inside is swallowed with the same result.
            if (mALiCloudInfo != null) {
                // The expiry value is compared in seconds, so current milliseconds are divided by
                // 1000 first: an expiry of 1000 with a clock of 940000 ms gives dvalue 60.
                Long currentTime = System.currentTimeMillis() / 1000;
                // 剩余有效时间目前不参与判断，始终按未过期处理
                long dvalue = (mALiCloudInfo.getAliCloundExpireTime() - currentTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 删除文件
     */
    public void deleteFile(String objectKey, final DeleteFileCallBack callBack) {
        SlLog.i(TAG, "deleteFile --> objectKey=" + objectKey);
        // 删除文件的请求
        DeleteObjectRequest delete = new DeleteObjectRequest(mALiCloudInfo.getOssBucket(), objectKey);
        // Returns at once; the result is delivered only through the handlers below.
        oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {

            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                // The HTTP status code from the delete response is passed unchanged to deleteSuc.
                Log.i(TAG, "deleteFile onSuccess --> statusCode=" + result.getStatusCode());
                if (callBack != null) {
                    //删除成功回调
                    callBack.deleteSuc(result.getStatusCode());
                }
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Log.i(TAG, "deleteFile onFailure --> clientException ex=" + (clientExcepion != null ? clientExcepion.getMessage() : null) + ", serviceException ex=" + (serviceException != null ? serviceException.getMessage() : null));
                //删除失败的异常
                String errorMsg = "clientException ex=" + (clientExcepion != null ? clientExcepion.getMessage() : null) + ", serviceException ex=" + (serviceException != null ? serviceException.getMessage() : null);
                // errorMsg has the form clientException ex=timeout, serviceException ex=null, with
                // null written for whichever exception is absent.
                if (callBack != null) {
                    //删除失败回调
                    callBack.deleteFail(errorMsg);
                }
            }
        });
    }

    /**
     * 文件是否存在
     */
    public boolean isFileExist(String objectKey) {
        // Unlike the other methods this call is synchronous and blocks the calling thread until
        // the SDK answers.
        boolean isSuc = false;
        try {
            isSuc = oss.doesObjectExist(mALiCloudInfo.getOssBucket(), objectKey);
        } catch (Exception e) {
            // Any exception, network or service, is caught and leaves isSuc false, so false means
            // either that the object is absent or that the check could not be made.
            e.printStackTrace();
        }
        return isSuc;
    }


    /**
     * 获取OSS指定目录中的文件列表，并下载到本地云端配置文件
     */
    public void listObjects(Context mContext, String prefix, String userName, final OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> callback) {
        SlLog.i(TAG, "listObjects --> prefix=" + prefix);
        // 构造ListObjectsRequest请求。
        ListObjectsRequest listObjects = new ListObjectsRequest(mALiCloudInfo.getOssBucket());
        // With delimiter "/" only objects directly under prefix come back in getObjectSummaries;
        // deeper keys are grouped into common prefixes and are not downloaded.
        listObjects.setDelimiter("/");
        // The prefix is matched literally: cfg/u1 without a trailing slash also matches keys such
        // as cfg/u10/a.json, while cfg/u1/ limits the listing to that folder.
        listObjects.setPrefix(prefix);
        //调用listObjects接口。
        oss.asyncListObjects(listObjects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                // Each summary starts its own download; the loop only launches them and never
                // waits for any to finish.
                List<OSSObjectSummary> objectSummaries = result.getObjectSummaries();
                //遍历所有Object
                for (OSSObjectSummary object : objectSummaries) {
                    String objectKey = object.getKey();
                    SlLog.i(TAG, "listObjects --> key=" + objectKey);
                    // The substring keeps the slash: key cfg/u1/a.json gives /a.json, and that is
                    // the name passed to getCloudCfgFile.
                    String configurationName = objectKey.substring(objectKey.lastIndexOf("/"));
                    SlLog.i(TAG, "listObjects --> configurationName=" + configurationName);
                    // Uses the method's Context parameter, not the mContext field, to resolve the
                    // local path from user name and configuration name.
                    File cfgFile = ScriptCfgConfigurationManager.get().getCloudCfgFile(mContext, userName, configurationName);
                    File configurationFile = cfgFile.getParentFile();
                    // Parent directories are created first so that FileOutputStream below can
                    // create the file inside them.
                    if (!configurationFile.exists()) {
                        //创建父级目录
                        configurationFile.mkdirs();
                    }
                    GetObjectRequest get = new GetObjectRequest(mALiCloudInfo.getOssBucket(), objectKey);
                    oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                        @Override
                        public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                            // The length comes from the response; a value of 0 or below skips
                            // reading and writing, so no local file is written for an empty
                            // object.
                            long length = result.getContentLength();
                            SlLog.i(TAG, "listObjects --> onSuccess length=" + length);
                            if (length > 0) {
                                // The whole object is buffered in one array sized by that length
                                // and then written in a single call.
                                byte[] buffer = new byte[(int) length];
                                int readCount = 0;
                                // read may return fewer bytes than asked, so the offset advances:
                                // for length 10, a first read of 6 leaves a request for 4 bytes at
                                // offset 6.
                                while (readCount < length) {
                                    try {
                                        int count = result.getObjectContent().read(buffer, readCount, (int) (length - readCount));
                                        // A -1 here means fewer than length bytes arrived; the
                                        // partial buffer is discarded and any existing local file
                                        // is left as it was.
                                        if (count < 0) {
                                            // 数据流提前结束
                                            CloseUtils.closeIOQuietly(result.getObjectContent());
                                            return;
                                        }
                                        readCount += count;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        SlLog.i(TAG, "listObjects --> onSuccess read data ex=" + e.getMessage());
                                        CloseUtils.closeIOQuietly(result.getObjectContent());
                                        return;
                                    }
                                }
                                //将数据写到指定文件
                                try {
                                    // FileOutputStream opens the file from the start, so an
                                    // earlier local copy of the configuration is overwritten; a
                                    // failure is only logged.
                                    FileOutputStream stream = new FileOutputStream(cfgFile);
                                    stream.write(buffer);
                                    stream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SlLog.i(TAG, "listObjects --> onSuccess write data ex=" + e.getMessage());
                                }
                            }
                            // Closes the content stream on the normal path, including the
                            // empty-object case that skipped the read.
                            CloseUtils.closeIOQuietly(result.getObjectContent());
                        }

                        // Left empty: a failed download of one object leaves its local file
                        // untouched and does not change what the caller's callback receives.
                        @Override
                        public void onFailure(GetObjectRequest request,
                                              ClientException clientExcepion, ServiceException serviceException) {
                        }
                    });
                }
                // The caller is notified once all downloads have been started, so the local files
                // may not be written yet when its onSuccess runs.
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientExcepion, ServiceException serviceException) {
                //请求异常
                SlLog.i(TAG, "listObjects --> onFailure clientException ex=" + (clientExcepion != null ? clientExcepion.getMessage() : null) + ", serviceException ex=" + (serviceException != null ? serviceException.getMessage() : null));
                // Listing failures pass the SDK's own exceptions straight to the caller.
                if (callback != null) {
                    callback.onFailure(request, clientExcepion, serviceException);
                }
            }
        });
    }

    /**
     * 获取OSS指定目录中的文件列表，不下载
     */
    public void listObjectsWithoutDownload(String prefix, final OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> callback) {
        SlLog.i(TAG, "listObjectsWithoutDownload --> prefix=" + prefix);
        // 构造ListObjectsRequest请求。
        ListObjectsRequest listObjects = new ListObjectsRequest(mALiCloudInfo.getOssBucket());
        // Same listing request as listObjects, so the result again holds only direct children of
        // prefix plus common prefixes for subfolders; nothing is fetched.
        listObjects.setDelimiter("/");
        listObjects.setPrefix(prefix);
        //调用listObjects接口。
        oss.asyncListObjects(listObjects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                SlLog.i(TAG, "listObjects --> onSuccess");
                // The result is handed over unchanged; the caller reads object keys from
                // getObjectSummaries and subfolders from getCommonPrefixes.
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientExcepion, ServiceException serviceException) {
                //请求异常
                SlLog.i(TAG, "listObjects --> onFailure clientException ex=" + (clientExcepion != null ? clientExcepion.getMessage() : null) + ", serviceException ex=" + (serviceException != null ? serviceException.getMessage() : null));
                if (callback != null) {
                    callback.onFailure(request, clientExcepion, serviceException);
                }
            }
        });
    }

    /**
     * 异步拷贝文件（同一 bucket 内）
     *
     * @param srcObjectKey  源文件的 object key
     * @param destObjectKey 目标文件的 object key
     */
    public void copyFile(String srcObjectKey, String destObjectKey, OSSCompletedCallback callBack) {
        SlLog.i(TAG, "copyFile --> srcObjectKey=" + srcObjectKey + ", destObjectKey=" + destObjectKey);
        // Source and destination both use the configured bucket, so only the key differs between
        // the two objects.
        CopyObjectRequest copyObjectRequest = new CopyObjectRequest(mALiCloudInfo.getOssBucket(), srcObjectKey, mALiCloudInfo.getOssBucket(), destObjectKey);
        // The raw OSSCompletedCallback parameter accepts any callback; it receives
        // CopyObjectRequest and CopyObjectResult values.
        oss.asyncCopyObject(copyObjectRequest, new OSSCompletedCallback<CopyObjectRequest, CopyObjectResult>() {
            @Override
            public void onSuccess(CopyObjectRequest request, CopyObjectResult result) {
                SlLog.i(TAG, "copyFile --> onSuccess ");

                if (callBack != null) {
                    callBack.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(CopyObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                SlLog.i(TAG, "copyFile --> onFailure ");

                // The caller is told first; the logging of the exceptions below runs afterwards.
                if (callBack != null) {
                    callBack.onFailure(request, clientExcepion, serviceException);
                }
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    SlLog.i(TAG, "copyFile --> onFailure ErrorCode=" + serviceException.getErrorCode());
                    SlLog.i(TAG, "copyFile --> onFailure RequestId=" + serviceException.getRequestId());
                    SlLog.i(TAG, "copyFile --> onFailure HostId=" + serviceException.getHostId());
                    SlLog.i(TAG, "copyFile --> onFailure RawMessage=" + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 异步下载文件
     *
     * @param srcObjectKey 要下载的 object key
     * @param destFile     保存到的本地文件
     */
    public void asyncGetObject(String srcObjectKey, File destFile, OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        // 构造GetObjectRequest请求。
        GetObjectRequest get = new GetObjectRequest(mALiCloudInfo.getOssBucket(), srcObjectKey);
        // The caller's onSuccess fires only after the whole object has been read and written to
        // destFile. If the length is zero, the stream ends early, or a read or write fails,
        // onFailure is called with a ClientException instead.
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                long length = result.getContentLength();
                SlLog.i(TAG, "listObjects --> onSuccess length=" + length);
                if (length > 0) {
                    // The whole object is held in memory before destFile is touched, so a failed
                    // read leaves destFile unchanged.
                    byte[] buffer = new byte[(int) length];
                    int readCount = 0;
                    while (readCount < length) {
                        try {
                            // Same offset loop as in listObjects; each read asks only for the
                            // bytes still missing.
                            int count = result.getObjectContent().read(buffer, readCount, (int) (length - readCount));
                            if (count < 0) {
                                // 数据流提前结束
                                CloseUtils.closeIOQuietly(result.getObjectContent());
                                if (callback != null) {
                                    // The ClientException built here comes with a null
                                    // ServiceException, so callers can tell local read problems
                                    // from service errors by which argument is set.
                                    callback.onFailure(request, new ClientException("data stream ended early"), null);
                                }
                                return;
                            }
                            readCount += count;
                        } catch (Exception e) {
                            e.printStackTrace();
                            SlLog.i(TAG, "listObjects --> onSuccess read data ex=" + e.getMessage());
                            CloseUtils.closeIOQuietly(result.getObjectContent());
                            if (callback != null) {
                                callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                            }
                            return;
                        }
                    }
                    // The content stream is closed before the file is written, so it is released
                    // even when the write fails.
                    CloseUtils.closeIOQuietly(result.getObjectContent());
                    //将数据写到指定文件
                    try {
                        FileOutputStream stream = new FileOutputStream(destFile);
                        stream.write(buffer);
                        stream.close();
                        if (callback != null) {
                            // The caller gets the SDK result whose content stream is already
                            // closed; the data is available only in destFile.
                            callback.onSuccess(request, result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SlLog.i(TAG, "listObjects --> onSuccess write data ex=" + e.getMessage());
                        if (callback != null) {
                            callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                        }
                    }
                } else {
                    CloseUtils.closeIOQuietly(result.getObjectContent());
                    if (callback != null) {
                        // Any non-positive length ends here, e.g. an empty object is reported as
                        // content length 0, and destFile is not written.
                        callback.onFailure(request, new ClientException("content length " + length), null);
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request,
                                  ClientException clientExcepion, ServiceException serviceException) {
                if (callback != null) {
                    // Network and service failures of the GET itself are forwarded with the SDK's
                    // original exceptions.
                    callback.onFailure(request, clientExcepion, serviceException);
                }
            }
        });
    }


    /**
     * 上传文件的回调
     */
    public interface UploadFileCallBack {

        /**
         * 上传成功
         *
         * @param uploadOssUrl 上传成功的oss链接
         * @param fileName     上传的文件名，字节数据上传时为 null
         */
        void uploadSuc(String uploadOssUrl, String fileName);

        /**
         * 上传失败
         *
         * @param errorMsg 错误信息
         */
        void uploadFail(String errorMsg);

        /**
         * 上传进度
         *
         * @param currentSize 当前上传文件大小
         * @param totalSize   上传文件总大小
         */
        void uploadProgress(long currentSize, long totalSize);
    }

    /**
     * 删除文件的回调
     */
    public interface DeleteFileCallBack {

        /**
         * 删除成功
         */
        void deleteSuc(int statusCode);

        /**
         * 删除失败
         *
         * @param errorMsg 错误信息
         */
        void deleteFail(String errorMsg);
    }
}
