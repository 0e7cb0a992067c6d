/*
 * Carries the order id that SBasePlatform.doPay hands on to the platform's payment.
 */
package com.s.plugin.platform.entity;

/**
 * The order that the platform is asked to pay.
 */
public class SPayOrder {
    public String orderId;
}
