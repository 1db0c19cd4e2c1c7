/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad.listener;

public interface ConfigLoadListener {

    void onError(Throwable ex, int resultCode);

    void onSuccess(byte[] bytes);
}
