/*
 * Defines the base contract for a platform integration. Subclasses must supply the SDK version,
 * app key, user-center flag, extra parameters and user map, while every action and role hook has a
 * default body. Each default body only passes one string to c.g, built from the runtime class
 * name, then "->", the method name and any argument. A subclass that does not override a hook gets
 * only that call, and one that calls super before its own work keeps that call first.
 */
package com.s.core.plugin.platform;

import com.s.core.b.c;

import java.util.Map;

public abstract class CorePlatform extends com.s.core.plugin.a {

    @Override
    public int getTag() {
        // Returns a fixed 0 for every platform subclass unless a subclass overrides it.
        return 0;
    }

    /**
     * 取平台SDK版本号
     *
     * @return SDK版本号
     */
    public abstract String getPlatformSDKVersion();

    /**
     * 取APPKEY
     *
     * @return 平台APPKEY
     */
    public abstract String getAppKey();

    /**
     * 是否开启平台专属用户中心
     *
     * @return 如果返回true，表示开启，没有返回false
     */
    public abstract boolean hasPlatformUserCenter();

    /**
     * 开放参数
     */
    public abstract Map<String, String> getExtraParams();

    /**
     * 取用户账号
     *
     * @return 用户账号信息
     */
    public abstract Map<String, String> getUser();

    /**
     * 执行登录
     */
    public void doLogin() {
        // getClass() gives the runtime subclass, so for a subclass named X the string is
        // X->doLogin, not the name of this abstract class.
        c.g(getClass().getName() + "->doLogin");
    }

    /**
     * 账号切换
     */
    public void doAccountSwitch() {
        c.g(getClass().getName() + "->doAccountSwitch");
    }

    /**
     * 角色升级
     *
     * @param newLevel 新等级
     */
    public void onRoleLevelUpgrade(int newLevel) {
        c.g(getClass().getName() + "->onRoleLevelUpgrade newLevel:" + newLevel);
    }

    /**
     * 角色名称更新
     *
     * @param newName 新名称
     */
    public void onRoleNameUpdate(String newName) {
        c.g(getClass().getName() + "->onRoleNameUpdate newName:" + newName);
    }

    /**
     * 执行支付
     *
     * @param info 支付数据
     */
    public void doPay(Map<String, String> info) {
        // info.toString() is called directly, so a null map throws NullPointerException here,
        // before any subclass work that follows a super call.
        c.g(getClass().getName() + "->doPay info:" + info.toString());
    }

    /**
     * 执行退出
     */
    public void doExit() {
        c.g(getClass().getName() + "->doExit");
    }

    /**
     * 查询防沉迷
     */
    public void doAntiAddictionQuery() {
        c.g(getClass().getName() + "->doAntiAddictionQuery");
    }

    /**
     * 打开用户中心
     */
    public void doEnterPlatform() {
        c.g(getClass().getName() + "->doEnterPlatform");
    }

    /**
     * 显示账号注销界面
     */
    public void doShowCloseAccount() {
        c.g(getClass().getName() + "->doShowCloseAccount");
    }

    /**
     * 显示限时特惠
     */
    public void doShowTimeLimitDiscount() {
        c.g(getClass().getName() + "->doShowTimeLimitDiscount");
    }

    /**
     * 设置角色信息
     *
     * @param info 数据
     */
    public void setRoleInfo(Map<String, String> info) {
        c.g(getClass().getName() + "->setRoleInfo info:" + info.toString());
    }

    /**
     * 设置平台功能按钮所在屏幕方位
     *
     * @param location 方位
     */
    public void setHoverButtonLocation(int location) {
        c.g(getClass().getName() + "->setHoverButtonLocation location:" + location);
    }

    /**
     * 设置平台功能按钮是否隐藏
     *
     * @param isHidden true=隐藏|false=显示
     */
    public void setHoverButtonHidden(Boolean isHidden) {
        c.g(getClass().getName() + "->setHoverButtonHidden isHidden:" + isHidden);
    }

}
