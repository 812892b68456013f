/*
 * Holds one role's information as plain strings plus the UserUploadType scene it was reported for.
 * The game fills it through the setters, or the JSON constructor fills it from a server answer.
 * The two constructors differ on absent data: the no-argument one leaves every string null, while
 * the JSON one stores an empty string for each missing key, because optString returns "" then. The
 * type starts as UNDEFINED in both cases and changes only through setType or an exact enum name in
 * the answer.
 */
package com.fentato.sdk.bean;


import com.fentato.sdk.constan.UserUploadType;

import org.json.JSONObject;

/**
 * 角色信息：游戏上报的内容，或服务器返回的角色数据
 */
public class TYRUploadInfo {

    private String roleid;
    private String rolename;
    private String rolelevel;
    private String zoneid;
    private String zonename;
    private String balance;
    private String vip;
    private String partyname;
    private String attach;
    private String roleCreateTime;
    private String roleLevelUpTime;
    /**
     * Initialised here rather than in a constructor, so getType returns UNDEFINED unless something
     * sets it, including objects built with the empty constructor.
     */
    private UserUploadType type = UserUploadType.UNDEFINED;

    public TYRUploadInfo() {
    }

    /**
     * Reads the role fields of the server's answer. A missing or unknown userinfotype leaves the
     * type UNDEFINED.
     */
    public TYRUploadInfo(String json) {
        JSONObject jsonObject = TYRBean.parse(json);
        roleid = jsonObject.optString("roleid");
        rolename = jsonObject.optString("rolename");
        rolelevel = jsonObject.optString("rolelevel");
        zoneid = jsonObject.optString("zoneid");
        zonename = jsonObject.optString("zonename");
        balance = jsonObject.optString("balance");
        vip = jsonObject.optString("vip");
        partyname = jsonObject.optString("partyname");
        attach = jsonObject.optString("attach");
        // The answer key is rolectime, not the field's name.
        roleCreateTime = jsonObject.optString("rolectime");
        // The key string is matched exactly as written, so the JSON must use this exact spelling
        // for the value to be read.
        roleLevelUpTime = jsonObject.optString("roleloveluptime");
        try {
            // valueOf is case-sensitive and needs the full constant name. For example,
            // "CREATE_ROLE" gives CREATE_ROLE, while "create_role", "" or a missing key throws
            // IllegalArgumentException and ends in UNDEFINED below.
            type = UserUploadType.valueOf(jsonObject.optString("userinfotype"));
        } catch (IllegalArgumentException e) {
            type = UserUploadType.UNDEFINED;
        }
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getZoneid() {
        return zoneid;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public String getZonename() {
        return zonename;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(String roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public UserUploadType getType() {
        return type;
    }

    public void setType(UserUploadType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists every field, type included, which makes it suitable for one-line log output of a
        // report.
        return "TYRUploadInfo{" +
                "roleid='" + roleid + '\'' +
                ", rolename='" + rolename + '\'' +
                ", rolelevel='" + rolelevel + '\'' +
                ", zoneid='" + zoneid + '\'' +
                ", zonename='" + zonename + '\'' +
                ", balance='" + balance + '\'' +
                ", vip='" + vip + '\'' +
                ", partyname='" + partyname + '\'' +
                ", attach='" + attach + '\'' +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                ", roleLevelUpTime='" + roleLevelUpTime + '\'' +
                ", type=" + type +
                '}';
    }
}
