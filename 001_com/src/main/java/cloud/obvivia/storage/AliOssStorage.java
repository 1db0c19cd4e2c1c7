/*
 * Uploads, deletes, checks, lists, copies and downloads objects in the one bucket named in an
 * ALiCloudInfo, through an OSS SDK client set up once by StorageBuilder. build() hands the builder
 * to the private constructor, which reads its settings through static getters, attaches an
 * AliCredentialProvider over the same info and creates the client for the info's endpoint.
 * Requests other than doesObjectExist run asynchronously. Their results reach the caller through
 * TransferCallback, DeleteResultCallback or an OSSCompletedCallback. listAndDownloadObjects and
 * downloadFile read whole objects into memory before writing them to local files.
 */
package cloud.obvivia.storage;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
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

import remote.debugging.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Name: AliOssStorage
 * Desc: 阿里云OSS存储
 */

public class AliOssStorage {

    /**
     * Log tag for most LogUtil calls in this class; the service-error lines in the upload
     * callbacks use their own tags.
     */
    private static String TAG = "d";
    private ALiCloudInfo cloudInfo;
    private Context context;
    private OSS ossClient;

    /**
     * The builder's cloudInfo must be non-null because its endpoint is read to create the client;
     * the same info supplies the bucket for every request and the credentials for signing.
     */
    private AliOssStorage(StorageBuilder storageBuilder) {
        cloudInfo = StorageBuilder.getCloudInfo(storageBuilder);
        context = StorageBuilder.getContext(storageBuilder);
        AliCredentialProvider credentialProvider = new AliCredentialProvider(cloudInfo);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(StorageBuilder.getConnectionTimeout(storageBuilder));
        conf.setSocketTimeout(StorageBuilder.getSocketTimeout(storageBuilder));
        conf.setMaxConcurrentRequest(StorageBuilder.getMaxConcurrentRequest(storageBuilder));
        conf.setMaxErrorRetry(StorageBuilder.getMaxErrorRetry(storageBuilder));

        ossClient = new OSSClient(context, cloudInfo.getOssEndpoint(), credentialProvider, conf);
    }

