/*
 * Single-method hook through which a channel delivers its login outcome, untyped.
 */
package com.fentato.sdk.cb;

/**
 * 渠道登录
 */
public interface ILoginCB {
    void onCall(Object object);
}
