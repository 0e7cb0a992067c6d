/*
 * Wraps an error message for the game. Instances come only from the static factories, which either
 * pass the caller's message through or use a fixed text for login failure and pay cancel.
 */
package com.s.plugin.platform.entity;

/**
 * An error of the platform, handed to the game with its message.
 */
public class SErrorPlatform {
    public final String message;

    private SErrorPlatform(String message) {
        this.message = message;
    }

    public static SErrorPlatform getInitFailure(String msg) {
        return new SErrorPlatform(msg);
    }

    public static SErrorPlatform getLoginFailure() {
        return new SErrorPlatform("登录失败");
    }

    public static SErrorPlatform getPayError(String msg) {
        return new SErrorPlatform(msg);
    }

    public static SErrorPlatform getPayCancel() {
        return new SErrorPlatform("支付取消");
    }
}
