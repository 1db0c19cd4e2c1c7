package app.find.ad.presenter;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.manager.AdShowManager;

import app.ui.state.StatefulView;
import app.util2.AdShowChecker;

/**
 * Base presenter for lists that can show ads
 */
public abstract class BaseAdPresenter extends BaseRequestPresenter {
    /**
     * Shows the ads
     */
    public AdShowManager adManager;

    public BaseAdPresenter(StatefulView host) {
        super(host);
    }

    /**
     * Shows the ad with the given id
     */
    public void showAd(int adID, Context context) {
        // Only shown when AdShowChecker allows it. Each call replaces adManager, so stopAd stops
        // only the latest ad.
        if(AdShowChecker.canShowAd(context)){
            adManager = new AdShowManager();
            adManager.AdIsShow(context, adID);
        }
    }

    /**
     * Stops the ad
     */
    public void stopAd() {
        // Does nothing when no ad has been shown.
        if (adManager != null) adManager.onStop();
    }

    public abstract void loadFirstPage(int requestId);

    public abstract void loadNextPage(int requestId);
}
