/*
 * Stand-in for the ad SDK's banner listener (ad services are not rebuilt). Written from its callers.
 */
package app.ad.sdk.core.listener;

import android.view.View;

public interface AdBannerListener {
    void loadSuccess(View banner);

    void onError(String adCode, String message);

    void onClose(View adView);

    void onShow(View adView);

    void onClick(View adView);
}
