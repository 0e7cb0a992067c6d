/*
 * Stand-in for the platform's account, payment and event server, which SY277SDK would reach over
 * the network. Sign-in gives the device's guest account with a token computed from the device id;
 * payment answers unpaid unless a test's own call to answerPaid says otherwise; reported events
 * and sign-outs are recorded in order.
 */
package com.sy277.sdk.server;

import com.sy277.sdk.model.PayParams;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class SY277Server {
    public static final List<String> events = new ArrayList<>();
    public static final List<PayParams> orders = new ArrayList<>();
    private static boolean paid;

    /**
     * @return the guest account of the device and its token
     */
    public static String[] login(String deviceId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(deviceId.getBytes(StandardCharsets.UTF_8));
            return new String[]{"guest_" + deviceId, String.format("%032x", new BigInteger(1, digest))};
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void logout(String username) {
        events.add(username + " logout");
    }

    /**
     * @return whether the order was paid
     */
    public static boolean pay(PayParams payParams) {
        orders.add(payParams);
        return paid;
    }

    public static void report(String roleId, String event) {
        events.add(roleId + " " + event);
    }

    /**
     * Only a test calls this.
     */
    public static void answerPaid(boolean isPaid) {
        paid = isPaid;
    }
}
