/*
 * Application subclass that forwards app creation and termination to the SY277SDK singleton, each
 * after the matching Application super call.
 */
package com.s.plugin.platform;

import android.app.Application;

import com.sy277.sdk.core.SY277SDK;

public class SPlatformApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SY277SDK.getInstance().onApplicationCreated(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SY277SDK.getInstance().onTerminate();
    }
}
