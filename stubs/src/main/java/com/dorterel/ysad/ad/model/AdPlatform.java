/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad.model;

public class AdPlatform {

    public String type;
    public String appId;
    public String posId;
    public String packageName;
    public int width;
    public int height;
}
