/*
 * Holds the values a game supplies for a payment request: product, role, server and order details
 * as strings, the amount as a double, and a free string map. It is a plain mutable holder filled
 * through setters and read through getters, with no checks on any value. toString builds a
 * readable dump of every field for logging, with double quotes stripped from the printed role
 * name.
 */
package com.fentato.sdk.bean;

import android.util.Log;

import java.util.HashMap;

/**
 * 支付的参数
 */
public class TYRPayGameParams {
    /**
     * Starts as an empty map; setParas stores the caller's map reference itself, so later changes
     * the caller makes to that map show through getParas.
     */
    private HashMap<String,String> paras = new HashMap<>();
    private String buyNum = "";//购买的数量
    private String CoinNum = "";//游戏币个数
    private String product_id = "";//产品id
    private String product_des = "";//产品描述
    private String roleLevel = "";//当前等级
    private String rolename = "";//角色名称
    private String serverId = "";//区服id
    private String serverName = "";//区服名称

    @Override
    public String toString() {
        // Works on a local copy so quotes are removed only from the printed text; a role named
        // Ab"c prints as Abc while getRolename still returns Ab"c.
        String rolename = this.rolename;
        if (rolename.contains("\"")) {
            rolename = rolename.replace("\"","");
        }
        // Logs the cleaned name to the TYYSDK tag on every toString call, as a side effect of
        // building the string.
        Log.w("TYYSDK", "rolename : " + rolename);
        return "TYRPayGameParams{" +
                "paras=" + paras +
                ", buyNum='" + buyNum + '\'' +
                ", CoinNum='" + CoinNum + '\'' +
                ", product_id='" + product_id + '\'' +
                ", product_des='" + product_des + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", rolename='" + rolename + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", vip='" + vip + '\'' +
                ", roleid='" + roleid + '\'' +
                ", cporder_sn='" + cporder_sn + '\'' +
                ", amount=" + amount +
                ", product_name='" + product_name + '\'' +
                ", attach='" + attach + '\'' +
                '}';
    }

    private String vip = "";//vip等级
    private String roleid = "";//角色id

    private String cporder_sn = "";//订单号
    /**
     * The only numeric field; it prints unquoted in toString and stays 0.0 until setAmount is
     * called.
     */
    private double amount = 0.0;//金额
    private String product_name = "";//产品名字
    private String attach = "";//游戏透传信息

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public HashMap<String, String> getParas() {
        return paras;
    }

    public void setParas(HashMap<String, String> paras) {
        this.paras = paras;
    }

    public String getBuyNum() {
        return buyNum;
    }

    /**
     * Stores the count as text, so setBuyNum(5) makes getBuyNum return "5".
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum+"";
    }
     /**
      * Appending "" turns a null argument into the string "null" instead of storing null.
      */
     public void setBuyNum(String buyNum) {
        this.buyNum = buyNum+"";
    }
    public String getCoinNum() {
        return CoinNum;
    }

    public void setCoinNum(String coinNum) {
        CoinNum = coinNum;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_des() {
        return product_des;
    }

    public void setProduct_des(String product_des) {
        this.product_des = product_des;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getCporder_sn() {
        return cporder_sn;
    }

    public void setCporder_sn(String cporder_sn) {
        this.cporder_sn = cporder_sn;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
}
