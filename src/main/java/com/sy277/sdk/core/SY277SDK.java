/*
 * One process-wide instance holds the Application, the current Activity, the registered callback
 * and the float view. init checks its three ids, reads the APK comment and prepares device data
 * before it reports success. login asks the server for an account by device id, reports it, and
 * adds a full-screen float to the Activity once. Every result goes through the one callback, so
 * registerCallback must be called before init, login, pay or exit. The Activity lifecycle methods
 * show, hide and finally remove the float.
 */
package com.sy277.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sy277.sdk.callback.SY277Callback;
import com.sy277.sdk.model.PayParams;
import com.sy277.sdk.server.SY277Server;
import com.sy277.sdk.ui.Yq277FloatView;
import com.sy277.sdk.utils.DeviceHelper;
import com.sy277.sdk.utils.L;
import com.sy277.sdk.utils.SdkUtils;

/**
 * The platform SDK: init, login, pay, exit and the game's events, answered through the
 * registered SY277Callback. After login the game float stays over the Activity.
 */
public class SY277SDK {
    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static final SY277SDK instance = new SY277SDK();

    public Activity sdkActivity;
    private Application application;
    private SY277Callback callback;
    private Yq277FloatView floatView;
    private String username;

    public static SY277SDK getInstance() {
        return instance;
    }

    public void setDebug(boolean isDebug) {
        // Sets L's global flag, which switches logging on or off for the whole SDK.
        L.isDebug = isDebug;
    }

    public void registerCallback(SY277Callback callback) {
        this.callback = callback;
    }

    public void onApplicationCreated(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Drops every held reference. Until registerCallback runs again, any method that reports
     * through callback would hit null.
     */
    public void onTerminate() {
        application = null;
        sdkActivity = null;
        callback = null;
        floatView = null;
    }

    public void onActivityCreated(Activity activity) {
        sdkActivity = activity;
    }

    public void init(Activity activity, String appId, String gameId, String appKey) {
        // Each id must be non-null, because trim runs before the emptiness check. Ids made only of
        // spaces count as empty and are reported through onInit(false) without any setup.
        if (TextUtils.isEmpty(appId.trim()) || TextUtils.isEmpty(gameId.trim()) || TextUtils.isEmpty(appKey.trim())) {
            callback.onInit(false, "初始化参数不能为空");
            return;
        }
        SdkUtils.readApkComment(activity);
        // login later reads DeviceHelper.getDeviceId, so init has to succeed before login is
        // called.
        DeviceHelper.init();
        callback.onInit(true, "初始化成功");
    }

    public void login(Activity activity) {
        // account[0] is the username and account[1] the token passed to onLogin. This path always
        // reports success.
        String[] account = SY277Server.login(DeviceHelper.getDeviceId());
        // Kept so that the float's click handler logs out the most recent account.
        username = account[0];
        callback.onLogin(true, account[0], account[1], "登录成功");
        // The float is built only on the first login; later logins reuse it and its listener.
        // Because the listener reads the username field when clicked, it always logs out the
        // latest account.
        if (floatView == null) {
            floatView = new Yq277FloatView(activity, null, true);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用户中心：注销账号
                    SY277Server.logout(username);
                    callback.onUserLogout();
                }
            });
            // Spans the whole content area in both directions, laid over the game's own views.
            activity.addContentView(floatView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void pay(Activity activity, PayParams payParams) {
        // The server's boolean picks the callback: true reports success, false reports "not
        // completed".
        if (SY277Server.pay(payParams)) {
            callback.onPay(true, "支付成功");
        } else {
            callback.onPay(false, "支付未完成");
        }
    }

    public void exit(Activity activity, int direction) {
        // Both buttons only report through onExit, true for quit and false for cancel; nothing
        // here ends the Activity.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit(true, "退出游戏");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit(false, "取消退出");
                    }
                })
                .show();
    }

    public void onGameCreateRole(String roleId) {
        SY277Server.report(roleId, "createRole");
    }

    public void onGameEvent(String roleId, String event) {
        SY277Server.report(roleId, event);
    }

    public void onGameRoleUpLevel(String roleId, int level) {
        // The level is appended to the event text, so level 2 is reported as "upLevel 2".
        SY277Server.report(roleId, "upLevel " + level);
    }

    public void onResume(Activity activity) {
        // floatView is null until the first login and after onStop removes it, hence the check.
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public void onPause(Activity activity) {
        if (floatView != null) {
            // GONE hides the float and also stops it taking part in layout and touches until the
            // next resume.
            floatView.setVisibility(View.GONE);
        }
    }

    public void onStop(Activity activity) {
        // The float is removed only when the Activity is finishing, so a plain stop keeps it for
        // the next resume. Nulling it lets the next login build and add a new one.
        if (floatView != null && activity.isFinishing()) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }
}
