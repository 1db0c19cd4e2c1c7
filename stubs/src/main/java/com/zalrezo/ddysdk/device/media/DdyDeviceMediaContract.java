/*
 * Stand-in for the cloud-phone SDK (order, device command and media services), which no registry serves.
 * The remote devices behind it are not here: every request answers with a failure.
 */
package com.zalrezo.ddysdk.device.media;

import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;

public interface DdyDeviceMediaContract {

    interface Callback {
        void success(Object o);

        void failuer(DdyDeviceErrorConstants error, String msg);
    }
}
