/*
 * Screen callbacks that the registration flow drives: loading, network error, result, captcha
 * image and field errors.
 */
package app.register.view;

import android.graphics.Bitmap;

public interface RegisterView {

    void showLoading();

    void showNetworkError();

    void showRegisterFailed();

    void showRegisterSuccess(String msg);

    void showCaptcha(Bitmap bitmap);

    void showIdCardError(String msg);

    void showEmailError(String msg);
}
