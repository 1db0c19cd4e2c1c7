/*
 * Adds no state of its own and hands the given base request info to the BaseRDInfo constructor.
 */
package com.zalrezo.mobileanjian.vip.remotedebugging.entity.request;

import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;

public class IMRequestInfo extends BaseRDInfo {

  public IMRequestInfo(SLBaseRequestInfo info) {
    super(info);
  }
}
