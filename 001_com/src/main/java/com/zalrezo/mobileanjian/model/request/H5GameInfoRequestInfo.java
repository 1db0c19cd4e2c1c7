/*
 * Request type for H5 game info that adds no fields to BaseRequestInfo.
 */
package com.zalrezo.mobileanjian.model.request;

public class H5GameInfoRequestInfo extends BaseRequestInfo {
}
