/* Stand-in for the "cnsdijppp" Matrix SDK client, which no registry serves: start and stop are accepted and dropped. */
package com.cnsdijppp.cn.com;

import android.content.Context;

public class MatrixClient {

    public static void init(Context context, String appId) {
    }

    public static void destory(Context context) {
    }
}
