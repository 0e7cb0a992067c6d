/*
 * Opens the installed APK file as a zip archive and returns the archive's comment.
 */
package com.sy277.sdk.channel;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the channel written into the comment of the app's own APK.
 */
public class ChannelReaderUtil {

    /**
     * @return the APK's comment, or null when it has none or cannot be read
     */
    public static String getChannel(Context context) {
        // try-with-resources closes the zip on both paths. Any IOException is turned into a null
        // result instead of being thrown, and getComment also gives null when the APK has no
        // comment.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (IOException e) {
            return null;
        }
    }
}
