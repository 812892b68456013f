/*
 * Keeps the raw JSON through TYRBean and reads status once; only status 1 is success, and a
 * missing or unparsable status gives 0.
 */
package com.fentato.sdk.bean;

/**
 * 绑定账号/发送验证码/绑定手机的结果
 */
public class TYRBindBean extends TYRBean {

    private int status;

    public TYRBindBean(String json) {
        super(json);
        status = parse(json).optInt("status");
    }

    public boolean isSuc() {
        return status == 1;
    }
}
