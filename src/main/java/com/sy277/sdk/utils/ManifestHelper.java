/*
 * Reads this app's own package data through PackageManager: string meta-data of the application or
 * of the current activity, and the declared activities, providers, receivers and services. Each
 * list method asks getManifestPackageInfo for its matching flag, logs every entry under TAG and
 * copies the array into a new ArrayList. Reading activity meta-data requires the stored context to
 * be an Activity.
 */
package com.sy277.sdk.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Manifest 读取助手
 * 用于获取 AndroidManifest.xml 中 application ， activity 等的 meta-data
 */
public class ManifestHelper {
    private Context mContext;
    private static final String TAG = "ManifestHelper";

    public ManifestHelper(Context context) {
        mContext = context;
    }

    /**
     * AndroidManifest.xml中 activity的meta-data
     *
     * @param name 参数名
     * @return 返回参数的value
     */
    public String getMetaDataFromActivityManifest(String name) {
        String resultData = "";
        try {
            // A context that is not an Activity makes this cast throw, and the catch below then
            // returns the initial empty string.
            ComponentName cn = ((Activity) mContext).getComponentName();
            ActivityInfo info = mContext.getPackageManager().getActivityInfo(cn, PackageManager.GET_META_DATA);
            // An activity with no meta-data has a null bundle, so the call throws and "" is
            // returned. A bundle without the key returns null instead.
            resultData = info.metaData.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }

    /**
     * AndroidManifest.xml中 application的meta-data
     *
     * @param name 参数名
     * @return 返回参数的value
     */
    public String getMetaDataFromApplicationManifest(String name) {
        String resultData = "";
        try {
            // Same outcomes as the activity version: "" when lookup fails or the application has
            // no meta-data, and null when the key is absent.
            ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            resultData = ai.metaData.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }

    /**
     * Returns null after printing the stack trace when the package lookup fails.
     */
    private PackageInfo getManifestPackageInfo(int flag) {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), flag);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取AndroidManifest activities
     *
     * @return activityArray
     */
    public ArrayList<ActivityInfo> getManifestActivities() {
        ArrayList<ActivityInfo> arrayList = new ArrayList<>();
        PackageInfo packageInfo = getManifestPackageInfo(PackageManager.GET_ACTIVITIES);
        // The array is null when no activities are declared. That case and an empty array both
        // give an empty list.
        ActivityInfo[] activities = packageInfo.activities;
        if (null != activities && activities.length != 0) {
            for (int i = 0; i < activities.length; i++) {
                printActivityInfo(activities[i]);
            }
            arrayList.addAll(Arrays.asList(activities));
        }
        return arrayList;
    }

    /**
     * 打印ActivityInfo信息
     *
     * @param info activityInfo
     */
    private void printActivityInfo(ActivityInfo info) {
        // A null entry is skipped without logging.
        if (null == info) {
            return;
        }
        String name = info.name;
        int config = info.configChanges;
        int launchMode = info.launchMode;
        int screenOrientation = info.screenOrientation;
        int softmode = info.softInputMode;
        Log.i(TAG, info.toString());
        StringBuilder sb = new StringBuilder();
        sb.append("activities:" + "\n");
        // configChanges, launchMode, screenOrientation and softInputMode are logged as raw int
        // values, not as names.
        String result = "name = " + name + "\n" + "configChanges = " + config + "\n" + "launchMode = " + launchMode + "\n"
                + "screenOrientation = " + screenOrientation + "\n" + "windowSoftInputMode = " + softmode + "\n";
        sb.append(result);
        Log.i(TAG, sb.toString());
    }

    /**
     * 获取AndroidManifest providers
     *
     * @return ArrayList<ProviderInfo>
     */
    public ArrayList<ProviderInfo> getManifestProviders() {
        ArrayList<ProviderInfo> arrayList = new ArrayList<>();
        PackageInfo packageInfo = getManifestPackageInfo(PackageManager.GET_PROVIDERS);
        // Null or empty providers give an empty list. Each entry is logged with its index.
        ProviderInfo[] providers = packageInfo.providers;
        if (null != providers && providers.length != 0) {
            for (int i = 0; i < providers.length; i++) {
                Log.i(TAG, "providers:" + i + "=" + providers[i]);
            }
            arrayList.addAll(Arrays.asList(providers));
        }
        return arrayList;
    }

    /**
     * 获取AndroidManifest receivers
     *
     * @return ArrayList<ActivityInfo>
     */
    public ArrayList<ActivityInfo> getManifestReceivers() {
        ArrayList<ActivityInfo> arrayList = new ArrayList<>();
        PackageInfo packageInfo = getManifestPackageInfo(PackageManager.GET_RECEIVERS);
        // Receivers come back as ActivityInfo entries. Null or empty arrays give an empty list.
        ActivityInfo[] receivers = packageInfo.receivers;
        if (null != receivers && receivers.length != 0) {
            for (int i = 0; i < receivers.length; i++) {
                Log.i(TAG, "receivers:" + i + "=" + receivers[i]);
            }
            arrayList.addAll(Arrays.asList(receivers));
        }
        return arrayList;
    }

    /**
     * 获取AndroidManifest Services
     *
     * @return ArrayList<ServiceInfo>
     */
    public ArrayList<ServiceInfo> getManifestServices() {
        ArrayList<ServiceInfo> arrayList = new ArrayList<>();
        PackageInfo packageInfo = getManifestPackageInfo(PackageManager.GET_SERVICES);
        // Null or empty services give an empty list. Each entry is logged with its index before
        // the copy.
        ServiceInfo[] services = packageInfo.services;
        if (null != services && services.length != 0) {
            for (int i = 0; i < services.length; i++) {
                Log.i(TAG, "services:" + i + "=" + services[i]);
            }
            arrayList.addAll(Arrays.asList(services));
        }
        return arrayList;
    }
}
