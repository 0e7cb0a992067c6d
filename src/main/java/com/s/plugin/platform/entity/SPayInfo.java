/*
 * Product name and price recorded by SBasePlatform.doPay, both kept as strings.
 */
package com.s.plugin.platform.entity;

/**
 * The game's product, from doPay.
 */
public class SPayInfo {
    public String productName;
    public String productPrice;
}
