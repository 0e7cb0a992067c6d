/*
 * Receives SY277SDK's init, login, pay and exit results, each as a success flag plus a message,
 * and the float's logout.
 */
package com.sy277.sdk.callback;

/**
 * Results of the SDK, registered with SY277SDK.registerCallback.
 */
public interface SY277Callback {
    void onInit(boolean isSuccess, String msg);

    void onLogin(boolean isSuccess, String username, String token, String msg);

    void onPay(boolean isSuccess, String msg);

    void onExit(boolean isSuccess, String msg);

    void onUserLogout();
}
