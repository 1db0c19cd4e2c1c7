/*
 * Deletes single objects from an Alibaba Cloud OSS bucket asynchronously. A Builder collects the
 * context, the cloud info and the client settings, and build() passes them to the private
 * constructor. The constructor creates one OSS client, with a credential provider built from the
 * same cloud info. Each deleteFile call sends a delete request for one key in the configured
 * bucket and reports the outcome to an optional callback: an HTTP status code on success, or a
 * combined error text on failure.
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
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

import cloud.obvivia.storage.AliCredentialProvider;
import com.zalrezo.remotedebugging.util.SlLog;

public class RDDeleteOSSUtils {

    private OSS oss;
    private static String TAG = "RDDeleteOSSUtils";

    private ALiCloudInfo mALiCloudInfo;
    private Context mContext;

    /**
     * Only reachable through Builder.build(), so every instance gets its endpoint, bucket and
     * credentials from the same ALiCloudInfo object.
     */
    private RDDeleteOSSUtils(Builder builder) {
        mALiCloudInfo = builder.aLiCloudInfo;
        mContext = builder.context;
        AliCredentialProvider rdossAuthCredentialsProvider = new AliCredentialProvider(mALiCloudInfo);
        ClientConfiguration conf = new ClientConfiguration();
        // The Builder values are passed through unchanged and are not checked here, so a zero or
        // negative value reaches the SDK as given; the timeouts are in milliseconds, so the 15 *
        // 1000 default gives 15 seconds.
        conf.setConnectionTimeout(builder.connectionTimeout); // 连接超时，默认15秒
        conf.setSocketTimeout(builder.socketTimeout); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(builder.maxConcurrentRequest); // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(builder.maxErrorRetry); // 失败后最大重试次数，默认2次
        // The client is created once and reused for every deleteFile call on this instance.
        oss = new OSSClient(mContext, mALiCloudInfo.getOssEndpoint(), rdossAuthCredentialsProvider, conf);
    }

    /**
     * 计算令牌剩余有效时间，目前始终返回false
     */
    public boolean isTokenExpireTime() {
        try {
            if (mALiCloudInfo != null) {
                Long currentTime = System.currentTimeMillis() / 1000;
                long msg = mALiCloudInfo.getAliCloundExpireTime() - currentTime;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 删除单个文件
     */
    public void deleteFile(String objectKey, final DeleteFileCallBack callBack) {
        // This URL is only written to the log line below; the delete request does not use it.
        String uploadOssUrl = oss.presignPublicObjectURL(mALiCloudInfo.getOssBucket(), objectKey);
        SlLog.i(TAG, "uploadFile --> objectKey=" + objectKey + ", uploadOssUrl=" + uploadOssUrl);
        // 构造删除请求
        DeleteObjectRequest delete = new DeleteObjectRequest(mALiCloudInfo.getOssBucket(), objectKey);

        // 异步删除
        oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                // Only the status code from the result is passed on, for example 204 when the
                // object was removed.
                Log.i(TAG, "deleteFile onSuccess --> statusCode=" + result.getStatusCode());
                // The callback is optional; with null the delete still runs and only the log line
                // records the result.
                if (callBack != null) {
                    callBack.deleteSuc(result.getStatusCode());
                }
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 两个异常中通常只有一个不为空
                String clientMsg = clientExcepion != null ? clientExcepion.getMessage() : null;
                String serviceMsg = serviceException != null ? serviceException.getMessage() : null;
                Log.i(TAG, "deleteFile onFailure --> clientException ex=" + clientMsg + ", serviceException ex=" + serviceMsg);
                // Either exception may be null, and null prints as "null". A client-side failure
                // with message "timeout" yields "clientException ex=timeout, serviceException
                // ex=null".
                String msg = "clientException ex=" + clientMsg + ", serviceException ex=" + serviceMsg;
                if (callBack != null) {
                    callBack.deleteFail(msg);
                }
            }
        });
    }

    /**
     * Fields keep their defaults unless a setter is called; each setter returns this so calls can
     * be chained before build().
     */
    public static class Builder {
        private Context context;

        /**
         * 连接超时，默认15秒
         */
        private int connectionTimeout = 15 * 1000;
        /**
         * socket超时，默认15秒
         */
        private int socketTimeout = 15 * 1000;
        /**
         * 最大并发请求数，默认5个
         */
        private int maxConcurrentRequest = 5;
        /**
         * 失败后最大重试次数，默认2次
         */
        private int maxErrorRetry = 2;

        private ALiCloudInfo aLiCloudInfo;

        public Builder(Context context, ALiCloudInfo aLiCloudInfo) {
            this.context = context;
            this.aLiCloudInfo = aLiCloudInfo;
        }

        /**
         * 连接超时，默认15秒
         */
        public Builder setConnectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        /**
         * socket超时，默认15秒
         */
        public Builder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        /**
         * 最大并发请求数，默认5个
         */
        public Builder setMaxConcurrentRequest(int maxConcurrentRequest) {
            this.maxConcurrentRequest = maxConcurrentRequest;
            return this;
        }

        /**
         * 失败后最大重试次数，默认2次
         */
        public Builder setMaxErrorRetry(int maxErrorRetry) {
            this.maxErrorRetry = maxErrorRetry;
            return this;
        }

        public RDDeleteOSSUtils build() {
            return new RDDeleteOSSUtils(this);
        }
    }

    public interface DeleteFileCallBack {
        /**
         * Receives the status code taken from the DeleteObjectResult.
         */
        void deleteSuc(int statsCode);

        /**
         * Receives the same text that onFailure logs, with both exception messages in one string.
         */
        void deleteFail(String errorMsg);
    }

}
