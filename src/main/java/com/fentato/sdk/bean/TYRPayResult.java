/*
 * Mutable holder for one order, with every field null until set. The amount is kept as a string,
 * while the order info and role info keep their structured types, a JSONObject and a TYRCPUI.
 * ChannelSDK reads release_order_no, amount and agent_orderinfo from it and prints the JSON object
 * through its toString.
 */
package com.fentato.sdk.bean;

import org.json.JSONObject;

/**
 * 交给渠道支付接口的订单
 */
public class TYRPayResult {

    /**
     * Kept as a JSONObject, so channel code can read whatever keys it holds without a matching
     * Java field.
     */
    private JSONObject agent_orderinfo;
    private String amount;
    private TYRCPUI cp_userinfo;
    private String notifyurl;
    private String product_name;
    private String release_order_no;
    private String roleid;

    public JSONObject getAgent_orderinfo() {
        return agent_orderinfo;
    }

    public void setAgent_orderinfo(JSONObject agent_orderinfo) {
        this.agent_orderinfo = agent_orderinfo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public TYRCPUI getCp_userinfo() {
        return cp_userinfo;
    }

    public void setCp_userinfo(TYRCPUI cp_userinfo) {
        this.cp_userinfo = cp_userinfo;
    }

    public String getNotifyurl() {
        return notifyurl;
    }

    public void setNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getRelease_order_no() {
        return release_order_no;
    }

    public void setRelease_order_no(String release_order_no) {
        this.release_order_no = release_order_no;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }
}
