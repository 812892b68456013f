/*
 * One message string with get and set access; it stays null until set.
 */
package com.fentato.sdk.bean;

/**
 * 给游戏的支付结果
 */
public class TYRPayBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
