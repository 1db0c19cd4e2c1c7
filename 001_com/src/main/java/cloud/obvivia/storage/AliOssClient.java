/*
 * Wraps an OSS SDK client for deleting objects from the one bucket named in an ALiCloudInfo.
 * ClientBuilder collects the context, the info and the connection settings. build() passes the
 * builder to the private constructor, which reads those values back through the builder's static
 * getters. The constructor then wires an AliCredentialProvider over the same info and creates the
 * SDK client for the info's endpoint. deleteFile returns at once and reports later through
 * AliDeleteCallback.
 */
package cloud.obvivia.storage;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

import remote.debugging.util.LogUtil;

/**
 * Name: AliOssClient
 * Desc: 阿里云OSS客户端
 */
public class AliOssClient {

    private static String TAG = "b";
    private ALiCloudInfo cloudInfo;
    private Context context;
    private OSS ossClient;

    /**
     * The builder's cloudInfo must be non-null, since its endpoint is read when the SDK client is
     * created; the same info object supplies both the credentials and the bucket name used later.
     */
    private AliOssClient(ClientBuilder clientBuilder) {
        cloudInfo = ClientBuilder.getCloudInfo(clientBuilder);
        context = ClientBuilder.getContext(clientBuilder);
        AliCredentialProvider credentialProvider = new AliCredentialProvider(cloudInfo);

        // Timeouts are in milliseconds; with the builder defaults this gives 15000 ms connect,
        // 15000 ms socket, 5 concurrent requests and 2 retries after an error.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(ClientBuilder.getConnectionTimeout(clientBuilder));
        conf.setSocketTimeout(ClientBuilder.getSocketTimeout(clientBuilder));
        conf.setMaxConcurrentRequest(ClientBuilder.getMaxConcurrentRequest(clientBuilder));
        conf.setMaxErrorRetry(ClientBuilder.getMaxErrorRetry(clientBuilder));

        ossClient = new OSSClient(context, cloudInfo.getOssEndpoint(), credentialProvider, conf);
    }

    /**
     * 删除文件
     *
     * @param objectKey OSS对象KEY
     */
    public void deleteFile(String objectKey, final AliDeleteCallback callback) {
        // The presigned public URL is built only for the log line below and takes no part in the
        // delete request.
        String uploadOssUrl = ossClient.presignPublicObjectURL(cloudInfo.getOssBucket(), objectKey);
        LogUtil.info(TAG, "uploadFile --> objectKey=" + objectKey + ", uploadOssUrl=" + uploadOssUrl);

        DeleteObjectRequest delete = new DeleteObjectRequest(cloudInfo.getOssBucket(), objectKey);
        // The call returns at once, and the outcome arrives later through one of the callbacks
        // below.
        ossClient.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                if (callback != null) {
                    // Only the HTTP status code from the result is passed on; with a null callback
                    // the delete runs with no report to the caller.
                    callback.onSuccess(result.getStatusCode());
                }
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // Builds one message from both exception slots, and an absent exception shows up
                // as the text null, e.g. "clientException ex=timeout, serviceException ex=null".
                String errorDesc = "clientException ex="
                        + (clientException == null ? null : clientException.getMessage()) + ", serviceException ex="
                        + (serviceException == null ? null : serviceException.getMessage());
                if (callback != null) {
                    callback.onFailure(errorDesc);
                }
            }
        });
    }

    /**
     * 删除回调
     */
    public interface AliDeleteCallback {

        void onSuccess(int statusCode);

        void onFailure(String errorMsg);
    }

    /**
     * 上传下载构造器
     */
    public static class ClientBuilder {
        /**
         * These defaults hold unless a setter is called before build(); each setter returns the
         * builder so the calls can be chained.
         */
        private int connectionTimeout = 15 * 1000;
        private int socketTimeout = 15 * 1000;
        private int maxConcurrentRequest = 5;
        private int maxErrorRetry = 2;
        private ALiCloudInfo cloudInfo;
        private Context context;

        public ClientBuilder(Context context, ALiCloudInfo cloudInfo) {
            this.context = context;
            this.cloudInfo = cloudInfo;
        }

        public ClientBuilder setConnectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public ClientBuilder setMaxConcurrentRequest(int maxConcurrentRequest) {
            this.maxConcurrentRequest = maxConcurrentRequest;
            return this;
        }

        public ClientBuilder setMaxErrorRetry(int maxErrorRetry) {
            this.maxErrorRetry = maxErrorRetry;
            return this;
        }

        public ClientBuilder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        /**
         * These static getters let the outer class's private constructor read the builder's
         * private settings.
         */
        public static ALiCloudInfo getCloudInfo(ClientBuilder builder) {
            return builder.cloudInfo;
        }

        public static Context getContext(ClientBuilder builder) {
            return builder.context;
        }

        public static int getConnectionTimeout(ClientBuilder builder) {
            return builder.connectionTimeout;
        }

        public static int getSocketTimeout(ClientBuilder builder) {
            return builder.socketTimeout;
        }

        public static int getMaxConcurrentRequest(ClientBuilder builder) {
            return builder.maxConcurrentRequest;
        }

        public static int getMaxErrorRetry(ClientBuilder builder) {
            return builder.maxErrorRetry;
        }

        public AliOssClient build() {
            return new AliOssClient(this);
        }
    }

    /**
     * 判断Token是否过期，过期判断结果不被使用，始终返回false。
     */
    public boolean isExpired() {
        try {
            if (cloudInfo != null) {
                // Dividing by 1000 gives epoch seconds, so the expire time is compared in seconds:
                // with expire 1000 and now 998 the gap is 2, which is under 3 and counts as
                // expired.
                Long ccc = System.currentTimeMillis() / 1000;
                boolean expired = (cloudInfo.getAliCloundExpireTime() - ccc) < 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
