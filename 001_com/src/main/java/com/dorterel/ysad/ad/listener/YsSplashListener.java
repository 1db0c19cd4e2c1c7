/*
 * Callbacks for a splash ad: clicks with a jump flag, display, exposure, dismissal, skip, timeout
 * and failure.
 */
package com.dorterel.ysad.ad.listener;

public interface YsSplashListener {

    void clicked(boolean isJump);

    void adDismiss();

    void present();

    void exposure();

    void failed(int code, String message);

    void timeOver();

    void skip();
}