    /**
     * 上传二进制字节
     *
     * @param datas     二进制字节对象
     * @param objectKey OSS对象KEY
     */
    public void uploadBytes(byte[] datas, final String objectKey, final TransferCallback callback) {
        // This URL is only logged; the URL handed to the callback is computed again the same way
        // after the upload succeeds.
        String uploadOssUrl = ossClient.presignPublicObjectURL(cloudInfo.getOssBucket(), objectKey);
        LogUtil.info(TAG, "uploadFile --> objectKey1=" + objectKey
                + ", uploadOssUrl=" + uploadOssUrl);
        PutObjectRequest put = new PutObjectRequest(cloudInfo.getOssBucket(), objectKey, datas);
        // Progress is forwarded as raw byte counts, e.g. (2048, 8192) when a quarter of an
        // 8192-byte array has been sent.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (callback != null) {
                callback.onProgress(currentSize, totalSize);
            }
        });

        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    // The reported URL is the presigned public URL for the key, not anything read
                    // from the result, and fileName is null for byte uploads because there is no
                    // local file.
                    String uploadOssUrl = ossClient.presignPublicObjectURL(cloudInfo.getOssBucket(), objectKey);
                    LogUtil.info(TAG, "uploadFile onSuccess --> uploadOssUrl=" + uploadOssUrl);
                    callback.onSuccess(uploadOssUrl, null);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                if (callback != null) {
                    // Starts from a fixed prefix and appends whichever exception details are
                    // present, so a pure service failure yields the prefix followed by "
                    // serviceException ex=" and its message.
                    String errorDesc = "请求异常";
                    if (clientException != null) {
                        clientException.printStackTrace();
                        errorDesc += " clientException ex=" + clientException.getMessage();
                    }
                    // The error code and request id are logged at info level, the host id and raw
                    // message only at debug level.
                    if (serviceException != null) {
                        // 服务异常
                        LogUtil.info("ErrorCode", serviceException.getErrorCode());
                        LogUtil.info("RequestId", serviceException.getRequestId());
                        LogUtil.debug("HostId", serviceException.getHostId());
                        LogUtil.debug("RawMessage", serviceException.getRawMessage());
                        errorDesc += " serviceException ex=" + serviceException.getMessage();
                    }
                    callback.onFailure(errorDesc);
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param filePath  文件路径
     * @param objectKey OSS对象KEY
     */
    public void uploadFile(String filePath, String objectKey, final TransferCallback callback) {
        // A missing file ends the call with onFailure, and no upload is started.
        File file = new File(filePath);
        // Checked before any network work, so a bad path is reported at once on the caller's
        // thread rather than later from the SDK.
        if (!file.exists()) {
            LogUtil.info(TAG, "uploadFile --> objectKey2=" + objectKey + ", file not exist");
            if (callback != null) {
                callback.onFailure("file not exist");
            }
            return;
        }

        String uploadOssUrl = ossClient.presignPublicObjectURL(cloudInfo.getOssBucket(), objectKey);
        LogUtil.info(TAG, "uploadFile --> objectKey3=" + objectKey + ", uploadOssUrl=" + uploadOssUrl);
        // This request carries the file path rather than bytes, so the SDK reads the file itself
        // during the upload.
        PutObjectRequest put = new PutObjectRequest(cloudInfo.getOssBucket(), objectKey, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Each progress event logs four request fields before forwarding the counts, so a
                // large upload writes many log lines.
                LogUtil.info(TAG, "uploadFile --> getUploadFilePath="
                        + request.getUploadFilePath());
                LogUtil.info(TAG, "uploadFile --> getObjectKey="
                        + request.getObjectKey());
                LogUtil.info(TAG, "uploadFile --> getCallbackParam="
                        + request.getCallbackParam());
                LogUtil.info(TAG, "uploadFile --> getCallbackVars="
                        + request.getCallbackVars());
                if (callback != null) {
                    callback.onProgress(currentSize, totalSize);
                }
            }
        });

        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    String uploadOssUrl = ossClient.presignPublicObjectURL(cloudInfo.getOssBucket(), objectKey);
                    LogUtil.info(TAG, "uploadFile onSuccess --> uploadOssUrl=" + uploadOssUrl);
                    // Unlike uploadBytes, success reports the local file's name, e.g. "log.txt"
                    // for a filePath ending in /log.txt.
                    callback.onSuccess(uploadOssUrl, file.getName());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                if (callback != null) {
                    String errorDesc = "请求异常";
                    if (clientException != null) {
                        clientException.printStackTrace();
                        errorDesc += " clientException ex=" + clientException.getMessage();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtil.info("ErrorCode", serviceException.getErrorCode());
                        LogUtil.info("RequestId", serviceException.getRequestId());
                        LogUtil.debug("HostId", serviceException.getHostId());
                        LogUtil.debug("RawMessage", serviceException.getRawMessage());
                        errorDesc += " serviceException ex=" + serviceException.getMessage();
                    }
                    callback.onFailure(errorDesc);
                }
            }
        });
    }

    /**
     * 上传回调
     */
    public interface TransferCallback {

        /**
         * ossUrl is the presigned public URL of the uploaded key; fileName is null from
         * uploadBytes and the local file name from uploadFile.
         */
        void onSuccess(String ossUrl, String fileName);

        void onFailure(String errorMsg);

        /**
         * Sizes are byte counts as reported by the SDK's progress callback.
         */
        void onProgress(long currentSize, long totalSize);
    }

    /**
     * 上传下载构造器
     */
    public static class StorageBuilder {
        /**
         * Timeouts are in milliseconds, so the defaults give 15 s connect and socket timeouts, at
         * most 5 concurrent requests and 2 retries after an error.
         */
        private int connectionTimeout = 15 * 1000;
        private int socketTimeout = 15 * 1000;
        private int maxConcurrentRequest = 5;
        private int maxErrorRetry = 2;
        private ALiCloudInfo cloudInfo;
        private Context context;

        public StorageBuilder(Context context, ALiCloudInfo cloudInfo) {
            this.context = context;
            this.cloudInfo = cloudInfo;
        }

        public StorageBuilder setConnectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public StorageBuilder setMaxConcurrentRequest(int maxConcurrentRequest) {
            this.maxConcurrentRequest = maxConcurrentRequest;
            return this;
        }

        public StorageBuilder setMaxErrorRetry(int maxErrorRetry) {
            this.maxErrorRetry = maxErrorRetry;
            return this;
        }

        public StorageBuilder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        public static ALiCloudInfo getCloudInfo(StorageBuilder builder) {
            return builder.cloudInfo;
        }

        public static Context getContext(StorageBuilder builder) {
            return builder.context;
        }

        public static int getConnectionTimeout(StorageBuilder builder) {
            return builder.connectionTimeout;
        }

        public static int getSocketTimeout(StorageBuilder builder) {
            return builder.socketTimeout;
        }

        public static int getMaxConcurrentRequest(StorageBuilder builder) {
            return builder.maxConcurrentRequest;
        }

        public static int getMaxErrorRetry(StorageBuilder builder) {
            return builder.maxErrorRetry;
        }

        /**
         * Each call creates a new storage object with its own SDK client, using the settings as
         * they stand at that moment.
         */
        public AliOssStorage build() {
            return new AliOssStorage(this);
        }
    }

    /**
     * 判断Token是否过期，过期判断结果不被使用，始终返回false。
     */
    public boolean isExpired() {
        try {
            if (cloudInfo != null) {
                Long ccc = System.currentTimeMillis() / 1000;
                boolean expired = (cloudInfo.getAliCloundExpireTime() - ccc) < 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Outcome of deleteFile: the HTTP status code on success, or one message built from both
     * exception slots on failure.
     */
    public interface DeleteResultCallback {

        void onSuccess(int statusCode);

        void onFailure(String errorMsg);
    }

    /**
     * 删除文件
     *
     * @param objectKey OSS对象KEY
     */
    public void deleteFile(String objectKey, final DeleteResultCallback callback) {
        LogUtil.info(TAG, "deleteFile --> objectKey=" + objectKey);

        // Deletes the key from the info's bucket without first checking whether the object exists.
        DeleteObjectRequest delete = new DeleteObjectRequest(cloudInfo.getOssBucket(), objectKey);
        ossClient.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                if (callback != null) {
                    callback.onSuccess(result.getStatusCode());
                }
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // Both slots always appear in the text, and missing ones read null, e.g.
                // "clientException ex=null, serviceException ex=Forbidden".
                String errorDesc = "clientException ex="
                        + (clientException != null ? clientException.getMessage() : null) + ", serviceException ex="
                        + (serviceException != null ? serviceException.getMessage() : null);
                if (callback != null) {
                    callback.onFailure(errorDesc);
                }
            }
        });
    }

    /**
     * 判断指定文件是否存在
     *
     * @return true 存在 false 不存在
     */
    public boolean doesObjectExist(String objectKey) {
        // Runs synchronously on the calling thread, and any exception leaves false in place, so
        // false means the object is absent or the check itself failed.
        boolean exist = false;
        try {
            exist = ossClient.doesObjectExist(cloudInfo.getOssBucket(), objectKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exist;
    }

    /**
     * Lists the objects directly under the prefix objectKey and starts one download per object
     * into the local file chosen for cfgSubDir and that object's name. listCallback receives the
     * listing as soon as the downloads have been started, not after they finish, and it is not
     * told how any download turned out.
     */
    public void listAndDownloadObjects(final Context context, String objectKey, final String cfgSubDir,
                                       final OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> listCallback) {
        LogUtil.info(TAG, "listObjects --> prefix=" + objectKey);

        ListObjectsRequest listObjects = new ListObjectsRequest(cloudInfo.getOssBucket());
        // With "/" as delimiter and objectKey as prefix, only keys directly under the prefix come
        // back as object summaries; deeper keys are grouped into common prefixes and are not
        // downloaded.
        listObjects.setDelimiter("/");
        listObjects.setPrefix(objectKey);

        ossClient.asyncListObjects(listObjects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                List<OSSObjectSummary> summaries = result.getObjectSummaries();
                for (OSSObjectSummary summary : summaries) {
                    String objectKey = summary.getKey();
                    LogUtil.info(TAG, "listObjects --> key=" + objectKey);
                    // The last slash stays with the name, e.g. key cfg/dev/main.json gives
                    // /main.json, which is then passed to getCloudCfgFile.
                    String configurationName = objectKey.substring(objectKey.lastIndexOf("/"));
                    LogUtil.info(TAG, "listObjects --> configurationName=" + configurationName);
                    final File cfgFile = ScriptCfgConfigurationManager.get().getCloudCfgFile(context,
                            cfgSubDir, configurationName);
                    // Parent directories are created before the asynchronous download starts, so
                    // the later write has a directory to go into.
                    File parentDir = cfgFile.getParentFile();
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    GetObjectRequest get = new GetObjectRequest(cloudInfo.getOssBucket(), objectKey);
                    // Each object downloads in its own async callback, so files may be written in
                    // any order and after listCallback has run.
                    ossClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                        @Override
                        public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                            final long length = result.getContentLength();
                            LogUtil.info(TAG, "listObjects --> onSuccess length=" + length);
                            if (length > 0) {
                                // The whole object is held in one array sized by the content
                                // length cast to int.
                                byte[] buffer = new byte[(int) length];
                                int readCount = 0;
                                // read may return fewer bytes than asked, so the loop keeps
                                // reading until the count reaches the length, e.g. a 10-byte
                                // object read as 6 then 4.
                                while (readCount < length) {
                                    try {
                                        int count = result.getObjectContent().read(buffer, readCount, (int) (length - readCount));
                                        // A negative count means the stream ended before the
                                        // declared length; the partly filled buffer is dropped and
                                        // no file is written.
                                        if (count < 0) {
                                            // 数据流提前结束
                                            CloseUtils.closeIOQuietly(result.getObjectContent());
                                            return;
                                        }
                                        readCount += count;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtil.info(TAG, "listObjects --> onSuccess read data ex=" +
                                                e.getMessage());
                                        CloseUtils.closeIOQuietly(result.getObjectContent());
                                        return;
                                    }
                                }
                                // The stream is closed before writing, and the file is written
                                // only from the complete buffer.
                                CloseUtils.closeIOQuietly(result.getObjectContent());

                                try {
                                    // Opening the stream this way replaces any existing file at
                                    // that path.
                                    FileOutputStream fout = new FileOutputStream(cfgFile);
                                    fout.write(buffer);
                                    fout.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtil.info(TAG, "listObjects --> onSuccess write data ex=" +
                                            e.getMessage());
                                    return;
                                }
                            } else {
                                // A zero-length object only closes its stream and leaves any
                                // existing local file untouched.
                                CloseUtils.closeIOQuietly(result.getObjectContent());
                            }
                        }

                        @Override
                        public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        }
                    });
                }

                // Reached right after the downloads are queued, so callers must not assume the
                // files exist yet.
                if (listCallback != null) {
                    listCallback.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                LogUtil.info(TAG, "listObjects --> onFailure clientException ex="
                        + (clientException != null ? clientException.getMessage() : null) + ", serviceException ex="
                        + (serviceException != null ? serviceException.getMessage() : null));
                if (listCallback != null) {
                    listCallback.onFailure(request, clientException, serviceException);
                }
            }
        });
    }

    /**
     * Same listing as listAndDownloadObjects, with the same "/" delimiter and prefix, but the
     * result goes straight to listCallback and nothing is downloaded.
     */
    public void listObjects(String objectKey, final OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> listCallback) {
        LogUtil.info(TAG, "listObjectsWithoutDownload --> prefix=" + objectKey);

        ListObjectsRequest listObjects = new ListObjectsRequest(cloudInfo.getOssBucket());
        listObjects.setDelimiter("/");
        listObjects.setPrefix(objectKey);

        ossClient.asyncListObjects(listObjects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                LogUtil.info(TAG, "listObjects --> onSuccess");
                if (listCallback != null) {
                    listCallback.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                LogUtil.info(TAG, "listObjects --> onFailure clientException ex="
                        + (clientException != null ? clientException.getMessage() : null) + ", serviceException ex="
                        + (serviceException != null ? serviceException.getMessage() : null));
                if (listCallback != null) {
                    listCallback.onFailure(request, clientException, serviceException);
                }
            }
        });
    }

    /**
     * copyCallback is a raw OSSCompletedCallback, so the compiler does not check its request and
     * result types.
     */
    public void copyFile(String srcObjectKey, String destObjectKey, final OSSCompletedCallback copyCallback) {
        LogUtil.info(TAG, "copyFile --> srcObjectKey=" + srcObjectKey + ", destObjectKey=" + destObjectKey);

        // Source and destination are both in the info's bucket; only the key differs.
        CopyObjectRequest copyObjectRequest = new CopyObjectRequest(cloudInfo.getOssBucket(), srcObjectKey,
                cloudInfo.getOssBucket(), destObjectKey);

        ossClient.asyncCopyObject(copyObjectRequest, new OSSCompletedCallback<CopyObjectRequest, CopyObjectResult>() {
            @Override
            public void onSuccess(CopyObjectRequest request, CopyObjectResult result) {
                LogUtil.info(TAG, "copyFile --> onSuccess ");
                // The caller is notified before any details are logged, and on failure below as
                // well.
                if (copyCallback != null) {
                    copyCallback.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(CopyObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                LogUtil.info(TAG, "copyFile --> onFailure ");
                if (copyCallback != null) {
                    copyCallback.onFailure(request, clientException, serviceException);
                }
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.info(TAG, "copyFile --> onFailure ErrorCode=" + serviceException.getErrorCode());
                    LogUtil.info(TAG, "copyFile --> onFailure RequestId=" + serviceException.getRequestId());
                    LogUtil.info(TAG, "copyFile --> onFailure HostId=" + serviceException.getHostId());
                    LogUtil.info(TAG, "copyFile --> onFailure RawMessage=" + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Buffers the whole object and writes it to destFile. downloadCallback.onSuccess runs only
     * after the write; an empty object, an early end of the stream or a failed read or write calls
     * onFailure with a ClientException instead.
     */
    public void downloadFile(String objectKey, final File destFile,
                             final OSSCompletedCallback<GetObjectRequest, GetObjectResult> downloadCallback) {
        // Requests objectKey from the info's bucket; the body is read in the success callback
        // below.
        GetObjectRequest get = new GetObjectRequest(cloudInfo.getOssBucket(), objectKey);
        ossClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // The response's content length sets both the buffer size and where the read loop
                // stops.
                final long length = result.getContentLength();
                LogUtil.info(TAG, "listObjects --> onSuccess length=" + length);
                if (length > 0) {
                    byte[] buffer = new byte[(int) length];
                    int readCount = 0;
                    // Same partial-read loop as in listAndDownloadObjects, e.g. a 4096-byte object
                    // read as 1024 then 3072 ends with readCount 4096.
                    while (readCount < length) {
                        try {
                            int count = result.getObjectContent().read(buffer, readCount, (int) (length - readCount));
                            // The early end is reported as a ClientException with the message
                            // "data stream ended early" and a null service exception.
                            if (count < 0) {
                                // 数据流提前结束
                                CloseUtils.closeIOQuietly(result.getObjectContent());
                                if (downloadCallback != null) {
                                    downloadCallback.onFailure(request, new ClientException("data stream ended early"), null);
                                }
                                return;
                            }
                            readCount += count;
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.info(TAG, "listObjects --> onSuccess read data ex=" +
                                    e.getMessage());
                            CloseUtils.closeIOQuietly(result.getObjectContent());
                            if (downloadCallback != null) {
                                downloadCallback.onFailure(request, new ClientException(e.getMessage(), e), null);
                            }
                            return;
                        }
                    }
                    CloseUtils.closeIOQuietly(result.getObjectContent());

                    try {
                        FileOutputStream fout = new FileOutputStream(destFile);
                        fout.write(buffer);
                        fout.close();
                        // onSuccess receives the original GetObjectResult, whose stream is already
                        // closed, so callers should read destFile rather than the result's
                        // content.
                        if (downloadCallback != null) {
                            downloadCallback.onSuccess(request, result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.info(TAG, "listObjects --> onSuccess write data ex=" +
                                e.getMessage());
                        if (downloadCallback != null) {
                            downloadCallback.onFailure(request, new ClientException(e.getMessage(), e), null);
                        }
                        return;
                    }
                } else {
                    // A zero length, e.g. from an empty object, reaches onFailure with the message
                    // "content length 0".
                    CloseUtils.closeIOQuietly(result.getObjectContent());
                    if (downloadCallback != null) {
                        downloadCallback.onFailure(request, new ClientException("content length " + length), null);
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // Request-level failures pass through with the SDK's own exceptions, while the
                // read and write failures above are wrapped in a new ClientException with a null
                // service exception.
                if (downloadCallback != null) {
                    downloadCallback.onFailure(request, clientException, serviceException);
                }
            }
        });
    }
}
