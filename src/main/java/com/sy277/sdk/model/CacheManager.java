/*
 * Gives the SDK's data folder, a "data" subfolder of the app's cache directory.
 */
package com.sy277.sdk.model;

import com.sy277.sdk.core.SY277SDK;

import java.io.File;

/**
 * Folders of the SDK in the app's cache.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    public File getDataCacheFileDir() {
        // Needs SY277SDK.onApplicationCreated to have run first, since getApplication returns null
        // before that. mkdirs does nothing when the folder already exists.
        File dir = new File(SY277SDK.getInstance().getApplication().getCacheDir(), "data");
        dir.mkdirs();
        return dir;
    }
}
