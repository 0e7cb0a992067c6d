/*
 * Holds the screen direction that SBasePlatform.init reads from the configuration.
 */
package com.s.plugin.platform.entity;

/**
 * The game's settings from the configuration.
 */
public class SAppInfo {
    public int direction;
}
