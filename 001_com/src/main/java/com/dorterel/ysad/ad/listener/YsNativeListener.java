/*
 * Callbacks through which a native ad loader reports clicks, displayed text, exposure, closing and
 * failures.
 */
package com.dorterel.ysad.ad.listener;

public interface YsNativeListener {

    void clicked();

    void present(String title, String desc);

    void exposure();

    void close();

    void onAdLeft();

    void failed(int code, String message);
}
