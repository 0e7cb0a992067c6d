/*
 * Looks up a resource id by name and type in the app's own package. getIdentifier returns 0 when
 * nothing matches.
 */
package com.sy277.sdk.utils;

import android.content.Context;

/**
 * Finds the SDK's resources by type and name, so it needs no R class.
 */
public class MResource {

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
