/*
 * Plain holder of the account, server, role and order fields passed to SY277SDK.pay, all kept as
 * strings.
 */
package com.sy277.sdk.model;

/**
 * 支付参数
 */
public class PayParams {
    public String username;
    public String token;
    public String serverid;
    public String servername;
    public String role_id;
    public String role_name;
    public String product_name;
    public String amount;
    public String out_trade_no;
    public String extendsinfo;
}
