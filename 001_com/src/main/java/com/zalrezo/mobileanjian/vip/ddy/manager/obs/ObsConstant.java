/*
 * Collects shared object-storage constants: metadata keys and type tags, bucket and endpoint
 * settings, the multipart part size and upload limits. BUCKET_NAME is read from a string resource
 * when the interface is first initialized, so BaseApplication must already have an instance by
 * then.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

public interface ObsConstant {

    /**
     * Values stored under METADATA_CUSTOM_TYPE; CompletedListManager reads the app name and
     * package metadata only when the type equals FILE_TYPE_APK.
     */
    public static final String FILE_TYPE_APK = "apk";
    public static final String FILE_TYPE_FILE = "file";

    public static final String METADATA_CUSTOM_TYPE = "my_custom_type";
    public static final String METADATA_APP_NAME = "app_name";
    public static final String METADATA_PACKAGE_NAME = "package_name";

    // 桶 (a setting: obs_bucket_name)
    public static final String BUCKET_NAME = BaseApplication.getInstance().getString(R.string.obs_bucket_name);

    // 华为云应用密钥
    public static final String AK = "YOUR_ACCESS_KEY";
    public static final String SK = "YOUR_SECRET_KEY";
    public static final String END_POINT = "obs.cn-east-3.myhuaweicloud.com";

    public static final String ERROR_CODE_NO_SUCH_UPLOAD = "NoSuchUpload";

    // 分段上传的大小 5MB
    public static final long PART_SIZE = 5 * 1024 * 1024L;
    // 最大的上传数量
    public static final int MAX_UPLOAD_NUMBER = 3;
    // 最大的上传容量
    public static final int MAX_UPLOAD_CAPACITY = 4000;
}
