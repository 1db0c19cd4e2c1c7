/*
 * Callbacks through which registration logic reports the SMS code, image code, registration and
 * network outcomes to the screen.
 */
package com.zalrezo.mobileanjian.vip.activity.login.inf;

import android.graphics.Bitmap;

public interface RegisterView {
    void getSmsCodeSuccess();

    void getSmsCodeFail(String msg);

    void getImgCodeSuccess(Bitmap bitmap);

    void getImgCodeFail(String msg);

    void registerSuccess();

    void regitserFail(String msg);

    void netError();
}
