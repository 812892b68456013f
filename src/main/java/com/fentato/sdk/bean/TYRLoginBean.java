/*
 * Four mutable string fields, all null until set. toString prints each one in quotes, e.g. a bean
 * with only sID "u1" prints TYRLoginBean{sID='u1', token='null', rawJson='null', msg='null'}.
 */
package com.fentato.sdk.bean;

/**
 * 登录结果：渠道 -> SDK 时是渠道用户id/token/原始数据，SDK -> 游戏时是服务器的用户id/token或失败信息
 */
public class TYRLoginBean {

    private String sID;
    private String token;
    private String rawJson;
    private String msg;

    public String getsID() {
        return sID;
    }

    public void setsID(String sID) {
        this.sID = sID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRawJson() {
        return rawJson;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "TYRLoginBean{" +
                "sID='" + sID + '\'' +
                ", token='" + token + '\'' +
                ", rawJson='" + rawJson + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
