/*
 * Callbacks through which the platform plugin delivers init, login, logout, pay and anti-addiction
 * results to the game, plus requests to quit or to show the game's own exit dialog.
 */
package com.s.plugin.platform.base;

import com.s.plugin.platform.entity.SErrorPlatform;

import java.util.Map;

/**
 * What the platform tells the game.
 */
public interface SPlatformListener {
    void onInitSuccess();

    void onInitFailure(SErrorPlatform error);

    void onLoginSuccess(Map<String, String> user);

    void onLoginFailure(SErrorPlatform error);

    /**
     * 切换账号后已登出
     */
    void onLogout();

    void onPaySuccess();

    void onPayFailure(SErrorPlatform error);

    /**
     * 防沉迷查询结果
     */
    void onAntiAddiction(int result);

    /**
     * 请退出游戏
     */
    void onExitGame();

    /**
     * 请显示游戏自己的退出对话框
     */
    void onShowExitDialog();
}
