/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.core.model;

public class AdParams {

    public String appId;
    public String posId;
    public String placementId;
    public int fetchDelay;
    public int interstitialType;
}
