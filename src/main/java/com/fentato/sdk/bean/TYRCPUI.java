/*
 * Copies ten string fields from a JSON object at construction and exposes them read-only, with no
 * setters. optString turns a missing key into "" and a non-string value into its text, e.g. a
 * numeric vip 3 reads as "3".
 */
package com.fentato.sdk.bean;

import org.json.JSONObject;

/**
 * 订单里服务器返回的角色信息 (cp_userinfo)
 */
public class TYRCPUI {

    private String roleid;
    private String rolename;
    private String rolelevel;
    private String zoneid;
    private String zonename;
    private String balance;
    private String vip;
    private String partyname;
    private String cpupdatetime;
    private String rolelevelimtime;

    /**
     * The JSON object must not be null, since each field is read from it directly.
     */
    public TYRCPUI(JSONObject json) {
        roleid = json.optString("roleid");
        rolename = json.optString("rolename");
        rolelevel = json.optString("rolelevel");
        zoneid = json.optString("zoneid");
        zonename = json.optString("zonename");
        balance = json.optString("balance");
        vip = json.optString("vip");
        partyname = json.optString("partyname");
        cpupdatetime = json.optString("cpupdatetime");
        rolelevelimtime = json.optString("rolelevelimtime");
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public String getZoneid() {
        return zoneid;
    }

    public String getZonename() {
        return zonename;
    }

    public String getBalance() {
        return balance;
    }

    public String getVip() {
        return vip;
    }

    public String getPartyname() {
        return partyname;
    }

    public String getCpupdatetime() {
        return cpupdatetime;
    }

    public String getRolelevelimtime() {
        return rolelevelimtime;
    }
}
