package com.fentato.sdk.net.bean;

/**
 * 失败的应答：服务器的 code/msg，网络或解析失败时 code 为 -1
 */
public class TYRError {

    private int code;
    private String msg;

    public TYRError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
