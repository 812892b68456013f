/*
 * Generic success/failure callback; a failure carries a message and a numeric code.
 */
package com.fentato.sdk.cb;

/**
 * TYR服务器请求结果
 */
public interface NetCB<T> {
    void onSuc(T t);

    void onFail(String msg, int code);
}
