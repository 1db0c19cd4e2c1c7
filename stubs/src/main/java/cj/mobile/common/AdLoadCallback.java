/* Stand-in for the missing part of the "cj.mobile" ad mediation SDK (no registry serves it). */
package cj.mobile.common;

public interface AdLoadCallback {

    void onLoaded(String platform, String adId, int ecpm);

    void onError(String platform, String adId);
}
