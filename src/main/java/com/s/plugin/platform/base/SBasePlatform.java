/*
 * Holds the state and plumbing that every platform plugin shares, so a subclass supplies only its
 * platform key and the abstract initSDK, doPay(SPayOrder) and doPlatformAntiAddiction steps. The
 * host calls init once. That call stores the Activity and listener, reads the configuration, hooks
 * the Activity's lifecycle and then starts initSDK. The subclass reports back through the
 * protected doXxx result methods, which update shared state such as isInitSucceed and user and
 * then forward each result to the SPlatformListener. Public calls such as setRoleInfo and doPay
 * first run the superclass version, then fill roleInfo or payInfo before handing on to the
 * subclass.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.s.core.b.c;
import com.s.core.plugin.platform.CorePlatform;
import com.s.plugin.platform.entity.SAppInfo;
import com.s.plugin.platform.entity.SErrorPlatform;
import com.s.plugin.platform.entity.SPayInfo;
import com.s.plugin.platform.entity.SPayOrder;
import com.s.plugin.platform.entity.SRoleInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds what every platform plugin shares: the game's Activity, configuration and listener, the
 * state of init and login, the role and the product, and the results reported to the game.
 */
public abstract class SBasePlatform extends CorePlatform {
    protected boolean isDidCallInitSDK;
    protected boolean isInitSucceed;
    /**
     * Only read in this class: doInitSDKSuccess uses it to resume a login that was asked for
     * before init finished.
     */
    protected boolean isDidCallLogin;
    protected boolean isDemo;
    /**
     * Starts empty, so getAppKey and getExtraParams return empty values instead of failing when
     * called before init replaces it.
     */
    protected JSONObject jsonSDKParams = new JSONObject();
    protected SRoleInfo roleInfo = new SRoleInfo();
    protected SPayInfo payInfo = new SPayInfo();
    /**
     * Null until init, and every result method below calls it directly, so no result may be
     * reported before init.
     */
    protected SPlatformListener listener;

    private Activity activity;
    private final SAppInfo appInfo = new SAppInfo();
    /**
     * Set by doLoginVerify and cleared by doAccountSwitchLogoutSuccess. getUser therefore returns
     * null before the first login and after a switch logout.
     */
    private Map<String, String> user;

    /**
     * 平台参数在配置中的键
     */
    public abstract String getPlatformKey();

    protected abstract void initSDK();

    protected abstract void doPay(SPayOrder order);

    protected abstract void doPlatformAntiAddiction();

    /**
     * Called once by the host with its Activity, the configuration and its listener.
     *
     * @param config direction, demo and the platform parameters under getPlatformKey()
     */
    public void init(final Activity activity, JSONObject config, SPlatformListener listener) {
        this.activity = activity;
        this.listener = listener;
        // optInt gives 0 when direction is missing or is not a number.
        appInfo.direction = config.optInt("direction");
        isDemo = config.optBoolean("demo", false);
        // Only the section under this plugin's key is kept. For example, if getPlatformKey returns
        // "p" and the config is {"p":{"app_key":"k"}}, getAppKey later returns "k".
        JSONObject params = config.optJSONObject(getPlatformKey());
        // A missing or non-object section becomes an empty object, so later opt lookups never meet
        // null.
        jsonSDKParams = params != null ? params : new JSONObject();

        // The callbacks are registered on the whole Application, so they fire for every Activity.
        // Each handler below acts only when the Activity is the very instance given to init.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity) {
                    onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) {
                    onPause();
                }
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (a == activity) {
                    onStop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
        // initSDK runs last, after the listener, parameters and callbacks are in place, because
        // the subclass may report through doInitSDKSuccess straight away.
        initSDK();
    }

    protected Activity getActivity() {
        return activity;
    }

    public SAppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public String getAppKey() {
        // Returns an empty string, not null, when app_key is absent.
        return jsonSDKParams.optString("app_key");
    }

    @Override
    public boolean hasPlatformUserCenter() {
        return false;
    }

    @Override
    public Map<String, String> getExtraParams() {
        // Every value is turned into a string with optString, so {"a":1,"b":true} becomes a=1 and
        // b=true. A fresh map is built on each call.
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = jsonSDKParams.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, jsonSDKParams.optString(key));
        }
        return map;
    }

    @Override
    public Map<String, String> getUser() {
        // Returns the map held from doLoginVerify itself, not a copy.
        return user;
    }

    @Override
    public void setRoleInfo(Map<String, String> info) {
        super.setRoleInfo(info);
        // parseBoolean is true only for "true" in any letter case, so a missing or different value
        // gives false. Missing keys leave the string fields null.
        roleInfo.isNewRole = Boolean.parseBoolean(info.get("isNewRole"));
        roleInfo.roleId = info.get("roleId");
        roleInfo.roleName = info.get("roleName");
        roleInfo.zoneId = info.get("zoneId");
        roleInfo.zoneName = info.get("zoneName");
    }

    @Override
    public void doPay(Map<String, String> info) {
        super.doPay(info);
        // payInfo keeps only name and price. The order handed to the subclass carries only
        // orderId, which is null when the map lacks that key.
        payInfo.productName = info.get("productName");
        payInfo.productPrice = info.get("productPrice");
        SPayOrder order = new SPayOrder();
        order.orderId = info.get("orderId");
        // Overload resolution by argument type sends this to the abstract doPay(SPayOrder), not
        // back to this method.
        doPay(order);
    }

    @Override
    public void doAntiAddictionQuery() {
        super.doAntiAddictionQuery();
        // The superclass handling runs first, then the platform's own query, whose answer comes
        // back through doAntiAddictionQuerySuccess.
        doPlatformAntiAddiction();
    }

    protected void doInitSDKSuccess() {
        // Set before the listener is told, so a login started from inside onInitSuccess already
        // sees init as done.
        isInitSucceed = true;
        // Read before the listener runs, so anything the listener does to isDidCallLogin cannot
        // change whether the waiting login is resumed here.
        boolean isLoginWaiting = isDidCallLogin;
        listener.onInitSuccess();
        // 初始化前已请求登录，继续登录
        if (isLoginWaiting) {
            doLogin();
        }
    }

    protected void doInitSDKFailure(SErrorPlatform error) {
        listener.onInitFailure(error);
    }

    protected void doLoginVerify(Map<String, String> map) {
        // Stored before the listener is told, so getUser called inside onLoginSuccess already
        // returns this map.
        user = map;
        listener.onLoginSuccess(map);
    }

    protected void doLoginFailure(SErrorPlatform error) {
        listener.onLoginFailure(error);
    }

    protected void doAccountSwitchLogoutSuccess() {
        // Cleared before onLogout, so the game sees no user while it handles the logout.
        user = null;
        listener.onLogout();
    }

    protected void doPaySuccess() {
        listener.onPaySuccess();
    }

    protected void doPayFailure(SErrorPlatform error) {
        listener.onPayFailure(error);
    }

    protected void doAntiAddictionQuerySuccess(int result) {
        listener.onAntiAddiction(result);
    }

    protected void onResume() {
        // These hooks only log here. A subclass that overrides them receives the resume, pause and
        // stop of the Activity given to init.
        c.g(getClass().getName() + "->onResume");
    }

    protected void onPause() {
        c.g(getClass().getName() + "->onPause");
    }

    protected void onStop() {
        c.g(getClass().getName() + "->onStop");
    }
}
