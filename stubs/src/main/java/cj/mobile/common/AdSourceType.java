/* Stand-in for the missing part of the "cj.mobile" ad mediation SDK (no registry serves it). */
package cj.mobile.common;

public interface AdSourceType {

    int SPLASH = 1;
    int BANNER = 2;
    int INTERSTITIAL = 3;
    int FULL_SCREEN = 4;
    int REWARD = 5;
    int NATIVE_EXPRESS = 6;
    int VIDEO_FLOW = 7;
    int RENDER_NATIVE = 8;
}
