/*
 * Adapts the SY277SDK to the base platform lifecycle. Each action either drives the SDK or, when
 * isDemo is set, shows an AlertDialog whose buttons, the listener classes in this package, fake
 * the platform result. Until init has succeeded, login only starts init. The SDK callback
 * registered in initSDK routes init, login, pay, exit and logout results back into the base do*
 * reporting methods. The login callback stores the username and token that doPay later reads, and
 * the package-private static methods let the listener classes reach this wrapper's instance
 * members and listener.
 */
package com.s.plugin.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;

import com.s.plugin.platform.base.SBasePlatform;
import com.s.plugin.platform.entity.SErrorPlatform;
import com.s.plugin.platform.entity.SPayOrder;
import com.sy277.sdk.callback.SY277Callback;
import com.sy277.sdk.core.SY277SDK;
import com.sy277.sdk.model.PayParams;

import java.util.HashMap;
import java.util.Map;

public final class SPlatformWrapper extends SBasePlatform {
    /**
     * Set only by a successful SDK login callback. It stays null until then and is read by doPay
     * as the payment username.
     */
    private String strUsername;
    /**
     * Token from the same login callback, sent with each payment. It is null before the first
     * successful login.
     */
    private String strToken;
    @Override
    public String getPlatformKey() {
        return "youqu";
    }

    @Override
    public String getPlatformSDKVersion() {
        return "3.0.0";
    }
    @Override
    protected void initSDK() {
        // Returns only when init was both called and succeeded, so a call after a failed init runs
        // again. For example, isDidCallInitSDK true with isInitSucceed false proceeds.
        if (isDidCallInitSDK && isInitSucceed) {
            return;
        }
        isDidCallInitSDK = true;
        if (isDemo) {
            // In demo mode the dialog buttons decide the init outcome. RetryInitClickListener sets
            // isInitSucceed to true and reports success, and InitFailClickListener sets it to
            // false and reports failure.
            new AlertDialog.Builder(getActivity()).setTitle("初始化").setCancelable(false)
                    .setPositiveButton("初始化成功", new RetryInitClickListener(this))
                    .setNegativeButton("初始化失败", new InitFailClickListener(this)).show();
            return;
        }

        //关闭DEBUG模式
        SY277SDK.getInstance().setDebug(false);

        SY277SDK.getInstance().onActivityCreated(getActivity());

        //注册回调
        SY277SDK.getInstance().registerCallback(new SY277Callback() {

            @Override
            public void onInit(boolean isSuccess, String msg) {
                //初始化 回调结果
                if(isSuccess) {
                    doInitSDKSuccess();
                } else {
                    doInitSDKFailure(SErrorPlatform.getInitFailure(msg));
                }
            }

            @Override
            public void onLogin(boolean isSuccess, final String username, final String token, String msg) {
                //登录 回调结果
                if (isSuccess) {
                    // The username and token outlive this callback because doPay reads them.
                    // Verification receives them under the map keys username and token.
                    strUsername = username;
                    strToken = token;
                    Map<String,String> map = new HashMap<>();
                    map.put("username",username);
                    map.put("token",token);
                    Log.d("1111","username:"+username);
                    doLoginVerify(map);

                } else {
                    doLoginFailure(SErrorPlatform.getLoginFailure());
                }
            }

            @Override
            public void onPay(boolean isSuccess, String msg) {
                //支付 回调结果
                if (isSuccess) {
                    doPaySuccess();
                } else {
                    doPayFailure(SErrorPlatform.getPayError(msg));
                }

            }

            @Override
            public void onExit(boolean isSuccess, String msg) {
                //游戏退出 回调方法
                if (isSuccess) {
                    // Only a successful exit result acts here: the activity is finished and
                    // System.exit(0) then ends the whole process. A failed result is ignored.
                    getActivity().finish();
                    System.exit(0);
                }
            }

            @Override
            public void onUserLogout() {
                //账号登出 回调结果，注销后重新登录
                doAccountSwitchLogoutSuccess();
                doLogin();
            }
        });

        // Missing keys in jsonSDKParams fall back to an empty string, so init is still called with
        // whatever values are present.
        String appId = jsonSDKParams.optString("app_id","");
        String gameId = jsonSDKParams.optString("game_id","");
        String appKey = jsonSDKParams.optString("app_key","");

        // The callback is registered before init, so it is already in place to receive the onInit
        // result.
        SY277SDK.getInstance().init(getActivity(), appId,gameId, appKey);
    }

    @Override
    public void doLogin() {
        super.doLogin();
        // The flag is set before the init check, so it is recorded even when this call only starts
        // initSDK and returns without showing login.
        isDidCallLogin = true;
        if (!isInitSucceed) {
            //尚未初始化成功，先进行初始化
            initSDK();
            return;
        }
        if (isDemo) {
            SharedPreferences sp = getActivity().getPreferences(Context.MODE_PRIVATE);
            EditText editText = new EditText(getActivity());
            // Prefills the field with the last uid that DemoLoginClickListener saved, or with an
            // empty string on first use.
            editText.setText(sp.getString("_DemoUserName_", ""));
            new AlertDialog.Builder(getActivity()).setTitle("登录").setView(editText).setCancelable(false)
                    .setPositiveButton("登录", new DemoLoginClickListener(this, editText, sp.edit()))
                    .setNegativeButton("登录失败", new CustomLoginClickListener(this)).show();
            return;
        }
        SY277SDK.getInstance().login(getActivity());
    }

    @Override
    public void setRoleInfo(Map<String, String> info) {
        super.setRoleInfo(info);
        // A new role reports creation with its roleId. Any other role reports an enterGame event
        // for the same roleId.
        if(roleInfo.isNewRole){
            SY277SDK.getInstance().onGameCreateRole(roleInfo.roleId);
        }else{
            SY277SDK.getInstance().onGameEvent(roleInfo.roleId,"enterGame");
        }
    }

