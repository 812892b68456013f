/*
 * Single-method hook through which a channel delivers its initialization outcome, untyped.
 */
package com.fentato.sdk.cb;

/**
 * 渠道初始化
 */
public interface IInitCB {
    void onCall(Object object);
}
