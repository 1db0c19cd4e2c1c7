/*
 * Stand-in for the ad SDK's listener (ad services are not rebuilt). Written from its callers.
 */
package ad.sdk.listener;

public interface AdListener {
    void onLoad();

    void onShow();

    void onClose();

    void onError(String errorCode, String errorMessage);

    void onClick();
}
