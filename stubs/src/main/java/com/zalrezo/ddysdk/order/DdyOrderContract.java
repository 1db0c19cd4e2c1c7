/*
 * Stand-in for the cloud-phone SDK (order, device command and media services), which no registry serves.
 * The remote devices behind it are not here: every request answers with a failure.
 */
package com.zalrezo.ddysdk.order;

import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;

public interface DdyOrderContract {

    interface Callback {
        void onSuccess(Object o);

        void onFail(DdyOrderErrorConstants error, String msg);
    }

    interface TCallback<T> {
        void onSuccess(T t);

        void onFail(DdyOrderErrorConstants error, String msg);
    }
}
