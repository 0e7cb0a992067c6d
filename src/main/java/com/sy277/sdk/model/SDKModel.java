/*
 * Process-wide holder of channel fields, created eagerly and reached through getInstance. The
 * strings start null and cloudType starts at 0.
 */
package com.sy277.sdk.model;

/**
 * The channel that this copy of the game was given out through, read from the APK.
 */
public class SDKModel {
    private static final SDKModel instance = new SDKModel();

    public String channel;
    public String oldChannel;
    public String pf;
    public int cloudType;

    public static SDKModel getInstance() {
        return instance;
    }
}
