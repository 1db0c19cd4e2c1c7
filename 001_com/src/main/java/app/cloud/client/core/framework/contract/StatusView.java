package app.cloud.client.core.framework.contract;

import android.content.Context;

/**
 * The states a cloud-phone screen can show: loading, empty, error and a short tip.
 */
public interface StatusView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError(String code, String message);

    void showTip(Context cx, int resId);
}
