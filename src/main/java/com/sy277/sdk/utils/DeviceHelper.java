/*
 * Collects several device identifiers into static fields when init runs and returns the first
 * non-empty one in a fixed order. init does nothing unless the SDK activity is set, and the
 * advertising id arrives later on a background thread.
 */
package com.sy277.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.sy277.sdk.core.SY277SDK;

public class DeviceHelper {
    public static String mANDROIDID = "";
    public static String mOAID = "";
    public static String mGAID = "";
    public static String mIMEI = "";
    public static String mGUID = "";

    @Deprecated
    public String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Order is IMEI, OAID, GAID, Android ID, then GUID. It returns "unknown" when all are empty,
     * as they are before init runs.
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(mIMEI)) {
            return mIMEI;
        }
        if (!TextUtils.isEmpty(mOAID)) {
            return mOAID;
        }
        if (!TextUtils.isEmpty(mGAID)) {
            return mGAID;
        }
        if (!TextUtils.isEmpty(mANDROIDID)) {
            return mANDROIDID;
        }
        if (!TextUtils.isEmpty(mGUID)) {
            return mGUID;
        }
        return "unknown";
    }

    public static void init() {
        Activity activity = SY277SDK.getInstance().sdkActivity;
        // With no SDK activity, every field keeps its previous value, empty on first use.
        if (activity != null) {
            mANDROIDID = DeviceIdentifier.getAndroidID(activity);
            mOAID = DeviceIdentifier.getOAID(activity);
            mGUID = DeviceIdentifier.getGUID(activity);
            mIMEI = DeviceIdentifier.getIMEI(activity);
            getGAID(activity);
        }
    }

    private static void getGAID(Activity activity) {
        // The advertising id lookup blocks, so it runs on a new thread. Until the thread finishes,
        // mGAID is empty and getDeviceId falls through to the next identifier.
        new Thread() {
            @Override
            public void run() {
                super.run();
                AdvertisingIdClient.Info info = null;
                try {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any lookup failure leaves mGAID as an empty string.
                mGAID = info != null ? info.getId() : "";
                System.out.println("mGAID=" + mGAID);
            }
        }.start();
    }


}
