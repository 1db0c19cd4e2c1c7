package com.zalrezo.mobileanjian.vip.ddy.entity.response;

/**
 * The cloud storage server's reply, kept by the request managers; no caller reads its fields yet.
 */
public class AliCloudServerResponse {
}
