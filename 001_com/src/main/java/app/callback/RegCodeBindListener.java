/*
 * Bind and unbind outcomes, with failures and expiry carrying a message string.
 */
package app.callback;

public interface RegCodeBindListener {

    void bindRegCodeSuccess(Object result);

    void bindRegCodeFail(String msg);

    void unBindRegCodeSuccess();

    void unBindRegCodeFail(String msg);

    void bindRegCodeExpired(String msg);
}
