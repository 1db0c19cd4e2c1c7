/*
 * Stand-in for the cloud-phone SDK (order, device command and media services), which no registry serves.
 * The remote devices behind it are not here: every request answers with a failure.
 */
package com.zalrezo.ddysdk.order.base.constants;

import com.zalrezo.ddy.base.error.ErrorCode;

public enum DdyOrderErrorConstants implements ErrorCode {
    /** The order service could not be reached. */
    DOE_Net_Failure
}
