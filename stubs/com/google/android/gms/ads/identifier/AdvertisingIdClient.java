/*
 * Stand-in for Google Play services' advertising id client, which no registry here serves: only
 * the members that DeviceHelper calls. This host has no Play services, so the lookup fails as it
 * does on such a device, and the caller keeps an empty id.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services not available");
    }

    public static final class Info {
        private String id;

        public String getId() {
            return id;
        }
    }
}
