/*
 * Empty subclass whose content comes entirely from the inherited ResultWrapper.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

public class DownloadCountResult extends ResultWrapper {
}
