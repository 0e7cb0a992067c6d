/*
 * Implements every platform callback by turning it into a short text, printing it with a "[game]"
 * prefix and appending it to results in arrival order. Tests compare results with the sequence
 * they expect and clear it between steps, and GameActivity extends this class to drive the game.
 */
package com.example.game;

import com.s.plugin.platform.base.SPlatformListener;
import com.s.plugin.platform.entity.SErrorPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The game's side of the plugin: prints and keeps every result it receives.
 */
public class GameListener implements SPlatformListener {
    /**
     * Public and mutable so tests can read and clear it.
     */
    public final List<String> results = new ArrayList<>();

    private void receive(String result) {
        results.add(result);
        System.out.println("[game] " + result);
    }

    @Override
    public void onInitSuccess() {
        receive("initSuccess");
    }

    @Override
    public void onInitFailure(SErrorPlatform error) {
        // The error message follows after a space, as in "initFailure 初始化失败".
        receive("initFailure " + error.message);
    }

    @Override
    public void onLoginSuccess(Map<String, String> user) {
        // The map is printed in its toString form, as in "login {uid=p1}".
        receive("login " + user);
    }

    @Override
    public void onLoginFailure(SErrorPlatform error) {
        receive("loginFailure " + error.message);
    }

    @Override
    public void onLogout() {
        receive("logout");
    }

    @Override
    public void onPaySuccess() {
        receive("paySuccess");
    }

    @Override
    public void onPayFailure(SErrorPlatform error) {
        receive("payFailure " + error.message);
    }

    @Override
    public void onAntiAddiction(int result) {
        receive("antiAddiction " + result);
    }

    @Override
    public void onExitGame() {
        receive("exitGame");
    }

    @Override
    public void onShowExitDialog() {
        receive("showExitDialog");
    }
}
