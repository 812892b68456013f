/*
 * Holds a single message with plain get and set access; unset it reads as null.
 */
package com.fentato.sdk.bean;

/**
 * 游戏注销时交给渠道的信息
 */
public class TYRABean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
