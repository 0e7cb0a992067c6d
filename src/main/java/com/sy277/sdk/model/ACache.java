/*
 * Reads string values stored as one file per key inside a given folder.
 */
package com.sy277.sdk.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * Values kept as files in one folder, a file for each key.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(File dir) {
        // Each call builds a new instance over the folder; no instance is cached or shared.
        return new ACache(dir);
    }

    /**
     * @return the value kept under key, or null when there is none
     */
    public String getAsString(String key) {
        // The key is used directly as the file name inside dir.
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        // Copies the file into memory in 1024-byte chunks until end of stream, then decodes it all
        // as UTF-8. A 2500-byte file takes reads of 1024, 1024 and 452 bytes.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read failure prints the trace and returns null, the same result as a missing key.
            e.printStackTrace();
            return null;
        }
    }
}
