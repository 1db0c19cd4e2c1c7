/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad.load;

public interface LoadCallback {

    /** 1 server error, 2 network error. */
    void error(int code);

    void start();
}
