/*
 * Writes an entry-less zip whose archive comment is a JSON string, points the application's
 * sourceDir at it, and calls SdkUtils.readApkComment. It then checks the fields of the SDKModel
 * singleton. Channel comes from tgid in the comment, else from a cached PLATFORM_APP_TGID file,
 * else "ea00000002". pf defaults to "277sy", and cloud "zpc" gives 2 while "hsc" or no cloud gives
 * 1.
 */
package com.sy277.sdk.utils;

import android.app.Application;

import com.sy277.sdk.model.CacheManager;
import com.sy277.sdk.model.SDKModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SDKModel model = SDKModel.getInstance();

    private void readApk(String comment) throws IOException {
        File apk = new File(app.getCacheDir(), "game.apk");
        // Closing the stream writes the end record holding the comment, even with no entries, so
        // the file must be closed before it is read.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.setComment(comment);
        }
        // readApkComment finds the APK through sourceDir, so redirecting it makes the call read
        // this file.
        app.getApplicationInfo().sourceDir = apk.getPath();
        SdkUtils.readApkComment(app);
    }

    @Test
    public void channelComesFromTheApkCommentElseTheCachedTgidElseTheDefault() throws IOException {
        readApk("{\"tgid\":\"t9\",\"pf\":\"pf9\",\"cloud\":\"zpc\"}");
        assertEquals(Arrays.asList("t9", "t9", "pf9", 2), Arrays.asList(model.channel, model.oldChannel, model.pf, model.cloudType));
        readApk("{\"cloud\":\"hsc\"}");
        // The model is a singleton, yet channel and pf fall back rather than keeping t9 and pf9,
        // so each read resets them.
        assertEquals(Arrays.asList("ea00000002", "277sy", 1), Arrays.asList(model.channel, model.pf, model.cloudType));

        // The cache file holds the tgid as raw UTF-8 text in CacheManager's data cache directory.
        File cached = new File(CacheManager.getInstance().getDataCacheFileDir(), "PLATFORM_APP_TGID");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write("t8".getBytes("UTF-8"));
        }
        // An empty comment takes channel and oldChannel from the cached "t8", and cloudType 1
        // shows that no cloud gives the same as "hsc".
        readApk("");
        assertEquals(Arrays.asList("t8", "t8", 1), Arrays.asList(model.channel, model.oldChannel, model.cloudType));
        // Without the cached file, channel falls back to the default again.
        cached.delete();
        readApk("");
        assertEquals("ea00000002", model.channel);
    }
}
