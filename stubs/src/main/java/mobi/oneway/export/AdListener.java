/* Stand-in for the OneWay ad SDK, which no registry serves: its listeners. */
package mobi.oneway.export;

import mobi.oneway.export.enums.OnewaySdkError;

public class AdListener {

    public interface OWSplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdFinish();

        void onAdError(OnewaySdkError error, String msg);
    }
}