    @Override
    public void onRoleLevelUpgrade(int newLevel) {
        super.onRoleLevelUpgrade(newLevel);
        SY277SDK.getInstance().onGameRoleUpLevel(roleInfo.roleId,newLevel);
    }

    @Override
    public void doAccountSwitch() {
        super.doAccountSwitch();
        if (isDemo) {
            new AlertDialog.Builder(getActivity()).setTitle("切换账号").setCancelable(false)
                    .setPositiveButton("切换成功", new SwitchAccountConfirmClickListener(this))
                    .setNegativeButton("切换失败", new SwitchAccountFailClickListener(this)).show();
            return;
        }
        //最后会调用登录方法
        doAccountSwitchLogoutSuccess();
        doLogin();
    }

    @Override
    protected void doPay(SPayOrder order) {
        PayParams payParams = new PayParams();
        // The order id goes into both extendsinfo and out_trade_no. The username and token are
        // null if no SDK login has succeeded yet.
        payParams.extendsinfo = order.orderId;
        payParams.username = strUsername;
        payParams.token = strToken;
        payParams.serverid = roleInfo.zoneId;
        payParams.amount = payInfo.productPrice;
        payParams.role_id = roleInfo.roleId;
        payParams.role_name = roleInfo.roleName;
        payParams.product_name = payInfo.productName;
        payParams.servername = roleInfo.zoneName;
        payParams.out_trade_no = order.orderId;

        if (isDemo) {
            // In the demo, 支付成功 goes to ExitPromptClickListener, which reports pay success, and
            // 支付失败 goes to ExitConfirmClickListener, which reports a pay cancel.
            new AlertDialog.Builder(getActivity()).setTitle("支付 " + payInfo.productName).setCancelable(false)
                    .setPositiveButton("支付成功", new ExitPromptClickListener(this))
                    .setNegativeButton("支付失败", new ExitConfirmClickListener(this)).show();
            return;
        }
        SY277SDK.getInstance().pay(getActivity(),payParams);
    }

    @Override
    public void doExit() {
        super.doExit();
        if (isDemo) {
            new AlertDialog.Builder(getActivity()).setTitle("退出").setCancelable(false)
                    .setPositiveButton("退出游戏", new ExitGameClickListener(this))
                    .setNeutralButton("游戏退出框", new ExitDialogClickListener(this))
                    .setNegativeButton("取消", new CancelExitClickListener(this)).show();
            return;
        }
        // Passes the app's direction from getAppInfo() to the SDK exit. The exit result comes back
        // through onExit above.
        SY277SDK.getInstance().exit(getActivity(), getAppInfo().direction);
    }

    @Override
    protected void doPlatformAntiAddiction() {
        if (isDemo) {
            // The demo buttons report 2 for 成年 and 1 for 未成年, and the non-demo path always reports
            // 2, the same value as the 成年 button.
            new AlertDialog.Builder(getActivity()).setTitle("防沉迷").setCancelable(false)
                    .setPositiveButton("成年", new AntiAddictionAdultClickListener(this))
                    .setNegativeButton("未成年", new AntiAddictionMinorClickListener(this)).show();
            return;
        }
        //暂无实现，直接返回结果
        doAntiAddictionQuerySuccess(2);
    }

    @Override
    public void doEnterPlatform() {
        super.doEnterPlatform();
        if (isDemo) {
            new AlertDialog.Builder(getActivity()).setTitle("用户中心").setMessage("演示模式")
                    .setPositiveButton("关闭", new CloseDialogClickListener(this)).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SY277SDK.getInstance().onResume(getActivity());
    }

    @Override
    protected void onPause() {
        super.onPause();
        SY277SDK.getInstance().onPause(getActivity());
    }

    @Override
    protected void onStop() {
        super.onStop();
        SY277SDK.getInstance().onStop(getActivity());
    }

    /**
     * These package-private static bridges let the dialog listener classes reach this wrapper's
     * instance methods and fields.
     */
    static void doAntiAddictionQuerySuccess(SPlatformWrapper wrapper, int result) {
        wrapper.doAntiAddictionQuerySuccess(result);
    }

    static void setInitSucceed(SPlatformWrapper wrapper, boolean isSucceed) {
        wrapper.isInitSucceed = isSucceed;
    }

    static void doInitSDKSuccess(SPlatformWrapper wrapper) {
        wrapper.doInitSDKSuccess();
    }

    static void doInitSDKFailure(SPlatformWrapper wrapper, SErrorPlatform error) {
        wrapper.doInitSDKFailure(error);
    }

    static void doLoginVerify(SPlatformWrapper wrapper, Map<String, String> map) {
        wrapper.doLoginVerify(map);
    }

    static Activity getActivity(SPlatformWrapper wrapper) {
        return wrapper.getActivity();
    }

    static void doLoginFailure(SPlatformWrapper wrapper, SErrorPlatform error) {
        wrapper.doLoginFailure(error);
    }

    static void doPaySuccess(SPlatformWrapper wrapper) {
        wrapper.doPaySuccess();
    }

    static void doPayFailure(SPlatformWrapper wrapper, SErrorPlatform error) {
        wrapper.doPayFailure(error);
    }

    static void doAccountSwitchLogoutSuccess(SPlatformWrapper wrapper) {
        wrapper.doAccountSwitchLogoutSuccess();
    }

    static void showExitDialog(SPlatformWrapper wrapper) {
        // listener is dereferenced without a null check, so this bridge and exitGame require it to
        // be set.
        wrapper.listener.onShowExitDialog();
    }

    static void exitGame(SPlatformWrapper wrapper) {
        wrapper.listener.onExitGame();
    }
}
