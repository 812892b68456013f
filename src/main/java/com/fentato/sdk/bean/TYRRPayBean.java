/*
 * Parses the order response returned when a payment is created: the release order number, notify
 * URL, pay URL, a raw agent_orderinfo object and a cp_userinfo object wrapped in TYRCPUI. An empty
 * or invalid string ends construction early, leaving release_order_no at "" and every other field
 * null. Each key is read separately, so a missing key affects only its own field.
 */
package com.fentato.sdk.bean;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取的订单信息
 */
public class TYRRPayBean {

    private JSONObject agent_orderinfo;

    public JSONObject getAgent_orderinfo() {
        return agent_orderinfo;
    }

    public void setAgent_orderinfo(JSONObject agent_orderinfo) {
        this.agent_orderinfo = agent_orderinfo;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public TYRCPUI getCp_userinfo() {
        return cp_userinfo;
    }

    public void setCp_userinfo(TYRCPUI cp_userinfo) {
        this.cp_userinfo = cp_userinfo;
    }

    private String release_order_no = "";
    private TYRCPUI cp_userinfo;

    public TYRRPayBean(String json) {
        JSONObject jsonObject = null;
        try {
            // Returning inside the try exits the constructor before any read, so the still-null
            // jsonObject is never used.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            Object release_order_no = jsonObject.get("release_order_no");
            this.release_order_no = String.valueOf(release_order_no);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Object notifyurl = jsonObject.get("notifyurl");
            this.notifyurl = String.valueOf(notifyurl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optJSONObject gives null for a missing or non-object value instead of throwing, so
        // agent_orderinfo may be null.
        this.agent_orderinfo = jsonObject.optJSONObject("agent_orderinfo");
        try {
            // getJSONObject throws when cp_userinfo is missing or not an object, leaving the field
            // null for getCp_userinfo callers.
            JSONObject cp_userinfo = jsonObject.getJSONObject("cp_userinfo");
            if (cp_userinfo != null) {
                this.cp_userinfo = new TYRCPUI(cp_userinfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Object pay_url = jsonObject.get("pay_url");
            this.pay_url = String.valueOf(pay_url);
        } catch (JSONException ex) {
            ex.printStackTrace();
            Log.w("TYYSDK", "ex : " + ex.getMessage());
        }

    }

    public String getNotifyUrl() {
        return notifyurl;
    }

    public String getRelease_order_no() {
        return release_order_no;
    }

    public void setRelease_order_no(String release_order_no) {
        this.release_order_no = release_order_no;
    }

    /**
     * Neither field has an initializer, so each is null, not "", when its key is missing.
     */
    private String notifyurl;
    private String pay_url;

}
