/*
 * Stand-in for the cloud-phone SDK (order, device command and media services), which no registry serves.
 * The remote devices behind it are not here: every request answers with a failure.
 */
package com.zalrezo.ddysdk.device.command;

import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;

public interface DdyDeviceCommandContract {

    interface Callback<T> {
        void success(T t);

        void failuer(DdyDeviceErrorConstants error, String msg);
    }

    interface ScreenCap {
        interface IView {
            void updateScreenCap(long orderId, byte[] bytes);

            void updateScreenCapFailure(long orderId, DdyDeviceErrorConstants error, String msg);
        }
    }
}
